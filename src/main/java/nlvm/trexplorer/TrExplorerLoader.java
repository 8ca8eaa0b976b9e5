/*
 * Applies a TrExplorerApplet XML element to the applet. It applies the transformation tables only
 * when all three lists are present and parameter values only when given. Both are read only inside
 * a TransformedFunctions child, and applySettings always follows.
 */
package nlvm.trexplorer;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;

public class TrExplorerLoader extends XmlAppletLoader {

	private ColorParser xmlBuilder = new ColorParser();
	private TrExplorerApplet applet;

	public void reset() {

	}

	private final  String getChildText(XmlElement element, String childName) {
		// Returns the text of the named child's first child node, or null when either is missing.
		XmlElement child = element.getChild(childName);
		if (child == null) return null;
		XmlElement tmp = child.getFirstChild();
		if (tmp == null) return null;
		else return tmp.getText();
	}

	protected void loadApplet() {
		XmlElement tmp = findElement("TrExplorerApplet");
		if (tmp == null) return;

		XmlElement element = tmp.getChild("TransformedFunctions");
		if (element != null) {
			String xml1 = getChildText(tmp, "TransformedFunctions");
			// The num_displayed attribute defaults to 2.
			int numDisplayed = element.getIntAttribute("num_displayed", 2);
			String xml2 = getChildText(tmp, "TransformedFunctionsDisplay");
			String xml3 = getChildText(tmp, "TransformedFunctionsShow");

			if (xml1 != null && xml2 != null && xml3 != null) {
				applet.loadTransformations(numDisplayed, xml1, xml2, xml3);
			}

			String xml4 = getChildText(tmp, "Parameters");
			if (xml4 != null)  applet.loadParameters(xml4);
		}
		// Runs whenever the applet element exists, even without transformations.
		applet.applySettings();
	}


	public TrExplorerLoader(MApplet applet) {
		super(applet);
		// applet stays null when the given MApplet is another type.
		if (applet instanceof nlvm.trexplorer.TrExplorerApplet) this.applet = (nlvm.trexplorer.TrExplorerApplet)applet;
	}
}
