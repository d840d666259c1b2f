/*
 * Drives level 1 with typed guesses and the hint command. It checks the rack, the preview, the
 * board text, the saved found words, the sounds and the printed messages for board words, repeats,
 * misses, extra words, streaks and muting.
 */
package wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import board.CellActor;

import data.GameData;

// Guesses on level 1: CAT across, COW down from C, TWO down from T
public class GuessingTest extends GameTest {

    @Test
    public void typedLettersGoToTheRackAndThePreview() {
        start(0, "dialog=2");
        screen.controller.addLetter("C");
        screen.controller.addLetter("A");

        // Two letters leave two in the rack, and item 1 of the score bar holds the second one.
        assertEquals(2, screen.rack.letters.f);
        assertEquals("A", screen.scoreBar.items.get(1));
    }

    @Test
    public void boardWordIsFoundSavedAndRevealsFullCrossingWords() {
        start(0, "dialog=2");
        // Two hints show C and A, and finding two then supplies the T that completes CAT, while
        // COW shows only its C.
        type("hint", "hint", "two");

        assertTrue(board().startsWith("C A T \n.   W \n.   O"));
        assertTrue(GameData.getFoundWords().contains(2));
        assertEquals(1, GameData.getInt("special.2", 0));
        assertEquals(1, count("♪ sfx/success.mp3"));
        // The last letter's landing resumed the guess queue
        assertEquals(1, GameData.getStreak());
    }

    @Test
    public void wordFoundBeforeShakesItsCellsAndClearsTheRack() {
        start(0, "dialog=2");
        type("cat");
        // The repeat is advanced only 0.05 s, so the check falls in the middle of the shake.
        screen.type("cat");
        screen.act(0.05f);

        assertEquals(1, count("♪ sfx/found_before.mp3"));
        assertEquals(0, screen.rack.letters.f);
        // Across: the cells move sideways during the shake
        assertTrue(screen.board.cells.get("1,0").x > 60);
    }

    @Test
    public void twoLettersOrUnknownWordAreMistakesAndOneLetterIsNot() {
        start(0, "dialog=2");
        // at and xyz count as mistakes but c does not: two wrong prints and two wrong sounds, and
        // the rack ends empty.
        type("at", "xyz", "c");

        assertEquals(2, count("✘ Wrong guess"));
        assertEquals(2, count("♪ sfx/wrong.mp3"));
        assertEquals(0, screen.rack.letters.f);
    }

    @Test
    public void extraWordCountsOnceAndExcludedWordShowsToast() {
        start(0, "dialog=2");
        // The second act adds nothing, and octa prints its toast; busy is false again because the
        // three-second step outlasts the pulse.
        type("act", "act", "octa");

        assertEquals(1, GameData.getExtraWordCount());
        assertEquals(1, count("Extra words: 1"));
        assertFalse(screen.extraWordsButton.busy);
        assertEquals(1, count("[Not an extra word]"));
    }

    @Test
    public void rewardShowsAtExactlyFiftyExtraWords() {
        start(0, "dialog=2", "extra.count=49");
        // From 49, tow makes 50 and shows the reward, and oat makes 51 without showing a second
        // one.
        type("tow", "oat");

        assertEquals(51, GameData.getExtraWordCount());
        assertEquals(1, count("Reward: 50 extra words!"));
    }

    @Test
    public void streakShowsAndAwardsCoins() {
        start(0, "dialog=2");
        // cat then cow gives streak 1 and combo x2 and saves 1 coin, with the stage's award factor
        // at 1.
        type("cat", "cow");

        assertEquals(1, count("Streak 1!"));
        assertEquals(1, count("Combo x2"));
        assertEquals(1, GameData.getInt("coins", 0));
    }

    @Test
    public void lastWordBouncesUntilFound() {
        start(0, "dialog=2");
        type("cat", "cow");

        // After cat and cow only TWO is left, and its cell 2,2 is sampled over one second at 60
        // frames for a scale above 1.1.
        CellActor cell = screen.board.cells.get("2,2");
        float largest = 0;

        for (int frame = 0; frame < 60; frame++) {
            screen.act(1 / 60f);
            largest = Math.max(largest, cell.scaleX);
        }

        assertTrue(largest > 1.1f);
    }

    @Test
    public void mutedGamePlaysNoSound() {
        start(0, "dialog=2");
        // Muting first silences the found cat and the miss alike, so no ♪ line is printed at all.
        type("mute", "cat", "xyz");

        assertEquals(0, count("♪"));
    }
}
