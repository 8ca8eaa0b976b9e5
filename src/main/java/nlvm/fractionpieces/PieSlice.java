/*
 * Draws and hit-tests a circular sector on a board, described by a radius and start and end angles
 * in radians; the inherited polygon's point 0 is the center that drawing, hit tests and rotation
 * use. contains and snapTo both go through isWithinArc, which shifts startAngle and endAngle by
 * whole turns and leaves the point's angle in pointAngle for snapTo. rotateBy turns the polygon,
 * both angles and snapPoint together.
 */
package nlvm.fractionpieces;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class PieSlice extends PolygonShape {
  double      startAngle;
  double      endAngle;
  double      radius;
  /**
   * Written by every isWithinArc call and read by snapTo right after that call.
   */
  double      pointAngle;
  String      label;
  Point       snapPoint;
  Board       host;

  @Override
public boolean contains(Point p) {
    Point       hinge = polygon.getPoint(0); // center

    // Inside only when within both the arc and the radius
    boolean     withinArc = isWithinArc(p, hinge);
    // isWithinArc always runs, so pointAngle and the angle shifts are refreshed even for points
    // beyond the radius; both edges count as inside.
    return p.distance(hinge) <= radius && withinArc;
  }

  @Override
public void draw(Graphics2 g) {
    Point       hinge = polygon.getPoint(0); // center
    Circle      unitCircle = new Circle(hinge, radius);
    Point       arcStart;
    Point       arcEnd;

    g.setColor(color);
    g.fillArc(unitCircle, startAngle, endAngle - startAngle);
    g.setColor(borderColor);
    g.drawArc(unitCircle, startAngle, endAngle - startAngle);
    // A slice labelled "1" skips the two radius lines and shows only its filled, outlined arc.
    if (!"1".equals(label)) {
      arcStart = new Point(hinge.x + (radius * Math.cos(startAngle)),
                                hinge.y + (radius * Math.sin(startAngle)));
      arcEnd = new Point(hinge.x + (radius * Math.cos(endAngle)),
                              hinge.y + (radius * Math.sin(endAngle)));
      g.drawLine(hinge, arcStart);
      g.drawLine(hinge, arcEnd);
    }
  }

  /**
   * Marks each point of a 1.0-step grid over the bounding box that contains accepts with a circle
   * of radius 0.08.
   */
  protected void drawPointInterior(Graphics2 g) {
    g.setColor(Color2.MARKER);
    Rectangle   rectangle = getBoundingBox();
    Point       hinge = rectangle.getOrigin();
    Point       point;
    double      rectHeight = rectangle.getHeight();
    double      rectWidth = rectangle.getWidth();
    double      increment = 1.0;

    for (double i = hinge.x; i < hinge.x + rectWidth; i += increment) {
      for (double j = hinge.y; j < hinge.y + rectHeight; j += increment) {
        point = new Point(i, j);
        if (contains(point)) {
          g.drawCircle(new Circle(point, 0.08));
        }
      }
    }
  }

  public double getEndAngle() {
    return endAngle;
  }

  public Point getLabelPosition() {

    // Angles 0 and π/2 with radius 10 give midAngle π/4 and a label at the center plus about
    // (4.95, 4.95).
    double      midAngle = (startAngle + endAngle) / 2.0;

    Point hinge = polygon.getPoint(0); // center

    return new Point(hinge.x + (0.7 * radius * Math.cos(midAngle)),
                          hinge.y + (0.7 * radius * Math.sin(midAngle)));
  }

  public String getLabel() {
    return this.label;
  }

  public double getRadius() {
    return radius;
  }

  public double getStartAngle() {
    return startAngle;
  }

  @Override
public void rotateBy(Point center, double angle) {
    // Always turns about the slice center, whatever center is passed. snapPoint (the rim grip,
    // first the start corner, later where snapTo put it) turns with the slice.
    super.rotateBy(polygon.getPoint(0), angle);
    startAngle += angle;
    endAngle += angle;

    // snapPoint's offset from the center is rotated by the same angle and re-added, so the grip
    // stays on the same spot of the slice.
    Point       delta = Geometry.rotate(snapPoint.minus(polygon.getPoint(0)), angle);
    snapPoint.set(polygon.getPoint(0).plus(delta));
  }

  public void setStartAngle(double angle) {
    // Keeps the sweep: start 0.5 and end 1.0, set to 2.0, give end 2.5.
    double      length = endAngle - startAngle;
    startAngle = angle;
    endAngle = startAngle + length;
  }

  public Point snapTo(Point p) {
    Point       hinge = polygon.getPoint(0); // center

    Point       result;
    // Positive outside the rim, negative inside; a point snaps only within 5 scaled units of the
    // rim and inside the arc.
    double      dR = p.distance(hinge) - radius;

    if (Math.abs(dR) < 5 * ( ( (Scene) getCanvas() ).getScale()) &&
        isWithinArc(p, hinge)) {
      result = p;

      if (dR > 0) {
        // Since sin(π/2 - a) = cos a, this and the dR < 0 branch both move p by -dR along (cos
        // pointAngle, sin pointAngle); dR 3 at pointAngle 0 moves p 3 units toward smaller x.
        double      theta = Math.PI / 2.0 - pointAngle;

        result = new Point(p.x - (dR * Math.sin(theta)),
                                p.y - (dR * Math.cos(theta)));
      }

      if (dR < 0) {
        result = new Point(p.x - (dR * Math.cos(pointAngle)),
                                p.y - (dR * Math.sin(pointAngle)));
      }

      // With dR exactly 0, p itself is kept as the grip.
      snapPoint = result;
      return result;
    }

    return null;
  }

  public boolean isWithinArc(Point p, Point hinge) {
    Point       offset = p.minus(hinge);
    pointAngle = Geometry.angle(new Point(1.0, 0.0), offset);

    // move start and end angles when less than 0 to positive values
    while (startAngle < 0 && endAngle < 0) {
      // Shifts both angles by full turns, keeping the sweep, until one is non-negative: start -4
      // and end -1 become about 2.28 and 5.28.
      startAngle += 2 * Math.PI;
      endAngle += 2 * Math.PI;
    }

    // take angle when below axis and both start and end are non-negative
    if (!(startAngle < 0 || endAngle < 0) && p.y < hinge.y) {
      pointAngle = 2 * Math.PI - pointAngle;
    }

    // keep the end angle within one full turn
    while (endAngle > 2 * Math.PI) {
      // May push startAngle below zero: start 5 and end 7 become about -1.28 and 0.72.
      startAngle = startAngle - 2 * Math.PI;
      endAngle = endAngle - 2 * Math.PI;
    }

    double      rangeStart = startAngle;
    double      rangeEnd = endAngle;

    // pie start is negative but end non-negative
    if (startAngle < 0 && !(endAngle < 0)) {
      // For points with y below the center, -startAngle acts as an upper bound: between endAngle
      // and it, the range end is widened to it; beyond it, the point is rejected.
      double      posStartAngle = -startAngle; // upper angle for clock wise arc

      if (p.y < hinge.y &&
          pointAngle < posStartAngle &&
          pointAngle > endAngle) {
        rangeEnd = posStartAngle; // use positive range for point angle
      }

      if (p.y < hinge.y && pointAngle > posStartAngle) {
        return false;
      }

    }

    return rangeStart <= pointAngle && pointAngle <= rangeEnd;

  }

  public PieSlice(Board source,
                   double radius,
                   double startAngle,
                   double endAngle,
                   String label) {
    super(source);

    this.radius = radius;
    this.startAngle = startAngle;
    this.endAngle = endAngle;
    this.label = label;

    // get mid angle to construct surrogate triangle
    double      midAngle = (startAngle + endAngle) / 2.0;
    // The third corner lies at twice the mid angle: angles 0 and π/2 give mid π/4 and a corner at
    // (0, radius).
    Point[]     tempShape = new Point[3];
    tempShape[0] = new Point(0, 0);
    tempShape[1] = new Point(this.radius, 0);
    tempShape[2] = new Point(this.radius * Math.cos(2.0 * midAngle),
                              this.radius * Math.sin(2.0 * midAngle));

    // override polygon surrogate
    polygon = new Polygon(tempShape);
    snapPoint = new Point(tempShape[1]);
  }

  public Point getCenter() {
    return polygon.getPoint(0);
  }
}
