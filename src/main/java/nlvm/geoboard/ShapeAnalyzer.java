package nlvm.geoboard;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.util.ListEnumeration;

// Computes measurements of a rubber band shape on the dot grid.

public class ShapeAnalyzer
{
  private MApplet applet;

  private DotGrid outline;

  private int pointCount;

  private GridNode[] edges;
  private matti.geom.Segment[] segments;

  private matti.geom.Polygon polygon;
  private boolean selfIntersecting;

  /**
   * Counts the grid points on the boundary of the shape and inside it.
   *
   * @return Boundary points / 2 + inside points - 1; 0.0 for fewer than three
   * points or when all sides have the same slope, -10 for self-intersecting
   * shapes.
   */

  public double scoreShape ()
  {
    if ( pointCount < 3 ) {
      return 0.0;
    }
    if ( selfIntersecting ) {
      return -10;
    }

    int hits = 0;
    int vhits = 0;

    // Make sure the slopes of the segments vary.

    boolean degenerate = true;
    // If every side has one slope, the points lie on a line. slopeOf maps every vertical side to
    // the same value so that they compare equal.
    double currentSlope = slopeOf(segments[0]);

    for ( int k = 1 ; k < pointCount ; k += 1 )
    {
      if ( slopeOf(segments[k]) != currentSlope )
      {
        degenerate = false;
        break;
      }
    }

    if ( degenerate ) return 0.0;

    // Boundary hits: Are the dots along the drawn polygon?

    for (Enumeration e = this.outline.getNodes(); e.hasMoreElements();) {
      GridNode g = (GridNode)e.nextElement();

      boolean okay = true;
      Point p = g.getAnchor();

      // The okay flag stops at the first side containing the node, so a corner shared by two sides
      // counts once.
      for ( int k = 0 ; (okay && k < pointCount) ; k += 1 ) {
        if ( segments[k].contains(p, 0.01) ) {
          hits++;
          okay = false;
        }
      }
      // Not on the boundary: count it if it is inside.
      if ( okay ) {
        if ( polygon.contains(p.offset(0.01, -0.01)) )
        {
          vhits++;
        }
      }
    }

    // Pick's theorem gives area = B/2 + I - 1. A unit square has four boundary nodes and none
    // inside, so 0.5 * 4 + 0 - 1 = 1.
    return 0.5 * hits + vhits - 1.0;
  }

  /**
   * Examine the length of the drawn line and convert this to a string.
   *
   */

  public String describeLength ( RubberBand drawing )
  {
    // Needs at least two points, and only the first two are measured. A 70-pixel line gives 2.0
    // before formatting.
    ListEnumeration qs = drawing.getPoints();
    IntPoint pt1 = (IntPoint) qs.nextElement();
    IntPoint pt2 = (IntPoint) qs.nextElement();

    double dx = (double) (pt1._x - pt2._x);
    double dy = (double) (pt1._y - pt2._y);
    double length = Math.sqrt(dx * dx + dy * dy);

    // Scale the pixel length.

    length /= 35.0;

    return applet.formatNumber(length, 2, false);
  }

  /**
   * Sum the lengths of the segments.
   *
   */

  public double sumSegments ()
  {
    // With two points, segments[1] is the same side reversed, so only one is counted.
    if ( pointCount == 1 )
    {
      return 0.0;
    }

    if ( pointCount == 2 )
    {
      return segments[0].length();
    }

    double sum = 0.0;

    for ( int k = 0 ; k < pointCount ; k += 1 )
    {
      sum += segments[k].length();
    }
    return sum;
  }

  /**
   * Examine the slope of the drawn line and convert this to a string.
   *
   */

  public String describeSlope ( RubberBand drawing )
  {
    ListEnumeration qs = drawing.getPoints();
    IntPoint pt1 = (IntPoint) qs.nextElement();
    IntPoint pt2 = (IntPoint) qs.nextElement();

    double dx = (double) (pt1._x - pt2._x);
    double slope;

    if ( dx == 0 )
    {
      return "undefined";
    }
    else
    {
      double dy = (double) (pt1._y - pt2._y);

      // Screen y grows downward, so the sign is flipped.
      slope = -dy / dx;

      return applet.formatNumber(slope, 2, false);
    }
  }

  boolean isSelfIntersecting ()
  {
    return selfIntersecting;
  }

  private final double slopeOf ( matti.geom.Segment segment )
  {
    Point pt1 = segment.getStart();
    Point pt2 = segment.getEnd();
    double dx = pt1._x - pt2._x;

    if ( dx == 0 )
    {
      // Sentinel slope for vertical sides, compared only for equality in scoreShape.
      return -99999.0;
    }

    double dy = pt1._y - pt2._y;
    return -dy / dx;
  }

  /**
   * Must run before scoreShape or sumSegments. Points are snapped to grid nodes, and side k runs
   * from point k to the next, the last one wrapping to the first.
   */
  void load ( RubberBand drawing, DotGrid outline )
  {
    this.outline = outline;

    pointCount = drawing.getPointCount();
    edges = new GridNode [ pointCount ];

    // Map each point of the rubber band to its grid node.

    int ndx = 0;
    for ( ListEnumeration qs = drawing.getPoints() ; qs.hasMoreElements() ; )

      edges[ ndx++ ] = outline.nearestNode
          ((IntPoint) qs.nextElement());

    segments = new matti.geom.Segment [ pointCount ];
    Point[] points = new Point [ pointCount ];

    for ( int k = 0 ; k < pointCount ; k += 1 )
    {
      points[ k ] = edges[ k ].getAnchor();

      segments[ k ] = new matti.geom.Segment
          (points[ k ],
           edges[ (k + 1) % pointCount ].getAnchor());
    }

    // Save the polygon for inclusion tests.

    polygon = new matti.geom.Polygon(points);

    selfIntersecting = false;

    // The shape is self-intersecting if any two non-adjacent sides cross.

    for ( int k = 0 ; k < pointCount ; k += 1 )
    {
      matti.geom.Segment side = segments[ k ];

      // n runs from 2 to pointCount - 2, skipping the side itself and both neighbours, which share
      // an endpoint with it. A triangle checks no pairs, and a quadrilateral checks only opposite
      // sides.
      for ( int n = 2 ; n < pointCount - 1 ; n += 1 )
      {
        if ( matti.geom.Geometry.intersection(side, segments[(k + n) % pointCount]) != null )
        {
          selfIntersecting = true;
        }
      }
    }
  }

  public ShapeAnalyzer ( MApplet applet )
  {
    this.applet = applet;
  }

  public ShapeAnalyzer ( Canvas2 c2 )
  {
    this.applet = c2.getApplet();
  }
}
