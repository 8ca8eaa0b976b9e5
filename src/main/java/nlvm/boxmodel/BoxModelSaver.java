/*
 * Writes the applet's state as a boxModelConfig document in the format BoxModelLoader reads. It
 * holds the probability flag, the quick draw flag with its count, and one sample element per value
 * in the box. Flags are written as yes or no, both of which the loader accepts.
 */
package nlvm.boxmodel;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.xml.XmlAppletSaver;

/**
 * A class for saving a BoxModelApplet.
 */
public class BoxModelSaver extends XmlAppletSaver {

  private BoxModelApplet boxApplet;
  /**
   * Writes the applet configuration as xml.
   */
  @Override public void write() {
    writeLine("<?xml version='1.0'?>");
    writeLine("<boxModelConfig>");
    String showBoxOn = "no";
    if (boxApplet.probCheckbox.isChecked()) {
      showBoxOn="yes";
    }
    writeLine(
        ( (new StringBuffer()).append("  <showprobability on='").append(
            showBoxOn).append("'").append(" />")).toString());
    String showNominalOn = "no";
    if (boxApplet.quickDrawCheckbox.isChecked()) {
      showNominalOn = "yes";
    }
    // The count comes from getDrawCount, so saving clamps a value above maxDraws and rewrites the
    // field; an empty field is saved as 0.
    writeLine( ( (new StringBuffer()).append("  <quickdraw on='").append(
        showNominalOn).append("' count='").append(boxApplet.getDrawCount()).
        append("' />")).toString());

    writeSamples();
    writeLine("</boxModelConfig>");
  }

  /**
   * Stores the samples in xml format
   */
  private final void writeSamples() {
    // These are the box's slot values, each cast to String; the loader passes them back through
    // addSample.
    Enumeration values = boxApplet.getSamples();
    String currValue = "";
    while (values.hasMoreElements()) {
      currValue = (String)values.nextElement();
      writeLine( ( (new StringBuffer()).append("  <sample value='").append(currValue)
           .append("' />")).toString());
    }
  }

  public BoxModelSaver(MApplet app) {
    super(app);
    boxApplet = (BoxModelApplet)app;
  }
}
