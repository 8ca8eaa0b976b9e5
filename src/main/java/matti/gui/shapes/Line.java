package matti.gui.shapes;

import matti.gui.Color2;

/** The straight line y = slope x + intercept, drawn across the whole scene it is a child of. */
public class Line implements matti.gui.Drawable {
    protected boolean visible;
    protected Color2 color;
    protected double slope, intercept;

    public void setColor(Color2 color2) {
        color = color2;
    }

    public void setLine(double d, double d2) {
        slope = d;
        intercept = d2;
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public boolean isVisible() {
        return visible;
    }

    public Line(double d, double d2) {
        setLine(d, d2);
        visible = true;
    }

    /** From the left edge of what is painted to the right edge, in the scene's world units. */
    public void draw(matti.gui.Graphics2 g) {
        if (!visible || Double.isNaN(slope) || Double.isInfinite(slope) || Double.isNaN(intercept)) {
            return;
        }
        java.awt.Rectangle clip = g.getAwtGraphics().getClipBounds();
        int left = clip != null ? clip.x : -2000, right = clip != null ? clip.x + clip.width : 2000;
        // The world x of a pixel column, from where world x = 0 falls and the world width of a pixel.
        int origin = g.toPixelX(0.0);
        double across = g.getPixelWidth(), x1 = (left - origin) * across, x2 = (right - origin) * across;
        if (color != null) {
            g.setColor(color);
        }
        g.drawLine(left, g.toPixelY(slope * x1 + intercept), right, g.toPixelY(slope * x2 + intercept));
    }
}
