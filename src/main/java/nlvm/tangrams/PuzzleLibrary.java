/*
 * Stores the fourteen built-in puzzle outlines as text specs and turns them into shapes for the
 * board. loadAll parses every spec once into shapePoints, using the 100-slot points buffer.
 * createShape then builds a PuzzleOutline from new Point objects made from one entry and adds that
 * puzzle's solution lines, while getPointsFor returns the new points alone. Both lookups replace
 * the points field with the array they hand out. Both return null for an index out of range, a
 * spec that failed to parse, or a call made before loadAll. The outlines are sized so that, for
 * example, bigT has area 8·4/2 = 16 and square 4·4 = 16, the same as the seven pieces together.
 */
package nlvm.tangrams;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.geom.Polygon;

public class PuzzleLibrary
{
    /**
     * The board passed to every PuzzleOutline created here.
     */
    private GameBoard owner;
    /**
     * Scratch buffer for parsing, sized 100 by the constructor; the longest spec, dance, uses 23
     * slots. createShape and getPointsFor swap in the exact-size array they return, so a later
     * loadAll would parse into that shorter array instead.
     */
    private Point[] points;
    /**
     * Number of spec indexes loadAll parses, 0 through 13.
     */
    private int shapeCount;
    /**
     * One vertex array per spec index, filled by loadAll. An entry is null if its spec failed to
     * parse.
     */
    private Point[][] shapePoints;
    
    void loadAll() {
        // Allocating a new array discards any earlier results, so each call parses every spec
        // afresh.
        this.shapePoints = new Point[this.shapeCount][];
        for (int i = 0; i < this.shapeCount; ++i) {
            this.shapePoints[i] = this.parsePoints(i);
        }
    }
    
    // Reads every "(x,y)" pair of the shape spec into the shared point buffer
    private final Point[] parsePoints(final int n) {
        final String spec = this.shapeSpec(n);
        int n2 = 0;
        // Character codes 40 and 41 are '(' and ')'. For "bigT (-4,0) (0,4) (4,0)" the pairs open
        // at 5, 12 and 18 and close at 10, 16 and 22. The loop reads "-4,0", "0,4" and "4,0", then
        // stops once both searches return -1. The name before the first '(' is never read.
        int index = spec.indexOf(40);
        int n3 = spec.indexOf(41);
        // The loop runs while either bracket is still found. A spec with no brackets yields an
        // empty array.
        while (index != -1 || n3 != -1) {
            // One bad pair aborts the whole shape, so its shapePoints entry becomes null.
            if (!this.parsePoint(spec.substring(index + 1, n3), n2)) {
                return null;
            }
            // The next '(' is searched from the current ')'. n3 then moves one past it so the
            // following search finds a new ')'.
            index = spec.indexOf(40, n3++);
            n3 = spec.indexOf(41, n3);
            ++n2;
        }
        // Copies out only the used slots, because the buffer is overwritten by the next spec.
        final Point[] array = new Point[n2];
        for (int i = 0; i < n2; ++i) {
            array[i] = this.points[i];
        }
        return array;
    }
    
    /**
     * 14 from the constructor, so valid indexes run from 0 to 13.
     */
    int getShapeCount() {
        return this.shapeCount;
    }
    
