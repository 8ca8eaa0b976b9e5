/*
 * Builds a circle from its centre and radius at each paint, fills it, then outlines it so the
 * border lies over the fill; either colour left unset paints black.
 */
package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;

/** A dot of a world radius round a world point, filled and outlined; drawn only while visible. */
public class Marker implements matti.gui.Drawable {
    protected boolean visible = true;
    protected Color2 fillColor;
    protected Color2 borderColor;
    public double radius;

    public void setBorderColor(Color2 color2) {
        borderColor = color2;
    }

    public void setFillColor(Color2 color2) {
        fillColor = color2;
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public Point center;

    /**
     * The cast makes a non-Point argument fail here; a null one is accepted and leaves a marker
     * that paints nothing.
     */
    public Marker(Object o, double d) {
        center = (Point) o;
        radius = d;
    }

    public void draw(Graphics2 g) {
        if (!visible || center == null)
            return;
        matti.geom.Circle circle = new matti.geom.Circle(center, radius);
        g.setColor(fillColor != null ? fillColor : Color2.BLACK);
        g.fillCircle(circle);
        g.setColor(borderColor != null ? borderColor : Color2.BLACK);
        g.drawCircle(circle);
    }
}
