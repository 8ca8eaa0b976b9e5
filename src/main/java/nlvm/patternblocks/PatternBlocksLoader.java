package nlvm.patternblocks;

import java.util.Enumeration;

import matti.board.Editable;
import matti.board.Shape;
import matti.board.group.ShapeGroupBuilder;
import matti.geom.PixelPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.util.ObjectList;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

import nlvm.basicshapeui.GroupShape;
import nlvm.basicshapeui.LabelledShape;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeRegistry;
import nlvm.basicshapeui.ShapeRenderer;
import nlvm.basicshapeui.ShapeWorkspace;

/**
 * Loads the configuration of the pattern blocks applet from XML.
 */
public class PatternBlocksLoader extends XmlAppletLoader {
    /**
     * parser for polygons, points and colors
     */
    private ColorParser polygonParser = new ColorParser();

    /**
     * catalog of shapes
     */
    private ShapeRegistry shapeLibrary;

    /**
     * a renderer for shape workspace
     */
    private ShapeRenderer toolbar;

    /**
     * the workspace
     */
    private PatternBlocksWorkspace workspace;

    /**
     * This is the same object as getMApplet(), cast once in the constructor.
     */
    private PatternBlocksApplet applet;

    /**
     * loads the entire pattern blocks applet
     */
    protected void loadApplet() {
        // get the applet element
        XmlElement root = findElement("PatternBlocksApplet");
        // Without the root element nothing is laid out or redrawn.
        if (root == null) return;
        // Only the exact value "false" hides the controls; a missing attribute keeps them. With
        // controls hidden, the catalog and toolbar elements are not read at all.
        boolean showControls = !"false".equals(root.getAttribute("show_controls"));
        if (showControls) {
            // load the shape catalog
            XmlElement e1 = root.getChild("ShapeCatalog");
            // The catalog is read before the toolbar because toolbar items are looked up in it by
            // name.
            if (e1 != null) loadShapeCatalog(e1);

            // load the toolbar
            XmlElement e3 = root.getChild("ShapeToolbar");
            if (e3 != null) loadToolbar(e3);
        } else {
            ((PatternBlocksApplet) getMApplet()).setShowControls(false);
        }

        ((PatternBlocksApplet) getMApplet()).layoutControls();

        //get the workspace
        XmlElement e4 = root.getChild("workspace");
        // Layout has already run here, so explicit bounds and zoom read below replace the
        // fit-to-view values. The toolbar's column count was applied before that layout.
        if (e4 != null) loadWorkspace(e4);

        // The workspace is redrawn even when there is no workspace element.
        workspace.redraw();
    }

    /**
     * clears the workspace
     */
    public void reset() {
        ((Editable)workspace).clearShapes();
        workspace.redraw();
    }

    /**
     * loads the shape catalog
     */
    private final void loadShapeCatalog(XmlElement e) {
        // first create the shapes
        for (XmlElementList l = e.getChildren("ShapeType");
             l.hasMore();) {
            XmlElement e2 = l.nextElement();
            String name = e2.getAttribute("name");
            // src and fillColor are optional; a missing color stays null.
            String src = e2.getAttributeOr("src", null);
            // get color
            String colorStr = e2.getAttributeOr("fillColor", null);
            Color2 color = colorStr==null ? null : ColorParser.parseColor(colorStr);
            // get polygon
            XmlElement pe = e2.getChild("CPolygon");
            Polygon polygon = pe == null ? null : polygonParser.parsePolygon(pe);
            // src takes precedence, and its polygon may be null. An entry with neither src nor a
            // parsed polygon is skipped.
            if (src != null) {
                // create an image shape
                LabelledShape lp= new LabelledShape(name, src, polygon, color);
                // the image is loaded relative to the lesson directory
                String currentBase = applet.getResourceBase();
                // The image is read with the resource base pointed at the lesson directory, then
                // the previous base is put back for other loads.
                applet.setResourceBase(applet.getCodeBase() + applet.getParameter("lesson_dir"));
                lp.setIcon(applet.loadImage(src));
                applet.setResourceBase(currentBase);
                // store it to the shape collection
                shapeLibrary.register(lp);
            } else {
                // a polygon is specified for that shape
                if (polygon != null) {
                    shapeLibrary.register(new ShapeDefinition(name, polygon, 0, color));
                }
            }
        }
    }

