package panels;

import r1.Group;
import r1.b_2;

import s1.a_2;
import s1.q_2;

public class CoinPanel extends Group {

    public final b_2 icon = new b_2();

    // What is flying into the panel
    public b_2 target;

    // The coins the panel shows
    public int shown;

    public CoinPanel() {
        u1(icon);
    }

    public void setTarget(b_2 target) {
        this.target = target;
    }

    // Counts up from the given balance, one coin at a time, then runs done
    public void animateCoins(int from, int count, Runnable done) {
        shown = from;

        q_2 steps = new q_2();

        for (int i = 0; i < count; i++) {
            steps.h(a_2.g(0.1f));
            steps.h(a_2.v(() -> shown++));
        }

        steps.h(a_2.v(() -> {
            System.out.println("Coins: " + shown);

            if (done != null) {
                done.run();
            }
        }));

        Z(steps);
    }
}
