/*
 * Writes the applet's state as an XML document rooted at GenRule2Applet, which GenRuleLoader reads
 * back. write() emits the declaration and the root, then the figure space, the data table and the
 * explanation in the order the loader reads them. It fetches each widget by COMPONENT_ index and
 * sends all output through the inherited print and println.
 */
package nlvm.genrule.applet;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Dimension2;
import matti.gui.MApplet;
import matti.shape.ImageShape;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.genrule.FigureSpace;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;

public class GenRuleSaver extends XmlAppletSaver {
  private GenRuleApplet applet;
  private ColorCodec colorWriter = new ColorCodec();

  protected void writeDataTable(ChartDialog t) {
    String xmlText = " title='" + t.getTitle() + "'";
    println("<DataTable" + xmlText + ">");

    String[] columnNames = t.getLabels();
    // getLabels() must not return null. With no labels the Columns element is left out, which the
    // loader treats as no change.
    if (columnNames.length > 0) {
      println("<Columns>");
      for (int i = 0; i < columnNames.length; i++) {
        println("<Column title='" + columnNames[i] + "' />");
      }
      println("</Columns>");
    }

    DataColumn data = t.getData();
    // Records is written only when there is data, so saving an empty table makes the loader keep
    // its current rows.
    if (data.size() > 0) {
      println("<Records>");

      for (Enumeration en = data.items(); en.hasMoreElements();) {
        println("<Record>");
        for (Enumeration se = ((DataRow) en.nextElement()).cells(); se.hasMoreElements();) {
          Cell cell = (Cell) se.nextElement();
          String text = cell.text;
          // A null cell text is written as an empty Value.
          if (text == null)
            text = "";

          // All values of one record share a line, and the println at the record's end breaks it.
          print("<Value>" + ColorCodec.escape(text) + "</Value>");
        }
        println("</Record>");
      }

      println("</Records>");
    }

    println("</DataTable>");
  }
  protected void writeExplanation(ExplanationPanel explanation) {
    println("<Explanation>");
    println(ColorCodec.escape(explanation.getText()));
    println("</Explanation>");
  }

  private final void writeFigureSpace(FigureSpace space) {
    ShapeWorkspace w = space.getPlotView();
    Rectangle mr = w.getWorldBounds();
    Dimension2 size = w.getDimension();
    // The view's width and height are passed through the figure's transform, mapped to world
    // coordinates and saved as x_origin and y_origin.
    Point p = w.toWorld(space.getTransform().apply(size.getWidth(), size.getHeight()));

    println("<FigureSpace x_min='" + mr.getXMin() + "' x_max='" + mr.getXMax() +
        "' y_min='" + mr.getYMin() + "' y_max='" + mr.getYMax() +
        "' x_origin='" + p.x + "' y_origin='" + p.y + "'>");

    // Save all objects.
    for (Enumeration e = w.shapes(); e.hasMoreElements();)
      writeShape((Shape) e.nextElement());

    println("</FigureSpace>");
  }
  public void write() {
    println("<?xml version='1.0'?>");
    println("<GenRule2Applet>");

    writeFigureSpace((FigureSpace) applet.getWidget(GenRuleApplet.COMPONENT_FIGURE));
    writeDataTable((ChartDialog) applet.getWidget(GenRuleApplet.COMPONENT_TABLE));
    writeExplanation((ExplanationPanel) applet.getWidget(GenRuleApplet.COMPONENT_EXPLANATION));

    println("</GenRule2Applet>");
  }
  private final void writeShape(Shape s) {
    // Only polygon shapes are saved; any other shape is dropped silently.
    if (!(s instanceof PolygonShape))
      return;

    PolygonShape poly = (PolygonShape) s;
    print("    <Shape");

    Color2 color = ((PolygonShape) s).getFillColor();
    // fillColor is left out for a shape without a colour, which the loader reads back as no
    // colour.
    if (color != null)
      print(" fillColor='" + colorWriter.encode(color) + "'");

    // Save the image source for image shapes.
    if ((s instanceof ImageShape)) {
      print(" src='" + ((ImageShape) s).getSource() + "'");
    }

    println(" >");

    // Write the polygon.
    Polygon g = ((PolygonShape) s).getPolygon();
    if (g != null)
      colorWriter.writePolygon(out, g);

    // The leading line break puts the closing tag on its own line after the polygon output.
    println("\r\n    </Shape>");
  }

  public GenRuleSaver(MApplet applet) {
    super(applet);
    this.applet = (GenRuleApplet) applet;
  }
}
