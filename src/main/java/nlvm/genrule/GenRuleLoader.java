/*
 * Reads a GenRuleApplet XML document, in the layout GenRuleSaver writes, into the applet's panels.
 * loadApplet looks for each optional child element (FigureSpace, DataTable, FnEditor, Graph,
 * Explanation). For each one it finds, it fetches the matching panel through getPanel and passes
 * both to a loader method that applies the values through the panel's setters. Missing elements
 * leave their panels unchanged, and refresh runs once after all of them.
 */
package nlvm.genrule;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.board.Shape;
import matti.util.ObjectList;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.graph.GraphCanvas;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;

public class GenRuleLoader extends XmlAppletLoader {
    private GenRuleApplet applet;
    /**
     * Parses points and polygons from elements. Colour strings go through the static
     * ColorParser.parseColor.
     */
    private ColorParser geometryParser = new ColorParser();

    /**
     * <DataTable title=""> <Columns> <Column title="" /> </Columns>
     * <Records> <Record> <Value>string</Value> </Record> </Records> </DataTable>
     */
    protected void loadDataTable(ChartDialog dataTable, XmlElement xml) {
        int j = 0;

        //
        // Title.
        //
        String title = xml.getAttribute("title");
        // A missing title keeps the table's current title.
        if (title != null) {
            dataTable.setTitle(title);
        }

        //
        // Labels.
        //
        XmlElement columnsXml = xml.getChild("Columns");
        if (columnsXml != null) {
            XmlElementList columnList = columnsXml.getChildren("Column");
            if (columnList != null) {
                // The labels array is sized from the column count. A Column without a title leaves
                // a null entry, and labels are applied only when there is at least one column.
                int numColumns = columnList.count();
                String[] labels = new String[numColumns];
                int j2 = 0;
                while (columnList.advance()) {
                    XmlElement columnXml = columnList.current();
                    labels[j2++] = columnXml.getAttribute("title");
                }
                if (numColumns > 0) {
                    dataTable.setLabels(labels);
                }
            }
        }

        //
        // Records.
        //
        XmlElement recordsXml = xml.getChild("Records");
        if (recordsXml != null) {
            // Each Value's text is read from its first child. Values with no child or no text are
            // skipped, so a row can come out shorter. Rows left empty are dropped, and the table's
            // data is replaced only if at least one row remains.
            DataColumn data = new DataColumn();
            XmlElementList recordList = recordsXml.getChildren("Record");
            if (recordList != null) {
                while (recordList.advance()) {
                    XmlElement recordXml = recordList.current();
                    XmlElementList valueList = recordXml.getChildren("Value");
                    if (valueList != null) {
                        ObjectList row = new ObjectList();
                        while (valueList.advance()) {
                            XmlElement valueXml = valueList.current();
                            XmlElement dataXml = valueXml.getFirstChild();
                            if (dataXml == null) {
                                continue;
                            }
                            String text = dataXml.getText();
                            if (text == null) {
                                continue;
                            }
                            Cell cell = new Cell(text);
                            row.add(cell);
                        }
                        if (row.size() > 0) {
                            DataRow dataRow = new DataRow(row);
                            data.add(dataRow);
                        }
                    }
                }
            }
            if (data.size() > 0) {
                dataTable.setData(data);
            }
        }
    }

    protected void loadExplanation(ExplanationPanel panel, XmlElement xml) {
        // An empty Explanation element has no first child and leaves the text unchanged.
        XmlElement dataXml = xml.getFirstChild();
        if (dataXml != null) {
            String text = dataXml.getText();
            panel.setText(text);
        }
    }

    /**
     * <FigureSpace x_min x_max y_min y_max x_origin y_origin> <Shape>
     * </Shape> </FigureSpace>
     */
    private final void loadFigureSpace(FigureSpace figureSpace, XmlElement xml) {
        ShapeWorkspace ws = figureSpace.getPlotView();
        // Existing shapes are cleared even when the element lists none.
        ws.removeAllShapes();

        //
        // Viewport.
        //
        String xs = xml.getAttributeOr("x_min", null);
        // The viewport attributes are read only when x_min is present. In that case x_max, y_min
        // and y_max are read as well.
        if (xs != null) {
            double x_min = xml.getDouble("x_min");
            double x_max = xml.getDouble("x_max");
            double y_min = xml.getDouble("y_min");
            double y_max = xml.getDouble("y_max");

            ws.setViewRange(x_min, x_max, y_min);

            xs = xml.getAttributeOr("x_origin", null);
            // The saved origin is the world point at the centre of the viewport. It is converted
            // back to screen coordinates and negated to become the view origin, which mirrors the
            // saver subtracting the view origin.
            if (xs != null) {
                Point origin = new Point(xml.getDouble("x_origin"), xml
                        .getDouble("y_origin"));
                IntPoint origin2 = ws.toScreen(origin);
                ws.setViewOrigin(origin2.times(-1));
            }
        }

        //
        // Shapes.
        //
        XmlElementList shapeList = xml.getChildren("Shape");
        // Each Shape element goes through loadShape. A Shape without a parsable CPolygon adds
        // nothing.
        while (shapeList.advance()) {
            XmlElement shapeXml = shapeList.current();
            loadShape(ws, shapeXml);
        }
    }

