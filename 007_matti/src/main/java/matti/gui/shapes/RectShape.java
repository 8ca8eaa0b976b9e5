package matti.gui.shapes;

import matti.geom.Point;
import matti.geom.Point2;
import matti.geom.Rect2;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class RectShape {
    protected boolean outlined;
    protected boolean filled;

    public Point2 getCenter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFilled(boolean flag) {
        filled = flag;
    }

    public void setOutlined(boolean flag) {
        outlined = flag;
    }

    public double height;

    public double width;

    public double x;

    public RectShape(Rect2 rect2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public RectShape(Point2 point2, Point2 point22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public RectShape(Point2 point2, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public RectShape(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean containsPoint(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Point getTopLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Point getTopRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public RectShape() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.geom.Rect2 setLocation(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
