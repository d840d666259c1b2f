/*
 * Checks the cell goals on saved levels 2 to 5 through typed guesses, printed messages and goal
 * counters. Each test starts with dialog=2, the value the tutorial test finds saved once its level
 * ends.
 */
package wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ads.StandInAds;

import data.GameData;

import r1.i_2;

// The cell goals of levels 2 to 5: coin marker, countdown, limit and target
public class GoalsTest extends GameTest {

    @Test
    public void coinMarkerBurstsIntoThreeSavedCoins() {
        start(0, "dialog=2", "level=2");
        type("rat");

        // Finding rat bursts the marker once, which both prints and saves 3 coins and leaves a T
        // and no $ on the board.
        assertEquals(1, count("Coin marker bursts!"));
        assertEquals(1, count("Coins: 3"));
        assertEquals(3, GameData.getInt("coins", 0));
        assertTrue(board().contains("T"));
        assertFalse(board().contains("$"));
    }

    @Test
    public void countdownFailsTheLevelAndGivesBackItsExtraWords() {
        start(0, "dialog=2", "level=3");
        ((StandInAds) screen.game.services).ready = false;
        // The countdown starts at 4 and pan, which is saved as an extra word, still counts down,
        // so three more guesses run it out.
        type("pan", "xyz", "xyz");
        assertEquals(1, GameData.getExtraWordCount());

        // With no ad ready, the level fails, pan is taken back from the extra words and the
        // counter shows 4 again.
        type("xyz");

        assertEquals(1, count("Level failed"));
        assertEquals(0, GameData.getExtraWordCount());
        assertEquals(4, screen.board.countdownGoal.getCount());
    }

    @Test
    public void countdownOffersAnAdWhenOneIsReady() {
        start(0, "dialog=2", "level=3");
        type("xyz", "xyz", "xyz", "xyz");
        assertEquals(1, count("Watch an ad"));

        // Accepting the ad sets the counter to 3 and leaves the stage's root touchable, so play
        // goes on.
        type("yes");

        assertEquals(3, screen.board.countdownGoal.getCount());
        assertEquals(i_2.enabled, screen.stage.q0().touchable);
        assertEquals(0, count("Level failed"));
    }

    @Test
    public void countdownLocksWhenItsWordIsFound() {
        start(0, "dialog=2", "level=3");
        // Finding nap locks the countdown at 4, so the miss after it takes nothing.
        type("nap", "xyz");

        assertEquals(4, screen.board.countdownGoal.getCount());
    }

    @Test
    public void limitNeverGoesBelowOneAndLocksWithABoosterUse() {
        // Three misses would take the limit below 1, but it stays at 1.
        start(0, "dialog=2", "level=4");
        type("xyz", "xyz", "xyz");
        assertEquals(1, screen.board.limitGoal.getCount());

        type("god");

        assertTrue(screen.board.limitGoal.locked);
        assertEquals(1, GameData.getInt("boosters", 0));
    }

    @Test
    public void targetIsReachedByItsWord() {
        start(0, "dialog=2", "level=5");
        // Moves start at 2: maps spends one, and spa reaches the target without spending another.
        type("maps", "spa");

        assertEquals(1, screen.board.targetGoal.moves);
        assertTrue(screen.board.targetGoal.reached);
        assertEquals(1, count("Target reached!"));
    }

    @Test
    public void aMissCostsAMoveUntilTheTargetIsReached() {
        start(0, "dialog=2", "level=5");
        type("zzz");

        assertEquals(1, screen.board.targetGoal.moves);

        // Once spa has reached the target, the following miss no longer costs a move.
        type("spa", "zzz");

        assertEquals(1, screen.board.targetGoal.moves);
    }

    @Test
    public void targetFailsTheLevelWhenMovesRunOut() {
        start(0, "dialog=2", "level=5");
        // maps and map spend both moves, so the level fails and the moves show 2 again.
        type("maps", "map");

        assertEquals(1, count("Level failed"));
        assertEquals(2, screen.board.targetGoal.moves);
    }
}
