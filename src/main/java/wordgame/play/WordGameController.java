/*
 * Runs guessing on a crossword-style board. checkWord matches a typed string against the level's
 * words, then marks a new hit, shakes a word already found, or sends a miss through the bonus-word
 * check and possibly a queued mistake. Correct words and mistakes both go onto guessStack.
 * processGuess plays the feedback for one entry and hands advanceTask on; advanceTask records the
 * word, tests for the level end and moves to the next entry, while processingGuesses stops a
 * second chain from starting. bounceStopped, wordPending and pendingWord control the repeating
 * hint bounce on the last remaining word, and setScreen and the other setters must run before any
 * guess arrives.
 */
package wordgame.play;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import anim.Easings;

import board.BonusMarker;
import board.Board;
import board.CellActor;
import board.CountdownGoal;
import board.FlyingLetter;
import board.LimitGoal;
import board.TargetGoal;

import core.ScoreRules;
import core.Settings;

import data.CellData;
import data.Direction;
import data.GameData;
import data.Level;
import data.Word;

import dialogs.GameDialog;
import dialogs.HintDialog;

import effects.ActorEffects;

import hud.LevelStatus;
import hud.ScoreBar;

import o1.l_2;

import panels.CoinPanel;

import pools.LetterPools;

import r1.i_2;

import rack.LetterRack;
import rack.RackLetter;

import results.ResultScreen;

import s1.j_2;
import s1.o_2;
import s1.p_2;
import s1.q_2;

import screens.GameScreen;

import services.CoinStore;
import services.Strings;

import v1.e0_2;

import widgets.StreakLabel;

public class WordGameController {

    /**
     * Assigned by setScreen, which immediately calls resetLevel, so the level to play must already
     * be stored in GameData when the screen is set.
     */
    public GameScreen screen;

    /**
     * Replaced on every resetLevel by GameData.loadLevel. Its complete, streak and number fields
     * are read and written all through guess handling.
     */
    public Level level;

    // Board in play
    private Board board;

    // Stops the hint bounce of the pending word
    private boolean bounceStopped;

    // Tile rack
    public LetterRack letterRack;

    // Score bar
    private ScoreBar scoreBar;

    // Last remaining word, bounced as a hint
    private Word pendingWord;

    // Guesses waiting to be processed, in order
    private e0_2<Word> guessStack = new e0_2<>();

    // Keep track of the found words
    private HashSet<Word> foundWords = new HashSet<>();

    // Whether the last remaining word is being bounced
    private boolean wordPending;

    /**
     * Set when the countdown goal reaches zero, and cleared by resetLevel. While it is set,
     * processGuess skips the streak effect.
     */
    public boolean finished;

    // Number of times a hint was requested on the current level
    public int hintCount;

    // Whether the guess stack is being processed
    private boolean processingGuesses;

    /**
     * Runs at the end of each guess's feedback (wrong-guess display, streak display or a fixed
     * delay) and after revealCompletedWords schedules it. It either finishes the level or shows
     * the hint, updates the HUD and continues with the next queued guess, so the queue is handled
     * one entry per animation.
     */
    private Runnable advanceTask = new Runnable() {
        @Override
        public void run() {

            Word lastGuess;

            if (!guessStack.isEmpty()) {

                lastGuess = guessStack.m();

                if (!lastGuess.mistake) {
                    // foundWords is a set, so the same Word object added earlier by onWordGuessed,
                    // revealWordCells or collectWordTiles is not counted twice. Mistakes never
                    // enter it.
                    foundWords.add(lastGuess);
                }
            } else {
                lastGuess = null;
            }

            // Determine if every word of the level has been found
            boolean levelEnded = foundWords.size() == level.getWordCount();

            // Clearing the flag once guessStack.h is 0 lets addMistake, or the resume task in
            // animateWordSuccess, start a fresh processing chain for the next guess.
            if (guessStack.h == 0) {
            	processingGuesses = false;
            }

            // Both conditions must hold: level.complete comes from board.isComplete in
            // refreshLevelState, while levelEnded counts the words recorded through this set.
            if (level.complete && levelEnded) {

                // Just in case, clear pending tile markings, if
                // any
                if (board.getSelectedCells().f > 0) {
                    board.clearSelection();
                }

                // Set before onLevelComplete, so any pending bounceTiles or refreshTask call
                // returns early instead of restarting the hint bounce.
                bounceStopped = true;

                // Reset streaks
                GameData.setStreak(0);
                GameData.setComboCount(0);

                // Finish the level
                screen.onLevelComplete();
                closeHintDialog();
                playLevelEndSound();

            } else {
                // Bounce the last remaining word, if any
                selectTask.run();

                screen.updateHud();

                // Only a real found word notifies the hint dialog. Mistakes and the empty-queue
                // case are skipped.
                if (lastGuess != null && !lastGuess.mistake) {
                    notifyWordFound();
                }

                // Process the next queued guess
                if (!guessStack.isEmpty()) {
                    // Keeps the chain going: processGuess ends by handing advanceTask on again, so
                    // each remaining entry is handled in turn.
                    advanceGuessStack();
                }
            }
        }
    };

