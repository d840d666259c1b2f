package widgets;

import r1.b_2;

public class ExtraWordsButton extends b_2 {

    // While pulsing, entries of a word found before are dropped
    public boolean busy;
}
