/*
 * Represents one board position. It stores its index, world location and the peg it holds, draws
 * itself as an outlined oval, and keeps a screen-space drop box that decides whether a dragged peg
 * was released over it.
 */
package nlvm.pegpuzzle;

import matti.geom.Box;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class Hole
{
	private Board board;
	public Point location;
	private Color2 color;
	int index;
	double radius, strokeWidth;
	Box bounds;
	Peg peg = null;
	boolean flagged;
	
	/**
	 * The link goes both ways: peg.hole lets beginDrag find a dragged peg's source hole. The
	 * result is false in every case.
	 */
	boolean placePeg (Peg peg)
	{
		peg.hole = this;
		this.peg = peg;
		return false;
	}
	
	
	void drawHole (Graphics2 g)
	{
		Rectangle h1 = new Rectangle (location, radius, strokeWidth);
		g.setColor (new Color2 (154, 99, 58));
		g.fillOval (h1);
		g.setColor (Color2.BASE);
		g.outline (h1);
	}
	
	
	public int getIndex () { return index; }
	public Point getLocation () { return location; }
	public boolean isFlagged () { return flagged; }
	
	
	boolean isDroppedOn (Peg peg)
	{
		// Takes the centre of the peg's world bounding box, projects it to screen, and tests it
		// against the drop box.
		if (bounds.contains (board.toScreen (peg.getBoundingBox ().getCenter ())) == true)
			return true;
		return false;
	}
	
	
	void clearPeg () //detach peg
		{ peg = null;  }
	
	
	void releasePeg (Peg peg) //detach peg
	{
		this.peg = null;
	}

	
	// screen-space drop area above the hole
	private final void setBounds (ScreenPoint corner, double width, double height)
	{
		// The box spans width units to each side of the hole and 2*height units upward on screen;
		// from the constructor that is 16 units wide and 40 tall.
		ScreenPoint b1 = new ScreenPoint ();
		b1.set (corner);
		b1.x -= board.unitsToPixels (width);
		
		ScreenPoint b2 = new ScreenPoint ();
		b2.set (b1);
		b2.y -= board.unitsToPixels (2.0*height);
		b2.x += board.unitsToPixels (2.0*width);
		
		bounds = new Box (b1, b2);
	}
	
	
	public Hole (Board board, Point location, int index)
	{
		this.board = board;
		this.index = index;
		this.location = location;
		this.radius = 3.5;
		strokeWidth = 1.5;
		
		// The drop box is computed once, from the board's mapping at the time the hole is
		// constructed.
		setBounds (board.toScreen (location), 8.0, 20.0);
	}
	
}