    // Each spec is a name followed by the outline's vertices
    private final String shapeSpec(final int n) {
        // Index 0, and any index outside 1 to 13, falls through to the default and gives the
        // chevron.
        switch (n) {
            case 1: {
                return "doze(0,0) (-1,1) (-1,3) (0,4) (-.5,4.5) (.5,5.5) (1.5,4.5) (.5,3.5) (2,2) (2.82842,2.82842) (4.82842,0.82842) (5.82842,0.82842) (4.82842,-.17157) (3.82842,0.82842) (2.82842,0.82842) (2.82842,0)";
            }
            case 2: {
                // Coordinates such as 1.414213, 2.82842 and 4.24264 are rounded multiples of the
                // square root of 2 (1, 2 and 3 times). The same rounded value appears in
                // addSegments.
                return "eee (-1.414213,4.24264) (1.414213,4.24264) (1.414213,2.82842) (0,2.82842) (0,1.414213) (1.414213,1.414213) (1.414213,0) (0,0) (0,-1.414213) (1.414213,-1.414213) (1.414213,-2.82842) (-1.414213,-2.82842)";
            }
            case 3: {
                return "up (0,3.414213) (2,1.414213) (1.414213,1.414213) (1.414213,-2.82842) (-1.414213,-2.82842) (-1.414213,1.414213) (-2,1.414213)";
            }
            case 4: {
                return "saw2th (-6,0) (-4,2) (-3,1) (-2,2) (-1,1) (0,2) (1,1) (2,2) (3,1) (4,2) (6,0)";
            }
            case 5: {
                return "wideup (0,4.24264) (2.82842,1.414213) (1.414213,1.414213) (1.414213,-1.414213) (-1.414213,-1.414213) (-1.414213,1.414213) (-2.82842,1.414213)";
            }
            case 6: {
                return "dance (0,2.82842) (-1,3.82842) (0,4.82842) (1,3.82842) (0,2.82842) (1.414213,2.82842) (0,1.414213) (0,0) (1.414213,-1.414213) (0,-2.82842) (0,-3.82842) (-1,-2.82842) (0,-1.82842) (0,-1.414213) (-1.82842,-1.414213) (-2.82842,-2.414213) (-3.82842,-1.414213) (-2.82842,-1.414213) (-1.414213,0) (-1.414213,1.414213) (-2.82842,0) (-2.82842,1.414213) (-1.414213,2.82842)";
            }
            case 7: {
                return "cee (-1.414213,2.82842) (2.82842,2.82842) (2.82842,1.414213) (0,1.414213) (0,-1.414213) (2.82842,-1.414213) (2.82842,-2.82842) (-1.414213,-2.82842)";
            }
            case 8: {
                return "blade (-3,2) (1,2) (2,3) (2,-1) (3,-2) (-1,-2) (-2,-3) (-2,1) (0,1) (1,0) (0,-1) (-1,0) (0,1) (-2,1)";
            }
            case 9: {
                return "widehex (-3,0) (-1,2) (1,2) (3,0) (1,-2) (-1,-2)";
            }
            case 10: {
                return "parallel (-4.24264,0) (-1.414213,2.82842) (4.24264,2.82842) (1.414213,0)";
            }
            case 11: {
                return "bigT (-4,0) (0,4) (4,0)";
            }
            case 12: {
                return "diamond (-2.82842,0) (0,2.82842) (2.82842,0) (0,-2.82842)";
            }
            case 13: {
                return "square (-2,2) (2,2) (2,-2) (-2,-2)";
            }
            case 0:
            default: {
                return "chevron (0,0) (-2,-2) (-2,2) (0,4) (2,2) (2,-2)";
            }
        }
    }
    
