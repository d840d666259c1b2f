// Stand-in for the scene library's stage: a root group that acts every frame. Nothing is drawn.
package r1;

public class Stage {

    private final Group root = new Group();

    // Factor of the streak coin award
    public int factor = 1;

    public Group q0() {
        return root;
    }

    public void Z(b_2 actor) {
        root.u1(actor);
    }

    public int r0() {
        return factor;
    }

    public void act(float delta) {
        root.act(delta);
    }
}
