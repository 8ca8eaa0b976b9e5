/*
 * Creates one PercentGridMathlet covering the applet's area in initialize and restarts it through
 * onStart on each refresh.
 */
package nlvm.percentgridsap.appliedgrids;

import matti.gui.MApplet;

public class AppliedGridsApplet extends MApplet {
    PercentGridMathlet grid;

    @Override
    public void initialize() {
        grid = new PercentGridMathlet(this);
        grid.setArea(0, 0, width, height);
    }

    @Override
    public void refresh() {
        grid.onStart();
    }

    public PercentGridMathlet getGrid() {
        return grid;
    }
}
