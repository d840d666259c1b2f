// Stand-in for the scene library's action factory.
package s1;

/**
 * Actions here are made with new, while the library's factory takes them from pools.
 */
public class a_2 {

    public static q_2 y(Action first, Action second) {
        return new q_2(first, second);
    }

    public static d_2 g(float duration) {
        d_2 delay = new d_2();
        delay.duration = duration;
        return delay;
    }

    public static o_2 v(Runnable runnable) {
        o_2 run = new o_2();
        run.i(runnable);
        return run;
    }

    public static i_2 o(float x, float y, float duration, Curve curve) {
        i_2 move = new i_2();
        move.toX = x;
        move.toY = y;
        move.duration = duration;
        move.curve = curve;
        return move;
    }

    public static p_2 w(float scaleX, float scaleY, float duration) {
        p_2 scale = new p_2();
        scale.toX = scaleX;
        scale.toY = scaleY;
        scale.duration = duration;
        return scale;
    }

    public static h_2 k(float dx, float dy, float duration) {
        h_2 move = new h_2();
        move.dx = dx;
        move.dy = dy;
        move.duration = duration;
        return move;
    }
}
