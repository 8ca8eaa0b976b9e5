/*
 * Configures the applet's puzzle from XML. The constructor takes the FillNPourPage from its
 * parent, which must be a FillNPourApplet, and loadApplet passes the problem element under
 * fillnpour to loadConfig, doing nothing if either element is absent.
 */
package nlvm.fillnpour;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;

/**
Reads the puzzle configuration from the applet's XML. */

public class FillNPourLoader extends XmlAppletLoader
{
    protected FillNPourApplet     applet;
    protected FillNPourPage        puzzle;
    protected ColorParser       parser = new ColorParser();

    protected void loadApplet(){
        XmlElement conf = getElement("fillnpour");
        if(conf == null) return;

        XmlElement problem = conf.getChild("problem");
        if(problem == null) return;

        puzzle.loadConfig(problem);
    }

    public FillNPourLoader(MApplet parent){
        super(parent);
        applet = (FillNPourApplet)parent;
        puzzle = applet.getPuzzle();
    }
}
