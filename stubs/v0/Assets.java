// Stand-in for the library's asset store: p(name, type) gives the asset of that name (sounds only).
package v0;

public class Assets {

    public <T> T p(String name, Class<T> type) {
        return type.cast(new b_2(name));
    }
}