    // Bounces the last remaining word of the level
    public Runnable selectTask = new Runnable() {
        @Override
        public void run() {

            // Do nothing if a pending word is displayed
            if (wordPending) {
                return;
            }

            // Only one word left
            v1.a_2<Word> words = level.getWordList().getWords(false);

            // When words.f is 1, entry 0 becomes pendingWord and bounceStopped is cleared, which
            // is what lets bounceTiles actually run.
            if (words.f == 1) {
                bounceStopped = false;
                pendingWord = words.get(0);
                wordPending = true;
                bounceTiles();
            }
        }
    };

    /**
     * bounceTiles appends this to the last cell's sequence, so the hint bounce repeats until
     * bounceStopped is set.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            bounceTiles();
        }
    };

    /**
     * Passed to ActorEffects.pulse in isBonusWord. Clearing busy here lets the button pulse again
     * for the next bonus word.
     */
    private Runnable bonusResetTask = new Runnable() {
        @Override
        public void run() {

            screen.extraWordsButton.busy = false;
            screen.refreshExtraWords();
        }
    };

    // Extra words counted on this level
    private int levelExtraWords;

    /**
     * bounceStopped is set first so the old hint bounce stops. clearBoard and resetLevel then load
     * whatever level number GameData holds.
     */
    public void startNewLevel() {
        bounceStopped = true;
        screen.clearBoard();
        resetLevel();
    }

    public void resetHintCount() {
    	hintCount = 0;
    }

    /**
     * checkWord calls this after every submitted word. Only an open hint dialog whose word has not
     * been found restarts its countdown, and nothing happens once the level is complete.
     */
    public void startCountdown() {

        GameDialog dialog = screen.dialog;

        if (dialog != null && !level.complete
            && dialog instanceof HintDialog) {
            HintDialog hintDialog = (HintDialog) dialog;

            if (!hintDialog.wordFound) {
                hintDialog.startCountdown();
            }
        }
    }

    /**
     * Removes from the stored total the extra words counted on this level, then flushes. For
     * example, a total of 12 with 3 counted here is saved as 9. levelExtraWords only grows when
     * the board has a countdown goal.
     */
    public void saveScoreTotal() {
        // Take back the extra words counted on this level
        GameData.setExtraWordCount(GameData.getExtraWordCount() - levelExtraWords);

        GameData.flush();
    }

    /**
     * Appends to the rack first, so the refreshed preview already shows the new letter.
     */
    public void addLetter(String letter) {

        letterRack.addLetter(letter);

        // Show UI feedback
        screen.refreshWordPreview();
    }

    /**
     * Like the other apply methods used by setupBoosters, this forwards to the screen and plays
     * the booster sound only when the cell carries this kind of marker.
     */
    private void applyLimitGoal(CellActor cell) {

        if (cell.limitGoal != null) {
            screen.applyLimitGoal(cell);

            playHitBoosterSound();
        }
    }

    private void applyCountdownGoal(CellActor cell) {

        if (cell.countdownGoal != null) {
            screen.applyCountdownGoal(cell);

            playHitBoosterSound();
        }
    }

    /**
     * Needs a target cell and a target goal already marked reached by activateWordBoosters.
     * board.targetGoal must be non-null whenever a cell has targetCell set.
     */
    private void applyTargetGoal(CellActor cell) {
        if (cell.targetCell && board.targetGoal.reached) {
            screen.applyTargetGoal(cell);

            playHitBoosterSound();
        }
    }

    private void applyBonusMarker(CellActor cell) {

        if (cell.bonusMarker != null) {
            screen.applyBonusMarker(cell);

            playHitBoosterSound();
        }
    }

    /**
     * Called for words that cross a freshly guessed word. A single cell in state 0 or 4 through 8
     * aborts the whole reveal, leaving the word and all its cells unchanged.
     */
    private void revealWordCells(Word word) {

        v1.a_2<CellActor> wordTiles = board.getCells(word);

        // Stop if any cell of the word is in a state that blocks the reveal
        for (int i = 0; i < wordTiles.f; i++) {
            CellActor c = wordTiles.get(i);

            if (c.data.getState() == 0
                || c.data.getState() == 4
                || c.data.getState() == 5
                || c.data.getState() == 6
                || c.data.getState() == 7
                || c.data.getState() == 8) {
                return;
            }
        }

        // Sets found, adds the word to foundWords and writes state 1 on the cell data only.
        // Nothing on this path goes through GameData.
        word.found = true;
        foundWords.add(word);

        // Mark the cells as found
        for (CellActor c : wordTiles) {
            c.data.setState(1);
        }

        // Bounce the cells after a short delay
        wordTiles.get(0).Z(s1.a_2.y(s1.a_2.g(0.75f), s1.a_2.v(new Runnable() {
            @Override
            public void run() {

                staggerTileBounce(wordTiles);
            }
        })));
    }

