/*
 * Fixed two-sided node carrying a label and an int value on each side. Activating it swaps both
 * sides and turns the shape half around in three rotation steps, with repaints and busy loops
 * between them; the animating flag hides the captions meanwhile. Linking compares facing values
 * with a neighbouring SwapNode, and proximity falls back to an edge-overlap test when the corner
 * distance is too large.
 */
package app.widgets;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;

public class SwapNode extends Block {
    /**
     * True only during onActivate, so draw skips the divider line and labels while the shape is
     * rotating.
     */
    boolean animating = false;

    String leftLabel = "A",
	rightLabel = "B";

    int leftValue,
	rightValue;

    Font2 font=
	new Font2("Helvetica",
	0,
	14);

    public void draw(Graphics2 g) {
	super.draw(g);

	// Captions are drawn unrotated, so they are drawn only when no rotation step is in progress.
	if(!animating) {
	    Rectangle bb = getBoundingBox();

	    g.setColor(Color2.TEXT);

	    // draw a vertical line
	    g.drawLine(new Point(bb.getCenter().x, bb.getTop()),
			      new Point(bb.getCenter().x, bb.getBottom()));

	    g.setFont(font);

	    // draw the captions
	    g.drawString(leftLabel,
			       new Point(bb.getLeft()+1, bb.getCenter().y-0.5));

	    // The right label is placed by its scaled width so its end sits 0.5 units inside the right
	    // edge.
	    double w = g.scaleX()*g.textLength(rightLabel);

	    g.drawString(rightLabel,
			       new Point(bb.getRight()-w-0.5,
					 bb.getCenter().y-0.5));
	}
    }

    /**
     * Labels and values are swapped first, so the node already reports its new state before the
     * turn begins.
     */
    public void onActivate() {
	String tmp = leftLabel;
	leftLabel = rightLabel;
	rightLabel = tmp;

	int tmp2 = leftValue;
	leftValue = rightValue;
	rightValue = tmp2;

	animating = true;

	// turn it half around in three steps
	final double MAX_ROT = Math.PI/3;

	rotate(getBoundingBox().getCenter(), MAX_ROT);
	((Canvas2)getWorld()).repaint();

	// busy wait so the step stays visible
	for(int j=0; j<20000; ++j) {
	    for(int k=0; k<1000; ++k) {
		int unused = 0;
	    }
	}

	rotate(getBoundingBox().getCenter(), MAX_ROT);
	((Canvas2)getWorld()).repaint();

	for(int j=0; j<20000; ++j) {
	    for(int k=0; k<1000; ++k) {
		int unused = 0;
	    }
	}

	// The last step has no repaint of its own, so the final position shows at the next repaint.
	rotate(getBoundingBox().getCenter(), MAX_ROT);

	animating = false;
    }

    /**
     * Hits count only inside a circle of radius 1.2 around the centre, not the whole polygon.
     */
    public boolean containsPoint(Point p) {
	return circle().contains(p);
    }

    private final Circle circle() {
	Rectangle bb = getBoundingBox();

	return new Circle(bb.getCenter(), 1.2);
    }

    /**
     * Links when the other node's left value equals our right value, and prints both values to
     * standard output.
     */
    public boolean linksLeft(Block b) {
	if(b instanceof SwapNode) {
	    SwapNode swn = (SwapNode)b;

	    System.out.println("   left test: "+swn.leftValue
		+" =? "+rightValue);

	    return swn.leftValue==rightValue;
	}
	
	return false;
    }

    /**
     * Links when the other node's right value equals our left value; any non-SwapNode never links.
     */
    public boolean linksRight(Block b) {
	if(b instanceof SwapNode) {
	    SwapNode swn = (SwapNode)b;

	    System.out.println("   right test: "+swn.rightValue
		+" =? "+leftValue);

	    return swn.rightValue==leftValue;
	}
	
	return false;
    }

    public void setLeftLabel(String s) {
	leftLabel = s;
    }

    public void setLeftValue(int val) {
	leftValue = val;
    }

    public void setRightLabel(String s) {
	rightLabel = s;
    }

    public void setRightValue(int val) {
	rightValue = val;
    }

    /**
     * If the corner distance test fails, our right edge must fall between the other box's left
     * edge and its centre, and our top or bottom must lie within its vertical span.
     */
    public boolean isNearRight(Block b) {
	boolean result = super.isNearRight(b);
	if(!result) {
	    Rectangle mybb = getBoundingBox();
	    double myRight = mybb.getTopRight().x,
		myTop = mybb.getTopRight().y,
		myBottom = mybb.getBottomRight().y;
	    Rectangle beb = b.getBoundingBox();
	    double left = beb.getTopLeft().x,
		right = beb.getCenter().x,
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

    public boolean isNearLeft(Block b) {
	boolean result = super.isNearLeft(b);
	if(!result) {
	    // Here the roles are swapped: the "my" values come from the other block, whose right edge
	    // must fall in our left half.
	    Rectangle mybb = b.getBoundingBox();
	    double myLeft = mybb.getTopRight().x,
		myTop = mybb.getTopRight().y,
		myBottom = mybb.getBottomRight().y;
	    Rectangle beb = this.getBoundingBox();
	    double left = beb.getTopLeft().x,
		right = beb.getCenter().x,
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

    public SwapNode(Board world, int col, int row) {
	super(world);

	// Marks the node as fixed so isFixed reports true for every SwapNode.
	fixed = true;

	double w = col*((Scene)world).charWidth();
	double h = row*((Scene)world).charHeight();
	Polygon pg
	    = new Polygon(new Point[]
		{
		    new Point(0.0, 0.0),
		    new Point(0.0, h),
		    new Point(w, h),
		    new Point(w, 0.0)},
		4);

	polygon = pg;

	setColor(Color2.SWAP_NODE);
    }
}
