package dialogs;

import data.Level;
import data.Word;

import s1.a_2;

// The tutorial's dialog: hints a word still to find
public class HintDialog extends GameDialog {

    // Whether the last guess found a word
    public boolean wordFound;

    private final Level level;

    public HintDialog(Level level) {
        this.level = level;
        showHint();
    }

    // Hints again after a while
    public void startCountdown() {
        d0();
        Z(a_2.y(a_2.g(2f), a_2.v(this::showHint)));
    }

    public void onWordFound() {
        showHint();
    }

    private void showHint() {
        v1.a_2<Word> words = level.getWordList().getWords(false);

        if (words.f > 0) {
            Word word = words.get(0);
            show("Tutorial: find a " + word.text.length() + "-letter word starting with " + word.text.charAt(0));
        }
    }
}
