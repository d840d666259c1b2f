// Stand-in for the scene library's group: an actor holding children, acting them when it acts.
package r1;

import java.util.ArrayList;

public class Group extends b_2 {

    public final ArrayList<b_2> children = new ArrayList<>();

    public void u1(b_2 actor) {
        actor.P0();
        actor.parent = this;
        children.add(actor);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (b_2 child : new ArrayList<>(children)) {
            child.act(delta);
        }
    }
}
