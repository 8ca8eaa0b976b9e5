/*
 * Ties the puzzle to the XML applet loader, with an empty loadApplet.
 */
package nlvm.numberpuzzle;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;

public class PuzzleLoader extends XmlAppletLoader {
  protected void loadApplet() {}
  
  public PuzzleLoader(MApplet a) {
    super(a);
  }
}
