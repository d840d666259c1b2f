// Stand-in for the scene library's timed action; on its own, a delay. Once done it stays done.
package s1;

public class d_2 extends Action {

    public float duration;

    public Curve curve;

    private float time;

    private boolean began;

    @Override
    public boolean act(float delta) {
        if (began && time >= duration) {
            return true;
        }
        if (!began) {
            began = true;
            begin();
        }
        time = Math.min(time + delta, duration);
        float progress = duration == 0 ? 1 : time / duration;
        update(curve == null ? progress : curve.apply(progress));
        return time >= duration;
    }

    protected void begin() {
    }

    protected void update(float progress) {
    }
}
