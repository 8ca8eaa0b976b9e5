/*
 * Fixed notice block that shows one of two captions, chosen once at construction by the onBreak
 * flag. It is sized in character cells, cannot be moved or selected, and opts out of every link
 * and proximity test, so it never joins a chain of blocks.
 */
package app.widgets;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;

public class BreakNotice extends Block {

    private String breakText = "Take a break!",
	workText = "Back to work!";

    private boolean onBreak;

    public void draw(Graphics2 g) {
	super.draw(g);

	String s = onBreak
	    ? breakText
	    : workText;

	// The width and height are scaled to board units so the caption can be centred on the bounding
	// box.
	double w = g.textLength(s)*g.scaleX();
	// Font height minus descent and leading leaves roughly the ascent, the visible height of the
	// letters.
	double h = (g.fontHeight() -
		    (g.descent()+
		     g.leading()))*
	    g.scaleY();

	Rectangle bb = getBoundingBox();

	// draw the caption
	g.setColor(Color2.TEXT);
	// Offsetting the centre by half the text size places the caption's middle at the box's middle.
	g.drawString

	    (s,
	     bb.getCenter().offset(-w/2.0,
					 -h/2.0));
	    
    }

    public boolean linksLeft(Block b) {
	return false;
    }

    public boolean linksRight(Block b) {
	return false;
    }

    public boolean isNearRight(Block b) {
	return false;
    }

    public boolean isNearLeft(Block b) {
	return false;
    }

    public BreakNotice(Board board,
		  int wchars,
		  int hchars,
		  boolean onBreak) {
	// The board is cast to Scene below, so it must be one or construction throws.
	super(board);

	this.onBreak = onBreak;

	double w = wchars*((Scene)board).charWidth();
	double h = hchars*((Scene)board).charHeight();
	// Rectangle with its corner at the origin, wchars by hchars character cells in size.
	Polygon pg
	    = new Polygon(new Point[]
		{
		    new Point(0.0, 0.0),
		    new Point(0.0, h),
		    new Point(w, h),
		    new Point(w, 0.0)},
		4);

	polygon = pg;

	setMovable(false);
	setSelectable(false);

	setColor(Color2.NOTICE);
    }
}
