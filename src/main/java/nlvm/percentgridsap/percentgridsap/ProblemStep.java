/*
 * Holds one lesson step as read by the loader; the constructor fills every public field.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.gui.Color2;

public class ProblemStep
{
	public String instructions;
	public boolean show;
	public boolean displayGridlines;
	/**
	 * The loader passes Color2.SHADED when the shaded_color attribute is empty.
	 */
	public Color2 shadedColor;
	public Color2 unshadedColor;
	public int displayedPercent;
	public boolean canChange;
	public int fontSize;
	/**
	 * Null when the loader found no workspace element.
	 */
	public String gridUnits;

	public ProblemStep(String instructions_,
			boolean show_,
			boolean displayGridlines_,
			String gridUnits_,
			Color2 shadedColor_, Color2 unshadedColor_,
			int displayedPercent_,
			boolean canChange_,
			int fontSize_)
	{
		instructions = instructions_;
		show = show_;
		displayGridlines = displayGridlines_;
		gridUnits = gridUnits_;
		shadedColor = shadedColor_;
		unshadedColor = unshadedColor_;
		displayedPercent = displayedPercent_;
		canChange = canChange_;
		fontSize = fontSize_;
	}
}