    protected void loadFnEditor(GraphFunctionPanel fE, XmlElement xml) {
        // Label.
        String text = xml.getAttribute("label");
        if (text != null) {
            fE.setText(text);
        }

        // Formula.
        XmlElement formulaXml = xml.getFirstChild();
        if (formulaXml != null) {
            String formula = formulaXml.getText();
            fE.setFormula(formula);
        }
    }

    protected void loadGraph(GraphCanvas graph, XmlElement xml) {
        // Curves are cleared before the parsing begins. Any exception thrown afterwards is
        // swallowed, so the graph keeps whatever was applied up to that point.
        graph.clearCurves();

        // Labels.
        String title = xml.getAttribute("title");
        String x_axis_label = xml.getAttribute("x_axis_label");
        String y_axis_label = xml.getAttribute("y_axis_label");
        graph.setLabels(title, x_axis_label, y_axis_label);

        // Bounds.
        try {
            double x_min = xml.getDouble("x_min");
            double x_max = xml.getDouble("x_max");
            double y_min = xml.getDouble("y_min");
            double y_max = xml.getDouble("y_max");
            graph.setBounds(x_min, x_max, y_min, y_max);
            // Scale.
            double x_scale = xml.getDoubleOr("x_scale", 10);
            double y_scale = xml.getDoubleOr("y_scale", 10);
            graph.setScales(x_scale, y_scale);

            //
            // Datapoints.
            //
            XmlElementList datapointList = xml.getChildren("datapoint");
            while (datapointList.advance()) {
                XmlElement datapointXml = datapointList.current();
                String colorString = datapointXml.getAttribute("color");
                // Datapoints without a color attribute use Color2.DATA_POINT. Points the parser
                // cannot build are skipped.
                Color2 color = Color2.DATA_POINT;
                if (colorString != null) {
                    color = ColorParser.parseColor(colorString);
                }

                Point datapoint = geometryParser.parsePoint(datapointXml);
                if (datapoint != null) {
                    graph.addMarker(datapoint.x, datapoint.y, color);
                }
            }

            // Curves.
            int j = 0;
            // Function elements that have content fill curve slots 0, 1 and so on, in document
            // order. Empty ones are skipped without using up a slot.
            XmlElementList curveList = xml.getChildren("function");
            while (curveList.advance()) {
                XmlElement curveXml = curveList.current();
                if (curveXml.getFirstChild() != null) {
                    graph.setCurveFromXml(j++, curveXml);
                }
            }
        } catch (Exception ex) {
        }
    }

    protected void loadApplet() {
        XmlElement appletXml = getRootElement("GenRuleApplet");
        // Without the root element nothing is loaded and refresh is not called.
        if (appletXml == null) {
            return;
        }
        XmlElement panelXml;

        panelXml = appletXml.getChild("FigureSpace");
        if (panelXml != null) {
            loadFigureSpace((FigureSpace) applet.getPanel(0), panelXml);
        }

        panelXml = appletXml.getChild("DataTable");
        if (panelXml != null) {
            loadDataTable((ChartDialog) applet.getPanel(1), panelXml);
        }

        panelXml = appletXml.getChild("FnEditor");
        if (panelXml != null) {
            loadFnEditor((GraphFunctionPanel) applet.getPanel(2), panelXml);
        }

        panelXml = appletXml.getChild("Graph");
        if (panelXml != null) {
            loadGraph((GraphCanvas) applet.getPanel(3), panelXml);
        }

        panelXml = appletXml.getChild("Explanation");
        // The Explanation element is ignored when the applet was started without the explanation
        // panel.
        if (panelXml != null && applet.getPanel(4) != null) {
            loadExplanation((ExplanationPanel) applet.getPanel(4), panelXml);
        }

        applet.refresh();
    }

    public void reset() {
    }

    private final Shape loadShape(ShapeWorkspace ws, XmlElement xml) {
        Shape shape = null;
        Point p = new Point();

        //
        // Fill color.
        //
        String fillColorString = xml.getAttribute("fillColor");
        Color2 fillColor;
        // A missing or empty fillColor gives a null fill.
        if (fillColorString == null || fillColorString.length() == 0) {
            fillColor = null;
        } else {
            fillColor = ColorParser.parseColor(fillColorString);
        }

        //
        // Colored shape.
        //
        XmlElement pXml = xml.getChild("CPolygon");
        Polygon cPolygon = geometryParser.parsePolygon(pXml);
        if (cPolygon != null) {
            // A shape is created only when a polygon was parsed. Otherwise the method returns
            // null.
            shape = ws.createColoredShape(cPolygon, fillColor);
        }
        return shape;
    }

    public GenRuleLoader(MApplet app) {
        super(app);
        // The cast requires the applet to be a GenRuleApplet.
        applet = (GenRuleApplet) app;
    }
}
