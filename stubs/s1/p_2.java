// Stand-in for the scene library's scale-to action.
package s1;

public class p_2 extends d_2 {

    public float toX, toY;

    private float fromX, fromY;

    @Override
    protected void begin() {
        fromX = actor.scaleX;
        fromY = actor.scaleY;
    }

    @Override
    protected void update(float progress) {
        actor.scaleX = fromX + (toX - fromX) * progress;
        actor.scaleY = fromY + (toY - fromY) * progress;
    }
}
