/*
 * A bead piece drawn as a capsule: two overlapping circles joined by a box, overlaid by a smaller,
 * brighter copy and a dot of radius 0.1. It keeps its position, size, color and the two y limits
 * between which BeadDragger moves it. It also keeps a raised flag that is true while the bead sits
 * away from its starting y.
 */
package nlvm.abacus;

import matti.d.DoubleCircle;
import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.PaletteColor;
import matti.gui.j;

public class Bead extends j implements matti.a.WidgetPiece {

	DoublePoint position;
	double size;
	
	// the minimum valid y coordinate
	double restY;
	
	// the maximum valid y coordinate
	double activeY;
	
	@Override
	public void draw(matti.gui.PaintGraphics g) {
		
		// With the size of 1.2 set by the constructors, r is 0.6, so the end circles sit 0.3 to
		// either side of position.
		double r = size/2;
		
		g.setColor(color);
		
		// one end of bead
		DoubleCircle b0 = new DoubleCircle(
			new DoublePoint(
				position.minus(new DoublePoint(r/2, 0))), r);
		
		// other end of bead
		DoubleCircle b1 = new DoubleCircle(
			new DoublePoint(
				position.plus(new DoublePoint(r/2, 0))), r);		
		
		g.fillCircle(b0);
		g.fillCircle(b1);
		
		g.fillRect(new DoubleBox(
			position.plus(new DoublePoint(0, 0)), r/2, size/2 - .03));

		// shade the bead
		g.setColor(new PaletteColor(color.toColor().brighter()));
		
		// The highlight is shifted by (-r/10, r/15) and its circles use 7/8 of r.
		DoublePoint q = position.plus(new DoublePoint(-1*r/10, r/15));		
		double rr = 7*r/8;
		
		// one end of bead
		DoubleCircle b3 = new DoubleCircle(
			new DoublePoint(
				q.minus(new DoublePoint(rr/2, 0))), rr);
		
		// other end of bead
		DoubleCircle b4 = new DoubleCircle(
			new DoublePoint(
				q.plus(new DoublePoint(rr/2, 0))), rr);		
		
		g.fillCircle(b3);
		g.fillCircle(b4);
		
		g.fillRect(new DoubleBox(
			q.minus(new DoublePoint(0, 0.01)), 2*rr/4, 2*rr/2));
		
		g.setColor(PaletteColor.bd);
		g.fillCircle(
			new DoubleCircle(
				new DoublePoint(
					position.beu - r/2, position.bev+r/5), 0.1));
	}

	public DoubleBox getBoundingBox() {
		return new DoubleBox(position, size, size/2.0);
	}
	
	/**
	 * Hit test on the union of two circles centred a full r to either side of position and a box
	 * around it; with size 1.2 the circles sit 0.6 out with radius 0.6.
	 */
	public boolean contains(DoublePoint p) {
		
		double r = size/2;
		DoubleCircle b0 = new DoubleCircle(
			new DoublePoint(
				position.minus(new DoublePoint(r, 0))), r);
		
		DoubleCircle b1 = new DoubleCircle(
			new DoublePoint(
				position.plus(new DoublePoint(r, 0))), r);		
		
		DoubleBox bb = new DoubleBox(
			position, size/2, size/2);
		
		return b0.contains(p) || b1.contains(p) || bb.contains(p);
	}
	
	public boolean d() {
		return true;
	}
	
	public boolean i() {
		return true;
	}
	
	public PaletteColor e() {
		return color;
	}
	
	public DoublePoint h() {
		return position;
	}
	
	public boolean isRaised() {
		return raised;
	}
	
	public void setRaised(boolean rraised) {
		raised = rraised;
	}
	
	// the color of the bead
	PaletteColor color;
	
	/**
	 * Set and cleared by BeadDragger; false for every newly built bead.
	 */
	boolean raised;
	
	public boolean isVisible() {
		return true;
	}
	
	public void placeAt(DoublePoint position) {
		this.position = position;
	}
	
	public void setPieceColor(PaletteColor color) {
		this.color = color;
	}
	
	// Constructors
	public Bead(DoublePoint position, double mmin, double mmax) {

		this(position, mmin, mmax, new PaletteColor(0x30, 0x2d, 0x9f));
	}
	
	public Bead(DoublePoint position, double mmin, double mmax, PaletteColor color) {
		
		this.position = position;
		restY = mmin;
		activeY = mmax;
		size = 1.2;
		this.color = color;
	}
}
