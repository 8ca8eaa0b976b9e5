/*
 * Adds nothing to a save, since write() has an empty body.
 */
package nlvm.percentgridsap.percentgridsap;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class PercentGridsApSaver extends XmlAppletSaver
{
	protected void write()
	{
	}

	public PercentGridsApSaver(MApplet applet)
	{
		super(applet);
	}
}
