package hud;

import rack.LetterRack;
import rack.RackLetter;

import v1.a_2;

// Preview of the word being formed: one item per letter of the rack
public class ScoreBar {

    public a_2<String> items = new a_2<>();

    private final LetterRack rack;

    public ScoreBar(LetterRack rack) {
        this.rack = rack;
    }

    public void refresh() {
        items = new a_2<>();

        for (RackLetter letter : rack.letters) {
            items.j(String.valueOf(letter.letter));
        }
    }
}
