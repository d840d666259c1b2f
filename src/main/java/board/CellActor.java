/*
 * Wraps a cell's data together with the goals and coin marker that Board attaches, an alpha value,
 * and builders for the actions its animations use. takeBurstEffect hands over a collected marker
 * and onBurstFinished releases it, so onBurstFinished must come after it.
 */
package board;

import data.CellData;

import r1.Group;

import s1.Action;
import s1.Curve;
import s1.a_2;
import s1.d_2;
import s1.o_2;
import s1.p_2;
import s1.q_2;

public class CellActor extends Group {

    // Share of the cell that its letter fills
    public static float innerScale = 0.8f;

    public final CellData data;

    public BonusMarker bonusMarker;

    public CountdownGoal countdownGoal;

    public LimitGoal limitGoal;

    public boolean targetCell;

    public float alpha = 1;

    // The collected marker while it flies to the coin panel
    private BonusMarker burst;

    public CellActor(CellData data) {
        this.data = data;
        d1(data.getColumn() * width, -data.getRow() * height);
    }

    public d_2 delayAction(float duration) {
        return a_2.g(duration);
    }

    public p_2 growAction(float scaleX, float scaleY, float duration, Curve curve) {
        p_2 scale = a_2.w(scaleX, scaleY, duration);
        scale.curve = curve;
        return scale;
    }

    public p_2 shrinkAction(float scaleX, float scaleY, float duration, Curve curve) {
        // Builds exactly what growAction builds; only the name differs.
        return growAction(scaleX, scaleY, duration, curve);
    }

    public Action fadeAction(float alpha) {
        return a_2.v(() -> this.alpha = alpha);
    }

    public o_2 runAction(Runnable runnable) {
        return a_2.v(runnable);
    }

    public void bounce(float delay) {
        // Chains delayAction(delay), growAction to 1.2 and shrinkAction back to 1, each lasting
        // 0.1 with no curve.
        Z(new q_2(delayAction(delay), growAction(1.2f, 1.2f, 0.1f, null), shrinkAction(1, 1, 0.1f, null)));
    }

    // The burst of a collected coin marker, once
    public BonusMarker takeBurstEffect() {
        if (bonusMarker == null || !bonusMarker.collected) {
            return null;
        }

        burst = bonusMarker;
        // Clearing the marker makes later calls return null, so a marker is handed over only once.
        bonusMarker = null;
        return burst;
    }

    public void onBurstFinished() {
        burst.P0();
        burst = null;
    }
}
