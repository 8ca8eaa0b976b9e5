/*
 * Paints a divided shape as a filled circular arc at the shape's position, starting at the
 * accumulated angle and sweeping the angle for count of the divisions; the constructor sizes the
 * radius from the bounds and stores a square polygon with side equal to the circle's diameter as
 * the shape.
 */
package nlvm.fractions;

import matti.gui.Color2;

/**
 * a piece used to represent square fractions
 */
public class SquarePiece extends DividedShape {

    private matti.geom.Circle circle;
    
    /** the radius of the circle */
    private double radius;
    
    private double margin;

    public void draw(matti.gui.Graphics2 g) {
        matti.geom.Point origin = super.getPosition();
        matti.geom.Circle disc = new matti.geom.Circle(origin, radius);
        double start = getAccumulated();
        double end = getAngle();
        g.setColor(color);
        // The arc's start comes from getAccumulated and its sweep from getAngle.
        g.fillArc(disc, start, end);
    }
		
    /**
     * returns the angle covered by count of the divisions
     */
    public double getAngle() {
        // Each division spans a full turn over divisions; for example 4 divisions and count 3 give
        // pi/2 each and a sweep of 3pi/2.
        double absAngle = (2 * Math.PI) / divisions;
        double accumulated = -getAccumulated();
        return count * absAngle;
    }


    /**
     * constructs the Polygon to represent a square
     */
    protected void buildSquare() {
        // The corners run from (0,0) to (2r,2r), so the square's side equals the circle's
        // diameter.
        matti.geom.Point p1 = new matti.geom.Point(0, 0);
        matti.geom.Point p2 = new matti.geom.Point(0, radius * 2);
        matti.geom.Point p3 = new matti.geom.Point(radius * 2, radius*2);
        matti.geom.Point p4 = new matti.geom.Point(radius * 2, 0);
        matti.geom.Point[] points = { p1, p2, p3, p4 };
        super.shape = new matti.geom.Polygon(points);
    } // buildSquare
	

    public SquarePiece(matti.board.Board brd,
                       matti.geom.Rectangle bds,
                       int cnt,
                       int div,
                       Color2 c) {

        super(brd, bds, cnt, div, c);
        super.count = cnt;
        super.divisions = div;
        super.color = c;
        // Half the smaller of bottom-minus-top and right-minus-left; spans 10 and 6 give radius 3.
        radius = Math.min(bds.getBottom() - bds.getTop(), bds.getRight() - bds.getLeft()) / 2.0;
        buildSquare();
    } // constructor

} // SquarePiece
