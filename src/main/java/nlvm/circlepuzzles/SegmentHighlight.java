/*
 * A filled polygon that is hidden when built; callers switch its visibility, draw it in any colour
 * with drawInColor, and hit-test screen pixels against it.
 */
package nlvm.circlepuzzles;

import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class SegmentHighlight extends Widget {

  IntPolygon piece;
  private Color2 color = Color2.HIGHLIGHT;

  public boolean hitTest (IntPoint p) {
    return piece.containsPixel(p);
  }

  public void draw(Graphics2 g) {
    g.setColor(color);
    g.fillSegment(piece);
  }

  public void drawInColor(Graphics2 g, Color2 c) {
    g.setColor(c);
    g.fillSegment(piece);
  }

  SegmentHighlight (IntPolygon segment) {
    piece = segment;
    setVisible(false);
  }

}
