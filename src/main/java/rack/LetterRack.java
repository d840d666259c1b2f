/*
 * Collects the letters typed for the current word in order; markSuccess prints them joined, and
 * shakeWrong calls reset right after handing over its shake, so the list is empty at once.
 */
package rack;

import r1.Group;

import s1.a_2;
import s1.q_2;

// The letters typed for the current word
public class LetterRack extends Group {

    public v1.a_2<RackLetter> letters = new v1.a_2<>();

    public void addLetter(String letter) {
        RackLetter rackLetter = new RackLetter(letter.charAt(0), this);
        rackLetter.d1(letters.f * rackLetter.width, 0);

        u1(rackLetter);
        letters.j(rackLetter);
    }

    // Shakes and clears
    public void shakeWrong() {
        Z(new q_2(a_2.k(-10, 0, 0.05f), a_2.k(20, 0, 0.1f), a_2.k(-10, 0, 0.05f)));
        reset();
    }

    public void markSuccess() {
        StringBuilder word = new StringBuilder();

        for (RackLetter letter : letters) {
            word.append(letter.letter);
        }

        System.out.println("✔ " + word);
    }

    public void reset() {
        for (RackLetter letter : letters) {
            letter.P0();
        }

        // A new list replaces the old one, so a list taken before reset keeps its letters.
        letters = new v1.a_2<>();
    }
}
