/*
 * Draws count equal blocks whose unit is the rectangle's horizontal extent divided by divisions,
 * with its vertical extent as thickness; the polygon spans thickness on x and totalSize on y. The
 * sizes are set after the super constructor and before updateShape, which reads them.
 */
package nlvm.fractions;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class BlockRow extends DividedShape {
  double unitSize, thickness, totalSize;

  public void draw(Graphics2 g2) {
   Rectangle rc = this.getBoundingBox();
   double x = rc.getTop(), top = rc.getLeft(), bottom = rc.getRight();
   if(count > 0) {
    g2.setColor(this.color);
    for(int i = 0; i < count; i++) {
     // x starts at the bounding box's top value and moves on by unitSize per block.
     g2.fillRect( new matti.d.Rectangle(top, bottom, x, x+unitSize) );
     x += unitSize;
    }
   }
  }
  public double getSpan() { return unitSize*count; }
  public double getSize() { return totalSize; }
  protected void updateShape() {
   Point[] coords = new Point[4];
   coords[0] = new Point(0, 0); coords[1] = new Point(0, totalSize);
   coords[2] = new Point(thickness, totalSize); coords[3] = new Point(thickness, 0);
   super.polygon = new Polygon(coords);
  }

  public BlockRow(Board view, Rectangle rect, int count, int div, Color2 color) {
    super(view, rect, count, div, color);
    unitSize = (rect.getRight() - rect.getLeft()) / divisions;
    totalSize = unitSize*count;
    thickness = rect.getBottom() - rect.getTop();
    updateShape();
  }
}
