/*
 * Rebuilds the bars applet from an XML document: it clears it, applies the first step and zoom
 * elements, adds a bar for every bar element and applies the first origin element, recentering the
 * bars when no origin is given.
 */
package nlvm.numberlinebars;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class NumberLineBarsLoader extends XmlAppletLoader {
  /**
   * Reset our variables and set up the applet from the dom.
   */
  protected void loadApplet() {
    boolean resetBars = true;
    ( (NumberLineBarsApplet) getMApplet()).resetAll();

    XmlElementList steps = getDocument().getElements("step");
    if (steps.hasNext()) {
      XmlElement ev = steps.next();
      int step = ev.getIntAttribute("value");
      // Moves the stored value one toward zero except for 0 and -1, undoing setStep's shift; e.g.
      // 3 becomes step 2 and then row 3, and -3 becomes step -2 and then row -3.
      if (step > 0) {
        step--;
      }
      else if (step < -1) {
        step++;
      }
      ( (NumberLineBarsApplet) getMApplet()).setStep(step, false);
    }

    XmlElementList zooms = getDocument().getElements("zoom");
    if (zooms.hasNext()) {
      XmlElement ev = zooms.next();
      ( (NumberLineBarsApplet) getMApplet()).setZoom(ev.getIntAttribute("value"));
    }
    XmlElementList bars = getDocument().getElements("bar");
    while (bars.hasNext()) {
      XmlElement ev = bars.next();
      // colorindex indexes barColors directly, from 0 to 3.
      Color2 color = ( (NumberLineBarsApplet) getMApplet()).barColors[ev.getIntAttribute("colorindex")];
      ( (NumberLineBarsApplet) getMApplet()).addBar(ev.getIntAttribute("units"), color,
          ev.getIntAttribute("startval"), ev.getIntAttribute("row"));
    }
    XmlElementList origins = getDocument().getElements("origin");
    if (origins.hasNext()) {
      XmlElement ev = origins.next();
      ( (NumberLineBarsApplet) getMApplet()).setOrigin(ev.getIntAttribute("value"));
      resetBars = false;
    }
    if (resetBars) { //no origin given, so recenter the bars
      ( (NumberLineBarsApplet) getMApplet()).resetBars();
    }
  }

  /**
   * Clear the bars of the applet.
   */
  public void reset() {
    ( (NumberLineBarsApplet) getMApplet()).clearBars();
  }

  public NumberLineBarsLoader(MApplet applet) {
    super(applet);
  }
}
