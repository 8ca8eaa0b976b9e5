package nlvm.abacus;

import matti.a.f;
import matti.a.l;
import matti.a.m;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.c_2;
import matti.gui.g;

public class AbacusBoard extends m {

	/**
	 * Index 10 is one per rod. Lower column 0 is farthest from the bar; upper column 0 is nearest.
	 * BeadDragger depends on this order.
	 */
	Bead[][] lowerBeads = new Bead[10][5];
	Bead[][] upperBeads = new Bead[10][2];
	
	public void setupBeads() {
		
		double beadHeight = 2.61;
		
		// Lowest row of beads
		double y = -6;
		// x runs -9, -7, ..., 9: exactly ten rods, matching the arrays. Steps of 2.0 stay exact in
		// double arithmetic.
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][0] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			try_(lowerBeads[(int) i][0]);
		}
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][1] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			try_(lowerBeads[(int) i][1]);
		}
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][2] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			try_(lowerBeads[(int) i][2]);
		}
				
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][3] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			try_(lowerBeads[(int) i][3]);
		}
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			lowerBeads[(int) i][4] =
				new Bead(new DoublePoint(x,y), y, y+beadHeight);
			try_(lowerBeads[(int) i][4]);			
		}		
		
		// Upper rows of beads
		beadHeight = 1.9;
		y = 4.8;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			upperBeads[(int) i][0] =
				new Bead(new DoublePoint(x,y), y-beadHeight, y);
			try_(upperBeads[(int) i][0]);
		}	
		
		y += 1.11;
		for (double x=-9.0, i=0; x<=9.0; x+=2.0, i++) {
			upperBeads[(int) i][1] =
				new Bead(new DoublePoint(x,y), y-beadHeight, y);			
			try_(upperBeads[(int) i][1]);
		}			
	}
		
	/**
	 * The frame is drawn first so the beads paint over it.
	 */
	public void draw(matti.gui.k g) {

		// Draw the frame
		drawFrame(g);	
		
		// draw the shapes on the board
		x(g);
	}
	
	private final void drawFrame(matti.gui.k g) {
	
		// Draw the shadow of the base
		g.bl(new c_2(0xa3, 0x66, 0x34));
		
		g.c(new DoubleBox(
			new DoublePoint(hc()+.2, hg()-.2),
			new DoublePoint(hh(), hb())));
	
		// Draw outer edges of base
		g.bl(c_2.aI);
				
		g.c(new DoubleBox(
			new DoublePoint(hc()+1, hg()-1),
			new DoublePoint(hh()-1, hb()+1)));
		
		// Draw the table legs
		double legSpacing = 2;
		double legHeight = hg()-hb();
		double legWidth = hh()-hc();
		// the x-coordinate of the first leg
		double xLeg = -9.0;
		g.bl(new c_2(0xa3, 0x66, 0x34));

		// Legs use the same x positions as the bead rods.
		for (; xLeg<=9.0; xLeg+=legSpacing) {
			g.c(new DoubleBox(
				new DoublePoint(xLeg, 0), .2, legHeight/2));
		}
			
		// Draw the top
		g.c(new DoubleBox(
			new DoublePoint(0, 2), legWidth/2, .4));
	
		// draw lower fret
		g.bl(new c_2(0xc8, 0x86, 0x51));	
		g.c(new DoubleBox(
			new DoublePoint(0, 2.4), legWidth/2-1, .1));
	
		// draw bottom fret
		g.c(new DoubleBox(
			new DoublePoint(0, hb()+1), legWidth/2-1, .1));

		// draw right fret
		g.c(new DoubleBox(
			new DoublePoint(hh()-1, hg()-1),
			new DoublePoint(hh()-0.8, 2.3)));

		g.c(new DoubleBox(
			new DoublePoint(hh()-1, 1.6),
			new DoublePoint(hh()-0.8, hb()+0.9)));
		
		// draw the bead rail holes
		g.bl(new c_2(0xa3, 0x66, 0x34));
		// Holes line up with the rods at x -9 to 9.
		for (double bx=-9.0; bx<=9.0; bx+=2.0) {
			g.e(
				new DoubleBox(
					new DoublePoint(bx, 2.48),
					.21, .17));
			g.e(
				new DoubleBox(
					new DoublePoint(bx, hb()+1.07),
					.21, .17));
		}
		
		// draw the bead rails
		g.bl(new c_2(0xc8, 0x86, 0x51));			
		for (double bx=-9.0; bx<=9.0; bx+=2.0) {
			g.c(
				new DoubleBox(
					new DoublePoint(bx-.25, hg()-1.01),
					new DoublePoint(bx-.18, 2.3)));
			g.c(
				new DoubleBox(
					new DoublePoint(bx-.25, 1.6),
					new DoublePoint(bx-.18, hb()+1.0)));		
		}
		
		// draw the right leg
		DoublePoint[] beam = new DoublePoint[6];
		beam[0] = new DoublePoint(hc(), hb()+.3);
		beam[1] = new DoublePoint(hc(), hg());
		beam[2] = new DoublePoint(hh()-.3, hg());
		beam[3] = new DoublePoint(hh(), hg()-.2);
		beam[4] = new DoublePoint(hc()+.2, hg()-.2);
		beam[5] = new DoublePoint(hc()+.2, hb());			
		g.byte_(new matti.d.DoublePolygon(beam, 6));
	}			
		
	public void reset() {
		
		// setupBeads then builds new beads, all with raised false.
		emptyBoard();
		setupBeads();
		gl();
	}
	
	// Beads are moved by a BeadDragger; other shapes use the
	// transformer of the superclass.
	protected l if__2(f s, DoublePoint p) {

		if (s instanceof Bead) {
			Bead bead = (Bead) s;
			return new BeadDragger(this, bead);
		}	
		return super.if__2(s, p);
	}
	
	// Constructors
	public AbacusBoard(MApplet applet) {

		super(applet);
	}
	
	public AbacusBoard(g container) {
		
		super(container);
	}
}
