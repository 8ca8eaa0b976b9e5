/*
 * Serialises the applet's state as the XML that AllPairsLoader reads: the lower-left corner, the
 * grid size, and one pair element per path point in path order. Attribute values are written with
 * single quotes.
 */
package nlvm.allpairs;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

/**
 * Writes XML based on current status of an instance of class <code>AllPairsApplet</code>.
 */
public class AllPairsSaver extends XmlAppletSaver {

    private AllPairsApplet applet;
    
    public void write() {
        writeLine("<?xml version='1.0'?>");
        writeLine("<allPairsConfig>");
        // The loader looks up children by name, so it does not matter that these appear in a
        // different order here than the loader reads them.
        writeLine("  <lowerleftcoords x='" + applet.getLowerLeftX() + "' y='" + applet.getLowerLeftY() + "'/>");
        writeLine("  <numpoints x='" + applet.getGridWidth() + "' y='" + applet.getGridHeight() + "'/>");
        writePairs();
        writeLine("</allPairsConfig>");
    }
    
    private final void writePairs() {
        // Each element is the two-element {x, y} array stored by PairBoard.addPathPoint.
        for (Enumeration e = applet.getPathPoints(); e.hasMoreElements();) {
            int[] point = (int[])e.nextElement();
            
            writeLine("  <pair x='" + point[0] + "' y='" + point[1] + "' />");
        }
    }
    
    public AllPairsSaver(MApplet applet) {
        super(applet);
        this.applet = (AllPairsApplet)applet;
    }
}
