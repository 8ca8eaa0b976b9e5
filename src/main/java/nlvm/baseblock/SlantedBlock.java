/*
 * Builds the block either from one unit tile, as a square of divisions tile widths, or from a
 * given frame and row spacing, and reports row centres for placing content.
 */
package nlvm.baseblock;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Graphics2;

/*
 * A square block divided by grid lines in both directions, each line drawn
 * with its depth edge.
 */
public class SlantedBlock extends BaseBlockShape {
   /**
    * Row pitch used by getRowPoint; only the second constructor sets it.
    */
   double spacing;

   public void draw(Graphics2 g) {
   	  super.draw(g);
   	  g.setColor(super.strokeColor);
   	  double w = super.frame.getWidth() / super.divisions;
   	  double h = super.frame.getHeight();

   	  // Draw the grid lines with their depth edges.
   	  Point t1 = super.frame.getBottomLeft().offset(w, 0);
   	  Point t2 = super.frame.getTopLeft().offset(0, -w);
   	  // Runs divisions - 1 times, so 10 divisions give 9 lines each way, one cell width w apart.
   	  for (int i = 1; i < super.divisions; i++) {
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

   Point getRowPoint(int index) {
   	   Point corner = this.getOrigin();
   	   double w = this.getFrame().getWidth();
   	   double h = this.getFrame().getHeight();
   	   // Centre of row index, counted from half the height below the origin: with height 10 and
   	   // spacing 1, row 0 sits at the origin's y minus 4.5.
   	   return new Point(corner.x, corner.y - 0.5 * h + (index + 0.5) * spacing);
   }

   public SlantedBlock(Board board, int digitCount, BaseBlockShape[] tile) {
   	   super(board, digitCount);
   	   double w = tile[0].getTotalWidth();
   	   Point t1 = tile[0].getFrame().getTopLeft();
   	   // Needs at least one tile: with 10 divisions of width 2, the frame runs 20 each way from
   	   // the tile's top-left, and build receives the tile width.
   	   Point t2 = t1.offset(super.divisions * w, -super.divisions * w);
       this.build(new Rectangle(t1, t2), w);
   }

   public SlantedBlock(Board board,
            int base,
            Rectangle frame,
            double divisions,
            double spacing) {
   	  super(board, base, frame, divisions);
   	  this.spacing = spacing;
   }
}
