/*
 * Reads a saved workspace back into PieChartApplet. It finds the PieChartApplet root and its
 * PieChartWorkspace child, sets the key check box, puts each named Category into the next free row
 * and then redraws the chart. If either element is missing, it returns without changing the
 * applet.
 */
package nlvm.piechart;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

/**
 * loads the pie chart workspace from XML
 */
public class PieChartLoader extends XmlAppletLoader
{
  //------------------------------------------------------------------------------
  // data
  
  private PieChartApplet chartApplet;
  
  //------------------------------------------------------------------------------
  /**
   * load pie
   */
  protected void loadApplet()
  {
    XmlElement root = findElement("PieChartApplet");
    if (root == null)
      return;
    XmlElement workspace = root.getChild("PieChartWorkspace");
    if (workspace == null)
      return;

    loadCategories(workspace);
    chartApplet.redraw();
  }

  private final void loadCategories(XmlElement parent)
  {
    // When the show_key attribute is absent, the key is shown.
    chartApplet.setShowKey(parent.getBoolean("show_key", true));

    int index = 0;

    // parse the list of known categories
    XmlElementList list = parent.getChildren("Category");
    while (list.hasNext())
    {
      XmlElement category = list.next();
      String  name  = category.getAttribute("name");
      // Categories with no name, or named with the text "null", are skipped without using a row,
      // so later categories move up. Rows past the last one loaded are not cleared here.
      if (!(name == null || name.equals("null")))
      {
        chartApplet.setCategory(
          index++,
          name,
          category.getString("value", ""));
      }
    }
  }

  public void reset()
  {
    chartApplet.reset();
  }

  //------------------------------------------------------------------------------
  // constructor
  
  public PieChartLoader(MApplet pApplet)
  {
    super(pApplet);
    chartApplet = (PieChartApplet) pApplet;
  }
}