    /**
     * Tells an open hint dialog whether the last submission matched a board word. startCountdown
     * reads this flag right afterwards in checkWord.
     */
    private void setHintWordFound(boolean flag) {
        GameDialog dialog = screen.dialog;

        if (dialog != null
            && dialog instanceof HintDialog) {
            HintDialog hintDialog = (HintDialog) dialog;

            hintDialog.wordFound = flag;
        }
    }

    /**
     * Decrements only while the count is above 1, so 3 becomes 2 but 1 stays 1. Counters that are
     * locked, or any counter once the level is complete, are left alone.
     */
    private void lowerLimitGoal() {
        LimitGoal counter = board.limitGoal;

        if (counter.getCount() > 1) {

            if (!level.complete && !counter.locked) {
                counter.setCount(counter.getCount() - 1);
            }
        }
    }

    // Update the countdown goal and end the level when it runs out
    private void updateCountdownGoal(Word word) {
        CountdownGoal countdown = board.countdownGoal;
        if (countdown != null) {

            if (!level.complete && !countdown.locked) {
                countdown.setCount(countdown.getCount() - 1);
            }

            // Only an exact zero ends the level. For example, a count of 1 lowered by a word of
            // two or more letters starts the end sequence.
            if (board.countdownGoal.getCount() == 0) {
                // Block input
                screen.stage.q0().m1(i_2.disabled);

                // The end of the level is deferred to a 0.5 action queued on screen.stage.q0(),
                // with input disabled just before.
                screen.stage.q0().Z(s1.a_2.y(s1.a_2.g(0.5f), s1.a_2.v(new Runnable() {
                    @Override
                    public void run() {
                        // Trigger end of level
                        if (screen.game.services != null) {

                            if (screen.game.services.isReady()) {
                                screen.finishWithExtraPrompt();
                            } else {
                                screen.finishLevel();
                            }

                        } else {
                            screen.finishLevel();
                        }

                    }
                })));

                // Set at once, before the delayed action runs, so guesses still being processed
                // skip the streak effect.
                finished = true;
            }
        }
    }

    /**
     * True only outside the tutorial and with no dialog open. animateLetterRack and the update
     * task depend on it.
     */
    private boolean isFreePlay() {
        return !GameData.isInTutorial() && screen.dialog == null;
    }

    /**
     * Returns true when the word was handled here: an excluded word, a bonus word, or a bonus word
     * ignored while the button is busy. onWordNotOnBoard treats false as a mistake. Any two-letter
     * word returns false at once.
     */
    public boolean isBonusWord(String word) {
        if (word.length() > 1
            && word.length() < 3) {
            return false;
        }

        if (GameData.isExcludedWord(word)) {
            screen.showToast(Strings.get("not_extra_word"));

            if (!Settings.muted) {
                screen.game.assets.p("sfx/wrong.mp3", v0.b_2.class).v(1f);
            }

            return true;
        }

        // The result packs two values. The low byte becomes bonusPoints and the next byte becomes
        // isRegularBonus, so 0x0101 gives 1 and 1, and 0x0100 gives 0 and 1.
        int extraWordCheck = GameData.checkExtraWord(word);

        int bonusPoints = extraWordCheck & 0xff;
        int isRegularBonus = (extraWordCheck >> 8) & 0xff;

        if (isRegularBonus == 1) {

            // A bonusPoints of 1 counts a new extra word and flies the rack letters to the button.
            // Any other value, with isRegularBonus of 1, only pulses the button.
            if (bonusPoints == 1) {
            	GameData.addExtraWord();
                animateLetterRack();

                if (board.countdownGoal != null) {
                    // Counted only when a countdown goal exists, so saveScoreTotal takes back just
                    // these.
                    levelExtraWords++;
                }
            } else {
                // Ignore while the button is animating
                if (screen.extraWordsButton.busy) {
                    // Returning true while the button is busy still keeps the word from becoming a
                    // mistake, but no sound plays.
                    return true;
                }

                screen.extraWordsButton.busy = true;
                screen.extraWordsButton.d0();

                ActorEffects.pulse(screen.extraWordsButton, false, screen.extraWordsButton.n0() * 0.5f, bonusResetTask);
            }

            if (!Settings.muted) {
                screen.game.assets.p("sfx/bonus_word.mp3", v0.b_2.class).v(1f);
            }

            return true;
        }

        return false;
    }

