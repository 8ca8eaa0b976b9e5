package matti.board;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import matti.board.group.Group;
import matti.board.tools.SnapTool;
import matti.f.ElementEnumeration;
import matti.geom.IntPoint;
import matti.geom.IntRectangle;
import matti.geom.PixelPoint;
import matti.geom.PixelPolygon;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Point2;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.geom.Rectangle;
import matti.geom.Size;
import matti.geom.Viewport;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.CursorType;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.Widget;
import matti.model.tool.DragTool;
import matti.shape.nested.OpenableShape;
import matti.shapes.ShapeContainer;
import matti.util.ItemList;
import matti.util.ObjectList;

/**
 * A scene holding shapes that the user selects and moves with the pointer. Pressing on a shape
 * starts a Transformation made by createTransformation; the transformation listeners hear when it
 * begins, while it goes on and when it ends.
 */
public class Board extends Scene implements ShapeContainer, matti.shapes.ShapeManager, matti.a.Container, matti.shape.ShapeArea, Editable,
        matti.shapes.LayeredBoard {
    protected double snapDistance;
    protected TransformationListener transformationListener;
    protected boolean resizable;
    protected IntPoint viewOrigin;
    protected boolean unbounded;
    protected boolean tracking;
    protected boolean showGrid;
    protected boolean showAxes;
    /** Whether the board shows scroll bars over a drawing larger than its view; it does until told otherwise. */
    protected boolean scrollbarsVisible = true;
    protected boolean scrollbarsEnabled;
    protected IntPoint scrollPosition;

    /** The content pixel at the view's left edge: the view scrolls across content wider than itself. */
    protected int scrollLeft;

    /** The world x at the left edge, the view scrolled scrollLeft pixels into the content. */
    protected double worldLeft() {
        return super.worldLeft() + scrollLeft / worldScaleX();
    }

    /** Minus how far the view is scrolled into the content. */
    public matti.geom.ScreenPoint getScrollPosition() {
        return new matti.geom.ScreenPoint(-scrollLeft, 0);
    }

    /** A board scrolls across content wider than its view (scrollLeft), so it has a bar across for it. */
    protected boolean scrollsAcross() {
        return true;
    }

    protected int scrolledAcross() {
        return scrollLeft;
    }

    /** The bar across moves the view over the content (scrollLeft), the board's children staying put. */
    public void scrollAcross(int x) {
        scrollTo((Object) new matti.geom.IntPoint(x, 0));
    }
    protected matti.geom.ScreenPoint scrollOffset;
    protected int scrollEdges;
    protected boolean scalingEnabled;
    protected boolean scaleEnabled;
    protected boolean scalable;
    protected boolean resizeEnabled;
    protected int refreshRate;
    protected int redrawInterval;
    protected boolean pageMode;
    protected int gridSpacing;
    protected CursorType cursorType;
    protected boolean clickEnabled;
    protected boolean autoRefresh;
    protected boolean autoLayout;
    protected boolean transformable;
    protected boolean draggingEnabled;
    protected DragTool dragTool;
    protected boolean allowDrag;
    protected int snapRadius;
    protected boolean snapEnabled;
    protected double snapAngle;
    protected boolean shapesSelectable;
    protected double rotationStep;
    protected boolean rotationSnapping;
    protected boolean rotationEnabled;
    protected boolean rotateEnabled;
    protected boolean rotatable;
    protected boolean handlesVisible;
    protected int handleSize;
    protected boolean snapping;
    protected boolean snapToGrid;
    protected boolean shapesRotatable;
    protected boolean shapesClickable;
    protected boolean selectionEnabled;
    protected double rotation;
    protected boolean multiSelect;
    /** Shapes can be dragged unless the board turns it off. */
    protected boolean dragEnabled = true;
    protected boolean dragEnable;
    protected boolean clipShapes;
    protected boolean clickSelect;
    protected boolean autoPieceDrop;
    /** The shapes in drawing order, the last one on top. */
    protected Vector shapes = new Vector();
    protected matti.shape.Shape selectedShape;
    protected Vector transformationListeners = new Vector();
    protected Vector selectionListeners = new Vector();
    protected Vector pointerListeners = new Vector();
    /** The transformation the pointer is making, from press to release. */
    protected Transformation transformation;
    /** The shape the pointer was pressed on. */
    protected Shape pressedShape;
    /** The shape the pointer is over. */
    protected Object hoveredShape;

    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    public void addShape(matti.shape.Shape shape) {
        if (!shapes.contains(shape)) {
            shapes.addElement(shape);
        }
    }

    /** A board shape handed over under another type (e.g. DraggableShape) goes among the shapes too. */
    public void addShape(Object o) {
        if (o instanceof Shape) {
            addShape((matti.shape.Shape) o);
        } else {
            super.addShape(o);
        }
    }

    public void add(matti.shape.Shape shape) {
        addShape(shape);
    }

    /** Takes the shape off the board; a group goes with its members (ungrouped first, it goes alone). */
    public void removeShape(matti.shape.Shape shape) {
        for (Enumeration e = shape instanceof matti.shape.group.ShapeGroup ? ((matti.shape.group.ShapeGroup) shape).getMembers() : null;
                e != null && e.hasMoreElements();) {
            shapes.removeElement(e.nextElement());
        }
        shapes.removeElement(shape);
        if (selectedShape == shape) {
            selectShape(null);
        }
    }

    public void removeAllShapes() {
        shapes.removeAllElements();
        selectedShape = null;
    }

    public void clearShapes() {
        removeAllShapes();
    }

    /** A shape whose position changed; it keeps its place in the drawing order. */
    public void update(matti.shape.Shape shape) {
        if (!shapes.contains(shape)) {
            addShape(shape);
        }
    }

    public Enumeration getShapes() {
        return shapes.elements();
    }

    public Enumeration elements() {
        return getShapes();
    }

    public int getShapeCount() {
        return shapes.size();
    }

    public Shape getShapeAt(int index) {
        return (Shape) shapes.elementAt(index);
    }

    /** The topmost shape containing the point, or null. */
    public Shape findShape(Point point) {
        for (int i = shapes.size() - 1; i >= 0; i--) {
            Object element = shapes.elementAt(i);
            if (element instanceof Shape) {
                Shape shape = (Shape) element;
                if (shape.isVisible() && shape.contains(point)) {
                    return shape;
                }
            }
        }
        return null;
    }

    /**
     * The selected shape, as the shape type the caller takes (a Shape of this board, or an
     * attribute block, which is a shape of the shape scenes); null when nothing of that family is
     * selected.
     */
    @SuppressWarnings("unchecked")
    public <T extends matti.shapes.Shape> T getSelectedShape() {
        return selectedShape instanceof matti.shapes.Shape ? (T) selectedShape : null;
    }

    /** The selected shape when it is a Shape of this board, else null. */
    private Shape selectedBoardShape() {
        return selectedShape instanceof Shape ? (Shape) selectedShape : null;
    }

    /** The selected shape when it is a polygon piece, else null. */
    @SuppressWarnings("unchecked")
    public <T extends PolygonShape> T getSelectedPiece() {
        return selectedShape instanceof PolygonShape ? (T) selectedShape : null;
    }

    /** Selects the shape (null: none); the selection listeners hear of a change. */
    public void selectShape(matti.shape.Shape shape) {
        matti.shape.Shape before = selectedShape;
        selectedShape = shape;
        for (Enumeration e = ((Vector) selectionListeners.clone()).elements(); before != shape && e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof SelectionListener && before instanceof Shape) {
                ((SelectionListener) listener).shapeDeselected((Shape) before);
            }
            if (listener instanceof SelectionListener && shape instanceof Shape) {
                ((SelectionListener) listener).shapeSelected((Shape) shape);
            }
        }
    }

    public void select(Shape shape) {
        selectShape(shape);
    }

    public void remove(matti.shape.Shape shape) {
        removeShape(shape);
    }

    public void addSelectionListener(SelectionListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.addElement(listener);
        }
    }

    public void addTransformationListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public void addTransformListener(TransformationListener listener) {
        addTransformationListener(listener);
    }

    protected void fireBeginTransformation(Shape shape) {
        for (Enumeration e = transformationListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof TransformationListener) {
                ((TransformationListener) listener).beginTransformation(shape);
            } else if (listener instanceof matti.shapes.TransformationListener) {
                ((matti.shapes.TransformationListener) listener).beginTransformation(shape);
            } else if (listener instanceof matti.shape.TransformListener) {
                ((matti.shape.TransformListener) listener).beginTransformation(shape);
            } else if (listener instanceof matti.a.DragListener) {
                ((matti.a.DragListener) listener).beginTransformation(shape);
            } else if (listener instanceof matti.world.TransformationListener) {
                ((matti.world.TransformationListener) listener).beginTransformation(shape);
            }
        }
    }

    protected void fireTransforming(Shape shape) {
        for (Enumeration e = transformationListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof TransformationListener) {
                ((TransformationListener) listener).transforming(shape);
            } else if (listener instanceof matti.shapes.TransformationListener) {
                ((matti.shapes.TransformationListener) listener).transforming(shape);
            } else if (listener instanceof matti.shape.TransformListener) {
                ((matti.shape.TransformListener) listener).transforming(shape);
            } else if (listener instanceof matti.a.DragListener) {
                ((matti.a.DragListener) listener).transforming(shape);
            } else if (listener instanceof matti.world.TransformationListener) {
                ((matti.world.TransformationListener) listener).transforming(shape);
            }
        }
    }

    protected void fireEndTransformation(Shape shape) {
        for (Enumeration e = transformationListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof TransformationListener) {
                ((TransformationListener) listener).endTransformation(shape);
            } else if (listener instanceof matti.shapes.TransformationListener) {
                ((matti.shapes.TransformationListener) listener).endTransformation(shape);
            } else if (listener instanceof matti.shape.TransformListener) {
                ((matti.shape.TransformListener) listener).endTransformation(shape);
            } else if (listener instanceof matti.a.DragListener) {
                ((matti.a.DragListener) listener).endTransformation(shape);
            } else if (listener instanceof matti.world.TransformationListener) {
                ((matti.world.TransformationListener) listener).endTransformation(shape);
            } else if (listener instanceof SnapTool) {
                ((SnapTool) listener).endTransformation(shape);
            }
        }
    }

    /** The transformation a press on the shape starts: by default the shape is dragged. */
    protected Transformation createTransformation(Shape shape, Point point) {
        // A figure may have a tool of the board's own making (createTool).
        if (shape instanceof matti.shape.Figure) {
            Tool tool = createTool((matti.shape.Figure) shape, point);
            if (tool != null) {
                return tool;
            }
        }
        return createHandler(shape, point);
    }

    public void addShapeListener(ShapeListener listener) {
        if (!selectionListeners.contains(listener)) {
            selectionListeners.addElement(listener);
        }
    }

    public void addTile(PolygonShape tile) {
        addShape(tile);
    }

    public void addItem(PolygonShape polygonShape) {
        addShape(polygonShape);
    }

    public void addPiece(PolygonShape piece) {
        addShape(piece);
    }

    public void removeAllPieces() {
        removeAllShapes();
    }

    public void drawPieces(Graphics2 g) {
        drawShapes(g);
    }

    /** x from d at the left edge to d2 at the right, y up from n at the bottom (setView). */
    public void setPosition(double d, double d2, int n) {
        setView(d, d2, n);
    }

    // The view's world extents, rounded to whole units.

    public int getMinModelX() {
        return getViewMinX();
    }

    public int getMinModelY() {
        return getViewMinY();
    }

    public int getMaxModelY() {
        return getViewMaxY();
    }


    /** Draws the widgets the board holds, the grid if shown, then its shapes over them in drawing order. */
    protected void draw(Graphics2 g) {
        super.draw(g);
        drawGrid(g);
        drawShapes(g);
        drawSelection(g);
        Rectangle handle = rotationHandle(selectedBoardShape());
        if (handle != null) {
            g.setColor(matti.gui.Color2.DARK_GRAY);
            g.fillRect(handle);
        }
    }

    /**
     * The rotation handle of a shape: a square of the handle size in pixels just off the top-right
     * corner of its bounds, shown on the selected shape while rotation is on and handles are
     * visible; else null.
     */
    protected Rectangle rotationHandle(Shape shape) {
        if (!rotationEnabled || !handlesVisible || !(shape instanceof PolygonShape) || shape != selectedBoardShape()
                || ((PolygonShape) shape).getPolygon() == null) {
            return null;
        }
        Rectangle b = ((PolygonShape) shape).getPolygon().getBounds();
        double size = Math.max(handleSize, 6) * charWidth();
        return Rectangle.sized(b.x + b.width, b.y + b.height, size, size);
    }

    /** Draws the visible shapes in drawing order. */
    public void drawShapes(Graphics2 g) {
        for (Enumeration e = shapes.elements(); e.hasMoreElements();) {
            Object element = e.nextElement();
            if (element instanceof Shape && ((Shape) element).isVisible()) {
                ((Shape) element).draw(g);
            } else if (element instanceof Canvas2 && ((Canvas2) element).isVisible()) {
                // A widget standing in for a shape (a disk, a peg, a chip).
                ((Canvas2) element).paintItem(g);
            } else if (element instanceof matti.a.PolygonShape && ((matti.a.PolygonShape) element).isVisible()) {
                ((matti.a.PolygonShape) element).draw(g);
            }
        }
    }

    /** A walk over a copy of the board's shapes, in drawing order. */
    public ElementEnumeration elementList() {
        return new matti.util.ListEnumeration(new matti.util.GraphElement(shapes));
    }

    public Enumeration enumerateShapes() {
        return getShapes();
    }

    /** The drag going on; while the release that ends it is handled, the drag it ended. */
    public Transformation getDragState() {
        return transformation != null ? transformation : endedTransformation;
    }

    /** The drag the release being handled ended (see mouseReleased), else null. */
    protected Transformation endedTransformation;

    public Shape getDragged() {
        return getDraggedShape();
    }

    /** The handle driving the gesture in progress (a move or turn by a shape's handle), else null. */
    public Handle getHandle() {
        return transformation instanceof Handle ? (Handle) transformation : null;
    }

    public double getRotationStep() {
        return rotationStep;
    }

    public Shape getSelected() {
        return selectedBoardShape();
    }

    public double getWorldMinY() {
        return getYMin();
    }

    /** Turns the shape (or the group) over (see PolygonShape.turnOver). */
    public void openShape(OpenableShape openableShape) {
        openableShape.turnOver();
        repaint();
    }

    /** Puts the piece last in the drawing order, so it is drawn on top. */
    public void raisePiece(matti.shape.Shape piece) {
        if (shapes.removeElement(piece)) {
            shapes.addElement(piece);
        }
    }

    /** The press on the shape is over: the board no longer holds it. */
    public void releaseShape(Shape shape) {
        if (pressedShape == shape) {
            pressedShape = null;
        }
        repaint();
    }

    /** A piece a tray let go of leaves the board. */
    public void release(PolygonShape polygonShape) {
        removeShape(polygonShape);
        repaint();
    }

    /** Drops any zoom: the drawing is the view's own size again (see Scene.setScaledSize). */
    public void resetTransform() {
        scaledWidth = 0;
        scaledHeight = 0;
        scaledOrigin = null;
    }

    /** A tile dropped on the board's trash leaves the board. */
    public void restoreTile(PolygonShape polygonShape) {
        removeShape(polygonShape);
        repaint();
    }

    /** The world rectangle that covers these board pixels. */
    public Rectangle screenRectToWorld(IntRectangle intRectangle) {
        return toWorld(intRectangle);
    }

    public matti.geom.Point screenToWorld(matti.geom.IntPoint p) {
        return toWorld(p);
    }

    public void setActiveShape(Shape shape) {
        selectShape(shape);
    }

    public void setAutoPieceDrop(boolean flag) {
        autoPieceDrop = flag;
    }

    public void setClickSelect(boolean flag) {
        clickSelect = flag;
    }

    public void setClipShapes(boolean flag) {
        clipShapes = flag;
    }

    public void setDragEnable(boolean flag) {
        setDragEnabled(flag);
    }

    public void setDragEnabled(boolean flag) {
        dragEnabled = flag;
    }

    public void setListener(TransformationListener listener) {
        transformationListeners.removeAllElements();
        addTransformationListener(listener);
    }

    public void setMultiSelect(boolean flag) {
        multiSelect = flag;
        selectedGroup = null;
        repaint();
    }

    /** The shapes the selection rectangle gathered, dragged as one; null while none. */
    protected matti.shape.group.ShapeGroup selectedGroup;

    /** The corners of the selection rectangle being drawn, in world units; null while none. */
    protected Point bandStart, bandEnd;

    /** While the selected group is dragged, one transformation per member. */
    protected Vector groupDrags;

    /**
     * With the selection tool on (setMultiSelect), a press on the selected group starts dragging all
     * its members, and a press beside every shape starts a selection rectangle (so it does on a
     * selectable board, see mousePressed). False: a plain press.
     */
    protected boolean pressGroup(Point point) {
        if (selectedGroup != null && selectedGroup.contains(point)) {
            groupDrags = new Vector();
            for (Enumeration e = selectedGroup.members(); e.hasMoreElements();) {
                Transformation drag = createTransformer((Shape) e.nextElement(), point);
                drag.beginTransformation(point);
                groupDrags.addElement(drag);
            }
            pressedShape = selectedGroup;
            return true;
        }
        selectedGroup = null;
        if (findShape(point) != null) {
            return false;
        }
        bandStart = bandEnd = point;
        pressedShape = null;
        return true;
    }

    /** Draws the selection rectangle, or moves the members of the dragged group. False: no such drag. */
    protected boolean dragGroup(Point point) {
        if (bandStart != null) {
            bandEnd = point;
        } else if (groupDrags != null) {
            for (Enumeration e = groupDrags.elements(); e.hasMoreElements();) {
                ((Transformation) e.nextElement()).transform(point);
            }
        } else {
            return false;
        }
        repaint();
        return true;
    }

    /**
     * The selection rectangle, let go, groups the movable shapes wholly inside it (true: nothing more
     * to do). A group drag ends each member's move; the shape listeners then hear of the group's release.
     */
    protected boolean releaseGroup(Point point) {
        if (bandStart != null) {
            Rectangle area = band(point);
            selectedGroup = new matti.shape.group.ShapeGroup(this);
            for (Enumeration e = shapes.elements(); e.hasMoreElements();) {
                Object o = e.nextElement();
                if (o instanceof Shape && ((Shape) o).isVisible() && ((Shape) o).isMovable() && area.contains(((Shape) o).getBoundingBox())) {
                    selectedGroup.addMember((Shape) o);
                }
            }
            bandStart = bandEnd = null;
            if (!multiSelect) {
                // A selectable board hands the shapes inside the rectangle to areaSelected.
                ObjectList inside = new ObjectList(selectedGroup.members());
                selectedGroup = null;
                areaSelected(area, inside);
            }
            repaint();
            return true;
        }
        if (groupDrags != null) {
            for (Enumeration e = groupDrags.elements(); e.hasMoreElements();) {
                ((Transformation) e.nextElement()).endTransformation(point);
            }
            groupDrags = null;
            repaint();
        }
        return false;
    }

    /** The selection rectangle from where it was begun to the point. */
    protected Rectangle band(Point end) {
        return Rectangle.sized(Math.min(bandStart.x, end.x), Math.min(bandStart.y, end.y), Math.abs(end.x - bandStart.x), Math.abs(end.y - bandStart.y));
    }

    /** Outlines the selection rectangle being drawn and the selected group's members. */
    protected void drawSelection(Graphics2 g) {
        g.setColor(matti.gui.Color2.DARK_GRAY);
        if (bandStart != null) {
            g.drawRect(band(bandEnd));
        }
        matti.shape.group.ShapeGroup group = selectedGroup != null || !(selectedShape instanceof matti.shape.group.ShapeGroup)
                ? selectedGroup : (matti.shape.group.ShapeGroup) selectedShape;
        for (Enumeration e = group == null ? null : group.members(); e != null && e.hasMoreElements();) {
            g.drawRect(((Shape) e.nextElement()).getBoundingBox());
        }
    }

    public void setRotation(double d) {
        rotation = d;
    }

    public void setSelected(Shape shape) {
        selectShape(shape);
    }

    public void setSelectedShape(Shape shape) {
        selectShape(shape);
    }

    public void setSelectionEnabled(boolean flag) {
        selectionEnabled = flag;
    }

    public void setShapesClickable(boolean flag) {
        shapesClickable = flag;
    }

    public void setShapesDraggable(boolean flag) {
        setDragEnabled(flag);
    }

    public void setShapesRotatable(boolean flag) {
        shapesRotatable = flag;
    }

    public void setSnapDistance(int distance) {
        snapDistance = distance;
    }

    public void setSnapToGrid(boolean flag) {
        snapToGrid = flag;
    }

    public void setSnapping(boolean flag) {
        snapping = flag;
    }

    /** x from d to d2 across, y up from d3 at the bottom, with square world units. */
    public void setWorldCoordinates(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    /** The shapes in drawing order; once they are all given, the walk gives null (so a walk over no shapes gives one null). */
    public Enumeration shapes() {
        final Enumeration e = getShapes();
        return new Enumeration() {
            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                return e.hasMoreElements() ? e.nextElement() : null;
            }
        };
    }

    /** Starts dragging the element from its position, as a press on it would (selected, listeners told). */
    public void startDragging(Element element) {
        if (element == null || !element.isMovable() || !dragEnabled) {
            return;
        }
        Point at = element.getPosition();
        pressedShape = element;
        selectShape(element);
        fireShapeEvent(element, true);
        transformation = createTransformation(element, at);
        if (transformation != null) {
            fireBeginTransformation(element);
            transformation.beginTransformation(at);
        }
    }

    public Point toBoard(PixelPoint pixelPoint) {
        return toWorld((matti.geom.IntPoint) pixelPoint);
    }

    /** The polygon in board units, each corner taken from its pixel. */
    public Polygon toBoardPolygon(PixelPolygon pixelPolygon) {
        Point[] corners = new Point[pixelPolygon.count];
        for (int i = 0; i < corners.length; i++) {
            corners[i] = toBoard(pixelPolygon.points[i]);
        }
        return new Polygon(corners, corners.length);
    }

    /** The rectangle in board units that covers these pixels. */
    public Rectangle toBoardRect(PixelRect pixelRect) {
        return toWorld((IntRectangle) pixelRect);
    }

    /** The board pixel (a ScreenPoint) of a world point. */
    public Object worldToScreen(Point point) {
        return toScreen(point);
    }

    public void addShapeMouseListener(PointerListener listener) {
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    /** The shape being dragged; while the release that drops it is handled, the dropped shape. */
    public Shape getDraggedShape() {
        return transformation != null ? transformation.getShape() : droppedShape;
    }

    /** The shape the release being handled dropped (see mouseReleased), else null. */
    protected Shape droppedShape;

    /** A release: the board and its subclass handle it (reading the dropped shape); then it is forgotten. */
    public void mouseReleased(matti.geom.PointerEvent event) {
        try {
            super.mouseReleased(event);
        } finally {
            droppedShape = null;
        }
    }

    /** The group on the board that holds the shape, or null. */
    public Shape getGroupOf(Shape shape) {
        for (Enumeration e = shapes.elements(); e.hasMoreElements();) {
            Object group = e.nextElement();
            if (group instanceof matti.shape.group.ShapeGroup) {
                for (Enumeration m = ((matti.shape.group.ShapeGroup) group).members(); m.hasMoreElements();) {
                    if (m.nextElement() == shape) {
                        return (Shape) group;
                    }
                }
            }
        }
        return null;
    }

    /** The shape the board's commands go to: the selected one. */
    public Shape getTarget() {
        return selectedBoardShape();
    }

    /** The world x at the left edge. */
    public double getWorldLeft() {
        return screenToWorldX(0);
    }

    /** The world y at the top edge. */
    public double getWorldTop() {
        return screenToWorldY(0);
    }

    /** The shapes as they are now: a caller may take shapes off while it walks them. */
    public Enumeration getShapesCopy() {
        return ((Vector) shapes.clone()).elements();
    }

    /** The transformation the pointer works now; null: none, the next press picks the shape under it. */
    public void setActiveTool(Object o) {
        transformation = (Transformation) o;
    }

    public void setHandleSize(int n) {
        handleSize = n;
    }

    public void setHandlesVisible(boolean flag) {
        handlesVisible = flag;
    }

    public void setRotatable(boolean flag) {
        rotatable = flag;
    }

    public void setRotateEnabled(boolean flag) {
        rotateEnabled = flag;
    }

    public void setRotationEnabled(boolean flag) {
        rotationEnabled = flag;
    }

    /** Shapes turn, in whole steps of the rotation step (setRotationEnabled and setRotationSnapping). */
    public void setRotationSnap(boolean flag) {
        setRotationEnabled(flag);
        setRotationSnapping(flag);
    }

    public void setRotationSnapping(boolean flag) {
        rotationSnapping = flag;
    }

    public void setRotationStep(double d) {
        rotationStep = d;
    }

    /** Turns dragging of the shapes on or off (see setDragEnabled); gives the board back. */
    public Object setShapesMovable(boolean flag) {
        setDragEnabled(flag);
        return this;
    }

    public void setShapesSelectable(boolean flag) {
        shapesSelectable = flag;
    }

    public void setSnapAngle(double d) {
        snapAngle = d;
    }

    public void setSnapEnabled(boolean flag) {
        snapEnabled = flag;
    }

    public void setSnapRadius(int n) {
        snapRadius = n;
    }

    /** x from d to d2 across, y up from d3 at the bottom, square world units (see setCoordinates). */
    public void setWorldRange(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    /** A snap tool hears when a drag ends and snaps the dropped shape to a near one. */
    public void addButtonListener(SnapTool snapTool) {
        if (!transformationListeners.contains(snapTool)) {
            transformationListeners.addElement(snapTool);
        }
    }

    public void addDraggable(PolygonShape shape) {
        addShape(shape);
    }

    public void addGroup(Group group) {
        addShape(group);
    }

    public Shape getPressedShape() {
        return pressedShape;
    }

    public Shape getShape(int index) {
        return getShapeAt(index);
    }

    /** How near, in world units, a dropped piece snaps: snapDistance pixels (setSnapDistance), else one pixel (getTolerance). */
    public double getSnapDistance() {
        return snapDistance > 0 ? snapDistance * getPixelSize() : getTolerance();
    }

    /** Takes every shape off the board. */
    public void emptyBoard() {
        removeAllShapes();
        repaint();
    }

    /** The area a shape covers, where the shapes gathered with it (collectItems) go; none without a shape. */
    public matti.geom.Rectangle lookupGroup(Object o) {
        return o instanceof Shape ? ((Shape) o).getBoundingBox() : null;
    }

    public void removeDraggable(PolygonShape shape) {
        removeShape(shape);
    }

    public void setAllowDrag(boolean flag) {
        allowDrag = flag;
    }

    public void setDragTool(DragTool dragTool) {
        this.dragTool = dragTool;
    }

    public void setDraggingEnabled(boolean flag) {
        draggingEnabled = flag;
    }

    public Shape getGroup(Shape shape) {
        return getGroupOf(shape);
    }

    public Shape findGroupOf(Shape shape) {
        return getGroupOf(shape);
    }

    public void addListener(TransformationListener listener) {
        addTransformationListener(listener);
    }

    public void stopTransformation() {
        transformation = null;
    }

    public void addListener(PointerListener listener) {
        addTransformationListener(listener);
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    public void setTransformable(boolean flag) {
        transformable = flag;
    }

    /** The world rectangle of a pixel frame: the board's own frame gives the world width on view. */
    public Rectangle frameToWorld(Object o) {
        matti.geom.Frame f = (matti.geom.Frame) o;
        return toWorld(new IntRectangle(f.x, f.y, f.width, f.height));
    }

    /** Puts a new shape of the outline, filled in the colour, on the board and gives it back. */
    public PolygonShape addPolygon(Polygon polygon, Color2 color2) {
        PolygonShape shape = new PolygonShape(this, polygon);
        shape.setFillColor(color2);
        addShape(shape);
        return shape;
    }

    /** Scrolls the view so that its middle shows the content pixel o (an IntPoint). */
    public void centerOn(Object o) {
        matti.geom.IntPoint p = (matti.geom.IntPoint) o;
        scrollLeft = p.x - width / 2;
        if (horizontalBar != null) horizontalBar.setValue((double) scrollLeft);
        repaint();
    }

    /** The event being handled goes no further: a board hands none of its pointer events on to its holder, so none is left to stop. */
    public void consumeEvent() {
    }

    /** A pixel rectangle (corner and size) in world units, as toExtent gives it. */
    public matti.geom.Rectangle createRegion(Rectangle rectangle) {
        return toExtent(new Rect(rectangle.x, rectangle.y, rectangle.width, rectangle.height));
    }

    /**
     * A vertical line from top to bottom two thirds across the board, between the working area on
     * the left and the answer area on the right.
     */
    public void drawSeparator(Graphics2 graphics2) {
        int x = getWidth() * 2 / 3;
        graphics2.setColor(java.awt.Color.black);
        graphics2.drawLine(x, 0, x, getHeight());
    }

    /** Turns the shape over (see PolygonShape.turnOver). */
    public void flip(PolygonShape polygonShape) {
        polygonShape.turnOver();
        repaint();
    }

    /** The height of the content the view scrolls over, in pixels. */
    public int getContentHeight() {
        return contentHeight;
    }

    /** The size of the content the view scrolls over, in pixels. */
    public matti.geom.Size getContentSize() {
        return new matti.geom.Size(contentWidth, contentHeight);
    }

    /** The applet the board runs in: it keeps the board's tickers and its messages. */
    public matti.gui.MApplet getContext() {
        return getApplet();
    }

    public double getHeightInPixels() {
        return getHeight();
    }

    /** The shapes on the board, in drawing order, as a list of their own (the board may change while it is walked). */
    public ItemList getItems() {
        return new ItemList(shapes.elements());
    }

    /** The number of the board's layer: a board is one layer (0) of its own. */
    protected int layerId;

    public int getLayerId() {
        return layerId;
    }

    public int getLayer() {
        return layerId;
    }

    /** The world height the view shows. */
    public int getModelHeight() {
        return (int) Math.round(getYMax() - getYMin());
    }

    /** The world width the view shows. */
    public int getModelWidth() {
        return (int) Math.round(getXMax() - getXMin());
    }

    /** The board's shapes: the widgets drawn among them (addToScene) are no shapes and are left out. */
    public Enumeration getObjects() {
        Vector objects = new Vector();
        for (Enumeration e = getShapes(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof Shape) {
                objects.addElement(o);
            }
        }
        return objects.elements();
    }

    /** Where the content starts, in the view's pixels: minus how far the view is scrolled. */
    public matti.geom.IntPoint getOrigin() {
        return new matti.geom.IntPoint(-scrollLeft, 0);
    }

    public int getPanelHeight() {
        return areaHeight();
    }

    public int getPanelWidth() {
        return areaWidth();
    }

    /** The world length of one pixel, the unit the board's small gaps and tick widths are given in. */
    public double getPixelsPerMillimeter() {
        return getPixelSize();
    }

    /** The world size of one screen pixel: pixel measures (string widths) times this are world lengths. */
    public double getPixelsPerUnit() {
        return charWidth();
    }

    public int getRangeHeight() {
        return getModelHeight();
    }

    public int getRangeWidth() {
        return getModelWidth();
    }

    /** The view's height in world units, rounded. */
    public int getSceneHeight() {
        return (int) Math.round(getHeight() / worldScaleY());
    }

    public MApplet getStrings() {
        return getApplet();
    }

    /** World units across one pixel: text measured in pixels times this is its width on the board. */
    public double getTextScale() {
        return getPixelWidth();
    }

    /** How near, in world units, counts as at the same place: one pixel. */
    public double getTolerance() {
        return getPixelSize();
    }

    /** World units across one pixel: a size in pixels times this is a size on the board. */
    public double getUnitScale() {
        return getPixelSize();
    }

    /** World units across one pixel. */
    public double getUnitsPerPixel() {
        return charWidth();
    }

    /** The board that shows this one's shapes: a board is its own view. */
    public Board getView() {
        return this;
    }

    /** toPoint for a pixel given by its two numbers. */
    public Point toPoint(int x, int y) {
        return toPoint(new IntPoint(x, y));
    }

    /** The right end of the x range setViewRange set. */
    public double getViewMax() {
        return worldX2;
    }

    /** The left end of the x range setViewRange set. */
    public double getViewMin() {
        return worldX1;
    }

    /** The board's coordinate system: where its origin lies, in its pixels. */
    public Viewport getViewport() {
        if (viewport == null) {
            viewport = new Viewport();
        }
        return viewport;
    }

    protected Viewport viewport;

    /** The world rectangle the board shows. */
    public Rectangle getVisibleArea() {
        return toWorld(new matti.geom.IntRectangle(0, 0, getWidth(), getHeight()));
    }

    /** The part of the board on view, in its own pixels: all of it. */
    public java.lang.Object getVisibleBounds() {
        return new matti.geom.IntRect(0, 0, getWidth(), getHeight());
    }

    public double getVisibleMax() {
        return worldX2;
    }

    public double getVisibleMin() {
        return worldX1;
    }

    /** The size of the view in pixels (the content it scrolls over may be wider). */
    public matti.geom.Dimension getVisibleSize() {
        matti.geom.Dimension size = new matti.geom.Dimension();
        size.width = width;
        size.height = height;
        return size;
    }

    /** The width of the view, in pixels. */
    public int getVisibleWidth() {
        return width;
    }

    public double getWidthInPixels() {
        return getWidth();
    }

    /** Where the view is scrolled to, in pixels ((0, 0) unscrolled): the phase of grids drawn on it. */
    public matti.d.PixelPos getScrollPos() {
        return scrollPosition == null ? new matti.d.PixelPos(0, 0) : new matti.d.PixelPos(scrollPosition.x, scrollPosition.y);
    }

    /** Whether the board has scroll bars to move over a drawing larger than its view: it has, unless the settings hid them (setScrollbarsVisible). */
    public boolean hasScrollbars() {
        return scrollbarsVisible;
    }

    public void hideAmbiguous(Widget widget) {
        ambiguous.removeElement(widget);
        shapes.removeElement(widget);
        repaint();
    }

    public boolean isModifierDown() {
        return super.isModifierDown();
    }

    /** Whether Control (Command on a Mac) was held with the pointer event being handled. */
    public boolean isPrimaryModifierDown() {
        return isControlDown() || isMetaDown();
    }

    /** Whether Shift was held with the pointer event being handled. */
    public boolean isSecondaryModifierDown() {
        return isShiftDown();
    }

    /** Brings what the board shows up to date; a plain board computes nothing beyond its picture. */
    public void recompute() {
        repaint();
    }

    /** Takes away a widget addDrawable put on the board. */
    public void removeDrawable(Widget widget) {
        removeChild(widget);
    }

    /** Drops any scroll: the view shows the drawing's middle again. */
    protected void resetView() {
        scaledScroll = null;
    }

    /**
     * Shows the world as a view of n by n2 pixels would (its frame stays): the drawing grows or
     * shrinks by n over the view's width, about the view's middle.
     */
    public void resizeView(int n, int n2) {
        matti.d.Size drawing = getScaledSize();
        setScaledSize((int) ((long) drawing.width * n / Math.max(1, width)), (int) ((long) drawing.height * n2 / Math.max(1, height)));
    }

    /** The drawing the board's view shows part of: the world window spans its width (see Scene.setScaledSize). */
    public void setVirtualSize(int n, int n2) {
        setScaledSize(n, n2);
    }

    /** With a drawing larger than the view (setVirtualSize), its pixel p comes to the view's top left corner. */
    public void scrollTo(IntPoint p) {
        if (scaledWidth <= 0) {
            super.scrollTo(p);
            return;
        }
        scaledScroll = new IntPoint(p.x, p.y);
        repaint();
    }

    /** The angle a turn moves by in one step: setRotationStep. */
    public void setAngularSpeed(double d) {
        setRotationStep(d);
    }

    public void setAutoLayout(boolean flag) {
        this.autoLayout = flag;
    }

    public void setAutoRefresh(boolean flag) {
        this.autoRefresh = flag;
    }

    public void setClickEnabled(boolean flag) {
        this.clickEnabled = flag;
    }

    public void setCursorType(CursorType cursorType) {
        this.cursorType = cursorType;
    }

    public void setGridSpacing(int n) {
        this.gridSpacing = n;
    }

    public void setModelRange(double d, double d2, double d3) {
        setCoordinates(d, d2, d3);
    }

    public void setPageMode(boolean flag) {
        this.pageMode = flag;
    }

    /** The board shows x from d to d2 across, y = 0 at the middle, with square world units. */
    public void setRangeLimits(double d, double d2) {
        setCentredXRange(d, d2);
    }

    public void setRedrawInterval(int n) {
        this.redrawInterval = n;
    }

    public void setRefreshRate(int n) {
        this.refreshRate = n;
    }

    /** Shapes take hold at their corners to change pose on the spot, which on a board is turning: setRotationEnabled. */
    public void setResizeEnable(boolean flag) {
        setRotationEnabled(flag);
    }

    public void setResizeEnabled(boolean flag) {
        this.resizeEnabled = flag;
    }

    public void setScalable(boolean flag) {
        this.scalable = flag;
    }

    public void setScaleEnabled(boolean flag) {
        this.scaleEnabled = flag;
    }

    public void setScalingEnabled(boolean flag) {
        this.scalingEnabled = flag;
    }

    public void setScrollEdges(int n) {
        this.scrollEdges = n;
    }

    public void setScrollOffset(matti.geom.ScreenPoint screenPoint) {
        this.scrollOffset = screenPoint;
    }

    /** Scrolls the view so that its middle shows the content pixel given (see centerOn). */
    public void setScrollPosition(IntPoint intPoint) {
        this.scrollPosition = intPoint;
        centerOn(intPoint);
    }

    public void setScrollbarsEnabled(boolean flag) {
        this.scrollbarsEnabled = flag;
    }

    public void setScrollbarsVisible(boolean flag) {
        this.scrollbarsVisible = flag;
    }


    public void setShowAxes(boolean flag) {
        this.showAxes = flag;
    }

    public void setShowGrid(boolean flag) {
        setGridVisible(flag);
    }

    public void setTracking(boolean flag) {
        this.tracking = flag;
    }

    public void setUnbounded(boolean flag) {
        this.unbounded = flag;
    }

    /** x from d to d2 across, y up from d3 at the bottom (see setRange). */
    public void setViewBounds(double d, double d2, double d3) {
        setRange(d, d2, d3);
    }

    public void setViewOrigin(IntPoint intPoint) {
        this.viewOrigin = intPoint;
    }

    /** x from d at the left edge to d2 at the right edge, y = 0 at the middle (square units). */
    public void setVisibleRange(double d, double d2) {
        setCentredXRange(d, d2);
    }

    /** A pixel point of the content (an IntPoint; the scroll left out) in world units. */
    public matti.geom.Point toModelPoint(Object o) {
        matti.geom.IntPoint p = (matti.geom.IntPoint) o;
        return toWorld(new matti.geom.IntPoint(p.x - scrollLeft, p.y));
    }

    /** A pixel size in world units, rounded. */
    public matti.geom.Size toModelSize(Size size) {
        return new matti.geom.Size((int) Math.round(size.width / worldScaleX()), (int) Math.round(size.height / worldScaleY()));
    }

    /** The pixel of the content (an IntPoint) at a world point: toModelPoint the other way. */
    public Object toPixelPoint(Point point) {
        return new matti.geom.IntPoint((int) Math.round(worldToScreenX(point.x)) + scrollLeft, (int) Math.round(worldToScreenY(point.y)));
    }

    /** toModelPoint under the name the bar grid gives it. */
    public Point toPoint(matti.geom.IntPoint intPoint) {
        return toModelPoint(intPoint);
    }

    /** A world rectangle in pixels (an IntRect: top left corner and size). */
    public Object toScreenArea(Rectangle rectangle) {
        int left = (int) Math.round(worldToScreenX(rectangle.x));
        int top = (int) Math.round(worldToScreenY(rectangle.y + rectangle.height));
        int right = (int) Math.round(worldToScreenX(rectangle.x + rectangle.width));
        int bottom = (int) Math.round(worldToScreenY(rectangle.y));
        return new matti.geom.IntRect(left, top, right - left, bottom - top);
    }

    /** toPixelPoint under the name the fraction bars give it. */
    public Object toScreenPoint(Point point) {
        return toPixelPoint(point);
    }

    /** A content pixel (an IntPoint) goes to the view's left edge, as far as the content reaches; else as on any canvas. */
    public void scrollTo(Object o) {
        if (o instanceof matti.geom.IntPoint) {
            scrollLeft = Math.max(0, Math.min(contentWidth - width, ((matti.geom.IntPoint) o).x));
            if (horizontalBar != null) horizontalBar.setValue((double) scrollLeft);
            repaint();
        } else {
            super.scrollTo(o);
        }
    }

    /** A world rectangle (a shape's bounding box) in the board's pixels. */
    public Rect toView(Object o) {
        matti.geom.Bounds box = toScreen((matti.geom.Rectangle) o);
        return new Rect(box.x, box.y, box.width, box.height);
    }

    /** Brings the picture up to date after shapes or controls changed. */
    public void validate() {
        refresh();
    }

    /** The board's size in pixels, under the names its games lay their labels out by (setBounds keeps them). */
    public int frameHeight;

    public int frameWidth;

    public void setBounds(int x, int y, int w, int h) {
        frameWidth = w;
        frameHeight = h;
        super.setBounds(x, y, w, h);
    }

    /** The layer of that number: a board holds one layer, itself. */
    public matti.shapes.LayeredBoard layerFor(int layerId) {
        return this;
    }

    /** centerOn under the name the fraction bars give it. */
    public void setOrigin(matti.geom.IntPoint intPoint) {
        centerOn(intPoint);
    }

    /** Scrolls the content pixel o (an IntPoint) to the view's left edge (scrollTo). */
    public void setOffset(Object o) {
        scrollTo(o);
    }

    /** How far the content is scrolled: where it starts, in the view's pixels (getOrigin). */
    public matti.gui.Offset getOffset() {
        matti.gui.Offset offset = new matti.gui.Offset();
        offset.x = -scrollLeft;
        return offset;
    }

    /** A shape handed to the board as a child joins its shapes. */
    public void addChild(PolygonShape shape) {
        addShape(shape);
    }

    /** Draws the shape over the others (raisePiece). */
    public void bringToFront(PolygonShape shape) {
        raisePiece(shape);
    }

    /** A pixel size in world units, as a rectangle from the world origin. */
    public matti.geom.Rectangle toModelRect(matti.geom.Dimension dimension) {
        return matti.geom.Rectangle.sized(0, 0, dimension.width / worldScaleX(), dimension.height / worldScaleY());
    }

    /** The widgets that show a figure not yet settled (an ambiguous triangle's ray); hideAmbiguous takes one away. */
    protected Vector ambiguous = new Vector();

    public void addAmbiguous(Widget widget) {
        if (!ambiguous.contains(widget)) {
            ambiguous.addElement(widget);
        }
    }

    /** Draws the widget among the shapes, in world units. */
    public void addToScene(Widget widget) {
        if (!shapes.contains(widget)) {
            shapes.addElement(widget);
        }
        repaint();
    }

    /**
     * The shapes a selection rectangle took in: two or more become one group on the board (a group
     * among them gives its members to it and goes), which is selected; one is selected alone.
     */
    public void areaSelected(Rectangle rectangle, ObjectList objectList) {
        ObjectList members = new ObjectList();
        for (Enumeration e = objectList.elements(); e.hasMoreElements();) {
            Shape shape = (Shape) e.nextElement();
            if (shape instanceof matti.shape.group.ShapeGroup) {
                shapes.removeElement(shape);
            } else if (getGroupOf(shape) == null || objectList.contains(getGroupOf(shape))) {
                members.add(shape);
            }
        }
        if (members.size() > 1) {
            // The members come to the front together, the group over them.
            Group group = new Group(this);
            for (Enumeration e = members.elements(); e.hasMoreElements();) {
                Shape member = (Shape) e.nextElement();
                raisePiece(member);
                group.add(member);
            }
            addGroup(group);
            selectShape(group);
        } else {
            selectShape(members.isEmpty() ? null : (Shape) members.firstElement());
        }
    }

    /** Gathers the items into one group of shapes that move together. */
    public void collectItems(Rectangle area, matti.util.ItemList items) {
        Group group = new Group(this);
        for (Enumeration e = items.elements(); e.hasMoreElements();) {
            group.add((Shape) e.nextElement());
        }
    }

    /** The transformation a press on the shape starts: none where the board finds no handle (findHandle), else a drag. */
    protected Transformation createHandler(Shape shape, Point point) {
        return findHandle(shape, point) == null ? null : createTransformer(shape, point);
    }

    /** The tool that drags a figure; none of its own on a plain board (the shape just follows the pointer). */
    protected Tool createTool(matti.shape.Figure figure, Point point) {
        return null;
    }

    protected Transformer createTransformer(Shape shape, Point point) {
        return createAction(shape, point);
    }

    /** createTransformer under the shape boards' name (a board overrides either). */
    protected matti.shape.ShapeAction createAction(Shape shape, Point point) {
        return new matti.shape.ShapeAction(this, shape);
    }


    protected Handle findHandle(Shape shape, Point point) {
        return hitTestBar(shape, point);
    }

    /** onClick under the name the block scenes give it. */
    public void handleClick(Point point) {
        onClick(point);
    }

    /** The handle a press at the point takes on the shape: on a plain board, the shape's body, which drags it. */
    protected Handle hitTestBar(Shape shape, Point point) {
        return new Handle(this, shape);
    }

    /** The pointer moved over the board (dragSelected: the shape under it hears of it); the fraction pages' name for it. */
    public void hoverCounter(Point point) {
        dragSelected(point);
    }


    public void mouseClicked(Point point) {
        // The press before the click already selected the shape and told the listeners.
        onClick(point);
    }

    /** A click on the board at a world point; boards that take clicks themselves override it. */
    public void onClick(Point point) {
    }

    public void mouseDragged(Point point) {
        pointerDragged(point);
    }

    /** mouseDragged under the name the number-line scene gives it. */
    public void keepVisible(Point point) {
        if (dragGroup(point)) {
            return;
        }
        if (draggedPiece != null) {
            draggedPiece.moveTo(new Point(point.x - pieceGrab.x, point.y - pieceGrab.y));
            firePiece(1, draggedPiece);
            repaint();
            return;
        }
        if (transformation != null) {
            transformation.transform(point);
            repaint();
            if (draggedItem != null) {
                fireItem(1, draggedItem);
            } else {
                fireTransforming(transformation.getShape());
            }
        }
    }

    public void mouseMoved(Point point) {
        dragSelected(point);
    }

    /** mouseMoved under the name the number-line scene gives it. */
    public void dragSelected(Point point) {
        Object shape = findItem(point);
        if (shape != hoveredShape) {
            if (hoveredShape != null) {
                firePointer(hoveredShape, point, 2);
            }
            hoveredShape = shape;
            if (shape != null) {
                firePointer(shape, point, 0);
            }
        } else if (shape != null) {
            firePointer(shape, point, 1);
        }
    }

    /** The pointer left the board: the shape it was over is left too. */
    public void mouseExited(Point point) {
        if (hoveredShape != null) {
            Object left = hoveredShape;
            hoveredShape = null;
            firePointer(left, point, 2);
        }
    }

    /** Tells the pointer listeners that hear of this kind of item: 0 entered, 1 moved, 2 exited. */
    protected void firePointer(Object shape, Point point, int what) {
        for (Enumeration e = pointerListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof PointerListener && shape instanceof Shape) {
                PointerListener l = (PointerListener) listener;
                if (what == 0) {
                    l.mouseEntered((Shape) shape, point);
                } else if (what == 1) {
                    l.mouseMoved((Shape) shape, point);
                } else {
                    l.mouseExited((Shape) shape, point);
                }
            } else if (listener instanceof matti.shapes.PointerListener && shape instanceof matti.shapes.Shape) {
                matti.shapes.PointerListener l = (matti.shapes.PointerListener) listener;
                if (what == 0) {
                    l.mouseEntered((matti.shapes.Shape) shape, point);
                } else if (what == 1) {
                    l.mouseMoved((matti.shapes.Shape) shape, point);
                } else {
                    l.mouseExited((matti.shapes.Shape) shape, point);
                }
            } else if (listener instanceof matti.a.HoverListener && shape instanceof matti.a.Shape) {
                matti.a.HoverListener l = (matti.a.HoverListener) listener;
                if (what == 0) {
                    l.mouseEntered((matti.a.Shape) shape, point);
                } else if (what == 1) {
                    l.mouseMoved((matti.a.Shape) shape, point);
                } else {
                    l.mouseExited((matti.a.Shape) shape, point);
                }
            }
        }
    }

    /** The board's place or size changed: it is painted anew (a board that lays out parts on its frame does more). */
    public void onBoundsChanged(Point point) {
        repaint();
    }

    /** A drag on the board to a world point (a board that watches drags, e.g. over its trash, overrides it). */
    public void pointerDragged(Point point) {
        keepVisible(point);
    }

    public void pointerMoved(Point point) {
        mouseMoved(point);
    }

    /** A release on the board at a world point (a board that takes drops, e.g. on its trash, overrides it). */
    public void pointerReleased(Point point) {
        releaseBars(point);
    }


    /** Selects the shape under the point; where there is none, nothing is selected. */
    public void selectAt(Point point) {
        selectShape(findShape(point));
    }

    /** Places the board in its holder; boards that fit parts to their frame override it (setArea comes here). */
    public void setGeometry(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    public void setArea(int x, int y, int w, int h) {
        setGeometry(x, y, w, h);
    }

    public void setResizable(boolean flag) {
        this.resizable = flag;
    }

    public void removeGroup(Group group) {
        removeShape(group);
    }

    /** The board pixel of a world point. */
    public Point2 convertPoint(Point point) {
        matti.geom.ScreenPoint p = toScreen(point);
        return new Point2(p.x, p.y);
    }

    /** The widgets and other items the board holds besides its shapes, in drawing order. */
    public Enumeration getWidgets() {
        return children.elements();
    }

    /** As getWidgets, over a copy, so items can be taken away while going through them. */
    public Enumeration getWidgetsCopy() {
        return ((java.util.Vector) children.clone()).elements();
    }

    /** Brings the picture on the screen up to date. */
    public void refreshDisplay() {
        repaint();
    }

    public void repaintNow() {
        repaint();
    }

    /** selectShape for a shape handed over as an object (null: none). */
    public void setSelection(Object o) {
        selectShape((matti.shape.Shape) o);
    }

    public void setTransformationListener(TransformationListener transformationListener) {
        setListener(transformationListener);
    }

    /** A pixel rectangle in world units (lower-left corner and size). */
    public matti.geom.Rectangle toExtent(Rect rect) {
        return toWorld(new IntRectangle(rect.x, rect.y, rect.width, rect.height));
    }

    /** The screen rectangle of a world rectangle, as toScreenRect gives it. */
    public Rect toRect(Rectangle rectangle) {
        matti.geom.IntBox box = toScreenRect(rectangle);
        return new Rect(box.x, box.y, box.width, box.height);
    }

    /**
     * A press on a selectable shape selects it; on a movable one it also starts the transformation
     * createTransformation makes for it.
     */
    public void mousePressed(Point point) {
        // On a selectable board (setSelectable) a press beside every item starts a selection rectangle.
        if ((multiSelect || selectable && findItem(point) == null) && pressGroup(point)) {
            return;
        }
        Rectangle handle = rotationHandle(selectedBoardShape());
        if (handle != null && handle.contains(point)) {
            // A press on the rotation handle turns the selected shape instead of moving it.
            pressedShape = selectedBoardShape();
            transformation = new RotateTransformation(this, (PolygonShape) pressedShape);
            fireBeginTransformation(pressedShape);
            transformation.beginTransformation(point);
            return;
        }
        Object item = findItem(point);
        if (item instanceof matti.a.PolygonShape) {
            // An attribute-block piece: selected, and dragged by the point it was grabbed at.
            pressedShape = null;
            draggedPiece = (matti.a.PolygonShape) item;
            selectShape(draggedPiece);
            Point at = draggedPiece.getPosition();
            pieceGrab = new Point(point.x - at.x, point.y - at.y);
            firePiece(0, draggedPiece);
            return;
        }
        if (item instanceof Canvas2) {
            // A widget standing in for a shape: its board makes the drag (createItemTransformation).
            pressedShape = null;
            transformation = createItemTransformation((Canvas2) item, point);
            if (transformation != null) {
                draggedItem = item;
                fireItem(0, item);
                transformation.beginTransformation(point);
            }
            return;
        }
        Shape shape = findShape(point);
        pressedShape = shape;
        if (shape == null || !shape.isSelectable()) {
            return;
        }
        selectShape(shape);
        fireShapeEvent(shape, true);
        // A board that turned dragging off (setDragEnabled(false)) only selects.
        if (!shape.isMovable() || !dragEnabled) {
            return;
        }
        // Where shapes turn but show no rotation handle, a press near a corner turns the shape.
        transformation = (rotationEnabled || rotatable) && !handlesVisible && nearCorner(shape, point)
                ? new RotateTransformation(this, (PolygonShape) shape) : createTransformation(shape, point);
        if (transformation != null) {
            // The listeners hear of the shape the transformation moves (a copy the board made, say).
            fireBeginTransformation(transformation.getShape() != null ? transformation.getShape() : shape);
            transformation.beginTransformation(point);
        }
    }

    /** Whether the point is within a third of the way from a corner of the polygon shape to its centre. */
    public boolean nearCorner(Shape shape, Point point) {
        Polygon body = shape instanceof PolygonShape ? ((PolygonShape) shape).getPolygon() : null;
        if (body == null) {
            return false;
        }
        Point center = body.getBounds().getCenter();
        for (int i = 0; i < body.getPointCount(); i++) {
            if (body.getPoint(i).distance(point) < body.getPoint(i).distance(center) / 3) {
                return true;
            }
        }
        return false;
    }

    /** The grid line nearest to the pixel v, the lines gridSpacing pixels apart through the pixel origin. */
    protected double toGridLine(double v, double origin) {
        return origin + Math.round((v - origin) / gridSpacing) * gridSpacing;
    }

    /** While the grid is visible, lines every gridSpacing pixels through the world origin, under the shapes. */
    protected void drawGrid(Graphics2 g) {
        if (!gridVisible || gridSpacing <= 0) {
            return;
        }
        g.setColor(matti.gui.Color2.LIGHT_GRAY);
        for (int x = Math.floorMod((int) Math.round(worldToScreenX(0)), gridSpacing); x < width; x += gridSpacing) {
            g.drawLine(x, 0, x, height);
        }
        for (int y = Math.floorMod((int) Math.round(worldToScreenY(0)), gridSpacing); y < height; y += gridSpacing) {
            g.drawLine(0, y, width, y);
        }
    }

    /** While snapping to the grid, a polygon shape dropped or turned moves its first corner onto the nearest grid crossing. */
    protected void snapToGrid(Shape shape) {
        if (!snapToGrid || gridSpacing <= 0 || !(shape instanceof PolygonShape) || ((PolygonShape) shape).getPolygon() == null) {
            return;
        }
        Point corner = ((PolygonShape) shape).getPolygon().getPoint(0);
        double x = screenToWorldX(toGridLine(worldToScreenX(corner.x), worldToScreenX(0)));
        double y = screenToWorldY(toGridLine(worldToScreenY(corner.y), worldToScreenY(0)));
        Point at = ((PolygonShape) shape).getPosition();
        ((PolygonShape) shape).setPosition(new Point(at.x + x - corner.x, at.y + y - corner.y));
    }

    /**
     * A polygon shape dropped or turned with a corner within the snap distance (in pixels) of a
     * corner of another shape moves so that the two corners meet (the nearest pair).
     */
    protected void snapToNeighbours(Shape shape) {
        if (!snapEnabled || snapDistance <= 0 || !(shape instanceof PolygonShape) || ((PolygonShape) shape).getPolygon() == null) {
            return;
        }
        Polygon body = ((PolygonShape) shape).getPolygon();
        double best = snapDistance * getPixelSize();
        Point move = null;
        for (Enumeration e = shapes.elements(); e.hasMoreElements();) {
            Object other = e.nextElement();
            if (other == shape || !(other instanceof PolygonShape) || ((PolygonShape) other).getPolygon() == null) {
                continue;
            }
            Polygon near = ((PolygonShape) other).getPolygon();
            for (int i = 0; i < body.getPointCount(); i++) {
                for (int j = 0; j < near.getPointCount(); j++) {
                    double d = body.getPoint(i).distance(near.getPoint(j));
                    if (d < best) {
                        best = d;
                        move = new Point(near.getPoint(j).x - body.getPoint(i).x, near.getPoint(j).y - body.getPoint(i).y);
                    }
                }
            }
        }
        if (move != null) {
            Point at = ((PolygonShape) shape).getPosition();
            ((PolygonShape) shape).setPosition(new Point(at.x + move.x, at.y + move.y));
        }
    }

    public void mouseReleased(Point point) {
        pointerReleased(point);
    }

    /** mouseReleased under the name the number-line scene gives it. */
    public void releaseBars(Point point) {
        if (releaseGroup(point)) {
            return;
        }
        if (draggedPiece != null) {
            matti.a.PolygonShape piece = draggedPiece;
            draggedPiece = null;
            firePiece(2, piece);
            repaint();
            return;
        }
        if (transformation != null) {
            Transformation ended = transformation;
            transformation = null;
            droppedShape = draggedItem == null ? ended.getShape() : null;
            ended.endTransformation(point);
            snapToGrid(ended.getShape());
            snapToNeighbours(ended.getShape());
            endedTransformation = ended;
            try {
                if (draggedItem != null) {
                    Object item = draggedItem;
                    draggedItem = null;
                    fireItem(2, item);
                } else {
                    fireEndTransformation(ended.getShape());
                }
            } finally {
                endedTransformation = null;
            }
            // The dropped shape is shown where the drop left it (snapped, refused or taken).
            repaint();
        }
        if (pressedShape != null) {
            fireShapeEvent(pressedShape, false);
        }
        pressedShape = null;
    }

    /** The attribute-block piece being dragged, and where on it (from its position) it was grabbed. */
    protected matti.a.PolygonShape draggedPiece;
    protected Point pieceGrab;

    /** Tells the shape-scene transformation listeners of a piece: 0 begun, 1 moving, 2 ended. */
    protected void firePiece(int what, matti.a.PolygonShape piece) {
        for (Enumeration e = transformationListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof matti.shapes.TransformationListener) {
                matti.shapes.TransformationListener l = (matti.shapes.TransformationListener) listener;
                if (what == 0) {
                    l.beginTransformation(piece);
                } else if (what == 1) {
                    l.transforming(piece);
                } else {
                    l.endTransformation(piece);
                }
            }
        }
    }

    /** The widget item being dragged (see createItemTransformation), or null. */
    protected Object draggedItem;

    /** The topmost item at the point: a visible board shape, or a widget the board holds as one (among its shapes or its children). */
    protected Object findItem(Point point) {
        for (int i = shapes.size() - 1; i >= 0; i--) {
            Object element = shapes.elementAt(i);
            if (element instanceof Shape) {
                if (((Shape) element).isVisible() && ((Shape) element).contains(point)) {
                    return element;
                }
            } else if (element instanceof Canvas2 && ((Canvas2) element).isVisible() && ((Canvas2) element).contains(point)) {
                return element;
            } else if (element instanceof matti.a.PolygonShape && ((matti.a.PolygonShape) element).isVisible()
                    && ((matti.a.PolygonShape) element).contains(point)) {
                return element;
            }
        }
        // Widget pieces kept as children (addPiece) stand in for shapes too.
        for (int i = children.size() - 1; i >= 0; i--) {
            Object child = children.elementAt(i);
            if (child instanceof matti.shape.Shape && child instanceof Canvas2 && ((Canvas2) child).isVisible()
                    && (child instanceof matti.a.BoardPiece ? ((matti.a.BoardPiece) child).contains(new matti.d.DoublePoint(point.x, point.y))
                            : ((Canvas2) child).contains(point))) {
                return child;
            }
        }
        return null;
    }

    /** The drag a press on a widget item starts; a plain board drags none (drag scenes make theirs). */
    protected Transformation createItemTransformation(Canvas2 item, Point point) {
        return null;
    }

    /** Tells the listeners that a widget item's drag began (0), went on (1) or ended (2). */
    protected void fireItem(int what, Object item) {
        for (Enumeration e = transformationListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof matti.a.DragListener && item instanceof matti.a.Shape) {
                matti.a.DragListener l = (matti.a.DragListener) listener;
                if (what == 0) {
                    l.beginTransformation((matti.a.Shape) item);
                } else if (what == 1) {
                    l.transforming((matti.a.Shape) item);
                } else {
                    l.endTransformation((matti.a.Shape) item);
                }
            } else if (listener instanceof matti.shapes.TransformationListener && item instanceof matti.shapes.Shape) {
                matti.shapes.TransformationListener l = (matti.shapes.TransformationListener) listener;
                if (what == 0) {
                    l.beginTransformation((matti.shapes.Shape) item);
                } else if (what == 1) {
                    l.transforming((matti.shapes.Shape) item);
                } else {
                    l.endTransformation((matti.shapes.Shape) item);
                }
            } else if (listener instanceof matti.shape.TransformListener && item instanceof matti.shape.Shape) {
                matti.shape.TransformListener l = (matti.shape.TransformListener) listener;
                if (what == 0) {
                    l.beginTransformation((matti.shape.Shape) item);
                } else if (what == 1) {
                    l.transforming((matti.shape.Shape) item);
                } else {
                    l.endTransformation((matti.shape.Shape) item);
                }
            }
        }
        repaint();
    }

    /** Tells the shape listeners that the shape was pressed (or released). */
    protected void fireShapeEvent(Shape shape, boolean pressed) {
        for (Enumeration e = selectionListeners.elements(); e.hasMoreElements();) {
            Object listener = e.nextElement();
            if (listener instanceof ShapeListener) {
                if (pressed) {
                    ((ShapeListener) listener).shapePressed(shape);
                } else {
                    ((ShapeListener) listener).shapeReleased(shape);
                }
            }
        }
    }
}