    PuzzleOutline createShape(final int n) {
        try {
            // The outline gets new Point objects built from the stored ones, so it never holds the
            // objects kept in shapePoints.
            this.points = new Point[this.shapePoints[n].length];
            for (int i = 0; i < this.shapePoints[n].length; ++i) {
                this.points[i] = new Point(this.shapePoints[n][i]);
            }
            // The outline is built first because addSegments reads its position to offset the
            // lines.
            final PuzzleOutline puzzleOutline = new PuzzleOutline(this.owner, this.points);
            this.addSegments(puzzleOutline, n);
            return puzzleOutline;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    Point[] getPointsFor(final int n) {
        try {
            // Same copy as in createShape. The returned array is also left in the points field.
            this.points = new Point[this.shapePoints[n].length];
            for (int i = 0; i < this.shapePoints[n].length; ++i) {
                this.points[i] = new Point(this.shapePoints[n][i]);
            }
            return this.points;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    // Adds the solution lines that split each outline into its pieces
    private final void addSegments(final PuzzleOutline puzzleOutline, final int n) {
        // The same rounded root of 2 that the specs use, so line ends land on outline vertices: 2
        // × 1.414213 = 2.828426, which matches 2.82842.
        final double sqrt = 1.414213;
        final Point position = puzzleOutline.getPosition();
        // Every segment of the shape is offset by minus this raised position: the outline is later
        // placed with its position at (0, -1), so the segments move with it.
        position.y += 1.0;
        // Cases follow the shapeSpec indexes. Index 9 (widehex) and index 13 (square) get no
        // lines. Within a case, the call order is the order in which the animation reveals the
        // lines.
        switch (n) {
            case 0: {
                // The chevron's first entry is an open three-point path, stored as a Polygon and
                // drawn with drawPolyline.
                puzzleOutline.addPolyline(new Polygon(new Point[] { new Point(0.0, 4.0), new Point(0.0, 2.0), new Point(-2.0, 2.0) }), position);
                puzzleOutline.addLine(new LineSegment(new Point(2.0, 2.0), new Point(0.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-2.0, 2.0), new Point(0.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(1.0, 3.0), new Point(0.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(1.0, 1.0), new Point(-1.0, 1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(1.0, 1.0), new Point(0.0, 2.0)), position);
                break;
            }
            case 1: {
                puzzleOutline.addLine(new LineSegment(new Point(2.0, 2.0), new Point(0.0, 4.0)), position);
                // In doze, 2·sqrt + 2 = 4.828426 and 2·sqrt − 2 = 0.828426. These match the spec
                // vertices (4.82842, 0.82842) and (2.82842, 0.82842).
                puzzleOutline.addLine(new LineSegment(new Point(2.0 * sqrt + 2.0, 2.0 * sqrt - 2.0), new Point(2.0 * sqrt, 2.0 * sqrt - 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(2.0 * sqrt, 2.0 * sqrt), new Point(2.0 * sqrt, 2.0 * sqrt - 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 0.0), new Point(2.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 0.0), new Point(0.0, 4.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-1.0, 1.0), new Point(0.0, 2.0)), position);
                break;
            }
            case 2: {
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, 3.0 * sqrt), new Point(-sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(sqrt, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 2.0 * sqrt), new Point(0.0, -sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, sqrt), new Point(0.0, 0.0)), position);
                break;
            }
            case 3: {
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, sqrt), new Point(sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(sqrt, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, -sqrt), new Point(0.0, -sqrt)), position);
                // This open path, together with the outline's left edge at x = −1.414213, encloses
                // a square of side 1.414213.
                puzzleOutline.addPolyline(new Polygon(new Point[] { new Point(-sqrt, 0.0), new Point(0.0, 0.0), new Point(0.0, sqrt), new Point(-sqrt, sqrt) }), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, sqrt), new Point(0.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, -sqrt), new Point(0.0, 0.0)), position);
                break;
            }
            case 4: {
                // saw2th uses whole-number coordinates only, so these ends match its spec vertices
                // exactly, such as (-4, 2) and (2, 2).
                puzzleOutline.addLine(new LineSegment(new Point(-4.0, 2.0), new Point(-2.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-2.0, 0.0), new Point(-1.0, 1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(1.0, 1.0), new Point(2.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(2.0, 2.0), new Point(2.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(3.0, 1.0), new Point(4.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(3.0, 1.0), new Point(5.0, 1.0)), position);
                break;
            }
            case 5: {
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, -sqrt), new Point(sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, sqrt), new Point(sqrt, 2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 2.0 * sqrt), new Point(sqrt, 2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, sqrt), new Point(sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, sqrt), new Point(0.0, 2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, sqrt), new Point(0.0, 2.0 * sqrt)), position);
                break;
            }
            case 6: {
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 0.0), new Point(0.0, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, -sqrt), new Point(-2.0 * sqrt, -sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(0.0, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(-sqrt, 2.0 * sqrt)), position);
                break;
            }
            case 7: {
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(sqrt, 2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(sqrt, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, -sqrt), new Point(2.0 * sqrt, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, sqrt), new Point(sqrt, 2.0 * sqrt)), position);
                break;
            }
            case 8: {
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 1.0), new Point(1.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-2.0, 1.0), new Point(-1.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 1.0), new Point(-2.0, -1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-1.0, -2.0), new Point(-2.0, -1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-1.0, -2.0), new Point(0.0, -1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(1.0, 0.0), new Point(2.0, -1.0)), position);
                break;
            }
            case 10: {
                // Seven entries, the most of any case. PuzzleOutline's show-all limit of 100
                // covers every case.
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 2.0 * sqrt), new Point(-sqrt, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, sqrt), new Point(0.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 2.0 * sqrt), new Point(0.0, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, sqrt), new Point(0.0, 0.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, sqrt), new Point(sqrt, 2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, sqrt), new Point(sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(sqrt, 2.0 * sqrt), new Point(sqrt, 0.0)), position);
                break;
            }
            case 11: {
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 0.0), new Point(0.0, 4.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-2.0, 0.0), new Point(0.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-1.0, 3.0), new Point(0.0, 2.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-2.0, 2.0), new Point(-1.0, 1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-3.0, 1.0), new Point(-1.0, 1.0)), position);
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 0.0), new Point(2.0, 2.0)), position);
                break;
            }
            case 12: {
                puzzleOutline.addLine(new LineSegment(new Point(0.0, 2.0 * sqrt), new Point(0.0, -2.0 * sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, -sqrt), new Point(-sqrt, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, -sqrt), new Point(0.0, -sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(0.0, sqrt)), position);
                puzzleOutline.addLine(new LineSegment(new Point(-sqrt, 0.0), new Point(2.0 * sqrt, 0.0)), position);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Splits "x,y" at the first comma (code 44) and stores the point in slot n of points. For
     * "-.5,4.5" the comma is at index 3, giving -0.5 and 4.5. Double.valueOf ignores the spaces
     * around a number. Text without a comma, a bad number, or an n past the buffer's end makes it
     * return false.
     */
    private final boolean parsePoint(final String s, final int n) {
        try {
            int n2 = s.indexOf(44);
            final double double1 = Double.valueOf(s.substring(0, n2++));
            final double double2 = Double.valueOf(s.substring(n2++));
            this.points[n] = new Point(double1, double2);
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
        catch (Exception ex2) {
            return false;
        }
    }
    
    /**
     * 14 matches the spec indexes 0 to 13. The 100-slot buffer must exist before loadAll runs.
     */
    public PuzzleLibrary(final GameBoard owner) {
        this.shapeCount = 14;
        this.points = new Point[100];
        this.owner = owner;
    }
}
