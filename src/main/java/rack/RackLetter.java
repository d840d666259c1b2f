package rack;

import o1.l_2;

import r1.b_2;

public class RackLetter extends b_2 {

    public final char letter;

    // The rack that holds this letter
    public final b_2 slot;

    public RackLetter(char letter, b_2 slot) {
        this.letter = letter;
        this.slot = slot;
    }

    // Center in the rack's coordinates
    public l_2 getCenter() {
        return new l_2(x + width / 2, y + height / 2);
    }
}
