/*
 * Draws a shape of count equal blocks laid end to end, where a block is the rectangle's vertical
 * extent divided by divisions and the thickness is its horizontal extent. The constructor derives
 * these sizes before calling updateShape, which reads them to build the outline polygon.
 */
package nlvm.fractions;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class BlockColumn extends DividedShape {
  double unitSize, totalSize, thickness;

  public void draw(Graphics2 g2) {
   Rectangle rc = getBoundingBox();
   if(count > 0) {
    double y = rc.getLeft(), right = rc.getBottom(), left = rc.getTop();
    g2.setColor(this.color);
    for(int i = 0; i < count; i++) {
     // Each pass fills one block and advances y by unitSize, so the blocks cover getSpan() in
     // total.
     g2.fillRect( new matti.d.Rectangle(y, y+unitSize, left, right) );
     y += unitSize;
    }
   }
  }
  public double getSpan() { return unitSize*count; }
  public double getSize() { return totalSize; }
  protected void updateShape() {
   Point[] coords = new Point[4];
   coords[0] = new Point(0, 0); coords[1] = new Point(0, thickness);
   coords[2] = new Point(totalSize, thickness); coords[3] = new Point(totalSize, 0);
   super.polygon = new Polygon(coords);
  }
  public BlockColumn(Board view, Rectangle rect, int count, int div, Color2 color) {
   super(view, rect, count, div, color);
   this.count = count;
   this.divisions = div;
   this.color = color;
   // For a rect 300 tall with 4 divisions and count 3, unitSize is 75 and totalSize 225.
   unitSize = (rect.getBottom() - rect.getTop())/divisions;
   totalSize = unitSize*count;
   thickness = rect.getRight() - rect.getLeft();
   updateShape();
  }
 }
