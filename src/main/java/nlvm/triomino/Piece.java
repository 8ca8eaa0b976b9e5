/*
 * Triangular piece with one colour per corner, drawn as small squares inside an unfilled triangle;
 * canConnect decides whether corners lying close to another piece's corners share colours.
 */
package nlvm.triomino;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class Piece extends PolygonShape {

  Color2[] colors;
  private double tolerance;
  double size;

  public void setup(Board board, Color2 c1, Color2 c2, Color2 c3, Polygon p) {
    colors = new Color2[3];
    colors[0] = c1;
    colors[1] = c2;
    colors[2] = c3;
    this.polygon = new Polygon(p);
    // Both values scale with the scene's pixel size so they stay constant on screen; the board
    // must be a Scene.
    this.size = 6.5 * ((Scene) board).getPixelSize();
    this.tolerance = 6.0 * ((Scene) board).getPixelSize();
    setFillColor(Color2.NONE);
  }

  /**
   * Fails when any vertex of p lies within tolerance of a vertex of this piece whose colour does
   * not match; with no nearby corners it returns true.
   */
  boolean canConnect(Piece p) {
    for (int i = 0; i < 3; ++i) {
      Point pi = p.getPolygon().getVertex(i);
      for (int j = 0; j < 3; ++j) {
        if (pi.distance(getPolygon().getVertex(j)) < tolerance &&
            !colors[j].matches(p.colors[i])) {
          return false;
        }
      }
    }
    return true;
  }

  public void draw(Graphics2 g) {
    super.draw(g);
    Point center = getCenter();
    for (int i = 0; i < 3; ++i) {
      Point corner = getPolygon().getVertex(i);
      corner = corner.subtract(center);
      // Each square sits halfway from the center to its corner: center (0,0) and vertex (0,1.6)
      // give (0,0.8).
      Point p = corner.scale(0.5);
      p = p.add(center);
      g.setColor(colors[i]);
      g.fill(new Rectangle(p, size, size));
    }
  }

  public Color2[] getColors() {
    return colors;
  }

  public Point[] getPoints() {
    Point[] points = new Point[3];
    Polygon polygon = getPolygon();
    for (int i = 0; i < 3; ++i) {
      points[i] = polygon.getVertex(i);
    }
    return points;
  }

  public Piece(Board board, Color2 c1, Color2 c2, Color2 c3) {
    super(board);

    Point[] points = new Point[3];

    double triangleSize = 1.6;
    points[0] = new Point(0.0, triangleSize);
    // Vertices at radius 1.6, rotated by 120° and 240°, form an equilateral triangle centered on
    // the origin.
    points[1] = Geometry.rotate(points[0], 1 * Math.PI * 2.0 / 3);
    points[2] = Geometry.rotate(points[0], 2 * Math.PI * 2.0 / 3);

    Polygon p = new Polygon(points);

    setup(board, c1, c2, c3, p);
  }

  public Piece(Board board, Color2 c1, Color2 c2, Color2 c3, Polygon p) {
    super(board);
    setup(board, c1, c2, c3, p);
  }
}
