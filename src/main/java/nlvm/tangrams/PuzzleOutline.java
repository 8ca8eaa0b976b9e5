/*
 * Adds an ordered list of solution lines to the filled outline polygon. Each entry is a
 * LineSegment or a Polygon drawn as a polyline, offset by the point passed when it is added. When
 * animating is set, draw paints the entries in white over the outline and stops early at
 * segmentLimit. setDrawState raises that limit by one per call, or sets it to 100 to show every
 * entry.
 */
package nlvm.tangrams;

import java.util.Enumeration;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.board.Board;
import matti.board.PolygonShape;
import matti.util.ObjectList;

public class PuzzleOutline extends PolygonShape
{
    private boolean animating;
    /**
     * Starts at 0 for each new outline. draw shows at most segmentLimit − 1 entries.
     */
    private int segmentLimit;
    private ObjectList segments;
    
    void addLine(final LineSegment line, final Point point) {
        // Moves the given segment's own endpoints by minus the point, as addPolyline moves its
        // polyline, so the caller's segment is changed before it is stored.
        line.getStart().moveBy(point.times(-1.0));
        line.getEnd().moveBy(point.times(-1.0));
        this.segments.add(line);
    }
    
    void addPolyline(final Polygon polygon, final Point point) {
        this.segments.add(polygon.offsetBy(point.times(-1.0)));
    }
    
    public void draw(final Graphics2 graphics2) {
        super.draw(graphics2);
        if (this.animating) {
            graphics2.setColor(Color2.WHITE);
            int n = 0;
            final Enumeration elements = this.segments.elements();
            while (elements.hasMoreElements()) {
                // n is counted before each entry is taken. With segmentLimit 3, n reaches 3 at the
                // third entry, so two are drawn; a limit of 0 or 1 draws none.
                if (++n >= this.segmentLimit) {
                    return;
                }
                final Object nextElement = elements.nextElement();
                // addLine and addPolyline are the only writers to this private list, so anything
                // that is not a LineSegment is a Polygon.
                if (nextElement instanceof LineSegment) {
                    graphics2.drawLine((LineSegment)nextElement);
                }
                else {
                    graphics2.drawPolyline((Polygon)nextElement);
                }
            }
        }
    }
    
    public void setDrawState(final boolean animating, final boolean showAll) {
        this.animating = animating;
        if (showAll) {
            this.segmentLimit = 100;
        }
        else {
            // Each call without showAll reveals one more line on the next draw, even while
            // animating is false.
            ++this.segmentLimit;
        }
    }
    
    /**
     * Leaves the animation flag and segmentLimit as they are.
     */
    public void resetState() {
    }
    
    public PuzzleOutline(final Board board, final Point[] array) {
        super(board, array);
        this.animating = false;
        this.segmentLimit = 0;
        this.segments = new ObjectList();
    }
}
