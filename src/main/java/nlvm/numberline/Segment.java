/*
 * Draws a horizontal bar from x = 0 to a signed span as an arrow-shaped polygon, labelled with the
 * span rounded to a tick. The four corners define a start edge and an end edge, and rebuildShape
 * rederives the polygon, label offset and rounded length from those edges. The left and right
 * neighbour references form a doubly linked chain kept by linkLeft and unlinkRight. The canvas
 * uses it to snap segments together, and SegmentDrag uses it to move them as a group.
 */
package nlvm.numberline;

import matti.geom.Geometry;
import matti.geom.LineSegment;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.gui.text.TextBlock;
import matti.math.rational.Scalar;
import matti.shapes.Movable;
import matti.util.Numbers;

public class Segment extends Widget implements Movable {

    private Segment leftNeighbor = null;
    private Segment rightNeighbor = null;
    boolean hovered = false;
    LineSegment hoverLine = null;

    /**
     * Sets both directions of the link so that unlinkRight on other can later break it.
     */
    void linkLeft(Segment other) {
        leftNeighbor = other;
        other.rightNeighbor = this;
    }

    public boolean isMovable() {return true;}

    public boolean isSelectable() {return true;}

    /**
     * A segment that has a left neighbour can be grabbed only near its end edge. This keeps its
     * body from being dragged while it is inside a chain.
     */
    public boolean contains(Point p) 
    {		
    	if ( leftNeighbor == null )
    	{
	        return getBoundingBox().contains(p) 
			|| endEdge.isNear(p,canvas.hitTolerance);
    	}
    	else
    	{
    		return endEdge.isNear(p,canvas.hitTolerance);
    	}
    }

    /**
     * Clears the back link as well and returns the former right neighbour, or null if there was
     * none.
     */
    Segment unlinkRight() {
        if ( rightNeighbor != null ) {
            rightNeighbor.leftNeighbor = null;
        }
        Segment f = rightNeighbor;
        rightNeighbor = null;
        return f;
    }

    public void draw(Graphics2 g) {
        Rectangle bb = getBoundingBox();
        // The fill colour follows the sign of the rounded length, not the raw span.
        g.setColor(lengthValue.isGreaterThan(0) ? matti.gui.Palette.ACCENT : Color2.HIGHLIGHT);
        g.fillPolygon(shape);
        String s = labelText();
        // The label box width comes from the text plus two spaces in pixels, converted to world
        // units with getPixelWidth.
        double width = g.stringWidth(s + "  ");
        width *= g.getPixelWidth();
        g.setColor(Color2.BLACK);
        if ( hovered ) {
            g.drawPolygon(shape);
        }
        if ( hoverLine != null ) {
            g.drawLine(hoverLine,2);
        }
        Rectangle r = new Rectangle(getCenter(),0.5*width,0.5*bb.getHeight());
        g.setColor(Color2.WHITE);
        g.fillRect(r);
        g.setColor(Color2.BLACK);
        g.drawRect(r);
        TextBlock lbl = new TextBlock(s,canvas.toScreen(r));
        lbl.layout();
        lbl.setCentered(true);
        lbl.draw(g);
    }

    public Rectangle getBoundingBox() {
        return new Rectangle(corners[0],corners[2]);
    }

    private Point[] corners = new Point[4];

    private LineSegment endEdge;

    private LineSegment startEdge;

    private Color2 color = Color2.HIGHLIGHT;

    public Color2 getColor() {
        return color;
    }

    LineSegment getEndEdge() {
        return endEdge;
    }

    /**
     * Negative when the end edge lies to the left of the start edge. For example, the segment
     * built with -4 gives -4.
     */
    double span() {
    	return endEdge.getStart().x - startEdge.getStart().x;
    }
    
    public Point getCenter() {
        return Geometry.center(corners,4);
    }

    Segment getLeftNeighbor() {
        return leftNeighbor;
    }

    LineSegment getStartEdge() {
        return startEdge;
    }

    /**
     * The corners are shifted so that their centre lands on delta. The polygon is moved so that
     * its centroid lands on delta plus labelOffset.
     */
    public void moveBy(Point delta) {
        Point move = delta.minus(getCenter());
        for ( int i = 0; i < 4; ++ i ) {
            corners[i].set(corners[i].plus(move));
        }
        shape.moveTo(delta.plus(labelOffset));
    }

    public void setColor(Color2 color) {
        this.color = color;
    }

    /**
     * Only the end edge can be grabbed for sliding. The start edge never gives a result.
     */
    LineSegment hitEdge(Point p) {
        if ( endEdge.isNear(p,canvas.hitTolerance) ) {
            return endEdge;
        }
        return null;
    }

    /**
     * pp[0] and pp[1] lie on the start edge, and h is the distance between them. The body runs to
     * 0.8 of the span, then flares out by h on each side into a tip at the end edge's midpoint
     * (pp[4]). This must be rerun after an edge moves, and it also refreshes labelOffset and
     * lengthValue, which moveBy and draw rely on.
     */
    void rebuildShape() {
        Point[] pp = new Point[7];
        pp[4] = endEdge.pointAt(0.5);
        pp[0] = startEdge.pointAt(2./6);
        pp[1] = startEdge.pointAt(0.6656666666666666);
        double h = pp[1].distanceTo(pp[0]);
        double w = span();
        double bw = 0.8 * w;
        pp[2] = pp[1].plus(new Point(bw,0.));
        pp[3] = pp[1].plus(new Point(bw,h-1./1000));
        pp[6] = pp[0].plus(new Point(bw,0.));
        pp[5] = pp[0].plus(new Point(bw,-h));
        shape = new Polygon(pp);
        labelOffset = shape.getCentroid().minus(getCenter());
        // nearestTick never returns zero, so the label never shows 0.
        lengthValue = canvas.nearestTick(w);
    }

    private Polygon shape;
    private Point labelOffset;
    private NumberLineCanvas canvas;
    private Scalar lengthValue;

    private final String labelText() {
    	return Numbers.format(lengthValue.getValue(),2);
    }

    /**
     * The height is getScale() times unit. For a negative span, the end edge is the one at x =
     * span. The segment adds itself to the canvas.
     */
    public Segment(NumberLineCanvas canvas, double span) {
        this.canvas = canvas;
        corners[0] = new Point(0,0);
        double h = canvas.getScale() * canvas.unit;
        corners[1] = new Point(0,h);
        corners[2] = new Point(span,h);
        corners[3] = new Point(span,0);
        if ( span > 0 ) {
            startEdge = new LineSegment(corners[0],corners[1]);
            endEdge = new LineSegment(corners[3],corners[2]);
        } else {
            startEdge = new LineSegment(corners[0],corners[1]);
            endEdge = new LineSegment(corners[3],corners[2]);
        }
        // The shape is built before the segment is registered, so draw never sees a null polygon.
        rebuildShape();
        canvas.addShape(this);
    }
}
