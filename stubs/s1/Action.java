// Stand-in for the scene library's action: run by its actor each frame until act() reports it done.
package s1;

import r1.b_2;

public abstract class Action {

    public b_2 actor;

    public abstract boolean act(float delta);
}
