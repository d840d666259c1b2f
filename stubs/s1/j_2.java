// Stand-in for the scene library's parallel action: runs its actions together until all are done.
package s1;

import java.util.ArrayList;

public class j_2 extends Action {

    protected final ArrayList<Action> actions = new ArrayList<>();

    public void h(Action action) {
        actions.add(action);
    }

    @Override
    public boolean act(float delta) {
        boolean done = true;
        for (Action action : actions) {
            action.actor = actor;
            done &= action.act(delta);
        }
        return done;
    }
}
