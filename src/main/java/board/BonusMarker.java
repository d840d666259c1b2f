package board;

import r1.b_2;

// A coin marker on a cell; collected when the cell's word is found, then it bursts into the coin panel
public class BonusMarker extends b_2 {

    public boolean collected;

    public void collect() {
        collected = true;
    }
}
