/*
 * Pairs the coin counter with the coin panel that coin bursts target.
 */
package hud;

import panels.CoinPanel;

import r1.Group;

public class Hud extends Group {

    public final Counter pointsLabel = new Counter();

    public final CoinPanel coinPanel = new CoinPanel();

    public Hud() {
        coinPanel.d1(300, 200);
        u1(coinPanel);
    }
}