    /**
     * Turns each rack letter into a pooled FlyingLetter. Each one starts at its slot's position
     * and flies to the extra-words button, 0.1 later than the one before. Only the last letter
     * gets true as the final flyToButton argument.
     */
    private void animateLetterRack() {

        if (isFreePlay()) {
            // Block input while the letters fly
            screen.stage.q0().m1(i_2.disabled);
        }

        for (int j = 0; j < letterRack.letters.f; j++) {
            RackLetter letterSlot = letterRack.letters.get(j);

            FlyingLetter flyingLetter = LetterPools.flyingLetters.f();

            flyingLetter.setup(String.valueOf(letterSlot.letter), Settings.themeFor(level.number), letterSlot.n0(), screen.game.assets);

            // Set initial position relative to the letter rack
            l_2 rackPosition = letterSlot.slot.K0(letterSlot.getCenter());
            flyingLetter.d1(rackPosition.e, rackPosition.f);

            // Add to the screen
            screen.stage.Z(flyingLetter);

            // Animate
            flyingLetter.flyToButton(this,
                          j * 0.1f,
                          rackPosition,
                          screen.extraWordsButton.y0() + (screen.extraWordsButton.x0() - flyingLetter.x0() * 0.2f) * 0.5f,
                          screen.extraWordsButton.A0() + screen.extraWordsButton.n0() * 0.5f,
                          0.2f,
                          j == letterRack.letters.f - 1);
        }
    }

    /**
     * Stores the level result for ResultScreen, advances and saves the level number, then clears
     * per-level saved data through setupGameMode(true, true).
     */
    private void saveScore() {
        ResultScreen.lastResult = level.getResult();

        // Pre-increment: finishing level 7 stores 8 in GameData and also leaves level.number at 8.
        // This is why onWordGuessed reads the number beforehand.
        GameData.setLevel(++level.number);
        setupGameMode(true, true);
    }

    /**
     * Empties the guess queue, the found set and the per-level counters before the next level is
     * loaded, so the new level starts with no carried-over guesses.
     */
    private void resetLevel() {

        processingGuesses = false;

        // Reset point accumulators
        screen.hud.pointsLabel.setValue(0);

        // Clear track guesses
        guessStack.clear();

        // Clear found word db
        foundWords.clear();

        // Reset the extra word counter
        levelExtraWords = 0;

        finished = false;
        wordPending = false;

        // Reset the number of hints counter
        resetHintCount();

        // Load the current level and update the labels
        int levelNumber = GameData.getLevel();

        screen.setLevelNumber(levelNumber);

        level = GameData.loadLevel(levelNumber);

        screen.setupLevel(level);
    }

    /**
     * Plays the success sound, awards streak coins, reveals crossing words, queues the word, then
     * flies each rack letter to the cell at the same index. Only the last letter carries
     * resumeTask, which starts processing the queue if no chain is running.
     */
    private void animateWordSuccess(final Word word, int currentLevel) {

        if (!Settings.muted) {
            screen.game.assets.p("sfx/success.mp3", v0.b_2.class).v(0.5f);
        }

        // Award coins for the current streak
        if (level.streak > 0) {
            // level.streak here is still the value from before processGuess increments it for this
            // word.
            screen.coinCounter.add(level.streak * ScoreRules.streakMultiplier(level.streak) * screen.stage.r0());
        }

        v1.a_2<CellActor> wordCells = board.getCells(word);

        // Reveal crossing words that are now complete
        revealWordsCrossing(wordCells, word);

        // Tile animation is offset by this coefficient
        float tileOffset = (wordCells.get(0).x0() - wordCells.get(0).x0() * CellActor.innerScale) * 0.5f;

        // The correct word is queued here, after any mistakes already waiting, so feedback plays
        // in submission order.
        guessStack.j(word);

        for (int k = 0; k < letterRack.letters.f; k++) {

            RackLetter letterSlot = letterRack.letters.get(k);

            FlyingLetter flyingLetter = LetterPools.flyingLetters.f();

            // wordCells.get(k) requires the word to have at least as many cells as the rack has
            // letters.
            flyingLetter.target = wordCells.get(k);

            flyingLetter.setup(String.valueOf(letterSlot.letter),
                                     Settings.themeFor(currentLevel),
                                     letterSlot.n0(),
                          screen.game.assets);

            // Set initial position relative to the letter rack
            l_2 rackPosition = letterSlot.slot.K0(letterSlot.getCenter());
            flyingLetter.d1(rackPosition.e - flyingLetter.label.y0(), rackPosition.f);

            // Add to the screen
            screen.stage.Z(flyingLetter);

            Runnable resumeTask = k == letterRack.letters.f - 1
                                  ? new Runnable() {
                @Override
                public void run() {

                    // Resume guesses after animation
                    if (!processingGuesses && guessStack.h > 0) {
                        // The flag is set before advanceGuessStack, which stops addMistake from
                        // starting a second chain while this one runs.
                        processingGuesses = true;

                        advanceGuessStack();
                    }
                }
            } : null;

            flyingLetter.flyToCell(this, k * 0.08f, tileOffset, resumeTask);
        }
    }

