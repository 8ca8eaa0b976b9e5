/*
 * Writes the applet's workspace as XML in the layout PieChartLoader reads. A PieChartApplet root
 * holds a PieChartWorkspace element with a show_key flag and one Category element per row. Values
 * are saved as the text typed in the fields, not as parsed numbers, so loading puts the same text
 * back.
 */
package nlvm.piechart;

import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

/**
 * saves the pie chart workspace as XML
 */
public class PieChartSaver extends XmlAppletSaver
{
  //------------------------------------------------------------------------------
  // data

  private PieChartApplet chartApplet;
  
  //------------------------------------------------------------------------------
  // public
  
  /**
   * output the applet element
   */
  public void write()
  {
    writeLine("<?xml version='1.0'?>");
    writeLine("<PieChartApplet>");
    
    writeWorkspace();
    
    writeLine("</PieChartApplet>");
  }

  //------------------------------------------------------------------------------
  // private
  
  /**
   * create a workspace element which is a list of categories and values
   */
  private final void writeWorkspace()
  {
    String[] values = chartApplet.getValueStrings();
    String[] categories = chartApplet.getCategoryNames();

    // show_key is written as Java's true or false text, which the loader reads back with
    // getBoolean.
    writeLine(" <PieChartWorkspace show_key='"+chartApplet.isShowKey()+"'>");
    // Both arrays have one entry per row, so all eight rows are written, blank ones too. Each name
    // and value is passed through ColorCodec.escape before it goes inside single quotes.
    for (int i=0; i<categories.length; i++)
    {
      writeLine("  <Category name='"+ColorCodec.escape(categories[i])+"' value='"+ColorCodec.escape(values[i])+"' />");
    }
    writeLine(" </PieChartWorkspace>");
  }

  //------------------------------------------------------------------------------
  // constructor
  
  public PieChartSaver(MApplet pApplet)
  {
    super(pApplet);
    chartApplet = (PieChartApplet) pApplet;
  }
}
