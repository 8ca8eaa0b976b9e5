/*
 * Passes the applet to XmlAppletLoader. Its loadApplet override adds no loading of its own.
 */
package nlvm.numberline;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;

public class NumberLineLoader extends XmlAppletLoader {

	public NumberLineLoader(MApplet applet) {
		super(applet);
	}

	protected void loadApplet() {
	}

}
