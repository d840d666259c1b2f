// Stand-in for the scene library's move-to action.
package s1;

public class i_2 extends d_2 {

    public float toX, toY;

    private float fromX, fromY;

    @Override
    protected void begin() {
        fromX = actor.x;
        fromY = actor.y;
    }

    @Override
    protected void update(float progress) {
        // Always moves the bottom-left corner; the library's move-to can align another point,
        // though it also defaults to bottom-left.
        actor.d1(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
    }
}
