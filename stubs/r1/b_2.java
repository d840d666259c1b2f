// Stand-in for the scene library's actor: a box on the stage that runs its actions when it acts.
package r1;

import java.util.ArrayList;

import o1.l_2;
import s1.Action;

public class b_2 {

    public float x, y, width = 60, height = 60, scaleX = 1, scaleY = 1;

    public Group parent;

    public i_2 touchable = i_2.enabled;

    private final ArrayList<Action> actions = new ArrayList<>();

    public void Z(Action action) {
        action.actor = this;
        actions.add(action);
    }

    public void d0() {
        actions.clear();
    }

    public void act(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (actions.contains(action) && action.act(delta)) {
                actions.remove(action);
            }
        }
    }

    public float x0() {
        return width;
    }

    public float n0() {
        return height;
    }

    public float y0() {
        return x;
    }

    public float A0() {
        return y;
    }

    public void d1(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void P0() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    // Local point to stage coordinates
    public l_2 K0(l_2 point) {
        for (b_2 a = this; a != null; a = a.parent) {
            point.e += a.x;
            point.f += a.y;
        }
        return point;
    }

    // A local point of this actor in the coordinates of another actor
    public l_2 H0(b_2 other, l_2 point) {
        K0(point);
        l_2 origin = other.K0(new l_2());
        point.e -= origin.e;
        point.f -= origin.f;
        return point;
    }

    public void m1(i_2 touchable) {
        this.touchable = touchable;
    }
}