    /**
     * loads a shape container
     */
    private final void loadShapeContainer(XmlElement e) {
        // find the outline polygon
        XmlElement pe = e.getChild("CPolygon");
        Polygon polygon = polygonParser.parsePolygon(pe);
        // create the group outline
        GroupShape group = new GroupShape(workspace, polygon);
        ((Editable)workspace).addItem(group);
        // load enclosed shapes
        ObjectList list = new ObjectList();  // collect
        // All enclosed shapes are created first, and are only added afterwards to the group, which
        // is already on the workspace.
        for (XmlElementList l = e.getElements("Shape");
             l.hasMore();) {
            list.add( createShape(l.nextElement()) ) ;
        }
        for(Enumeration it = list.elements(); it.hasMoreElements();) {
            group.addShape( (Shape) it.nextElement() ); // distribute
        }
    }

    /**
     * A non-empty name selects a catalog shape placed at "location"; an empty name builds a
     * colored shape from its own CPolygon; a missing name counts as empty. The result is null when
     * the ad-hoc polygon cannot be parsed.
     */
    private final Shape createShape(XmlElement e2) {
        Point location = new Point();
        Shape shape = null;
        String shapeName = e2.getString("name", "");
        // check the shape name
        if (shapeName.length() > 0) {
            String imageSource = e2.getAttribute("src");
            // shape from the catalog
            ShapeBase s = shapeLibrary.getShape(shapeName);
            // ask the workspace to create a shape from a image/shape
            location = ColorParser.parsePoint(e2.getAttribute("location"));
            shape = workspace.createShape(s, location);
        } else {  // it's an ad-hoc shape from a palette
            // get color
            String colorStr = e2.getAttribute("fillColor");
            // An empty fillColor gives a null color.
            Color2 color = colorStr.length() == 0 ? null : ColorParser.parseColor(colorStr);
            // create an ad-hoc shape
            XmlElement pe = e2.getChild("CPolygon");
            Polygon polygon = polygonParser.parsePolygon(pe);
            if (polygon != null) {
                shape = ((ShapeWorkspace)workspace).createColoredShape(polygon, color);
            }
        }
        return shape;
    }

    /**
     * loads a group of shapes to the workspace
     */
    private final void loadShapeGroup(XmlElement e) {
        // As with containers, every shape is created before any is handed to the builder.
        ObjectList shapeGroupBuffer = new ObjectList();
        for (XmlElementList l = e.getElements("Shape");
             l.hasMore();) {
            // extract the shape
            XmlElement e2 = l.nextElement();
            shapeGroupBuffer.add( createShape(e2) );
        }
        // group them together
        ShapeGroupBuilder shapeGroupBuilder = new ShapeGroupBuilder(workspace);
        for(Enumeration e2 = shapeGroupBuffer.elements(); e2.hasMoreElements();) {
            Shape s = (Shape) e2.nextElement();
            shapeGroupBuilder.add(s);
        }
    }

    /** loads the toolbar */
    private final void loadToolbar(XmlElement e) {
        // Existing items are dropped first, so the loaded list replaces whatever the toolbar held.
        toolbar.removeAllItems();
        // add new items
        for (XmlElementList l = e.getChildren("ToolbarItem");
             l.hasMore();) {
            XmlElement e2 = l.nextElement();
            String shapeName = e2.getAttribute("shapeType");
            String colorStr = e2.getString("fillColor", "");
            // zoom defaults to 1.0. A shape name missing from the catalog is skipped.
            double scale = e2.getDoubleOr("zoom", 1.0);
            // find the reference shape
            ShapeBase sd = shapeLibrary.getShape(shapeName);
            if (sd != null) {
                // read the color
                Color2 color = (colorStr.length() == 0) ? sd.getColor() : ColorParser.parseColor(colorStr);
                // add the shape to the toolbar
                toolbar.renderItemScaled(sd, scale);
            }
        }
        // set number of columns
        applet.setColumns(e.getIntOr("cols", 1));
    }

