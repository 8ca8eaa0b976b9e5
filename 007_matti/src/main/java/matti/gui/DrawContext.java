package matti.gui;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;

public class DrawContext {
    public DrawContext(Graphics2 graphics2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toScreen(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Circle circle) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(Point point, Point point2, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDrawColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawPicture(Image2 image2, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawTextIn(String s, Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawTextAt(String s, Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, int n, int n2, double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawLine(double d, double d2, double d3, double d4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, double d, double d2, double d3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void drawText(String s, int n, double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
