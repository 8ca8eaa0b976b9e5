package matti.d;

/**
 * A world rectangle given by its edges, new Rectangle(left, right, bottom, top) (the form the
 * fraction applets construct), kept as the lower-left corner x, y with the width and height.
 */
public class Rectangle extends matti.geom.Rectangle {
    public Rectangle(double left, double right, double bottom, double top) {
        super(left, right, bottom, top);
    }

    public Rectangle(matti.geom.Rectangle r) {
        super(r);
    }

    public Rectangle() {
    }

    /** This rectangle moved by the point's x and y, still of this kind. */
    public Rectangle offset(matti.geom.Point point) {
        return new Rectangle(super.offset(point));
    }

    /**
     * The origin is the centre: a block's frame is built centred on it and moved by it (its row
     * and column points are measured half a size from it).
     */
    public matti.geom.Point getOrigin() {
        return getCenter();
    }

    public void setOrigin(matti.geom.Point p) {
        x = p.x - width / 2;
        y = p.y - height / 2;
    }

    /** The top edge: world y grows upward, so the larger y. */
    public double getTop() {
        return y + height;
    }

    /** The bottom edge, the smaller y. */
    public double getBottom() {
        return y;
    }

    public matti.geom.Rectangle translated(matti.geom.Point p) {
        return new Rectangle(x + p.x, x + p.x + width, y + p.y, y + p.y + height);
    }
}
