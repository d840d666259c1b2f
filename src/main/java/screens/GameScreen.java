/*
 * Runs a game session on the console: the constructor sets GameData.daily from the day index,
 * wires the rack, score bar and this screen into the controller, and restores saved found words
 * and hints. type routes each line to an offer answer, a refusal while input is blocked, the hint
 * or mute command, or a word whose letters go to the controller one by one before it is submitted.
 * act advances the stage in 1/60 s frames, and the controller calls back into the show and apply
 * methods, which print rather than draw. setupLevel must run before render, hint, updateHud or
 * consumeMove, which all read board.
 */
package screens;

import board.Board;
import board.CellActor;
import board.TargetGoal;

import core.Settings;

import data.GameData;
import data.Level;

import dialogs.GameDialog;
import dialogs.HintDialog;

import hud.Counter;
import hud.Hud;
import hud.LevelStatus;
import hud.ScoreBar;

import r1.Stage;
import r1.i_2;

import rack.LetterRack;

import results.ResultScreen;

import s1.a_2;

import services.CoinStore;

import widgets.ExtraWordsButton;
import widgets.StreakLabel;

import wordgame.WordGame;
import wordgame.play.WordGameController;

// The game screen. Nothing is drawn here: what it shows is printed.
public class GameScreen {

    public final WordGame game;

    public final Stage stage = new Stage();

    public final Hud hud = new Hud();

    public GameDialog dialog;

    public final ExtraWordsButton extraWordsButton = new ExtraWordsButton();

    public final Counter coinCounter = hud.pointsLabel;

    public final StreakLabel streakLabel = new StreakLabel();

    public final LevelStatus levelStatus = new LevelStatus();

    // A daily puzzle, with its day index
    public final boolean dailyMode;

    public final int dailyIndex;

    public final WordGameController controller = new WordGameController();

    public final LetterRack rack = new LetterRack();

    public final ScoreBar scoreBar = new ScoreBar(rack);

    public Board board;

    // Waiting for the answer to the extra moves offer
    private boolean prompting;

    // The hud line last printed
    private String hudText;

    public GameScreen(WordGame game, int dailyIndex) {
        this.game = game;
        this.dailyIndex = dailyIndex;
        dailyMode = dailyIndex > 0;
        // Set before the controller reads found words and hints below, so a daily session reads
        // the "daily." keys.
        GameData.daily = dailyIndex;

        rack.d1(0, -300);
        extraWordsButton.d1(300, -300);
        stage.Z(hud);
        stage.Z(rack);
        stage.Z(extraWordsButton);
        stage.Z(streakLabel);

        controller.setLetterRack(rack);
        controller.setScoreBar(scoreBar);
        controller.setScreen(this);
        controller.restoreFoundWords(GameData.getFoundWords());
        controller.setHintCount(GameData.getHintCount());
    }

    // A typed line: a word, a button's name or the answer to an offer. False to quit.
    public boolean type(String line) {
        if (line.equals("quit")) {
            return false;
        }

        // A pending offer takes every line except quit, even while input is blocked; anything but
        // "yes" fails the level, and "yes" adds moves only through the rewarded-ad callback.
        if (prompting) {
            prompting = false;

            if (line.equals("yes")) {
                game.services.showRewarded(this::addMoves);
            } else {
                finishLevel();
            }
        } else if (stage.q0().touchable == i_2.disabled) {
            System.out.println("(input blocked)");
        } else if (line.equals("hint")) {
            hint();
        } else if (line.equals("mute")) {
            Settings.muted = !Settings.muted;
            System.out.println(Settings.muted ? "Sound off" : "Sound on");
        } else if (!line.isEmpty()) {
            // Typed words are upper-cased before their letters reach the controller, so "cat" is
            // guessed as "CAT".
            String word = line.toUpperCase();

            for (char letter : word.toCharArray()) {
                controller.addLetter(String.valueOf(letter));
            }

            controller.submitWord(word);
        }

        return true;
    }

    // Frames of the stage for the given time
    public void act(float seconds) {
        // The frame count rounds up: act(0.5) runs 30 frames, act(0.01) one, act(0) none.
        for (int frame = 0; frame < seconds * 60; frame++) {
            stage.act(1 / 60f);
        }
    }

    public void render() {
        System.out.print(board);
        // Clearing the remembered line makes updateHud print again after the board, even if
        // nothing changed.
        hudText = null;
        updateHud();
    }

    // The hint button: shows the letter of a hidden cell, then collects what that completes
    private void hint() {
        // Takes the first hidden cell in board order; with none hidden nothing happens and the
        // hint count stays.
        for (CellActor cell : board.cells.values()) {
            if (cell.data.getState() == 0) {
                cell.data.setState(2);
                GameData.setCellState(cell.data.getColumn(), cell.data.getRow(), 2);
                // The controller's count is raised first and that same value saved, so the two
                // stay equal.
                GameData.setHintCount(++controller.hintCount);

                System.out.println("Hint: " + cell.data.letter);

                // The revealed cell is the only selected one while the controller collects
                // completed words; a new empty selection follows.
                board.getSelectedCells().j(cell);
                controller.revealCompletedWords(board.getSelectedCells());
                board.clearSelection();
                return;
            }
        }
    }

