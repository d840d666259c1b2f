// Stand-in for the scene library's sequence action: runs its actions one after another.
package s1;

public class q_2 extends j_2 {

    private int index;

    public q_2(Action... actions) {
        for (Action action : actions) {
            h(action);
        }
    }

    @Override
    public boolean act(float delta) {
        for (; index < actions.size(); index++, delta = 0) {
            Action action = actions.get(index);
            action.actor = actor;
            if (!action.act(delta)) {
                return false;
            }
        }
        return true;
    }
}
