package nlvm.numberlinebars;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

/**
 * Writes the current configuration of the applet as XML.
 */
public class ConfigSaver extends XmlAppletSaver {
    /**
     * Cast in the constructor; any other MApplet type throws ClassCastException.
     */
    private NumberLineBarsApplet applet;
    
    /**
     *  Saves the configuration information currently set up in the applet
     */
    public void write () {
        // The root element wraps step, zoom and origin, then one element per bar, in that order.
        writeLine ("<numberlineBarsConfig>");
        writeSteps ();
        writeLine ("</numberlineBarsConfig>");
    }

    /**
     * Writes information for each Bar in the number line.
     * The XML Element written is bar
     * and the fields written out are units, colorindex, startval, row.
     */
    public void writeBars () {
        Enumeration children = applet.getNumberLine().elements();
        while (children.hasMoreElements()) {
            Bar nextBar = (Bar) children.nextElement();
            int units = nextBar.getUnits();
            // The applet derives startval from the bar's column and its signed units.
            int startVal = applet.getRowValue(nextBar.getColumn(), units);
            int row = nextBar.getRow();
            int colorIndex = applet.indexOfColor(nextBar.getColor());
            // All attribute values are ints, so no XML escaping is needed.
            writeLine ("<bar units=\"" + units + "\" colorindex=\"" + colorIndex + "\" startval=\"" + startVal + "\" row=\"" + row + "\"></bar>");
        }
    }
    
    /**
     * Writes the step, zoom and origin settings of the number line,
     * followed by the bar elements.
     */
    public void writeSteps () {
        // The written order is step, zoom, origin, then bars; anything that reads this file has to
        // follow the same order.
        int step = applet.getStepCount();
        writeLine ("<step value=\"" + step + "\"></step>");
        int zoom = applet.getMaxUnits();
        writeLine ("<zoom value=\"" + zoom + "\"></zoom>");
        int origin = applet.getBarCount();
        writeLine ("<origin value=\"" + origin + "\"></origin>");
        writeBars();
    }
    
    /**
     * Constructor passed the applet to save configuration from.
     */
    public ConfigSaver (MApplet applet) {
        super(applet);
        this.applet = (NumberLineBarsApplet)applet;
    }
}