    /**
     * Tile j waits j * 0.1, so in a five-tile word the last tile starts at 0.4.
     */
    private void staggerTileBounce(v1.a_2<CellActor> tiles) {

        // Stagger the bounces
        for (int j = 0; j < tiles.f; j++) {
            CellActor tile = tiles.get(j);

            tile.bounce(j * 0.1f);
        }
    }

    // Queue a wrong guess
    private void addMistake() {

        letterRack.shakeWrong();

        Word badGuess = new Word();
        badGuess.mistake = true;

        guessStack.j(badGuess);

        // Start processing if this is the only queued guess
        if (!processingGuesses && guessStack.h == 1 && guessStack.last().mistake) {
            processingGuesses = true;
            advanceGuessStack();
        }
    }

    private void bounceTiles() {
        // bounceStopped set to true means no hint bounce. onWordGuessed and the level end set it;
        // selectTask clears it.
        if (bounceStopped) {
            return;
        }

        // Fetch word tiles
        v1.a_2<CellActor> cells = board.getCells(pendingWord);

        for (int i = 0; i < cells.f; i++) {

            CellActor cell = cells.get(i);
            cell.d0();

            // The delay grows 0.12 per cell, so cell 3 starts at 0.36. Each cell then grows to
            // 1.15 over 0.1 and returns to 1 over 0.2.
            s1.d_2 tileDelay = cell.delayAction(i * 0.12f);
            p_2 tileBounce = cell.growAction(1.15f, 1.15f, 0.1f, null);
            p_2 tileBounceBack = cell.shrinkAction(1f, 1f, 0.2f, null);

            j_2 sequence = new q_2();

            // Stagger the bounce of each cell
            sequence.h(tileDelay);
            sequence.h(tileBounce);
            sequence.h(tileBounceBack);

            // Only the last cell's sequence ends with refreshTask. When the last cell finishes,
            // bounceTiles runs again and restarts every cell together.
            if (i == cells.f - 1) {
                sequence.h(cell.fadeAction(1f));

                // Repeat the bounce when done
                sequence.h(cell.runAction(refreshTask));
            }

            cell.Z(sequence);
        }
    }

    /**
     * checkWord calls this only for words longer than one letter. Any such word, right or wrong,
     * lowers the countdown and limit counters, while only a miss costs a move when the target goal
     * is not yet reached.
     */
    private void updateGoals(String userSelectedWord, Word match) {

        if (userSelectedWord.length() > 1 && board.countdownGoal != null) {
            updateCountdownGoal(match);
        }

        if (userSelectedWord.length() > 1 && board.limitGoal != null) {
            lowerLimitGoal();
        }

        if (userSelectedWord.length() > 1 && match == null && board.targetGoal != null
            && !board.targetGoal.reached) {
            handleMissedWord(match);
        }
    }

    private void handleMissedWord(Word word) {
        if (!level.complete && word == null) {
            screen.consumeMove();
        }
    }

    public void submitWord(String word) {
        checkWord(word);
    }

    /**
     * A new match sets the hint flag and runs onWordGuessed, a repeat shakes the found word, and
     * no match runs onWordNotOnBoard. Goals and the HUD are updated afterwards in every case.
     */
    private void checkWord(String word) {
        Word match = findWord(word);

        if (match != null) {
            if (match.found) {
                shakeFoundWord(match);
            } else {
                setHintWordFound(true);
                onWordGuessed(match);
            }
        } else {
            setHintWordFound(false);
            onWordNotOnBoard(word);
        }

        startCountdown();

        if (word.length() > 1) {
            updateGoals(word, match);
        }

        screen.updateHud();
    }

    /**
     * A linear scan with String.equals over getWords(true). Matching is exact and case-sensitive,
     * and the first equal text wins; null means no match.
     */
    private Word findWord(String text) {
        Iterator<Word> iterator = level.getWordList().getWords(true).iterator();

        while (iterator.hasNext()) {
            Word word = iterator.next();

            if (word.text.equals(text)) {
                return word;
            }
        }

        return null;
    }

    /**
     * markWordFound must run before refreshLevelState so board.isComplete sees this word's cells
     * at state 1. The level number is captured before refreshLevelState because saveScore
     * increments it.
     */
    private void onWordGuessed(Word word) {
        // Only the very first found word is added here. Later correct guesses reach foundWords
        // through advanceTask.
        if (foundWords.size() == 0) {
            foundWords.add(word);
        }

        screen.refreshWordPreview();

        markWordFound(word);

        screen.showCombo(level.streak);

        activateWordBoosters(word);

        // Keep the level number from before a possible level end
        int levelNumber = level.number;

        refreshLevelState();

        animateWordSuccess(word, levelNumber);

        scoreBar.refresh();
        letterRack.markSuccess();
        letterRack.reset();

        // Stops the hint bounce loop. selectTask can restart it once exactly one word remains.
        bounceStopped = true;
    }

