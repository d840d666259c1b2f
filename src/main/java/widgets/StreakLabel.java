/*
 * An actor that only stores the streak number it was last given.
 */
package widgets;

import r1.b_2;

public class StreakLabel extends b_2 {

    public int streak;

    public void setStreak(int streak) {
        this.streak = streak;
    }
}
