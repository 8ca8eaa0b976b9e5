/*
 * Draws a blinking star-shaped mark inside a fixed rectangle for a limited number of steps. Each
 * advance call moves the blink one step on, and once the count reaches the maximum, draw paints
 * nothing and isDone reports true.
 */
package app.widgets;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class BlinkMarker extends Widget {
    private int count = 0;
    private int maxCount = 3;
    private Rectangle box;

    /**
     * With maxCount at 3, the marker is visible for counts 0, 1 and 2 and done from the third
     * advance on.
     */
    public boolean isDone() {return count>=maxCount;}

    public void draw(Graphics2 g) {
	if(count<maxCount) {
	    g.setColor(Color2.MARKER);

	    Rectangle r = box;

	    // Counts 0 and 2 draw the smaller star and count 1 the full-size one, which makes the mark
	    // pulse.
	    if(count!=1) { // shrink the rectangle
		r = r.expand(-0.5, -0.5);
	    }

	    Point tl = r.getCenter();

	    g.drawLine(new Point(tl.x, r.getTop()),
				  new Point(tl.x, r.getBottom()));

	    g.drawLine(new Point(r.getLeft(), tl.y),
				  new Point(r.getRight(), tl.y));

	    Point p1,
		p2;

	    // diagonal from bottom-left to top-right
	    p1 = r.getBottomLeft();
	    p2 = r.getTopRight();

	    g.drawLine(p1, p2);
	    // diagonal from bottom-right to top-left
	    p1 = r.getBottomRight();
	    p2 = r.getTopLeft();

	    g.drawLine(p1, p2);
	}
    }

    /**
     * No upper bound, so further calls keep counting past maxCount without effect on drawing.
     */
    public void advance() {
	count++;
    }

    public BlinkMarker(Rectangle r) {
	super();

	box = r;
    }
}
