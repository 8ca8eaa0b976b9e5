/*
 * Draws one tick mark on the number line as a line of width 2, or width 1 when thick is false, in
 * a colour that can be changed. Its x position and distance checks come from one end of the
 * segment.
 */
package nlvm.numberline;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

class Marker extends Widget {

    private LineSegment segment;

    private boolean thick = true;

    Color2 color = Color2.BLACK;

    double distanceTo(Point p) {
        return segment.getEnd().distanceTo(p);
    }

    public void draw(Graphics2 g) {
        g.setColor(color);
        g.drawLine(segment,thick ? 2 : 1);
    }

    void setColor(Color2 color) {
        this.color = color;
    }

    double getX() {
        return segment.getEnd().x;
    }

    /**
     * The segment is built from end to start, so getEnd() is the start argument. That is the point
     * distanceTo and getX measure from.
     */
    Marker(Point start, Point end) {
        segment = new LineSegment(end,start);
    }
}
