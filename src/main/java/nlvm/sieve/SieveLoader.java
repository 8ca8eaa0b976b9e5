/*
 * After the XML loader runs, resets the host SieveApplet's grid to its starting state.
 */
package nlvm.sieve;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;

public class SieveLoader extends XmlAppletLoader
{
	protected void loadApplet()
    {
    	SieveApplet applet = (SieveApplet)getMApplet();
    	applet.sieveGrid.reset();
    }
    
    public SieveLoader(MApplet applet)
    {
        super(applet);
    }
}
