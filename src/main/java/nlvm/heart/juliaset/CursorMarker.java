/*
 * Paints a small cross at a pixel point and circles it while active. The owner moves it with
 * setPoint and tests pointer hits with isNear.
 */
package nlvm.heart.juliaset;

import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/** draws a cross, circled while active **/

class CursorMarker extends Widget {

    private IntPoint point;            // the point around which to plot the marker
    private boolean active = false;    // if true, paints a circle around the marker

    public void draw(Graphics2 g) {
        g.setColor(Color2.BLACK);
        IntPoint p1 = new IntPoint(point);
        // The strokes run from x−5 to x+6 on rows y and y+1, then from y−5 to y+6 on columns x and
        // x+1, giving a cross two pixels thick.
        IntPoint p2 = new IntPoint(p1);
        p2.x -= 5;
        p1.x += 6;
        g.drawSegment(p1, p2);
        p1.y++;
        p2.y++;
        g.drawSegment(p1, p2);
        p2.x += 5;
        p1.x -= 6;
        p1.y += 5;
        p2.y -= 6;
        g.drawSegment(p1, p2);
        p1.x++;
        p2.x++;
        g.drawSegment(p1, p2);

        if (active) {
            p1.setTo(point);
            p1.x -= 6;
            p1.y-= 6;
            // The 13-pixel oval starting at (x−6, y−6) spans x−6 to x+7, so it is centred on the
            // thick cross, and the 7-pixel radius in isNear roughly matches it.
            g.drawOval(p1.x, p1.y, 13, 13);
        }

    }

    IntPoint getPoint() { return point; }

    void setPoint(IntPoint p) { point = p; }

    public void setActive(boolean a) { active = a; }

    boolean isNear(IntPoint p) { return point.distanceTo(p) < 7.0; }

    CursorMarker(IntPoint p) { point = p;  }
}
