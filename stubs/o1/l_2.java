// Stand-in for the 2D scene library's point type (no engine here): e = x, f = y.
package o1;

public class l_2 {

    public float e;

    public float f;

    public l_2() {
    }

    public l_2(float x, float y) {
        e = x;
        f = y;
    }
}
