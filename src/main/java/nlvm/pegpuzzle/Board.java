/*
 * Runs a peg-swapping puzzle: red pegs start in the left holes and blue pegs in the right, with
 * one empty hole between them. startGame builds the holes and pegs. beginDrag lets a selectable
 * peg be dragged and records its source hole, and endTransformation either moves the peg into the
 * empty hole or snaps it back. After a move the empty hole changes, updateMovablePegs recomputes
 * which pegs may move, and the solved or stuck check updates the labels. selectedHole holds the
 * empty hole and targetHole holds the dragged peg's source hole; setupComponent creates the labels
 * and then starts the first game.
 */
package nlvm.pegpuzzle;

import matti.shape.DragOperation;
import matti.shape.PegDrag;
import matti.shape.Shape;
import matti.shape.TransformListener;
import matti.geom.Box;
import matti.geom.Point;
import matti.geom.ScreenPoint;
import matti.gui.Backdrop;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.text.TextLabel;

public class Board
	extends matti.shape.Board
	implements TransformListener
{
	/**
	 * pegCount is the number of pegs, and holes are indexed 0 to pegCount, one more than the pegs;
	 * the default of 4 is overwritten by the constructor.
	 */
	private int pegCount = 4, moveCount = 0;
	/**
	 * Nine slots fit the largest layout, 8 pegs plus the one empty hole.
	 */
	private Hole []holes = new Hole [9];
	/**
	 * These initializers read array slots that are still null, so both fields start null;
	 * createHoles sets selectedHole and beginDrag sets targetHole.
	 */
	private Hole selectedHole = holes [2];
	private Hole targetHole = holes [3];
	private Color2 successColor = Color2.ACCENT, failColor = new Color2 (138, 43, 62);
	private Color2 boardColor = new Color2 (197, 142, 103);
	boolean solved = false;
	/**
	 * beginDrag sets this and endTransformation consumes it, so the end of a drag that never
	 * started on a selectable peg changes nothing.
	 */
	boolean moveRequested = false;
	boolean dirty = false;
	Peg heldPeg = null;
	private PegPuzzleApplet applet;
	
	// UI
	private TextLabel titleLabel, statusLabel, hintLabel, moveCountLabel;
	
	public void beginTransformation (Shape shape) {}
	
	/**
	 * Gives the pixel width of a world length along x; converting both the length's end and the
	 * origin and subtracting cancels the origin's screen offset.
	 */
	int unitsToPixels (double units)
	{
		ScreenPoint v1 = toScreen (new Point (units, 0.0));
		ScreenPoint v2 = toScreen (new Point (0.0, 0.0));
		return v1.x - v2.x;
	}
	
	/**
	 * Works the other way: it shifts the origin's screen point right by the given pixels and
	 * converts back, so the world x of that point is the length in units.
	 */
	double pixelsToUnits (int pixels)
	{
		ScreenPoint v1 = toScreen (new Point (0.0, 0.0));
		ScreenPoint v2 = new ScreenPoint (v1);
		v2.x += pixels;
		return toWorld (v2).x;
	}
	
	
	/**
	 * Indexes below pegCount/2 must hold non-red pegs, index pegCount/2 must be empty, and indexes
	 * pegCount/2+1 through pegCount-1 must hold non-blue pegs; with 4 pegs that means holes 0 and
	 * 1 blue, hole 2 empty, hole 3 red.
	 */
	public boolean isSolved ()
	{
		boolean result = true;
		
		// check for no red pegs on the left
		for (int i = 0; i < pegCount/2; i++)
			if (holes [i].peg == null || holes [i].peg.isRed ())
				result = false;
		
		// check for an empty middle hole
		if (holes [pegCount/2].peg != null)
			result = false;
		
		// check for no blue pegs on the right
		for (int i = pegCount/2 + 1; i < pegCount; i++)
			if (holes [i].peg == null || holes [i].peg.isBlue ())
				result = false;
		
		return result;
	}
	
	
	/**
	 * The painting order sets the layering: holder, holes, child pieces, and the held peg last so
	 * it lands on top.
	 */
	protected void draw (Graphics2 g)
	{
		super.draw (g);
		drawHolder (g, pegCount); // pegCount + 1 = number of holes
		for (int i = 0; i < pegCount + 1; i++)
			holes[i].drawHole (g);
		drawChildren (g);
		if (heldPeg != null)
			heldPeg.draw (g);
		
	}
	
	
	/**
	 * The holder widens with count: its width is 34 + 10*(count-2) and its left edge is 28 -
	 * 5*(count-2). For count 4 that gives width 54, near corners at world x 18 and 23, far corners
	 * at 72 and 77, and edges at y 20 and 26, which straddle the hole row at y 23.
	 */
	private final void drawHolder (Graphics2 g, int count)
	{
		double x = 34 + 10*(count - 2);
		int h = 32;
		double d2 = 6.0;
		
		// get projected coordinate of corner 1
		Point p2 = new Point (28 - 5*(count - 2), 20.0);
		ScreenPoint e1 = toScreen (p2);
		
		// get projected coordinate of corner 2
		Point p3 = new Point (33 - 5*(count - 2), 20.0 + d2);
		ScreenPoint e2 = toScreen (p3);
		
		// get projected coordinate of corner 3
		Point p4 = new Point ();
		p4.x = p3.x + x;
		p4.y = p3.y;
		ScreenPoint e3 = toScreen (p4);
		
		// get projected coordinate of corner 4
		Point p5 = new Point ();
		p5.x = p2.x + x;
		p5.y = p2.y;
		ScreenPoint e4 = toScreen (p5);
		
		// These pixel nudges come after projection, so they don't scale with the board.
		e1.x -= 8;
		e2.x += 3;
		// i3 is the front face width in pixels; iPath is assigned the point count inside the
		// fillPolygon call and reused for the outline.
		int iPath, i3 = e4.x - e1.x;
		
		// draw rectangle
		Box d3 = new Box (e1.x, e1.y, i3, h);
		g.setColor (boardColor);
		
		g.fillRect (d3);
		g.setColor (Color2.BASE);
		g.outline (d3);
		
		// draw trapezoid
		g.setColor (boardColor);
		int [] xs = new int [4], ys = new int [4];
		xs [0] = e1.x;
		xs [1] = e2.x;
		xs [2] = e3.x;
		xs [3] = e4.x;
		ys [0] = e1.y;
		ys [1] = e2.y;
		ys [2] = e3.y;
		ys [3] = e4.y;
		
		g.fillPolygon (xs, ys, (iPath = 4));
		
		g.setColor (Color2.BASE);
		g.drawPolygon (xs, ys, iPath);
		
		// draw trapezoid side
		g.setColor (boardColor);
		// The side face reuses the arrays and drops the far edge from e4 to e3 by h pixels, so it
		// joins the front box's height.
		xs [0] = e4.x;
		xs [1] = e3.x;
		xs [2] = e3.x;
		xs [3] = e4.x;
		ys [0] = e4.y;
		ys [1] = e3.y;
		ys [2] = e3.y + h - 1;
		ys [3] = e4.y + h;
		
		g.fillPolygon (xs, ys, (iPath = 4));
		
		g.setColor (Color2.BASE);
		g.drawPolygon (xs, ys, iPath);
	}
	
	
	private final void drawOverlay (Graphics2 g)
	{
	}
	
	
	/**
	 * The peg is lowered first so that moveTo doesn't apply the lifted offset to its resting
	 * position.
	 */
	public void endTransformation (Shape shape)
	{
		Peg peg = (Peg) shape;
		peg.setLifted (false);
		
		if (moveRequested == true)
		{
			moveRequested = false;
			
			// Only the empty hole's drop box is tested; beginDrag already limits drags to
			// selectable pegs, so no other legality check is needed here.
			if (selectedHole.isDroppedOn (peg) == true)
			{
				// valid move
				
				// put the peg in the empty hole.
				selectedHole.placePeg (peg);
				peg.moveTo (selectedHole.getLocation ());
				moveCount++;
				updateMoveCount ();
				
				// the hole the peg came from is now the empty one.
				selectedHole = targetHole;
				selectedHole.clearPeg ();
				
				// which pegs can be moved now?
				updateMovablePegs ();
				
				if ((solved = isSolved ()) == false)
				{
					// not yet solved, but are the pegs stuck?
					boolean stuck = true;
					
					// The pegs are stuck when, after the update, no peg in holes 0 to pegCount is
					// selectable; the game stays unsolved and only the labels change.
					for (int i = 0; i <= pegCount; i++)
						if (holes [i].peg != null && holes [i].peg.isSelectable ())
							stuck = false;
					
					if (stuck == true)
					{
						// the pegs are stuck and no free moves available
						
						statusLabel.setForeground (failColor);
						statusLabel.setText ("You're stuck -- none of the pegs are allowed to move.");
						
						hintLabel.setForeground (failColor);
						hintLabel.setFormatted ("To try again, click the '{p0} Pegs' button.", pegCount);
					}
					// Returning here keeps an unsolved board from reaching the fanfare and the
					// congratulation text.
					return;
				}
				
				applet.fanfare.play ();
				
				// solved!
				titleLabel.setForeground (successColor);
				titleLabel.setText ("Congratulations!");
				statusLabel.setForeground (successColor);
				statusLabel.setFormatted ("You solved the {p0}-peg puzzle!", pegCount);
			}
			else
				// peg wasn't dropped on a hole.. snap it back to the original position.
				peg.moveTo (targetHole.getLocation ());
		}
	}
	
	
	private final int power (int base, int exponent)
		{ return (int) Math.pow (base, exponent); }
	
	
	/**
	 * Every peg's flag is cleared first, then at most one red peg on the left and one blue peg on
	 * the right are allowed: red moves right into the empty hole by a step or a jump, and blue
	 * moves left. The jump is checked only when the adjacent peg has the wrong colour. Example
	 * with 4 pegs and hole 2 empty: red in hole 1 and blue in hole 3 become selectable. Every hole
	 * except the empty one must hold a peg, or the colour checks would read null.
	 */
	public void updateMovablePegs ()
	{
		for (int i = 0; i <= pegCount; i++)
			if (holes [i].peg != null)
				holes [i].peg.setSelectable (false);
		
		int index = selectedHole.getIndex ();
		
		// check the pegs to the left
		if (index != 0)
		{
			// the peg to the left of the empty hole
			if (holes [index - 1].peg.isRed ())
				holes [index - 1].peg.setSelectable (true);
			
			// the peg two holes to the left of the empty hole
			else if (index > 1 && holes [index - 2].peg.isRed ())
				holes [index - 2].peg.setSelectable (true);
		}
		
		// check the pegs to the right
		if (index < pegCount)
		{
			// peg directly to the right of the empty hole
			if (holes [index + 1].peg.isBlue ())
				holes [index + 1].peg.setSelectable (true);
			
			// two holes to the right
			else if (index < pegCount - 1 && holes [index + 2].peg.isBlue ())
				holes [index + 2].peg.setSelectable (true);
		}
	}
	
	
	/********************************************/

	void startGame (int pegCount)
	{
		// The previous game's pieces are removed before new ones are built.
		clearPieces ();
		
		this.pegCount = pegCount;
		
		// This also resets selectedHole to the middle hole, which the loops below leave empty.
		createHoles (pegCount);
		solved = false;
		
		moveCount = 0;
		updateMoveCount ();
		
		// clear status and hint labels
		titleLabel.setText ("");
		statusLabel.setText ("");
		hintLabel.setText ("");
		
		// For each count the starting x equals hole 0's x in createHoles, so every peg lands on
		// its hole's location; only 2, 4, 6 and 8 have layouts.
		Point p1 = new Point (7.5, 23.0);
		
		switch (pegCount)
		{
			case 2: p1 = new Point (37.5, 23.0); break;
			case 4: p1 = new Point (27.5, 23.0); break;
			case 6: p1 = new Point (17.5, 23.0); break;
			case 8: p1 = new Point (7.5, 23.0); break;
		}
		
		Peg peg;
		double radius = 3.5;
		Color2 color = new Color2 (209, 103, 106);
		
		// i < ... red pegs
		for (int i = 0; i < pegCount/2; i++, p1.x += 10.0)
		{
			peg = new Peg (this, p1, radius, 12.0, color, "red");
			addPiece (peg);
			holes [i].placePeg (peg);
			if (i == pegCount/2 - 1)
				peg.setSelectable (true);
			
		}
		
		// spacer hole
		p1.x += 10.0;
		
		color = new Color2 (95, 119, 192);
		// i <= ... blue pegs
		for (int i = pegCount/2 + 1; i <= pegCount; i++, p1.x += 10.0)
		{
			peg = new Peg (this, p1, radius, 12.0, color, "blue");
			addPiece (peg);
			holes [i].placePeg (peg);
			if (i == pegCount/2 + 1)
				peg.setSelectable (true);
		}
		
		refresh ();
	}
	
	
	/**
	 * Holes sit 10 units apart at y 23, and the middle hole is at x 47.5 for every count; any
	 * other count leaves the holes and selectedHole unchanged.
	 */
	public void createHoles (int count)
	{
		switch (count)
		{
			case 2:
				holes [0] = new Hole (this, new Point (37.5, 23.0), 0);
				holes [1] = new Hole (this, new Point (47.5, 23.0), 1);
				holes [2] = new Hole (this, new Point (57.5, 23.0), 2);
				selectedHole = holes [1];
				break;
			
			case 4:
				holes [0] = new Hole (this, new Point (27.5, 23.0), 0);
				holes [1] = new Hole (this, new Point (37.5, 23.0), 1);
				holes [2] = new Hole (this, new Point (47.5, 23.0), 2);
				holes [3] = new Hole (this, new Point (57.5, 23.0), 3);
				holes [4] = new Hole (this, new Point (67.5, 23.0), 4);
				selectedHole = holes [2];
				break;
			
			case 6:
				holes [0] = new Hole (this, new Point (17.5, 23.0), 0);
				holes [1] = new Hole (this, new Point (27.5, 23.0), 1);
				holes [2] = new Hole (this, new Point (37.5, 23.0), 2);
				holes [3] = new Hole (this, new Point (47.5, 23.0), 3);
				holes [4] = new Hole (this, new Point (57.5, 23.0), 4);
				holes [5] = new Hole (this, new Point (67.5, 23.0), 5);
				holes [6] = new Hole (this, new Point (77.5, 23.0), 6);
				selectedHole = holes [3];
				break;
			
			case 8:
				holes [0] = new Hole (this, new Point ( 7.5, 23.0), 0);
				holes [1] = new Hole (this, new Point (17.5, 23.0), 1);
				holes [2] = new Hole (this, new Point (27.5, 23.0), 2);
				holes [3] = new Hole (this, new Point (37.5, 23.0), 3);
				holes [4] = new Hole (this, new Point (47.5, 23.0), 4);
				holes [5] = new Hole (this, new Point (57.5, 23.0), 5);
				holes [6] = new Hole (this, new Point (67.5, 23.0), 6);
				holes [7] = new Hole (this, new Point (77.5, 23.0), 7);
				holes [8] = new Hole (this, new Point (87.5, 23.0), 8);
				selectedHole = holes [4];
				break;
		}
	}
	
	
	/********************************************/
	protected DragOperation beginDrag (Shape shape, Point point)
	{
		Peg peg = (Peg) shape;
		
		// An unselectable peg gets null and moveRequested stays false, so its drag end is ignored.
		if (peg.selectable == true)
		{
			targetHole = peg.getHole ();
			moveRequested = true;
			peg.setLifted (true);
			return new PegDrag (this, peg);
		}
		
		return null;
	}
	/********************************************/
	

	protected void setupComponent ()
	{
		// Labels stack from the top: title at y 15, status at 58, hint at 86, and the move count
		// 48 pixels above the bottom edge.
		int lMar = 5, rMar = 5;
		int width = getWidth () - (lMar + rMar);
		int x = lMar;
		int y = 15;
		int h = 23;
		
		// title label
		titleLabel = new TextLabel ();
		titleLabel.setBounds (x, y, width, h);
		titleLabel.setBackground (Color2.BASE);
		titleLabel.setFont (new Font ("Serif", 0, 30));
		add (titleLabel);
		
		// status label
		int y2 = y + (h + 20);
		Font font = new Font ("Serif", 0, 19);
		statusLabel = new TextLabel ();
		statusLabel.setBounds (x, y2, width, h);
		statusLabel.setBackground (Color2.BASE);
		statusLabel.setFont (font);
		add (statusLabel);
		
		// hint label
		int y3 = y2 + (h + 5);
		hintLabel = new TextLabel ();
		hintLabel.setBounds (x, y3, width, h);
		hintLabel.setBackground (Color2.BASE);
		hintLabel.setFont (font);
		add (hintLabel);
		
		// move count label
		int y4 = getHeight () - h - 25;
		moveCountLabel = new TextLabel ();
		moveCountLabel.setBounds (x, y4, width, h);
		moveCountLabel.setBackground (Color2.BASE);
		moveCountLabel.setFont (font);
		add (moveCountLabel);
		
		// The labels must exist before updateMoveCount and startGame write to them; startGame uses
		// the pegCount stored by the constructor.
		updateMoveCount ();
		
		startGame (pegCount);
	}
	/********************************************/
	
	
	public void transforming (Shape shape) {}
	
	
	private final void updateMoveCount ()
		{ moveCountLabel.setFormatted ("Number of Moves = {p0}", moveCount); }
	
	
	public Board (PegPuzzleApplet applet, int verticalOrigin, int pegCount)
	{
		super (applet);
		
		this.applet = applet;
		setBackground (Backdrop.DEFAULT);
		
		setOrigin (-5.0, verticalOrigin, 1.0);
		// This registers the board for the transform callbacks, including endTransformation, which
		// completes moves.
		setListener (this);
		
		this.pegCount = pegCount;
	}
}
