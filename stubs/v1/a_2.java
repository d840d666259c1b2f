// Stand-in for the collection library's growable list: f = size, j = add.
package v1;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {

    public int f;

    private final ArrayList<T> items = new ArrayList<>();

    public T get(int i) {
        return items.get(i);
    }

    public void j(T item) {
        items.add(item);
        f = items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
