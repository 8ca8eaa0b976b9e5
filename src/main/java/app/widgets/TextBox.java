/*
 * Block that shows a centred text and belongs to a group given by groupId. Boxes of the same group
 * link on both sides, and proximity accepts either the inherited corner distance or an overlap of
 * one box's edge with the other box.
 */
package app.widgets;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;

public class TextBox extends Block {

    String text = "none";
    /**
     * Defaults to -1, so two boxes never given a group still link with each other.
     */
    int groupId = // same for those in a sequence
	-1;
    int padding = 5;

    Font2 font=
	new Font2("Helvetica",
	0,
	14);


    /**
     * Centres the text the same way as the notice caption, using the ascent-like height scaled to
     * board units.
     */
    public void draw(Graphics2 g) {
	setColor(Color2.TEXT_BOX);
	super.draw(g);
	g.setFont(font);
	double w = g.textLength(text)*g.scaleX();
	double h = (g.fontHeight() -
		    (g.descent()+
		     g.leading()))*
	    g.scaleY();

	Rectangle bb = getBoundingBox();

	g.setColor(Color2.TEXT);
	g.setFont(font);
	g.drawString(text,
			   bb.getCenter().offset(-w/2.0,
					 -h/2.0));

	// The block colour is set before super.draw, so every paint uses it.
    }

    /**
     * Both link tests give the same answer: any TextBox with an equal groupId, regardless of side.
     */
    public boolean linksLeft(Block b) {
	if(b instanceof TextBox) {
	    return groupId==((TextBox)b).groupId;
	}
	else {
	    return false;
	}
    }

    public boolean linksRight(Block b) {
	if(b instanceof TextBox) {
	    return groupId==((TextBox)b).groupId;
	}
	else {
	    return false;
	}
    }

    public void setText(String text) {
	this.text = text;
    }

    public void setGroupId(int groupId) {
	this.groupId = groupId;
    }

    /**
     * A box is never near itself, which keeps a block from being chained to itself.
     */
    public boolean isNearRight(Block b) {
	if(b==this) {
	    return false;
	}
	boolean result = super.isNearRight(b);
	if(!result) {
	    // our right edge lies within the other box
	    Rectangle mybb = getBoundingBox();
	    double myRight = mybb.getTopRight().x,
		myTop = mybb.getTopRight().y,
		myBottom = mybb.getBottomRight().y;
	    // Unlike SwapNode, the other box's full width counts, from its left edge to its right
	    // edge.
	    Rectangle beb = b.getBoundingBox();
	    double left = beb.getTopLeft().x,
		right = beb.getTopRight().x,
		top = beb.getTopLeft().y,
		bottom = beb.getBottomLeft().y;
	    result = myRight>=left
		&& myRight<=right
		&&
		((myTop>=top
			&& myTop<=bottom)
		    || (myBottom>=top
			    && myBottom<=bottom));
	}

	return result;
    }

    /**
     * Tests the other box's right edge against our whole width, with its top or bottom within our
     * vertical span.
     */
    public boolean isNearLeft(Block b) {
	if(b==this) {
	    return false;
	}
	boolean result = super.isNearLeft(b);
	if(!result) {
	    // the other box's right edge lies within ours
	    Rectangle mybb = b.getBoundingBox();
	    double myLeft = mybb.getTopRight().x,
		myTop = mybb.getTopRight().y,
		myBottom = mybb.getBottomRight().y;
	    Rectangle beb = this.getBoundingBox();
	    double left = beb.getTopLeft().x,
		right = beb.getTopRight().x,
		top = beb.getTopLeft().y,
		bottom = beb.getBottomLeft().y;
	    result = myLeft>=left
		&& myLeft<=right
		&&
		((myTop>=top
			&& myTop<=bottom)
		    || (myBottom>=top
			    && myBottom<=bottom));
	}

	return result;
    }

    /**
     * The board is cast to Scene, so it must be one; the shape starts at the origin.
     */
    public TextBox(Board world,
		   int wc, // width in characters
		   int hc) { // height in characters
	super(world);

	double w = wc*((Scene)world).charWidth();
	double h = hc*((Scene)world).charHeight();
	Polygon pg
	    = new Polygon(new Point[]
		{
		    new Point(0.0, 0.0),
		    new Point(0.0, h),
		    new Point(w, h),
		    new Point(w, 0.0)},
		4);

	polygon = pg;
    }
}
