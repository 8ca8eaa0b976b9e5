package matti.board;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.shapes.ShapeContainer;

/**
 * A shape whose outline is a polygon in world coordinates.
 */
public class PolygonShape extends Movable implements matti.shape.nested.OpenableShape, DraggableShape, matti.shapes.ColoredShape, matti.a.PolygonPiece, matti.a.Item, matti.world.WorldObject, BoardItem {
    protected Object order;
    protected Object tag;
    protected Point pivot;
    protected int mode;
    protected Color figureColor;
    protected boolean draggable;
    protected Color2 shapeColor;
    protected boolean rotatable;
    protected boolean resizable;
    protected Color2 outlineColor;
    protected boolean interactive;
    protected Color2 borderColor;
    protected boolean animated;
    public Polygon polygon;
    protected Color2 fillColor;
    /** Where the shape was grabbed, relative to its location. */
    protected Point grabPoint;

    public PolygonShape() {
    }

    public PolygonShape(Board board) {
        super(board);
    }

    public PolygonShape(Board board, Polygon polygon) {
        super(board);
        this.polygon = polygon;
    }

    public PolygonShape(Board board, Point[] points) {
        this(board, new Polygon(points));
    }

    public PolygonShape(Board board, matti.geom.Vector2[] points) {
        this(board, new Polygon(points));
    }

    public PolygonShape(Board board, Rectangle rectangle) {
        this(board, new Polygon(rectangle));
    }

