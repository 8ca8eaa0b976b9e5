package matti.view;

/**
 * A picture of a given size in pixels showing a window of the world: x from xMin to xMax across,
 * y up from yMin with square units.
 */
public class Viewport {
    protected int width, height;
    protected double xMin, xMax, yMin;

    public void setWindow(double d, double d2, double d3) {
        xMin = d;
        xMax = d2;
        yMin = d3;
    }

    public Viewport(int n, int n2) {
        width = n;
        height = n2;
    }
}
