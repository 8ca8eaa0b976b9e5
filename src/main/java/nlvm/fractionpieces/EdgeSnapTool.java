package nlvm.fractionpieces;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.tools.SnapTool;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Scene;

/**
 * EdgeSnapTool for FractionPiecesApplet
 *
 */

public class EdgeSnapTool extends SnapTool {
  /**
   * In unscaled units. Every use multiplies it by the scene scale.
   */
  private int snapDistance = 7;
  PolygonShape firstPiece = null;
  PolygonShape secondPiece = null;
  Polygon firstShape = null;
  Polygon secondShape = null;

  /**
   * For a PieSlice this relies on a prior findSnap between two slices, which stored secondPiece
   * and both polygons.
   */
  @Override
public void endTransformation(Shape s) {

    // Basic board translation
    if (findTarget(s) != null) {
      ( (PolygonShape) s).setLocation( ( (PolygonShape) s).getLocation().plus(super.translation));
      // Control simple Snap Together
      if (s instanceof PieSlice) {
        PieSlice myPiece = (PieSlice) s;
        PieSlice toPiece = (PieSlice) secondPiece;

        Point p1 = firstShape.getPoint(1);
        Point p2 = secondShape.getPoint(1);
        Point p3 = firstShape.getPoint(2);
        Point p4 = secondShape.getPoint(2);

        double d1 = Math.abs(Math.sqrt(Math.pow(p1.x - p4.x, 2) +
                                         Math.pow(p1.y - p4.y, 2)));

        double d2 = Math.abs(Math.sqrt(Math.pow(p3.x - p2.x, 2) +
                                         Math.pow(p3.y - p2.y, 2)));

        if ( (d1 < (2 * snapDistance * ( ( (Scene) super.canvas).getScale())) &&
              d1 < d2)) {
          // A chord d on radius r spans 2·asin(d / 2r). For example, d = r gives π/3.
          double      dTheta = 2 * Math.asin(0.5 * d1 / myPiece.getRadius());

          if (toPiece.contains(p1)) {
            myPiece.rotateBy(firstShape.getPoint(0),
                             dTheta);
          }
          else {
            myPiece.rotateBy(firstShape.getPoint(0),
                             -dTheta);
          }
        } // end of check for first line collision

        if ( (d2 < (2 * snapDistance * ( ( (Scene) super.canvas).getScale())) &&
              d1 >= d2)) {
          double      dTheta = 2 * Math.asin(0.5 * d2 / myPiece.getRadius());

          if (toPiece.contains(p3)) {
            myPiece.rotateBy(firstShape.getPoint(0),
                             -dTheta);
          }
          else {
            myPiece.rotateBy(firstShape.getPoint(0),
                             dTheta);
          }
        } // end of check for 2nd line collision

      } // end of code snapping angle sides together

    } // end of test for nulls
  } // end of basic board translation

  public Point findSnap(PolygonShape s1, PolygonShape s2) {
    Point       jump = super.findSnap(s1, s2);
    if (jump == null) {
      Polygon     t1 = s1.getPolygon();
      jump = s2.getPolygon().getPoint(0).minus(t1.getPoint(0));
    }

    // Control simple Snap Together
    if (s1 instanceof PieSlice && s2 instanceof PieSlice) {
      firstPiece = s1;
      secondPiece = s2;

      firstShape = s1.getPolygon();
      secondShape = s2.getPolygon();
      Point       p1 = firstShape.getPoint(0);

      jump = secondShape.getPoint(0).minus(p1);

    } // end section for test to look for pie slice classes

    // Only snap when the jump is short enough
    if (jump.length() < snapDistance * ( (Scene) super.canvas).getScale()) {
      return jump;
    }
    else {
      return null;
    }
  } // end of findSnap

  public EdgeSnapTool(Board host) {
    super(host);
  }
}
