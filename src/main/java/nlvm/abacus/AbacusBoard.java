/*
 * Draws an abacus frame in board coordinates and holds its beads: ten columns, each with five
 * lower and two upper beads, kept in two arrays. setupBeads creates the beads and registers them
 * with the board, and reset clears the board and runs it again. Pressing a bead hands it to a
 * BeadDragger, which reads these same arrays to move its neighbours.
 */
package nlvm.abacus;

import matti.a.BoardPiece;
import matti.a.PieceTransformation;
import matti.a.PieceBoard;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.PaletteColor;
import matti.gui.g;

public class AbacusBoard extends PieceBoard {

	/**
	 * Indexed [column][row]; row 0 is the lowest bead, at y = -6.
	 */
	Bead[][] lowerBeads = new Bead[10][5];
	/**
	 * Indexed [column][row]; row 0 at y = 4.8 sits below row 1.
	 */
	Bead[][] upperBeads = new Bead[10][2];
	
	public void setupBeads() {
		
		double beadHeight = 2.61;
		
		// Lowest row of beads
		double y = -6;
		// The double counter i steps with x from -9 to 9 in steps of 2, giving ten columns; it is
		// cast back to int to index the array.
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			// Lower beads start at their low limit and may rise by beadHeight, so row 0 spans -6
			// to -3.39.
			lowerBeads[(int) i][0] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			addPieceWidget(lowerBeads[(int) i][0]);
		}
		
		// Rows are stacked 1.11 apart: -6, -4.89, -3.78, -2.67, -1.56.
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][1] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			addPieceWidget(lowerBeads[(int) i][1]);
		}
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][2] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			addPieceWidget(lowerBeads[(int) i][2]);
		}
				
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][3] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			addPieceWidget(lowerBeads[(int) i][3]);
		}
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][4] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			addPieceWidget(lowerBeads[(int) i][4]);			
		}		
		
		// Upper rows of beads
		beadHeight = 1.9;
		y = 4.8;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			// Upper beads start at their high limit and may drop by 1.9, so row 0 spans 2.9 to 4.8
			// and row 1 spans 4.01 to 5.91.
			upperBeads[(int) i][0] =
				new Bead(new DoublePoint(x,y), y-beadHeight, y);
			addPieceWidget(upperBeads[(int) i][0]);
		}	
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			upperBeads[(int) i][1] =
				new Bead(new DoublePoint(x,y), y-beadHeight, y);			
			addPieceWidget(upperBeads[(int) i][1]);
		}			
	}
		
	/**
	 * The frame is painted first so the beads drawn by drawChildren appear over it.
	 */
	public void draw(matti.gui.PaintGraphics g) {

		// Draw the frame
		drawFrame(g);	
		
		// draw the shapes on the board
		drawChildren(g);
	}
	
	/**
	 * Each fill paints over the earlier ones, so the order matters: shadow, base, a strip at each
	 * of the ten bead columns, the bar, frets, rail holes, rails and finally the edge polygon.
	 */
	private final void drawFrame(matti.gui.PaintGraphics g) {
	
		// Draw the shadow of the base
		g.setColor(new PaletteColor(0xa3, 0x66, 0x34));
		
		g.fillRect(new DoubleBox(
			new DoublePoint(getXMin()+.2, getYMax()-.2),
			new DoublePoint(getXMax(), getYMin())));
	
		// Draw outer edges of base
		g.setColor(PaletteColor.aI);
				
		g.fillRect(new DoubleBox(
			new DoublePoint(getXMin()+1, getYMax()-1),
			new DoublePoint(getXMax()-1, getYMin()+1)));
		
		// Draw the table legs
		double legSpacing = 2;
		// These are the full extents of the visible range; they are halved where passed to
		// DoubleBox.
		double legHeight = getYMax()-getYMin();
		double legWidth = getXMax()-getXMin();
		// the x-coordinate of the first leg
		double xLeg = -9.0;
		g.setColor(new PaletteColor(0xa3, 0x66, 0x34));

		for (; xLeg<=9.0; xLeg+=legSpacing) {
			g.fillRect(new DoubleBox(
				new DoublePoint(xLeg, 0), .2, legHeight/2));
		}
			
		// Draw the top
		g.fillRect(new DoubleBox(
			new DoublePoint(0, 2), legWidth/2, .4));
	
		// draw lower fret
		g.setColor(new PaletteColor(0xc8, 0x86, 0x51));	
		g.fillRect(new DoubleBox(
			new DoublePoint(0, 2.4), legWidth/2-1, .1));
	
		// draw bottom fret
		g.fillRect(new DoubleBox(
			new DoublePoint(0, getYMin()+1), legWidth/2-1, .1));

		// draw right fret
		g.fillRect(new DoubleBox(
			new DoublePoint(getXMax()-1, getYMax()-1),
			new DoublePoint(getXMax()-0.8, 2.3)));

		g.fillRect(new DoubleBox(
			new DoublePoint(getXMax()-1, 1.6),
			new DoublePoint(getXMax()-0.8, getYMin()+0.9)));
		
		// draw the bead rail holes
		g.setColor(new PaletteColor(0xa3, 0x66, 0x34));
		// Holes and rails use the same ten x positions as the bead columns, so each rail lines up
		// with its beads.
		for (double bx=-9.0; bx<=9.0; bx+=2.0) {
			g.fillOval(
				new DoubleBox(
					new DoublePoint(bx, 2.48),
					.21, .17));
			g.fillOval(
				new DoubleBox(
					new DoublePoint(bx, getYMin()+1.07),
					.21, .17));
		}
		
		// draw the bead rails
		g.setColor(new PaletteColor(0xc8, 0x86, 0x51));			
		for (double bx=-9.0; bx<=9.0; bx+=2.0) {
			g.fillRect(
				new DoubleBox(
					new DoublePoint(bx-.25, getYMax()-1.01),
					new DoublePoint(bx-.18, 2.3)));
			g.fillRect(
				new DoubleBox(
					new DoublePoint(bx-.25, 1.6),
					new DoublePoint(bx-.18, getYMin()+1.0)));		
		}
		
		// draw the right leg
		DoublePoint[] beam = new DoublePoint[6];
		// The six points trace a band 0.2 units wide along the left and top edges of the base.
		beam[0] = new DoublePoint(getXMin(), getYMin()+.3);
		beam[1] = new DoublePoint(getXMin(), getYMax());
		beam[2] = new DoublePoint(getXMax()-.3, getYMax());
		beam[3] = new DoublePoint(getXMax(), getYMax()-.2);
		beam[4] = new DoublePoint(getXMin()+.2, getYMax()-.2);
		beam[5] = new DoublePoint(getXMin()+.2, getYMin());			
		g.fillPolygon(new matti.d.DoublePolygon(beam, 6));
	}			
		
	public void reset() {
		
		// setupBeads builds new Bead objects and overwrites both arrays, so every bead returns to
		// its start position with raised false; showChanges then brings the display up to date.
		emptyBoard();
		setupBeads();
		showChanges();
	}
	
	// Beads are moved by a BeadDragger; other shapes use the
	// transformer of the superclass.
	protected PieceTransformation createPieceTransformation(BoardPiece s, DoublePoint p) {

		if (s instanceof Bead) {
			Bead bead = (Bead) s;
			return new BeadDragger(this, bead);
		}	
		return super.createPieceTransformation(s, p);
	}
	
	// Constructors
	public AbacusBoard(MApplet applet) {

		super(applet);
	}
	
	public AbacusBoard(g container) {
		
		super(container);
	}
}
