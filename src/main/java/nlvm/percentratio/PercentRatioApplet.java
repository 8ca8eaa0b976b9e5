/*
 * Builds the equivalent-ratio panel at initialization and sizes it to cover the whole applet.
 */
package nlvm.percentratio;

import matti.gui.MApplet;

public class PercentRatioApplet extends MApplet
{
	protected EquivalentRatioPanel ratioPanel;

	public void initialize()
	{
		//Create the ratio panel
		ratioPanel = new EquivalentRatioPanel(this);
		ratioPanel.setFrame(0,0,super.width,super.height);
	}
}
