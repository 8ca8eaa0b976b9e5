/*
 * Shadow renderer that adds each piece's corner squares to the default polygon shadow, at the same
 * halfway points Piece.draw uses.
 */
package nlvm.triomino;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.model.tool.ShapeRenderer;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Graphics2;

public class Shadow extends ShapeRenderer {

  protected void drawShadow(Graphics2 g, Polygon shadow, PolygonShape shape) {
    super.drawShadow(g, shadow, shape);
    Piece piece = (Piece) shape;
    Point center = piece.getCenter();
    for (int i = 0; i < 3; ++i) {
      Point p = piece.getPolygon().getVertex(i);
      p = p.subtract(center);
      p = p.scale(0.5);
      p = p.add(center);
      // Siirretään pistettä varjon skaalauksen mukaan valon suhteen
      p.y -= (shadowScale - 1) * (getLight().getPosition().y - p.y);
      g.setColor(piece.colors[i]);
      // Width grows with |shadowScale| while height stays piece.size, e.g. scale 1.2 widens a
      // square by a fifth.
      g.fill(new Rectangle(p, Math.abs(shadowScale) * piece.size, piece.size));
    }
  }

  public Shadow(Board b) {
    super(b);
  }
}
