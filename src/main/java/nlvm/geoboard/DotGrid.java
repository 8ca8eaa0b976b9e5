/*
 * Builds and draws the dot lattice a geoboard sits on. The constructor reads the panel's extent
 * once and fills a node list in a square, triangular or polar layout. draw paints each node as a
 * small circle, plus axis lines through origin on an axes board. Only square layouts give nodes
 * integer anchors, which nodeAt searches; nearestNode scans pixel positions instead.
 */
package nlvm.geoboard;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Transform;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ListEnumeration;
import matti.util.MathUtil;
import matti.util.ObjectList;

public class DotGrid extends Widget {

    private GeoboardPanel  owner;
    private ObjectList     nodes = new ObjectList();
    private Color2         dotColor  = Color2.BLACK,
                           lineColor = Color2.GRAY;
    /**
     * The constructor overwrites this, so only GRID_AXES draws axes, and that type always builds a
     * square grid, which sets origin.
     */
    private boolean        showAxes  = true;
    private IntPoint       origin;
    private int            margin = 15;
    private int            width,
                           height;
    private int            divisions = 0;

    /**
     * A centre node plus six rings of radius 30 to 180; the step of π/(4·ring) keeps dots about 24
     * pixels apart, e.g. every 45° on ring 1. No node gets an anchor.
     */
    private final void buildPolarGrid() {
        IntPoint center = new IntPoint(MathUtil.half(width),
                                   MathUtil.half(height));
        nodes.addElement(new GridNode(center));

        for (int ring = 1; ring < 7; ring++) {
            IntPoint start = new IntPoint(0, ring * 30);

            for (double angle = 0; angle < 6.283185307179586; angle += 3.141592653589793 / (ring * 4.0))
                nodes.addElement(new GridNode(center.add(Transform.rotate(start, angle))));
        }
    }

    private final void buildTriangularGrid() {
        int   margin = 20,
              spacing = 30;
        // start_x is the triangle height for side 30: round(sqrt(675)) = 26. Rows 15 pixels apart
        // therefore alternate between starting at x 30 and x 56, stepping 52; (30, 30) to (56, 45)
        // is about 30.
        int   start_y = spacing / 2,
              start_x = (int) java.lang.Math.round(java.lang.Math.sqrt(spacing * spacing
                                                - 0.5 * spacing * (0.5 * spacing))),
              origin_x = spacing,
              origin_y = spacing,
              i = 0;

        while (origin_y + i * start_y < height - margin) {
            int x = origin_x + ((i % 2 == 0) ? 0 : start_x);

            while (x < width - margin) {
                nodes.addElement(new GridNode(new IntPoint(x, i * start_y + origin_y)));
                x += 2 * start_x;
            }

            i++;
        }
    }

    /**
     * Anchor x rises by one per column and anchor y falls by one per row, so anchors read like
     * math coordinates with y pointing up.
     */
    private final void buildSquareGrid() {
        if (divisions == 0) {
            int
                  spacing = 35,
                  start_y = spacing,
                  rx = -5,
                  ry = 5;

            for (int x = spacing; x < width - margin; x += spacing) {
                int y = ry;

                for (int i = start_y; i < height - margin; i += spacing)
                    nodes.addElement(new GridNode(new IntPoint(x, i), new IntPoint(rx, y--)));

                rx++;
            }

            // Anchor (0, 0) must exist: with spacing 35 it sits at pixel (210, 210), so the widget
            // must exceed 225 pixels each way.
            origin = nodeAt(0, 0).plus(-1, -1);

            return;
        }

        // Example: width 400 and divisions 9 give spacing 40, columns at 40 to 360, and anchors -4
        // to 4.
        int
              spacing = width / (divisions + 1),
              start_y = spacing,
              rx = -(divisions / 2),
              ry = (divisions / 2);

        for (int x = spacing; x < width - margin; x += spacing) {
            int y = ry;

            for (int i = start_y; i < height - margin; i += spacing)
                nodes.addElement(new GridNode(new IntPoint(x, i), new IntPoint(rx, y--)));

            rx++;
        }

        origin = nodeAt(0, 0).plus(-1, -1);
    }

    public void draw(Graphics2 g) {
        if (showAxes) {
            g.setColor(lineColor);
            g.drawLine(origin.x, margin, origin.x, height - margin);
            g.drawLine(margin, origin.y, width - margin, origin.y);
        }

        g.setColor(dotColor);

        ListEnumeration nodeEnum = nodes.enumerate();

        while (nodeEnum.hasMoreElements()) {
            GridNode n = (GridNode) nodeEnum.nextElement();

            g.drawCircle(new Circle(n.position, 3));
        }
    }

    public IntPoint nodeAt(int rx, int ry) {
        ListEnumeration nodeEnum = nodes.enumerate();

        while (nodeEnum.hasMoreElements()) {
            GridNode n = (GridNode) nodeEnum.nextElement();

            // Polar and triangular nodes all lack anchors, so on those grids the search stops at
            // the first node.
            if (n.anchor == null)
                return null;

            if ((n.anchor.x == rx) && (n.anchor.y == ry))
                return new IntPoint(n.position);
        }

        return null;
    }

    /**
     * The list must be non-empty, since the first node is read before any hasMoreElements check.
     * Ties keep the earlier node, and the node itself, not a copy, is returned.
     */
    public GridNode nearestNode(IntPoint initialGuess) {
        ListEnumeration nodeEnum = nodes.enumerate();
        GridNode result = (GridNode) nodeEnum.nextElement();
        double  distance = initialGuess.distance(result.position);

        while (nodeEnum.hasMoreElements()) {
            GridNode n = (GridNode) nodeEnum.nextElement();

            if (n.position.distance(initialGuess) < distance) {
                result = n;
                distance = n.position.distance(initialGuess);
            }
        }

        return result;
    }

    public ListEnumeration getNodes() {
        return nodes.enumerate();
    }

// -----------------------------------------------------
//   Constructors
// -----------------------------------------------------

    public DotGrid(GeoboardPanel grid, int type) {
        this(grid, type, 0, null, null);
    }

    public DotGrid(GeoboardPanel grid, int type, int x, Color2 c1, Color2 c2) {

        owner = grid;
        divisions = x;

        if (c1 != null)
            dotColor = c1;

        if (c2 != null)
            lineColor = c2;

        width = grid.getExtent().width;
        height = grid.getExtent().height;

        // GRID_AXES, GRID_SQUARE and unknown types all build the square layout.
        switch (type) {
            case GeoboardPanel.GRID_TRIANGULAR:
                buildTriangularGrid();
                break;

            case GeoboardPanel.GRID_POLAR:
                buildPolarGrid();
                break;

            case GeoboardPanel.GRID_AXES:
            case GeoboardPanel.GRID_SQUARE:
            default:
                buildSquareGrid();
                break;
        }

        showAxes = (type == GeoboardPanel.GRID_AXES);
    }
}
