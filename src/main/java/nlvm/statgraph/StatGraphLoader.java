/*
 * Lets the XML loader show data fetched from a URL or reset the applet; a failed fetch gives null,
 * which showData turns into an empty sheet.
 */
package nlvm.statgraph;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;

import nlvm.spreadsheet.DataColumn;

public class StatGraphLoader extends XmlAppletLoader
{

	protected void loadApplet() {
	}

	/**
	* loadFromFile
	*/
	public void loadFromFile(String address) {
		DataColumn data = SpreadsheetParser.loadFromUrl(address);
		((StatGraphApplet)super.applet).showData(data);
	}

	/**
	* reset
	*/
	public void reset()
	{
		((StatGraphApplet)super.applet).resetApplet();
	}

	/**
	* constructor
	*/
	public StatGraphLoader(MApplet applet)
	{
		super(applet);
	}
}