    /**
     * Single letters only reset the rack. Longer words pass through isBonusWord, with its sounds
     * and counters, and false queues a mistake. Two-letter words always take the mistake path
     * because the length < 3 test holds.
     */
    private void onWordNotOnBoard(String word) {
        if (word.length() > 1 && (!isBonusWord(word) || word.length() < 3)) {
            addMistake();
        } else {
            letterRack.reset();
        }

        scoreBar.refresh();
    }

    /**
     * Marks the target goal reached, collects bonus markers and locks countdown and limit counters
     * on this word's cells. Each locked limit also records a booster use and saves it.
     */
    private void activateWordBoosters(Word word) {
        v1.a_2<CellActor> cells = board.getCells(word);

        for (int i = 0; i < cells.f; i++) {
            CellActor cell = cells.get(i);

            if (cell.targetCell) {
                board.targetGoal.reached = true;
            }

            BonusMarker marker = cell.bonusMarker;

            if (marker != null) {
                marker.collect();
            }

            CountdownGoal countdown = cell.countdownGoal;

            if (countdown != null) {
                // Locking stops updateCountdownGoal and lowerLimitGoal from changing these counters
                // afterwards.
                countdown.locked = true;
            }

            LimitGoal limit = cell.limitGoal;

            if (limit != null) {
                limit.locked = true;

                GameData.incrementBoosterUse();
                GameData.saveBoosters();
            }
        }

        TargetGoal goal = board.targetGoal;

        // If a target goal exists and none of this word's cells reached it, a move is consumed
        // even though the word was correct.
        if (goal != null && !goal.reached) {
            screen.consumeMove();
        }
    }

    /**
     * When board.isComplete reports true, input is blocked, the hint dialog is closed and
     * saveScore advances the level.
     */
    private void refreshLevelState() {
        level.complete = board.isComplete(false);

        if (level.complete) {
            // Block input and store the result
            screen.stage.q0().m1(i_2.disabled);

            closeHintDialog();

            saveScore();
        }
    }

    private void revealWordsCrossing(v1.a_2<CellActor> cells, Word word) {
        // Unlock the nearby letters (relative to the cells)
        for (int k = 0; k < cells.f; k++) {
            CellActor c = cells.get(k);

            revealWordsCrossingCell(c, word);
        }
    }

    // Reveal the words crossing the cell, except the given one
    private void revealWordsCrossingCell(CellActor cell, Word word) {
        CellData cellData = cell.data;

        Word across = cellData.across;
        Word down = cellData.down;

        // Skips the guessed word itself and words already found, so a word crossing several
        // guessed cells is only revealed once.
        if (across != null && !across.found && !across.equals(word)) {
            revealWordCells(across);
        }

        if (down != null && !down.found && !down.equals(word)) {
            revealWordCells(down);
        }
    }

    /**
     * Always clears saved found words, cell states, special words, streak and combo. Daily mode
     * also clears the daily data, and stores screen.dailyIndex when full is true. includeCoins
     * decides whether GameData is flushed.
     */
    public void setupGameMode(boolean includeCoins, boolean full) {

        GameData.clearFoundWords();
        GameData.clearCellStates();
        GameData.clearSpecialWords();

        if (screen.dailyMode) {
            GameData.clearDailyWords();
            GameData.clearDailyCells();
            GameData.clearDailyExtras();
            GameData.clearDailyProgress();

            if (full) {
                GameData.setDailyIndex(screen.dailyIndex);
            }
        }

        if (includeCoins) {
            GameData.flush();
        }

        GameData.setStreak(0);
        GameData.setComboCount(0);
    }

    public void setScoreBar(ScoreBar scoreBar) {
        this.scoreBar = scoreBar;
    }

    /**
     * resetLevel needs screen.hud and the screen's level setup, so the screen must be assigned
     * first, as here.
     */
    public void setScreen(GameScreen screen) {
        this.screen = screen;
        resetLevel();
    }

    public void setLetterRack(LetterRack letterRack) {
        this.letterRack = letterRack;
    }

    private void notifyWordFound() {
        GameDialog dialog = screen.dialog;

        if (dialog != null && !level.complete && dialog instanceof HintDialog) {
            ((HintDialog) dialog).onWordFound();
        }
    }

    /**
     * The four markers are applied before the burst so their sounds and screen updates come first.
     * The burst only runs if the cell has an effect to hand over.
     */
    public void setupBoosters(CellActor cell) {

        applyBonusMarker(cell);
        applyCountdownGoal(cell);
        applyLimitGoal(cell);
        applyTargetGoal(cell);

        animateTileBurst(cell);
    }

    /**
     * Closes only a hint dialog, clears screen.dialog so later checks see none open, and stores
     * dialog state 2.
     */
    private void closeHintDialog() {
        // Close the hint dialog, if shown
        GameDialog dialog = screen.dialog;

        if (dialog != null
            && dialog instanceof HintDialog) {

            dialog.P0();

            screen.dialog = null;

            GameData.setDialogState(2);
        }
    }

