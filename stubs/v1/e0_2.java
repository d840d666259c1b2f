// Stand-in for the collection library's stack: j pushes, last() peeks, m() pops, h = size.
package v1;

import java.util.ArrayList;

public class e0_2<T> {

    public int h;

    private final ArrayList<T> items = new ArrayList<>();

    public void j(T item) {
        items.add(item);
        h = items.size();
    }

    public T last() {
        return items.get(items.size() - 1);
    }

    public T m() {
        T top = items.remove(items.size() - 1);
        h = items.size();
        return top;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
        h = 0;
    }
}
