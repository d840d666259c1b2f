package board;

import anim.Easings;

import o1.l_2;

import pools.LetterPools;

import r1.Group;
import r1.b_2;

import s1.a_2;
import s1.j_2;
import s1.q_2;

import v0.Assets;

import wordgame.play.WordGameController;

// A letter flying from the rack onto a cell or to the extra-words button
public class FlyingLetter extends Group {

    public final b_2 label = new b_2();

    public CellActor target;

    public String letter;

    public String theme;

    public FlyingLetter() {
        u1(label);
    }

    public void setup(String letter, String theme, float size, Assets assets) {
        this.letter = letter;
        this.theme = theme;
        width = height = size;
        scaleX = scaleY = 1;
        d0();
    }

    // On landing the cell's boosters apply, then the task runs
    public void flyToCell(WordGameController controller, float delay, float offset, Runnable task) {
        l_2 to = target.K0(new l_2(offset, offset));

        Z(new q_2(a_2.g(delay), a_2.o(to.e, to.f, 0.3f, Easings.swoop), a_2.v(() -> {
            land();
            controller.setupBoosters(target);

            if (task != null) {
                task.run();
            }
        })));
    }

    // The last letter to reach the button runs the controller's update task
    public void flyToButton(WordGameController controller, float delay, l_2 from, float x, float y, float scale, boolean last) {
        d1(from.e, from.f);

        j_2 flight = new j_2();
        flight.h(a_2.o(x, y, 0.4f, Easings.swoop));
        flight.h(a_2.w(scale, scale, 0.4f));

        Z(new q_2(a_2.g(delay), flight, a_2.v(() -> {
            land();

            if (last) {
                controller.createUpdateTask().run();
            }
        })));
    }

    private void land() {
        P0();
        LetterPools.flyingLetters.free(this);
    }
}
