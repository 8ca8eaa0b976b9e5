/*
 * Restores a saved workspace from XML. It finds the TangramsApplet root and its TangramsWorkspace
 * child, clears the board, applies the optional scene bounds and origin, then rebuilds Shape and
 * ShapeGroup children in document order. If the root or workspace element is missing, the board is
 * left untouched. The board is taken from the applet in the constructor, so the applet's own
 * initialize must already have created it.
 */
package nlvm.tangrams;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.shapes.ShapeManager;
import matti.util.ObjectList;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlReader;

/**
 * TangramsApplet XML persistence.
 */
public class TangramsLoader extends XmlAppletLoader {
    private ColorParser parser = new ColorParser();

    private GameBoard workspace;

    protected void loadApplet() {
        matti.xml.XmlElement e = ((XmlReader)this).getRootElement("TangramsApplet");
        if(e == null) {
            return;
        }

        matti.xml.XmlElement e2 = e.getChild("TangramsWorkspace");
        if(e2 == null) {
            return;
        }

        loadWorkspace(e2);
        // One redraw after the whole workspace is rebuilt.
        workspace.refresh();

    }

    private final void loadWorkspace(matti.xml.XmlElement e) {
        ((ShapeManager)workspace).removeAllShapes();

        // Bounds are applied only when x_min is present, and the other three values are then read
        // as well.
        if(e.getAttribute("x_min", null) != null) {
            double left = e.getDouble("x_min");
            double right = e.getDouble("x_max");
            double top = e.getDouble("y_min");
            double bottom = e.getDouble("y_max");

            ((Scene)workspace).setSceneBounds(left, right, top, bottom);
        }
        if(e.getAttribute("x_origin", null) != null) {
            double xOrigin = e.getDouble("x_origin");
            double yOrigin = e.getDouble("y_origin");

            // The saved origin is in scene coordinates; it is converted to pane coordinates and
            // negated to become the board offset, reversing how TangramsSaver derives it.
            workspace.setOffset(((Scene)workspace).toPane(new Point(xOrigin, yOrigin)).scale(-1));
        }

        matti.xml.XmlElement e2 = e.getFirstChild();
        // Children with any name other than Shape or ShapeGroup are skipped.
        for(;e2 != null;e2 = e2.getNextSibling()) {
            String elemName = e2.getName();
            if(elemName != null && elemName.equals("Shape")) {
                readShape(e2);
            } else if(elemName != null && elemName.equals("ShapeGroup")) {
                readShapeGroup(e2);
            }
        }
    }

    public void reset() {
        workspace.resetBoard();
        workspace.refresh();
    }

    private final PolygonShape readShape(matti.xml.XmlElement e) {
        Point p = new Point();
        PolygonShape polygon = null;

        String colorStr = e.getString("fillColor");
        Color2 fillColor;
        // An empty fillColor string gives a null fill color.
        fillColor = colorStr.length() == 0 ? (Color2)null :
            ColorParser.parseColor(colorStr);

        matti.xml.XmlElement e2 =
            e.getChild("CPolygon");
        Polygon m = parser.readPolygon(e2);
        // If no polygon can be read, nothing is added and null is returned.
        if(m != null) {
            polygon = addPolygon(m, fillColor);
        }

        return polygon;
    }

    private final PolygonShape addPolygon(Polygon m, Color2 fillColor) {
        // The shape is built on a new Polygon created from the parsed one.
        PolygonShape polygon = new PolygonShape(workspace, new Polygon(m));
        polygon.setFillColor(fillColor);
        ((ShapeManager)workspace).addShape(polygon);

        return polygon;
    }

    private final void readShapeGroup(matti.xml.XmlElement e) {
        ObjectList group = new ObjectList();

        matti.xml.XmlElementList list = e.getChildren("Shape");
        while(list.hasMore()) {
            // readShape already adds each member to the board, so the group is made from shapes
            // that are already on it.
            group.add(readShape(list.next()));
        }

        matti.shapes.group.ShapeGroup shapeGroup
            = new matti.shapes.group.ShapeGroup(workspace);
        Enumeration enum_ = group.items();
        while(enum_.hasMoreElements()) {
            shapeGroup.addShape((Shape)enum_.nextElement());
        }
    }

    public TangramsLoader(MApplet ctx) {
        super(ctx);

        // Keeps the applet's board; the cast requires the context to be a TangramsApplet.
        workspace = ((TangramsApplet)ctx).getWorkspace();
    }
}
