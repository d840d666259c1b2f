/*
 * Covers progress kept across restarts of the screen on one save file, the end of a level and the
 * move to the next, hints, the tutorial dialog that appears when no dialog value is saved, and the
 * daily puzzle's separate saved keys.
 */
package wordgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import data.GameData;

import dialogs.HintDialog;

// Saved progress, level ends, hints, the tutorial and the daily puzzle
public class LevelFlowTest extends GameTest {

    @Test
    public void savedLevelResumesWithFoundWordsAndHintsAndCanStillEnd() {
        start(0, "dialog=2");
        type("cat", "hint");

        // A new screen on the same save brings back CAT and the hinted O of COW and counts the one
        // hint.
        start(0);

        assertTrue(board().startsWith("C A T \nO   . \n."));
        assertEquals(1, screen.controller.hintCount);

        type("cow", "two");
        assertEquals(1, count("Level 1 complete: 3 words found"));
    }

    @Test
    public void lastWordEndsTheLevelAndStartsTheNext() {
        start(0, "dialog=2");
        // Finding all three words ends level 1 and saves level 2 with its found words and cell
        // keys cleared, and the new board opens fully hidden.
        type("cat", "cow", "two");

        assertEquals(1, count("Level 1 complete: 3 words found"));
        assertEquals(1, count("♪ sfx/level_end.mp3"));
        assertEquals(2, GameData.getLevel());
        assertTrue(GameData.getFoundWords().isEmpty());
        assertEquals(0, GameData.getInt("cell.0.0", 0));
        assertTrue(board().startsWith(". . . ."));
    }

    @Test
    public void levelEndsWhenItsLastGuessRevealsAHintedWord() {
        start(0, "dialog=2");
        // CAT is never typed here: two supplies its last letter, and the level still ends on that
        // guess.
        type("cow", "hint", "two");

        assertEquals(1, count("Level 1 complete"));
    }

    @Test
    public void levelsStartOverAfterTheLastOne() {
        // Saved level 6 opens with CAT, the first word of level 1.
        start(0, "dialog=2", "level=6");

        assertEquals("CAT", screen.controller.level.getWordList().getWords(true).get(0).text);
    }

    @Test
    public void hintShowsALetterAndCollectsTheWordsItCompletes() {
        start(0, "dialog=2");
        // Three hints reveal C, A and T, so CAT counts as found.
        type("hint", "hint", "hint");

        assertTrue(board().startsWith("C A T \n.   ."));
        assertTrue(GameData.getFoundWords().contains(0));
        assertEquals(3, GameData.getHintCount());

        // The hidden letters left are O and W of COW and W and O of TWO, so four more hints end
        // the level.
        type("hint", "hint", "hint", "hint");
        assertEquals(1, count("Level 1 complete"));
    }

    @Test
    public void tutorialDialogHintsUntilTheLevelEnds() {
        // With no dialog value saved, the tutorial dialog opens with a hint for the word starting
        // with C.
        start(0);
        assertTrue(screen.dialog instanceof HintDialog);
        assertEquals(1, count("starting with C]"));

        // A guess that finds nothing restarts its countdown
        type("xyz");
        // The miss shows the C hint a second time.
        assertEquals(2, count("starting with C]"));

        // Once CAT and COW are found, the hint moves on to T.
        type("cat", "cow");
        assertEquals(1, count("starting with T]"));

        // Ending the level closes the dialog and saves dialog as 2.
        type("two");
        assertNull(screen.dialog);
        assertEquals(2, GameData.getInt("dialog", 0));
    }

    @Test
    public void dailyPuzzleKeepsItsProgressApartAndSavesItsIndex() {
        start(0, "dialog=2");
        type("cat");
        // Daily puzzle 2 on the same save keeps tea under daily.found.1, apart from the level's
        // found.1.
        start(2);
        type("tea");

        assertEquals(1, GameData.getInt("daily.found.1", 0));
        assertEquals(0, GameData.getInt("found.1", 0));

        // Finishing the daily puzzle saves index 2 and clears daily.found.1, while found.0 from
        // cat stays.
        type("star", "rat");

        assertEquals(2, GameData.getInt("daily.index", 0));
        assertEquals(0, GameData.getInt("daily.found.1", 0));
        assertEquals(1, GameData.getInt("found.0", 0));
    }
}
