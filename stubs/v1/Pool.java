// Stand-in for the collection library's object pool: f() gives a free object, reusing one when it can.
package v1;

import java.util.ArrayList;
import java.util.function.Supplier;

public class Pool<T> {

    private final Supplier<T> factory;

    private final ArrayList<T> free = new ArrayList<>();

    public Pool(Supplier<T> factory) {
        this.factory = factory;
    }

    public T f() {
        return free.isEmpty() ? factory.get() : free.remove(free.size() - 1);
    }

    public void free(T item) {
        free.add(item);
    }
}
