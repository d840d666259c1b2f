/*
 * Holds level number and streak; toString gives the hud's "Level n | streak s" segment.
 */
package hud;

public class LevelStatus {

    public int level, streak;

    public void setStreak(int streak) {
        this.streak = streak;
    }

    @Override
    public String toString() {
        return "Level " + level + " | streak " + streak;
    }
}
