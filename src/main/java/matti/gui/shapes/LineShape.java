package matti.gui.shapes;

import matti.geom.Point;

/** A line from one world point to another, drawn in its colour on the scene that holds it. */
public class LineShape implements matti.gui.Drawable {
    protected matti.gui.Color2 color;
    protected Point start, end;

    public void setColor(matti.gui.Color2 color2) {
        color = color2;
    }

    public LineShape(Point point, Point point2) {
        start = point;
        end = point2;
    }

    public void draw(matti.gui.Graphics2 g) {
        if (color != null) {
            g.setColor(color);
        }
        g.drawLine(start, end, 2);
    }
}
