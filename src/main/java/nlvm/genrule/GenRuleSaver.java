/*
 * Writes the applet's state as a GenRuleApplet XML document in the layout GenRuleLoader reads.
 * write fetches the panels through getPanel in a fixed order: figure space, data table, function
 * editor and graph, then the explanation only when that panel exists. Each save method prints its
 * element through the base saver's print and println.
 */
package nlvm.genrule;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Size;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.MApplet;
import matti.shape.ImageShape;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.graph.DragHandle;
import nlvm.graph.GraphCanvas;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;

public class GenRuleSaver extends XmlAppletSaver {
    private GenRuleApplet applet;

    private ColorCodec colorWriter = new ColorCodec();

    /**
     * <DataTable title=""> <Columns> <Column title="" /> </Columns>
     * <Records> <Record> <Value>string</Value> </Record> </Records> </DataTable>
     */
    protected void saveDataTable(ChartDialog dataTable) {
        String title = " title='" + dataTable.getTitle() + "'";
        println("<DataTable" + title + ">");

        //
        // Labels.
        //
        String[] labels = dataTable.getLabels();
        // With no labels the Columns element is omitted, and the loader then keeps the table's
        // existing labels.
        if (labels.length > 0) {
            println("<Columns>");
            for (int j = 0; j < labels.length; j++) {
                println("<Column title='" + labels[j] + "' />");
            }
            println("</Columns>");
        }

        //
        // Data records.
        //
        DataColumn data = dataTable.getData();
        if (data.size() > 0) {
            println("<Records>");
            Enumeration rowEnum = data.enumerate();
            while (rowEnum.hasMoreElements()) {
                println("<Record>");
                DataRow row = (DataRow) (rowEnum.nextElement());
                Enumeration cellEnum = row.cells();
                while (cellEnum.hasMoreElements()) {
                    Cell cell = (Cell) cellEnum.nextElement();
                    // A null cell is written as an empty Value. An empty Value has no child text,
                    // so the loader skips it.
                    String value = cell.text == null ? "" : cell.text;
                    print("<Value>" + ColorCodec.escape(value) + "</Value>");
                }
                println("</Record>");
            }
            println("</Records>");
        }
        println("</DataTable>");
    }

    protected void saveExplanation(ExplanationPanel explanation) {
        println("<Explanation>");
        String data = ColorCodec.escape(explanation.getText());
        println(data);
        println("</Explanation>");
    }

    /**
     * <FigureSpace x_min x_max y_min y_max x_origin y_origin> <Shape>
     * </Shape> </FigureSpace>
     */
    private final void saveFigureSpace(FigureSpace figureSpace) {
        ShapeWorkspace ws = figureSpace.getPlotView();

        Size viewport = ws.getViewSize();
        IntPoint viewportOrigin = ws.getViewOrigin();
        Border insets = ws.getBorder();
        int insetWidth = insets.getLeft() + insets.getRight();
        int insetHeight = insets.getTop() + insets.getBottom();
        // Finds the screen point at the centre of the viewport, net of half the border insets and
        // the view origin. For a 400 by 300 viewport, origin (15, 15) and 4 pixels of insets per
        // axis, this gives (-2 - 15 + 200, -2 - 15 + 150) = (183, 133). That point is then
        // converted to world coordinates.
        IntPoint viewportOrigin2 = new IntPoint(
                -insetWidth / 2 - viewportOrigin.x + viewport.width / 2,
                -insetHeight / 2 - viewportOrigin.y + viewport.height / 2);
        Point origin = ws.toWorld(viewportOrigin2);

        println("<FigureSpace x_min='" + ws.getXMin() + "' x_max='" + ws.getXMax()
                + "' y_min='" + ws.getYMin() + "' y_max='" + ws.getYMax() + "' x_origin='"
                + origin.x + "' y_origin='" + origin.y + "'>");

        //
        // Shapes
        //
        Enumeration shapeEnum = ws.shapes();
        // Shapes that are not PolygonShapes are skipped inside saveShape.
        while (shapeEnum.hasMoreElements()) {
            Shape shape = (Shape) shapeEnum.nextElement();
            saveShape(shape);
        }
        println("</FigureSpace>");
    }

