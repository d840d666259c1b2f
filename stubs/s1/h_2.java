// Stand-in for the scene library's move-by action.
package s1;

public class h_2 extends d_2 {

    public float dx, dy;

    private float done;

    @Override
    protected void update(float progress) {
        actor.x += dx * (progress - done);
        actor.y += dy * (progress - done);
        done = progress;
    }
}
