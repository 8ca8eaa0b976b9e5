/*
 * Fills the applet with one HowHighPanel chart inset by a 2-pixel margin on every side, and has
 * that chart start a new problem whenever the layout is refreshed.
 */
package nlvm.howhigh;

import matti.gui.MApplet;
import matti.gui.Color2;

public class HowHighApplet extends MApplet {
    HowHighPanel chart;

    protected void initialize() {
	int padding = 2, left = padding, top = padding;
	int width = getWidth() - 2*(padding);
	int height = getHeight() - 2*(padding);

	// ----------------------------------------------------------------------
	chart = new HowHighPanel(this);
	chart.setArea(left, top, width, height);
	chart.setBackgroundColor(Color2.BACKGROUND);
    }

    public void refreshLayout() {
	chart.startNewProblem();
    }

}
