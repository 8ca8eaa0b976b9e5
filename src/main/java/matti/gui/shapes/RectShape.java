/*
 * A Rect2 whose own integer fields serve as both its bounds and what it paints; the positioning
 * helpers move it without changing its size, and draw paints the fill first so any outline lands
 * on top of it.
 */
package matti.gui.shapes;

import matti.geom.IntPoint;
import matti.geom.Rect2;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * A rectangle drawn filled and or outlined; it is its own bounds.
 */
public class RectShape extends Rect2 {
    protected Color2 color;
    protected boolean outlined;
    protected boolean filled;

    public RectShape() {
        super();
    }

    public RectShape(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public RectShape(IntPoint position, int width, int height) {
        super(position.x, position.y, width, height);
    }

    public RectShape(IntPoint position, IntPoint dimension) {
        super(position.x, position.y, dimension.x, dimension.y);
    }

    public RectShape(Rect2 bounds) {
        super(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setColor(Color2 color) {
        this.color = color;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
    }

    /**
     * Integer division rounds the half sizes down: x 10 and width 5 give a centre x of 12.
     */
    public IntPoint getCenter() {
        return new IntPoint(x + width / 2, y + height / 2);
    }

    public IntPoint getTopLeft() {
        return new IntPoint(x, y);
    }

    public IntPoint getTopRight() {
        return new IntPoint(x + width, y);
    }

    /**
     * Both far edges count as inside: with x 0 and width 10, points at x 0 through 10 are
     * contained, eleven columns.
     */
    public boolean containsPoint(IntPoint point) {
        return point.x >= x && point.x <= x + width && point.y >= y && point.y <= y + height;
    }

    public void moveTo(IntPoint point) {
        x = point.x;
        y = point.y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns this rectangle so calls can be chained.
     */
    public Rect2 setLocation(IntPoint location) {
        x = location.x;
        y = location.y;
        return this;
    }

    /** Fills the rectangle in its colour when filled, then outlines it when outlined. */
    public void draw(Graphics2 g) {
        if (filled) {
            if (color != null) {
                g.setColor(color);
            }
            g.fillRect(x, y, width, height);
        }
        if (outlined) {
            // An outline over a fill, or with no colour set, uses FOREGROUND; only an unfilled
            // rectangle with a colour is outlined in that colour.
            g.setColor(filled || color == null ? Color2.FOREGROUND : color);
            g.drawRect(x, y, width, height);
        }
    }
}