    /**
     * loads the workspace
     */
    private final void loadWorkspace(XmlElement e) {
        // clear the workspace first
        ((Editable)workspace).clearShapes();
        // view bounds
        if (e.getAttributeOr("x_min", null) != null) {
            // Once x_min is present, x_max, y_min and zoom are required as well.
            double xMin = e.getDouble("x_min");
            double xMax = e.getDouble("x_max");
            double yMin = e.getDouble("y_min");
            // zoom scales the view size to the workspace size. A 600 x 400 view with zoom 2 gives
            // 1200 x 800, truncated to int.
            double zoom = e.getDouble("zoom");
            // set view bounds
            workspace.setViewBounds(xMin, xMax, yMin);
            // set zoom
            workspace.resizeWorkspace((int)(zoom*workspace.getViewWidth()),
                                         (int)(zoom*workspace.getViewHeight()));
            // set origin
            if (e.getAttributeOr("x_origin", null) != null) {
                // The origin is optional and is applied only together with explicit bounds.
                double xOrigin = e.getDouble("x_origin");
                // The model point is converted using the bounds just set, then shifted by half the
                // view size, e.g. (300, 200) for a 600 x 400 view.
                double yOrigin = e.getDouble("y_origin");
                // translate to pixel coordinates using the current bounds
                PixelPoint originPixel = workspace.toPixel(new Point(xOrigin, yOrigin));
                // shift origin
                originPixel = originPixel.offset(workspace.getViewWidth()/2, workspace.getViewHeight()/2);
                // set origin location in the workspace coordinate space
                workspace.setOrigin(originPixel);
            }
            ((PatternBlocksApplet) getMApplet()).setFitToView(false);
        } else {
            ((PatternBlocksApplet) getMApplet()).setFitToView(true);  // fit to view only if there are no bounds.
        }
        // read other parameters from file.
        // should the user drag containers?
        if ("false".equals(e.getAttributeOr("containers", null))) {
            // Only the exact value "false" disables a setting. A missing attribute leaves it as it
            // was, and none of these flags re-enables anything.
            workspace.setDragEnabled(false);
        }
        // should the user delete shapes?
        if ("false".equals(e.getAttributeOr("allow_delete", null))) {
            workspace.setRemoveEnabled(false);
        }

        if ("false".equals(e.getAttributeOr("show_scrollbars", null))) {
            workspace.setScrollbarsVisible( false );
        }

        // should the user group shapes?
        if ("false".equals(e.getAttributeOr("support_grouping", null))) {
            workspace.setForwardEvents( false );
        }

        // iterate over loader entries
        for (XmlElement child = e.getFirstChild(); child != null; child = child.getNextSibling()) {
            // get the label
            String label = child.getName();
            // Children are handled in document order; element names other than these three are
            // ignored.
            if ("Shape".equals(label)) {
                this.createShape(child);
            } else if ("ShapeGroup".equals(label)) {
                loadShapeGroup(child);
            } else if ("ShapeContainer".equals(label)) {
                loadShapeContainer(child);
            }
        }

        // This only turns randomizing on; a missing attribute leaves the applet setting unchanged.
        if ("true".equals(e.getAttributeOr("randomize_placement", null))) {
            ((PatternBlocksApplet) getMApplet()).setRandomizePlacement(true);
        }
    }

    /** default constructor */
    public PatternBlocksLoader(MApplet applet) {
        super(applet);
        // The cast requires a PatternBlocksApplet whose initialize has already run. The toolbar
        // and workspace are copied here once and are null before that.
        this.applet = (PatternBlocksApplet) applet;
        // get the shape catalog
        shapeLibrary = this.applet.getShapeLibrary();
        // get the catalog renderer
        toolbar = this.applet.getToolbar();
        // get the workspace
        workspace = this.applet.getWorkspace();
    }
}
