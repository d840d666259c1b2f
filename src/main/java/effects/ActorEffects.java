package effects;

import r1.b_2;

import s1.a_2;
import s1.q_2;

public class ActorEffects {

    // Grows the actor by amount and back, then runs done; with repeat it pulses on instead
    public static void pulse(b_2 actor, boolean repeat, float amount, Runnable done) {
        float scale = 1 + amount / actor.n0();

        actor.Z(new q_2(a_2.w(scale, scale, 0.15f), a_2.w(1, 1, 0.15f), a_2.v(() -> {
            if (repeat) {
                pulse(actor, true, amount, done);
            } else if (done != null) {
                done.run();
            }
        })));
    }
}
