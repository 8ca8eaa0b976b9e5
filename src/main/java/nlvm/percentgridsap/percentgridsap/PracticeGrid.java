/*
 * Extends the percent grid panel with three mode numbers and a way to apply one lesson step to the
 * grid.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import nlvm.percentgrids.PercentGridsPanel;

public class PracticeGrid extends PercentGridsPanel
{
	/**
	 * Numbered from 3 so they differ from the choice indexes 0 to 2 kept in the applet's mode
	 * field.
	 */
	public static final int MODE_CHOOSE = 3;
	public static final int MODE_DEMO = 4;
	public static final int MODE_PRACTICE = 5;

	/**
	 * Fills the grids with the step's percent and applies its changeable and gridline flags; the
	 * spinner follows changeability.
	 */
	public void showStep(ProblemStep step)
	{
		fillGrids(step.displayedPercent, true);
		grid.setChangeable(step.canChange);
		grid.setGridlinesVisible(step.displayGridlines);
		setSpinnerEnabled(step.canChange);
	}
	
	public PracticeGrid(MApplet applet)
	{
		super(applet);
	}

	public PracticeGrid(Canvas2 parent)
	{
		super(parent);
	}
}
