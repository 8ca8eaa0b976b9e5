/*
 * Draws a square block with a grid on its face and depth lines along its top and right sides,
 * layered over BaseBlockShape.draw using the superclass's frame, rotation, divisions and
 * strokeColor. The block is built either from one unit tile or from a given frame.
 */
package nlvm.baseblock;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;

public class LatticeBlock extends BaseBlockShape {
   public void draw(Graphics2 g) {
   	  super.draw(g);
   	  // Because n is a double, i / n below is a true fraction: with 10 divisions the top and right
   	  // edges are repeated, shifted by 0.1 to 0.9 of the rotation vector.
   	  double n = 1.0 * super.divisions;
   	  Point p1 = super.frame.getTopLeft(),
   	        p2 = super.frame.getTopRight(),
   	        p3 = super.frame.getBottomRight();

   	  g.setColor(super.strokeColor);
   	  for (int i = 1; i < n; i++) {
   	  	  g.drawSegment(p1.add(super.rotation.scale(i / n)), p2.add(super.rotation.scale(i / n)));
   	  	  g.drawSegment(p2.add(super.rotation.scale(i / n)), p3.add(super.rotation.scale(i / n)));
   	  }

   	  // Draw the grid lines with their depth edges.
   	  double w = super.frame.getWidth() / n;
   	  double h = super.frame.getHeight();
   	  // t1 steps along the bottom edge and t2 along the left edge, one cell width w per pass.
   	  Point t1 = super.frame.getBottomLeft().offset(w, 0);
   	  Point t2 = super.frame.getTopLeft().offset(0, -w);
   	  for (int i = 1; i < n; i++) {
   	     g.moveTo(t1);
   	     g.lineTo(t1.offset(0, h));
   	     g.lineTo(t1.offset(0, h).add(super.rotation));
   	     t1.x += w;
   	     g.moveTo(t2);
   	     g.lineTo(t2.offset(h, 0));
   	     g.lineTo(t2.offset(h, 0).add(super.rotation));
   	     t2.y -= w;
   	  }
   }

   Point getLatticePoint(int index) {
   	   Point corner = this.getOrigin();
   	   double w = this.getFrame().getWidth();
   	   return super.frame.getCorner().add(super.rotation.scale(-index / super.divisions));
   }

   public LatticeBlock(Board board, int digitCount, BaseBlockShape[] tile) {
   	   super(board, digitCount);
   	   // Needs at least one tile; with 10 divisions of width 2 the frame runs 20 each way from the
   	   // tile's top-left.
   	   double w = tile[0].getTotalWidth();
   	   Point t1 = tile[0].getFrame().getTopLeft();
   	   Point t2 = t1.offset(super.divisions * w, -super.divisions * w);
       this.build(new Rectangle(t1, t2), super.divisions * w);
   }

   public LatticeBlock(Board board, int base, Rectangle frame, double divisions) {
   	   super(board, base, frame, divisions);
   }
}
