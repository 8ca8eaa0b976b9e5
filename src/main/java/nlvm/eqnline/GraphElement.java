/*
 * Base for items drawn on the graph: it keeps a visibility flag, colors, two endpoints and an
 * optional parent element. paint draws through drawShape only while visible, so subclasses supply
 * the drawing by overriding drawShape.
 */
package nlvm.eqnline;

import matti.board.Board;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 *Base class for things displayed on the graph.
 *It defines a color and a secondary color.
 */

public class GraphElement extends LabeledShape {

    protected boolean visible = true;
    protected Color2 color = Color2.BACKGROUND;
    protected Color2 secondaryColor = Color2.SECONDARY;
    protected Point point1 = null;
    protected Point point2 = null;
    protected GraphElement parent = null;

    protected double handleSize = 0.25;
    protected double hitDistance = 0.20;

    public void setParent(GraphElement parent) {
        this.parent = parent;
        }

    public Color2 getColor() {
        return color;
        }

    public void setColor(Color2 color) {
        this.color = color;
        }

    public Color2 getSecondaryColor() {
        return secondaryColor;
        }

    public void setSecondaryColor(Color2 secondaryColor) {
        this.secondaryColor = secondaryColor;
        }

    /**
     * Draws nothing here; paint calls it with the endpoints and hit flag only when the element is
     * visible.
     */
    protected void drawShape(Graphics2 g, Point p1, Point p2, boolean hit) {
        }

    public void paint(Graphics2 g, Point p1, Point p2, boolean hit) {
        if(visible) {
            drawShape(g, p1, p2, hit);
            }
        }

    /**
     * Uses the stored endpoints, which are null until setPoint1 and setPoint2 are called.
     */
    public void paint(Graphics2 g, boolean hit) {
        paint(g, point1, point2, hit);
        }

    public Point getPoint1() {
        return point1;
        }

    public Point getPoint2() {
        return point2;
        }

    public void setPoint1(Point p) {
        this.point1 = p;
        }

    public void setPoint2(Point p) {
        this.point2 = p;
        }

    public boolean isVisible() {
        return visible;
        }

    public void setVisible(boolean visible) {
        this.visible = visible;
        }

    /**
     * These hooks do nothing here unless a subclass overrides them.
     */
    public void onPointMoved(Point p0) {
        }

    public void reset() {
        }

    public GraphElement(Board board) {
        super(board);
        }

}
