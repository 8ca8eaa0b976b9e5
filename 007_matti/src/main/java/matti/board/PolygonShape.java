package matti.board;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.graphics.Icon;
import matti.gui.Color;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.shapes.ShapeContainer;

/**
 * A shape whose outline is a polygon in world coordinates.
 */
public class PolygonShape extends Shape implements DraggableShape, matti.shapes.ColoredShape, matti.a.h {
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

    public Polygon getPolygon() {
        return polygon;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public void alignStart() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point contactPoint(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawShape(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean findHandleAt(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Polygon getBody() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Board getCanvas() {
        return board;
    }

    public Point getCenter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public ShapeContainer getContainer() {
        return board;
    }

    public Object getContext() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getHomePosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Transform getPlacement() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Board getWorld() {
        return board;
    }

    public void moveTo(Object o) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setLineColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocation(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOutlineColor(Color2 color2) {
        outlineColor = color2;
    }

    public void setPosition(Object o) {
        throw new UnsupportedOperationException("not written yet");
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

    public Object boardShape;

    public Color2 lineColor;

    public Polygon outline;

    public Shape shape;

    public Polygon C() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void a(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object f() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean findHandle(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getLayer() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getMode() {
        return mode;
    }

    public Object getOrder() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getOwner() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getStyle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getTag() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Transform getTransform() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Point int_(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEnabled() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isLeftOf(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isMoving() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isNearLine() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isRightOf(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean matchesLeftOf(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean matchesRightOf(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void resetPosition() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void rotate(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCenter(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDraggable(boolean flag) {
        draggable = flag;
    }

    public void swapSides() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object layer;

    public Object poly;

    public Rectangle rectangle;

    public Object style;

    public Color2 getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color2 color) {
        this.fillColor = color;
    }

    public void grabAt(Point point) {
        this.grabPoint = point;
    }

    public Point getLocation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public static Icon createIcon(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getVertices() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFigureColor(Color color) {
        figureColor = color;
    }

    public void setMode(int n) {
        mode = n;
    }

    public void setOrder(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPiece(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPivot(Point point) {
        pivot = point;
    }

    public void setTag(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Color2 paintColor;

    public Polygon getShape() {
        return polygon;
    }

    public void applyTransform(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    protected void drawBody(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initVertices(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initVerticesScaled(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void move(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveAt(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveBy(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void rotateBy(Point point, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object highlighted;
}
