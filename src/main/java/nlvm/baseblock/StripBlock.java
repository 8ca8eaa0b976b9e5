/*
 * Draws a strip block split into divisions equal cells, each divider with its depth stroke, and
 * maps a cell index to its left edge at the origin's height. It is built from a unit tile
 * stretched by divisions widths, or from a given frame.
 */
package nlvm.baseblock;

import matti.board.Board;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;

public class StripBlock extends BaseBlockShape {
   public void draw(Graphics2 g) {
   	  super.draw(g);
   	  g.setColor(super.strokeColor);
   	  double w = super.frame.getWidth() / super.divisions;
   	  double h = super.frame.getHeight();
   	  Point p1 = super.frame.getBottomLeft().offset(w, 0.0);
   	  // Starts one cell in and runs divisions times, so the last line lies on the right edge.
   	  for (int i = 0; i < super.divisions; i++) {
   	  	  g.moveTo(p1);
   	  	  g.lineTo(p1.offset(0.0, h));
   	  	  g.lineTo(p1.offset(0.0, h).add(super.rotation));
   	  	  p1.x += w;
   	  }
   }

   Point getColumnPoint(int index) {
   	   Point corner = this.getOrigin();
   	   double w = this.getFrame().getWidth();
   	   // With width 10 and 10 divisions, index 3 gives an x equal to the origin's x minus 2.
   	   return new Point(corner.x - 0.5 * w + index * (w / super.divisions), corner.y);
   }

   public StripBlock(Board board, int digitCount, double width, BaseBlockShape[] tile) {
   	   super(board, digitCount);
   	   // The frame is the union of the tile's frame and a copy whose corner is moved right by
   	   // divisions times width.
   	   Rectangle r1 = new Rectangle(tile[0].getFrame());
   	   Rectangle r2 = new Rectangle(r1);
   	   r2.setCorner(r1.getCorner().offset(super.divisions * width, 0.0));
       this.build(Geometry.union(r1, r2), width);
   }

   public StripBlock(Board board, int base, Rectangle frame, double divisions) {
   	   super(board, base, frame, divisions);
   }
}