    /** The outline, under whichever name a subclass sets it by (polygon, outline, poly, rectangle, shape or boardShape). */
    public Polygon getPolygon() {
        return polygon != null ? polygon : outline != null ? outline : poly != null ? (Polygon) poly : rectangle != null ? rectangle
                : shape != null ? shape : boardShape;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    /** A shape placed by its start does so in its own moveTo (a bounce arrow's): nothing to align. */
    public void alignStart() {
    }

    /** Where the shape touches the point: the vertex of its outline nearest the point, while the outline covers it; else null. */
    public Point contactPoint(Point point) {
        Polygon body = getPolygon();
        if (body == null || !body.contains(point)) {
            return null;
        }
        Point nearest = body.getPoint(0);
        for (int i = 1; i < body.getPointCount(); i++) {
            if (body.getPoint(i).distance(point) < nearest.distance(point)) {
                nearest = body.getPoint(i);
            }
        }
        return nearest;
    }

    /**
     * The handle a drag from the point would take: a resizable shape has one at each corner of its
     * outline (within four pixels); elsewhere, or on a shape that is not resizable, none.
     */
    public Handle findHandleAt(Point point) {
        Polygon body = getPolygon();
        if (!resizable || body == null) {
            return null;
        }
        double reach = 4.0 * (board instanceof matti.gui.Scene ? ((matti.gui.Scene) board).getUnitSize() : 1.0);
        for (int i = 0; i < body.getPointCount(); i++) {
            if (body.getPoint(i).distance(point) <= reach) {
                return new Handle(board, this);
            }
        }
        return null;
    }

    public Polygon getBody() {
        return getPolygon();
    }

    public Board getCanvas() {
        return board;
    }

    public Point getCenter() {
        return getPolygon().getCenter();
    }

    public ShapeContainer getContainer() {
        return board;
    }

    /** The board the shape is on, as its drawing context. */
    public Object getContext() {
        return board;
    }

    /** Where the shape stood when its last drag began (a drop that fails puts it back there); else where it is. */
    public Object getHomePosition() {
        return homePosition != null ? homePosition : getPosition();
    }

    /** Set by the transformer when a drag begins. */
    protected Point homePosition;

    /** The board the shape is on. */
    public Board getScene() {
        return board;
    }

    /** Where the shape is placed: its transform, whose origin is the shape's centre (a new point, the caller's to change). */
    public matti.geom.Transform getPlacement() {
        return getTransform();
    }

    public Board getWorld() {
        return board;
    }

    /** Moves the shape so that its centre (its position) is at the point. */
    public void moveTo(Object o) {
        applyTransform((Point) o);
    }

    /** The shape's position: the centre of its outline, the point setPosition moves (none while it has no outline). */
    public Point getPosition() {
        return getPolygon() != null ? getPolygon().getCenter() : null;
    }

    public void setAnimated(boolean flag) {
        animated = flag;
    }

    public void setBorderColor(Color2 color2) {
        borderColor = color2;
    }

    public void setInteractive(boolean flag) {
        interactive = flag;
    }

    public void setLineColor(Color2 color) {
        this.lineColor = color;
    }

    public void setLocation(Point location) {
        getPolygon().setLocation(location);
    }

    public void setOutlineColor(Color2 color2) {
        outlineColor = color2;
    }

    public void setPosition(Object o) {
        setPosition((Point) o);
    }

    /** Moves the shape so that its centre is at the point; a group drag moves shapes by it, so a shape keeping its own position overrides it. */
    public void setPosition(Point point) {
        applyTransform(point);
    }

    public void setResizable(boolean flag) {
        resizable = flag;
    }

    public void setRotatable(boolean flag) {
        rotatable = flag;
    }

    public void setShapeColor(Color2 color2) {
        shapeColor = color2;
    }

    public Polygon boardShape;

    public Color2 lineColor;

    public Polygon outline;

    public Polygon shape;
    public Polygon am;

    public Handle findHandle(Point point) {
        return findHandleAt(point);
    }

    public Object getLayer() {
        return layer;
    }

    public int getMode() {
        return mode;
    }

    public Object getOrder() {
        return order;
    }

    public Object getStyle() {
        return style;
    }

    public Object getTag() {
        return tag;
    }

    /** The placement: where the shape's centre lies (a world object's local origin). */
    public matti.geom.Transform getTransform() {
        return new matti.geom.Transform(getPolygon().getCenter());
    }

    /** Moves the shape so that its centre is at the point. */
    public void setTransform(Point transform) {
        applyTransform(transform);
    }

    /** The outline where the shape now stands. */
    public Polygon getOutline() {
        return getPolygon();
    }

    /**
     * The corner of the outline at the point (within four pixels), the outline's own point, so that
     * moving it reshapes the outline; else null.
     */
    public Point cornerAt(Point point) {
        Polygon body = getPolygon();
        if (body == null) {
            return null;
        }
        double reach = 4.0 * (board instanceof matti.gui.Scene ? ((matti.gui.Scene) board).getUnitSize() : 1.0);
        for (int i = 0; i < body.getPointCount(); i++) {
            if (body.getPoint(i).distance(point) <= reach) {
                return body.getPoint(i);
            }
        }
        return null;
    }

    /** A shape the user may drag. */
    public boolean isEnabled() {
        return isMovable();
    }

    public void rotate(Point point, double d) {
        // Turns the outline by d radians (counter-clockwise in the world) about the point.
        Polygon body = getPolygon();
        double cos = Math.cos(d), sin = Math.sin(d);
        Point[] turned = new Point[body.count];
        for (int i = 0; i < body.count; i++) {
            double dx = body.points[i].x - point.x, dy = body.points[i].y - point.y;
            turned[i] = new Point(point.x + dx * cos - dy * sin, point.y + dx * sin + dy * cos);
        }
        setBody(new Polygon(turned, body.count));
    }

    /** Gives the shape a new outline, under the name it keeps its outline by. */
    protected void setBody(Polygon body) {
        // The field getPolygon reads, so that a shape drawing its own field (an algebra tile's
        // shape) is drawn where it was turned or moved to.
        if (polygon != null) {
            polygon = body;
        } else if (outline == null && poly == null && rectangle != null) {
            rectangle = body;
        } else if (outline == null && poly == null && shape != null) {
            shape = body;
        } else if (outline == null && poly == null && boardShape != null) {
            boardShape = body;
        } else {
            outline = body;
        }
    }

    /** Turns the shape over: mirrored about the upright line through the middle of its bounds. */
    public void turnOver() {
        Polygon body = getPolygon();
        double cx = body.getBounds().getCenter().x;
        Point[] turned = new Point[body.count];
        for (int i = 0; i < body.count; i++) {
            turned[body.count - 1 - i] = new Point(2 * cx - body.points[i].x, body.points[i].y);
        }
        setBody(new Polygon(turned, body.count));
    }

    public void setCenter(Point point) {
        applyTransform(point);
    }

    /** A shape that may not be dragged stays where it is (the board moves only movable shapes). */
    public void setDraggable(boolean flag) {
        draggable = flag;
        setMovable(flag);
    }

    public Object layer;

    public Object poly;

    public Polygon rectangle;

    public Object style;

    /** The colour the shape is filled with: the fill colour, or else the colour setColor gave it (as draw fills it). */
    public Color2 getFillColor() {
        return fillColor != null ? fillColor : color;
    }

    /** The colour the shape is filled with (see draw). */
    public Color2 getColor() {
        return fillColor != null ? fillColor : color;
    }

    public matti.gui.PaletteColor getPaletteColor() {
        return matti.gui.PaletteColor.of(getColor());
    }

    public void setFillColor(Color2 color) {
        this.fillColor = color;
        paintColor = color;
    }

    /** Grabbed at the point: the shape is centred under it, so a drag begun there takes it along. */
    public void grabAt(Point point) {
        this.grabPoint = point;
        setPosition(point);
    }

    public Point getLocation() {
        return getPolygon().getLocation();
    }

    public Object getVertices() {
        return getPolygon().getVertices();
    }

    public void setFigureColor(Color color) {
        figureColor = color;
    }

    public void setMode(int n) {
        mode = n;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    /** Places the shape by its pivot, its centre: the centre moves to the point. */
    public void setPivot(Point point) {
        pivot = point;
        applyTransform(point);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Polygon getShape() {
        return getPolygon();
    }

    /** Moves the shape so that its centre (its position) is at the point. */
    public void applyTransform(Point point) {
        Polygon body = getPolygon();
        Point center = body.getCenter();
        setBody(body.translate(new Point(point.x - center.x, point.y - center.y)));
    }

    /** Fills the outline in the fill colour (else the shape's colour, else its figure colour). */
    protected void drawBody(Graphics2 graphics2) {
        Color fill = fillColor != null ? fillColor : color != null ? color : figureColor;
        if (fill != null) {
            graphics2.setColor(fill);
            graphics2.fillPolygon(getPolygon());
        }
    }

    /** Places the outline with its centre at the point (see setPosition). */
    public void initVertices(Point point) {
        setPosition(point);
    }

    /** Turns the outline by d radians about the point (see rotate). */
    public void initVerticesScaled(Point point, double d) {
        rotate(point, d);
    }

    /** Moves the shape d world units along the direction of the vector. */
    public void move(Point point, double d) {
        double length = Math.hypot(point.x, point.y);
        Point at = getPosition();
        setPosition(new Point(at.x + point.x / length * d, at.y + point.y / length * d));
    }

    /** Turns the shape by d radians about the point (see rotate). */
    public void moveAt(Point point, double d) {
        rotate(point, d);
    }

    /** Turns the shape by d radians about the point (see rotate). */
    public void moveBy(Point point, double d) {
        rotate(point, d);
    }

    /** Turns the shape by d radians about the point (see rotate). */
    public void rotateBy(Point point, double d) {
        rotate(point, d);
    }

    public boolean highlighted;

    /** Whether the shape is shown: visible under the name the pinwheel shapes read it by. */
    public boolean shown = true;

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        shown = visible;
    }

    /** The colour the shape is painted in (its colour or fill colour, the last set), read by the pinwheel shapes. */
    public Color2 paintColor;

    public void setColor(Color2 color) {
        super.setColor(color);
        paintColor = color;
    }

    public boolean contains(Point point) {
        return getPolygon() != null && getPolygon().contains(point);
    }

    /** Fills the outline (drawBody) and draws its edge. */
    public void draw(Graphics2 g) {
        Polygon polygon = getPolygon();
        if (polygon == null) {
            return;
        }
        drawBody(g);
        Color2 edge = outlineColor != null ? outlineColor : lineColor != null ? lineColor : borderColor;
        g.setColor(edge != null ? edge : Color2.BLACK);
        g.drawPolygon(polygon);
    }

    public Rectangle getBoundingBox() {
        return getPolygon().getBounds();
    }
}
