package nlvm.boxmodel;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/**
 * Reads an Applet (BoxModelApplet) from an xml file.
 * <pre>
 XML format:
 <boxModelConfig>
   <showprobability on='yes' />
   <quickdraw on='yes' count='17' />
   <sample value='3' />
   <sample value='1' />
 </boxModelConfig>
 * </pre>
 */
public class BoxModelLoader extends XmlAppletLoader {

  BoxModelApplet boxApplet;

  /**
   * Reads the configuration and applies it to the applet.
   */
  protected void loadApplet() {
    // Without a boxModelConfig root, nothing is applied.
    XmlElement docRoot = getRootElement("boxModelConfig");
    if (docRoot == null) {
      return;
    }

    // Create and load check boxes
    // showprobability
    XmlElementList xelList = docRoot.getElementsByTagName("showprobability");
    // Only the first element of each tag is read; later ones are ignored.
    if (xelList.hasNext()) {
      XmlElement onProbText = xelList.next();

      String probStateFlag = onProbText.getAttribute("on");
      // "yes" or "true" in any case turns the option on; any other value turns it off.
      if (probStateFlag.equalsIgnoreCase("yes") ||
          probStateFlag.equalsIgnoreCase("true")) {
        boxApplet.setShowProbability(true);
      }
      else {
        boxApplet.setShowProbability(false);
      }
    }

    // quickdraw: draw the given number of samples all at once
    xelList = docRoot.getElementsByTagName("quickdraw");
    if (xelList.hasNext()) {
      XmlElement onQuickText = xelList.next();

      String drawStateFlag = onQuickText.getAttribute("on");
      if (drawStateFlag.equalsIgnoreCase("yes") ||
          drawStateFlag.equalsIgnoreCase("true")) {
        // If in quick draw mode, also get the number of values
        // which the quick draw should draw.
        boxApplet.setQuickDraw(true,onQuickText.getIntAttribute("count"));
      }
      else {
        boxApplet.setQuickDraw(false,0);
      }
    }

    // Set the samples one by one
    xelList = docRoot.getElementsByTagName("sample");
    while (xelList.hasNext()) {
      XmlElement sampText = xelList.next();
      String sampleValue = sampText.getAttribute("value");
      // Samples fill the box in document order.
      boxApplet.addSample(sampleValue);
    }
  }

  /**
   * Clears the content of applet.
   */
  public void reset() {
    ( (BoxModelApplet) super.applet).restart();
  }

  public BoxModelLoader(MApplet applet) {
    super(applet);
    // The applet must be a BoxModelApplet, or the cast throws ClassCastException.
    boxApplet = (BoxModelApplet)applet;
}
}
