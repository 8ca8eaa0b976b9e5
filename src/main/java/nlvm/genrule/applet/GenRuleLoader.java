/*
 * Rebuilds the applet's state from an XML document whose root is GenRule2Applet, the layout
 * GenRuleSaver writes. loadApplet() finds the root, then fills the figure, the data table and the
 * explanation, in that order, each only if its element is present, and finally refreshes the
 * applet. Widgets are fetched from the applet by COMPONENT_ index and filled in place.
 */
package nlvm.genrule.applet;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.util.ItemVector;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.genrule.FigureSpace;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;

public class GenRuleLoader extends XmlAppletLoader {
   private GenRuleApplet applet;
   /**
    * One parser is reused to read the CPolygon of every shape.
    */
   private ColorParser shapeParser = new ColorParser();

   public void reset() {
   }

   protected void readDataTable(ChartDialog t, XmlElement dataTableElement) {
      // DataTable element.
      String title = dataTableElement.getAttribute("title");
      if (title != null)
         t.setTitle(title);

      // Columns subelement.
      XmlElement columnsElement = dataTableElement.getChild("Columns");
      if (columnsElement != null) {
         XmlElementList columnList = columnsElement.getChildren("Column");
         if (columnList != null) {
            int i = 0;
            // The name array is sized from count() and filled by walking the list, so the two must
            // agree.
            int size = columnList.count();
            String[] columnNames = new String[size];
            for (i = 0; columnList.hasNext(); i++)
               columnNames[i] = columnList.next().getAttribute("title");

            // With no Column elements the table keeps its current labels.
            if (size > 0)
               t.setLabels(columnNames);
         }
      }

      // Data rows.
      XmlElement recordsElement = dataTableElement.getChild("Records");
      if (recordsElement != null) {
         // Rows are gathered first and set on the table only if at least one survives, so an empty
         // Records element keeps the current data.
         DataColumn data = new DataColumn();
         XmlElementList recordList = recordsElement.getChildren("Record");
         if (recordList != null) {
            while (recordList.hasNext()) {
               // Records subelements.
               XmlElementList valueList = recordList.next().getChildren("Value");
               if (valueList != null) {
                  ItemVector values = new ItemVector();
                  while (valueList.hasNext()) {
                     // Value subelements.
                     XmlElement valueElement = valueList.next().getFirstChild();
                     // A Value with no child or no text is skipped rather than stored as a blank
                     // cell, so the values after it move one place left in that row.
                     if (valueElement == null)
                        continue;
                     String text = valueElement.getText();
                     if (text == null)
                        continue;

                     values.add(new Cell(text));
                  }

                  // A record with no usable values adds no row.
                  if (values.size() > 0)
                     data.add(new DataRow(values));
               }
            }
         }

         if (data.size() > 0)
            t.setData(data);
      }
   }
   protected void readExplanation(ExplanationPanel ex, XmlElement explanationElement) {
      // Text subelement.
      XmlElement textElement = explanationElement.getFirstChild();
      if (textElement != null) {
         // Only the first child's text is used, without the line breaks the saver puts around
         // it. An empty Explanation element keeps the current text.
         ex.setText(textElement.getText().trim());
      }
   }

   private final void readFigureSpace(FigureSpace s, XmlElement spaceElement) {
      ShapeWorkspace w = s.getPlotView();

      // Clear current objects.
      w.removeAllShapes();

      // Coordinates.
      if (spaceElement.getAttributeOrDefault("x_min", null) != null) {
         // The presence of x_min gates the whole block; x_max, y_min and y_max are read without a
         // check of their own.
         double x_min = spaceElement.getDoubleAttribute("x_min");
         double x_max = spaceElement.getDoubleAttribute("x_max");
         double y_min = spaceElement.getDoubleAttribute("y_min");
         double y_max = spaceElement.getDoubleAttribute("y_max");
         w.setRange(x_min, x_max, y_min);

         if (spaceElement.getAttributeOrDefault("x_origin", null) != null) {
            double x_origin = spaceElement.getDoubleAttribute("x_origin");
            double y_origin = spaceElement.getDoubleAttribute("y_origin");
            // The saved origin is turned into screen coordinates, negated and used as the view's
            // offset. It is read only together with a range.
            w.setOffset(w.toScreen(new Point(x_origin, y_origin)).scale(-1));
         }
      }

      // Shapes.
      XmlElementList elements = spaceElement.getChildren("Shape");
      // The shape returned by readShape() is ignored here; creation happens through the workspace
      // inside it.
      while (elements.hasNext())
         readShape(w, elements.next());
   }
   protected void loadApplet() {
      XmlElement rootElement = getRootElement("GenRule2Applet");

      // Without the expected root nothing is changed, not even a refresh.
      if (rootElement == null)
         return;

      // FigureSpace subelement if any.
      XmlElement spaceElement = rootElement.getChild("FigureSpace");
      if (spaceElement != null) {
         FigureSpace s = (FigureSpace) applet.getWidget(GenRuleApplet.COMPONENT_FIGURE);
         readFigureSpace(s, spaceElement);
      }

      // DataTable subelement.
      XmlElement dataTableElement = rootElement.getChild("DataTable");
      if (dataTableElement != null) {
         ChartDialog t = (ChartDialog) applet.getWidget(GenRuleApplet.COMPONENT_TABLE);
         readDataTable(t, dataTableElement);
      }

      XmlElement explanationElement = rootElement.getChild("Explanation");
      if (explanationElement != null) {
         ExplanationPanel panel = (ExplanationPanel) applet.getWidget(GenRuleApplet.COMPONENT_EXPLANATION);
         readExplanation(panel, explanationElement);
      }

      // Refreshes once after all sections are read, even if none was present.
      applet.refresh();
   }

   /**
    * Returns null and creates nothing when parsePolygon gives no polygon.
    */
   private final Shape readShape(ShapeWorkspace w, XmlElement e) {
      // First read out all main attributes of a shape.
      Point p = new Point();
      Shape s = null;

      // fillColor attribute.
      String colorAttribute = e.getAttribute("fillColor");
      // A missing or empty fillColor means no color.
      Color2 color = colorAttribute == null || colorAttribute.length() == 0 ? null : ColorParser.parseColor(colorAttribute);

      XmlElement polygonElement = e.getChild("CPolygon");
      Polygon g = shapeParser.parsePolygon(polygonElement);

      // Create a shape if successful.
      if (g != null) {
         s = w.createColoredShape(g, color);
      }

      return s;
   }

   /**
    * The cast means the loader works only with a GenRuleApplet; any other MApplet throws
    * ClassCastException.
    */
   public GenRuleLoader(MApplet applet) {
      super(applet);
      this.applet = (GenRuleApplet) applet;
   }
}
