/*
 * Base for block shapes placed on fraction pieces: it keeps the block count, divisions and colour,
 * the owning FractionPiece set through setParentNode, and a running sum of every angle passed to
 * moveBy.
 */
package nlvm.fractions;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class DividedShape extends PolygonShape {
  int count, divisions;
  Color2 color;
  FractionPiece parentNode = null;
  private double accumulated = 0;
  public void paintExtra(Graphics2 g2) {
  }
  public FractionPiece getParentNode() {
   return parentNode;
  }
  public double getAccumulated() { return accumulated; }
  public void moveBy(Point origin, double angle) {
   super.moveBy(origin, angle);
   // RadialPartition reads this sum to undo earlier turns before setting a new angle.
   accumulated += angle;
  }
  public void setParentNode(FractionPiece node) {
   this.parentNode = node;
  }
  public DividedShape(Board view, Rectangle rect, int count, int div, Color2 color) {
   super(view, rect);
   this.count = count;
   this.divisions = div;
   this.color = color;
  }
}