    /**
     * Moves the cell's burst effect into the coin panel, using the coordinates from H0, and flies
     * it to the coin icon over 0.6. When the flight ends, the panel target is cleared and three
     * coins are awarded.
     */
    private void animateTileBurst(final CellActor cell) {
        // Fly the burst effect of the cell to the coin icon
        r1.b_2 burstEffect = cell.takeBurstEffect();

        if (burstEffect != null) {

            // Move it to the coin panel
            final CoinPanel coinPanel = screen.hud.coinPanel;

            l_2 coords = burstEffect.H0(coinPanel, new l_2());
            burstEffect.P0();
            burstEffect.d1(coords.e, coords.f);
            coinPanel.u1(burstEffect);

            r1.b_2 coinIcon = screen.hud.coinPanel.icon;

            s1.i_2 flyToCoin = s1.a_2.o(coinIcon.y0(),
                          coinIcon.A0(),
                          0.6f,
                        Easings.swoop);

            // Delay, then shrink
            burstEffect.Z(new q_2(s1.a_2.g(0.4f), s1.a_2.w(0, 0, 0.2f)));

            // Add animation task
            o_2 finalAction = new o_2();

            finalAction.i(new Runnable() {
                @Override
                public void run() {
                    coinPanel.setTarget(null);

                    // Award three coins
                    int coins = CoinStore.getCoins();

                    screen.hud.coinPanel.animateCoins(coins, 3, null);

                    CoinStore.setCoins(coins + 3);

                    cell.onBurstFinished();
                }
            });

            q_2 finalSequence = new q_2(flyToCoin, finalAction);

            burstEffect.Z(finalSequence);
        }
    }

    /**
     * Resets boosters in free play. The reward shows only when the extra-word count is exactly 50,
     * so 49 or 51 do nothing.
     */
    public Runnable createUpdateTask() {
        return new Runnable() {
            @Override
            public void run() {

                if (isFreePlay()) {
                    screen.resetBoosters();
                }

                if (GameData.getExtraWordCount() == 50) {
                    screen.showReward(true);
                }
            }
        };
    }

    // Reveal every word completed by the given cells
    public void revealCompletedWords(v1.a_2<CellActor> triggeredCells) {
        // Cells of the completed words
        v1.a_2<CellActor> tileTargets = new v1.a_2<>();

        int validWords = 0;

        for (int k = 0; k < triggeredCells.f; k++) {
            CellActor cell = triggeredCells.get(k);

            validWords += collectCrossingWords(cell, tileTargets);
        }

        staggerTileBounce(tileTargets);

        refreshLevelState();

        // Continue once the bounces are done
        if (validWords > 0) {
            // advanceTask waits 0.2 per collected cell: two completed five-letter words give 10
            // cells and a 2.0 wait. With no completed word, advanceTask is not scheduled.
            board.Z(new q_2(s1.a_2.g(0.2f * tileTargets.f),
                          s1.a_2.v(advanceTask)
                                           ));
        }
    }

    /**
     * Returns 0, 1 or 2, one for each of the cell's across and down words that is unfound and now
     * completely filled.
     */
    public int collectCrossingWords(CellActor cell, v1.a_2<CellActor> tileTargets) {

        int triggeredWords = 0;

        Word word = cell.data.across;

        if (word != null && !word.found) {
            triggeredWords += collectWordTiles(word, tileTargets);
        }

        word = cell.data.down;

        if (word != null && !word.found) {
            triggeredWords += collectWordTiles(word, tileTargets);
        }

        return triggeredWords;
    }

    /**
     * A word completes only when every one of its cells is in state 1 or 2. With 4 of 5 filled it
     * returns 0 and changes nothing.
     */
    private int collectWordTiles(Word word, v1.a_2<CellActor> tileTargets) {

        int filled = 0;

        v1.a_2<CellActor> cells = board.getCells(word);

        for (int j = 0; j < cells.f; j++) {
            CellActor cell = cells.get(j);

            // Only if a letter is present
            if (cell.data.getState() == 2
                || cell.data.getState() == 1) {
                filled++;
            }
        }

        // Only words with every cell filled count
        if (filled != cells.f) {
            return 0;
        }

        // Mark as found
        word.found = true;

        // Marks the cells and persists their states. found is set just before, and the id is saved
        // through GameData right after.
        markCellsFound(word);

        foundWords.add(word);

        GameData.addFoundWord(word.id);

        // Fill the target array
        for (CellActor cell : cells) {
            tileTargets.j(cell);
        }

        return 1;
    }

    /**
     * Sets found and persists the word id, plus a separate special record when needed.
     * markCellsFound then writes state 1 to every cell in memory and in GameData.
     */
    private void markWordFound(Word word) {
        word.found = true;

        // Add to the persistent list of words that have been revealed
        GameData.addFoundWord(word.id);

        // Special words are recorded separately
        if (word.special) {
            GameData.markSpecialWord(word.id);
        }

        markCellsFound(word);
    }

