/*
 * Reads the applet's XML configuration, looking up a "balancedequation" element and then its
 * "problem" child, and returns early when either is absent.
 */
package nlvm.balancedequation;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;

/**
 * Applet loader
 */
public class BalancedEquationLoader extends XmlAppletLoader {

	protected ColorParser xmlParser = new ColorParser();
	protected BalancedEquationApplet applet;


	/**
	 * Load applet configuration from document.
	 */
    protected void loadApplet() {

		XmlElement nlvmElement = getElement("balancedequation");
		if (nlvmElement == null)
			return;

		// get element with problem
		XmlElement pe = nlvmElement.getChild("problem");
		if (pe == null)
			return;

    }

    /**
	 * Constructor
     */
    public BalancedEquationLoader(MApplet application) {
		super(application);
		// The cast means this loader only accepts a BalancedEquationApplet; passing any other
		// MApplet throws ClassCastException.
		applet = (BalancedEquationApplet)application;
	}
	
}