    private void addMoves() {
        // The countdown restarts at 3 whatever was left; the level must have a countdown goal.
        board.countdownGoal.setCount(3);
        controller.finished = false;
        stage.q0().m1(i_2.enabled);
    }

    public void onLevelComplete() {
        System.out.println(ResultScreen.lastResult);
        controller.startNewLevel();
    }

    public void updateHud() {
        String goals = "";

        if (board.countdownGoal != null) {
            goals += " | countdown " + board.countdownGoal.getCount();
        }

        if (board.limitGoal != null) {
            goals += " | limit " + board.limitGoal.getCount();
        }

        TargetGoal target = board.targetGoal;

        if (target != null) {
            goals += " | target " + (target.reached ? "reached" : target.moves + " moves");
        }

        String text = levelStatus + " | coins " + CoinStore.getCoins() + " (+" + coinCounter.value
            + " here) | extra words " + GameData.getExtraWordCount() + goals;

        // Repeated calls in an unchanged state print only once.
        if (!text.equals(hudText)) {
            hudText = text;
            System.out.println(text);
        }
    }

    public void refreshExtraWords() {
        System.out.println("Extra words: " + GameData.getExtraWordCount());
    }

    public void clearBoard() {
        board.P0();

        if (dialog != null) {
            dialog.P0();
            dialog = null;
        }
    }

    public void refreshWordPreview() {
        scoreBar.refresh();
    }

    public void applyLimitGoal(CellActor cell) {
        System.out.println("Limit goal locked at " + cell.limitGoal.getCount());
    }

    public void applyCountdownGoal(CellActor cell) {
        System.out.println("Countdown goal locked at " + cell.countdownGoal.getCount());
    }

    public void applyTargetGoal(CellActor cell) {
        System.out.println("Target reached!");
    }

    public void applyBonusMarker(CellActor cell) {
        hud.coinPanel.setTarget(cell);
        System.out.println("Coin marker bursts!");
    }

    public void finishWithExtraPrompt() {
        prompting = true;
        System.out.println("Out of moves! Watch an ad for 3 more? (yes/no)");
    }

    // The level fails and starts again
    public void finishLevel() {
        System.out.println("Level failed. It starts again.");
        controller.saveScoreTotal();
        controller.setupGameMode(true, false);
        controller.startNewLevel();
    }

    public void showToast(String text) {
        System.out.println("[" + text + "]");
    }

    public void setLevelNumber(int number) {
        levelStatus.level = number;
        // Each new level number shows a streak of 0 until setStreak is called again.
        levelStatus.setStreak(0);
        System.out.println("== Level " + number + (dailyMode ? ", daily puzzle " + dailyIndex : "") + " ==");
    }

    public void setupLevel(Level level) {
        board = new Board(level);
        stage.Z(board);
        controller.setBoard(board);
        stage.q0().m1(i_2.enabled);

        // The tutorial check reads the saved dialog state, so a save with state 2 or more gets no
        // hint dialog.
        if (GameData.isInTutorial()) {
            dialog = new HintDialog(level);
            stage.Z(dialog);
        }
    }

    // A guess costs a move of the target goal; without moves the level fails
    public void consumeMove() {
        // The decrement comes before the test, so only the guess taking moves from 1 to 0 ends the
        // level; targetGoal must be set.
        if (--board.targetGoal.moves == 0) {
            stage.q0().m1(i_2.disabled);
            // finishLevel is wrapped in an action rather than called directly.
            stage.q0().Z(a_2.y(a_2.g(0.5f), a_2.v(this::finishLevel)));
        }
    }

    public void showCombo(int streak) {
        // Streak 0 shows nothing; streak 2 saves combo 3 and prints "Combo x3".
        if (streak > 0) {
            GameData.setComboCount(streak + 1);
            System.out.println("Combo x" + (streak + 1));
        }
    }

    public void showWrongGuess(Runnable task) {
        System.out.println("✘ Wrong guess");
        board.Z(a_2.y(a_2.g(0.5f), a_2.v(task)));
    }

    public void showStreak(Runnable task, int streak) {
        System.out.println("Streak " + streak + "!");
        board.Z(a_2.y(a_2.g(0.5f), a_2.v(task)));
    }

    public void playStreakEffect() {
        System.out.println("~ streak sparkle ~");
    }

    // Input comes back once the extra word's letters have flown
    public void resetBoosters() {
        stage.q0().m1(i_2.enabled);
    }

    public void showReward(boolean shown) {
        if (shown) {
            System.out.println("Reward: 50 extra words!");
        }
    }
}
