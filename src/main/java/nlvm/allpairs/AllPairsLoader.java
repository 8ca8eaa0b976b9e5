/*
 * Fills an AllPairsApplet from an allPairsConfig XML element. It clears the applet, applies the
 * first numpoints element as the grid size and the first lowerleftcoords element as the lower-left
 * corner, adds every pair element to the path in document order, and finally redraws. Any of these
 * children may be absent, in which case that setting keeps the value clearAll left.
 */
package nlvm.allpairs;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/**
 * Reads scenario description in XML to populate an instance of class
 * <code>AllPairsApplet</code>.
 * <p>
 * See source code for XML format description.
 */
public class AllPairsLoader extends XmlAppletLoader {

    protected void loadApplet() {
        XmlElement e1 = findElement("allPairsConfig");
        // Without the root element the method returns before clearing, so the current state stays
        // untouched.
        if (e1 == null) return;

        ((AllPairsApplet)applet).clearAll();

        // Only the first numpoints child is used; any further ones are ignored.
        XmlElementList list1 = e1.getChildren("numpoints");
        if (list1.hasMore()) {
            XmlElement xyPoints = list1.next();
            
            int xp = xyPoints.getIntAttribute("x");
            int yp = xyPoints.getIntAttribute("y");
            
            ((AllPairsApplet)applet).setGridSize(xp, yp);
        }

        list1 = e1.getChildren("lowerleftcoords");
        if (list1.hasMore()) {
            XmlElement xyPoints = list1.next();
            
            int xt = xyPoints.getIntAttribute("x");
            int yt = xyPoints.getIntAttribute("y");
            
            ((AllPairsApplet)applet).setLowerLeft(xt, yt);
        }

        // Pairs are appended in file order, which sets their numbering in the list box.
        list1 = e1.getChildren("pair");
        while (list1.hasMore()) {
            XmlElement xyPoints = list1.next();
            
            int xt = xyPoints.getIntAttribute("x");
            int yt = xyPoints.getIntAttribute("y");
            
            ((AllPairsApplet)applet).addPoint(xt, yt);
        }
        
        ((AllPairsApplet)applet).refreshBoard();
    }

    public void reset() {
        ((AllPairsApplet)applet).clearAll();
    }

    public AllPairsLoader(MApplet applet) {
        super(applet);
    }
    
}
