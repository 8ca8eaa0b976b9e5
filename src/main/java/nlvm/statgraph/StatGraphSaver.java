/*
 * Saves by returning the applet's dataToString output: the column heading followed by the sheet's
 * numbers, comma-separated.
 */
package nlvm.statgraph;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

public class StatGraphSaver extends XmlAppletSaver
{

	private StatGraphApplet graphApplet;

	public String writeToString() {
		return graphApplet.dataToString();
	}

	protected void write() {}

	private final void writeFooter() {}

	public StatGraphSaver(MApplet applet) {
		super(applet);
		graphApplet = (StatGraphApplet)applet;
	}
}