    /**
     * A mistake gives advanceTask to showWrongGuess. A correct guess gives it to showStreak when
     * streak exceeds 1, or else runs it after a 0.5 action on the board.
     */
    private void processGuess(Word guess) {

        if (guess.mistake) {
            screen.showWrongGuess(advanceTask);

            if (!Settings.muted) {
                // Mistake sound
                screen.game.assets.p("sfx/wrong.mp3", v0.b_2.class).v(1f);
            }
        } else {

            // The streak rises for each processed correct guess and is saved. The displayed value
            // is one less, so the first correct guess shows nothing and the third shows 2.
            GameData.setStreak(++level.streak);

            if (level.streak > 1) {
                int shownStreak = level.streak - 1;

                // Show streak if applicable
                StreakLabel streakLabel = screen.streakLabel;

                if (streakLabel != null) {
                    streakLabel.setStreak(shownStreak);
                }

                screen.showStreak(advanceTask, shownStreak);

                if (!finished) {
                    screen.playStreakEffect();
                }

                LevelStatus levelStatus = screen.levelStatus;

                if (levelStatus != null) {
                    levelStatus.setStreak(shownStreak);
                }

            } else {
                board.Z(new q_2(s1.a_2.g(0.5f), s1.a_2.v(advanceTask)));
            }
        }
    }

    private void playHitBoosterSound() {
        if (!Settings.muted) {
            screen.game.assets.p("sfx/hit_booster.mp3", v0.b_2.class).v(1f);
        }
    }

    // Shake the cells of a word that was already found
    private void shakeFoundWord(final Word word) {
        if (!Settings.muted) {
            screen.game.assets.p("sfx/found_before.mp3", v0.b_2.class).v(1f);
        }

        v1.a_2<CellActor> cells = board.getCells(word);

        float cellSize = cells.get(0).x0();

        // Shake along the word's direction
        float dx = cellSize * 0.1f;
        float dy = dx;

        // Across words shake horizontally and down words vertically. The four moves scale dx or dy
        // by +1, -2, +2 and -1, which sums to zero, so each cell ends where it started.
        if (word.direction == Direction.ACROSS) {
            dy = 0;
        } else {
            dx = 0;
        }

        for (int j = 0; j < cells.f; j++) {

            CellActor cell = cells.get(j);

            s1.h_2 nudge = s1.a_2.k(dx, dy, 0.05f);
            s1.h_2 swingBack = s1.a_2.k(-dx * 2, -dy * 2, 0.1f);
            s1.h_2 swingForward = s1.a_2.k(dx * 2, dy * 2, 0.1f);
            s1.h_2 settle = s1.a_2.k(-dx, -dy, 0.05f);

            j_2 sequence = new q_2(nudge, swingBack, swingForward, settle);

            sequence.h(nudge);
            sequence.h(swingBack);
            sequence.h(swingForward);
            sequence.h(settle);

            // The rack reset and score bar refresh happen once, while the last cell's sequence is
            // set up, not when the shake ends.
            if (j == cells.f - 1) {
                letterRack.reset();
                scoreBar.refresh();
            }

            cell.Z(sequence);
        }
    }

    public void setBoard(Board board) {
        this.board = board;
    }

    /**
     * Adds Word objects that carry only an id and found, so foundWords.size() includes saved
     * progress in advanceTask's end-of-level check.
     */
    public void restoreFoundWords(Set<Integer> foundWordSet) {
        for (Integer i : foundWordSet) {
            Word word = new Word();
            word.id = i;
            word.found = true;
            foundWords.add(word);
        }
    }

    protected void playLevelEndSound() {
        if (!Settings.muted) {
            screen.game.assets.p("sfx/level_end.mp3", v0.b_2.class).v(0.6f);
        }
    }

    // Mark every cell of the word as found
    public void markCellsFound(Word word) {

        v1.a_2<CellActor> wordCells = board.getCells(word);

        for (int i = 0; i < wordCells.f; i++) {

            CellActor cell = wordCells.get(i);

            cell.data.setState(1);

            GameData.setCellState(cell.data.getColumn(),
                                            cell.data.getRow(),
                                            1);

            // Picks the word running in the same direction as the given word; each cell must hold
            // a non-null word in that direction.
            Word nearbyWord = word.direction == Direction.ACROSS
                         ? cell.data.across
                         : cell.data.down;

            nearbyWord.found = true;
        }
    }

    public void setHintCount(int n) {
        hintCount = n;
    }

    /**
     * Does nothing when the queue is empty. processGuess is handed guessStack.last().
     */
    private void advanceGuessStack() {
        if (!guessStack.isEmpty()) {
            processGuess(guessStack.last());
        }
    }
}