    protected void saveFnEditor(String var, GraphFunctionPanel fE) {
        // The label goes in an attribute and the formula as element text, which the loader reads
        // back as the first child.
        println("<FnEditor label='" + fE.getText() + "'>");
        println(fE.getFormula());
        println("</FnEditor>");
    }

    protected void saveGraph(GraphCanvas graph) {
        String xmlString;
        //
        // Bounds.
        //
        double[] bounds = graph.getGraphBounds();
        String smin = " x_min='" + bounds[0] + "'";
        String smax = " x_max='" + bounds[1] + "'";
        String ymin = " y_min='" + bounds[2] + "'";
        String ymax = " y_max='" + bounds[3] + "'";
        String xscale = " x_scale='" + bounds[4] + "'";
        String yscale = " y_scale='" + bounds[5] + "'";

        //
        // Labels.
        //
        String[] labels = graph.getLabels();
        String title = " title='" + labels[0] + "'";
        String xlabel = " x_axis_label='" + labels[1] + "'";
        String ylabel = " y_axis_label='" + labels[2] + "'";

        //
        // Visibility.
        //
        boolean[] visibility = graph.getControlStates();
        String show_axes = " show_axes='" + visibility[0] + "'";
        String show_axis_labels = " show_axis_labels='" + visibility[1] + "'";
        String show_tic_marks = " show_tic_marks='" + visibility[2] + "'";
        String show_grid = " show_grid='" + visibility[3] + "'";

        println("<Graph" + smin + smax + ymin + ymax + xscale + yscale + title
                + xlabel + ylabel + show_axes + show_axis_labels
                + show_tic_marks + show_grid + " >");

        // Data points.
        Enumeration objectEnum = graph.getChildren();
        while (objectEnum.hasMoreElements()) {
            Drawable object = (Drawable) (objectEnum.nextElement());
            // Only DragHandle children become datapoint elements, each with its fill color and an
            // "x,y" value.
            if ((object instanceof DragHandle)) {
                DragHandle h = (DragHandle) object;
                xmlString = "<datapoint color='" + colorWriter.encode(h.getFillColor())
                        + "' value='";
                Point p = h.getPoint();
                xmlString += p.x + "," + p.y + "' />";
                println(xmlString);
            }
        }

        // Function data.
        for (int j = 0; j < 2; j++) {
            // The string for curve slots 0 and 1 is printed as it is returned. Slots that return
            // null are skipped.
            xmlString = graph.getCurveLabel(j);
            if (xmlString != null) {
                println(xmlString);
            }
        }

        println("</Graph>");
    }

    public void write() {
        println("<?xml version='1.0'?>");
        println("<GenRuleApplet>");
        Canvas2 c = null;

        c = applet.getPanel(0);
        saveFigureSpace((FigureSpace) c);

        c = applet.getPanel(1);
        saveDataTable((ChartDialog) c);

        c = applet.getPanel(2);
        saveFnEditor("f", (GraphFunctionPanel) c);

        c = applet.getPanel(3);
        saveGraph((GraphCanvas) c);

        c = applet.getPanel(4);
        // This is null when the explanation is disabled, so no Explanation element is written.
        if (c != null) {
            saveExplanation((ExplanationPanel) c);
        }
        println("</GenRuleApplet>");
    }

    private final void saveShape(Shape shape) {
        String line;
        if (!(shape instanceof PolygonShape)) {
            return;
        }
        PolygonShape polygonShape = (PolygonShape) shape;

        //
        // Shape
        //
        print("    <Shape");

        //
        // Fill color.
        //
        Color2 fillColor = ((PolygonShape) shape).getFillColor();
        if (fillColor != null) {
            line = " fillColor='" + colorWriter.encode(fillColor) + "'";
            print(line);
        }

        //
        // Image shape.
        //
        if (shape instanceof ImageShape) {
            ImageShape iShape = (ImageShape) shape;
            line = " src='" + iShape.getSource() + "'";
            print(line);
        }

        println(" >");

        //
        // Colored shape data.
        //
        Polygon pgon = ((PolygonShape) shape).getPolygon();
        if (pgon != null) {
            // The polygon is written straight to the output stream, between the opening and
            // closing Shape tags.
            colorWriter.writePolygon(out, pgon);
        }
        println("\r\n    </Shape>");
    }

    public GenRuleSaver(MApplet app) {
        super(app);
        applet = (GenRuleApplet) app;
    }
}
