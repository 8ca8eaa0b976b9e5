package matti.view;

/**
 * A picture of a given size in pixels showing a window of the world: x from xMin to xMax across,
 * y up from yMin with square units.
 */
public class Viewport {
    protected int width, height;
    protected double xMin, xMax, yMin;

    public void setWindow(double left, double right, double bottom) {
        xMin = left;
        xMax = right;
        yMin = bottom;
    }

    public Viewport(int pixelWidth, int pixelHeight) {
        width = pixelWidth;
        height = pixelHeight;
    }
}
