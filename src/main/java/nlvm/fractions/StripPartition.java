/*
 * Rectangular fraction piece cut into divisions equal strips along its vertical axis; a click
 * toggles the strip under it, and draw paints selected strips, the frame and a divider at the
 * start of each strip. Attached BlockRows are centred across the rectangle and shifted along y by
 * the span of the first attached row.
 */
package nlvm.fractions;

import matti.board.PolygonShape;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class StripPartition extends FractionPiece {
  double stripWidth =
   (bounds.getTop() - bounds.getBottom())/divisions;

  public void onAttach(DividedShape v) {
   BlockRow view = (BlockRow) v;
   /* Set to center */
   double move = (
    (bounds.getRight() - bounds.getLeft())
    - view.getSize()
    ) / 2;
   (view).setPosition( new Point(origin.x, origin.y-move) );

   /* Set to lowest possible position */
   double along = 0;
   if(attachedCount > 0) {
    BlockRow block = (BlockRow) attached[0];
    // Only the first attached row's span is added, however many rows are attached.
    along += block.getSpan();
   }
   ((PolygonShape) view).setPosition( ((PolygonShape) view).getPosition().plus(new Point(0, along)) );

   boolean found = false;
   if(attachedCount > 0)
    for(int i = 0; i < attachedCount; i++)
     if(attached[i] == view) found = true;
   // A row already attached is not stored twice but is still repositioned and re-parented.
   if(!found) { attached[attachedCount] = view; attachedCount++; }
    view.setParentNode(this);
  }
  public void draw(Graphics2 g2) {
   if(!noOutline) {
    g2.setColor(Color2.OUTLINE);
    g2.drawRect(bounds);
   }

   double start = bounds.getBottom();
   double top = bounds.getLeft(),
    bottom = bounds.getRight();
   if(selectedCount > 0) { /* paint selection behind */
    g2.setColor(selectedColor);
    for(int i = 0; i < divisions; i++) {
     if(selected[i])
      g2.fillRect(new Rectangle(top, bottom, start, start+stripWidth));
     start += stripWidth;
    }
   }
   g2.setColor(Color2.BLACK);
   g2.drawRect(bounds);
   if(showDividers && divisions > 1) {
    g2.setColor(dividerColor);
    start = bounds.getBottom();
    // The first divider falls on the bounds' bottom edge itself.
    for(int i = 0; i < divisions; i++) {
     g2.drawLine(new Point(top, start), new Point(bottom, start));
     start += stripWidth;
    }
   }
  }
  public void setDivisions(int count) {
   super.setDivisions(count);
   // Recompute after divisions change; height 300 with 4 divisions gives 75.
   stripWidth = (bounds.getTop() - bounds.getBottom())/divisions;
  }

  public void onClick(Point loc) {
   // With bottom 0 and stripWidth 75, a click at y 160 gives 2.13, truncated to strip 2.
   int argument = (int)((loc.y-bounds.getBottom())/stripWidth);
   if(selected[argument]) selectedCount--;
    else selectedCount++;
   selected[argument] = (!(selected[argument]));
   ((Canvas2) scene).repaint();
  }
  public StripPartition(Scene view, Rectangle rect,
  int max, int div, boolean div_enabled) {
   super(view, rect, max, div, div_enabled);
   selectedColor = new Color2(0, 102, 187);
   dividerColor = Color2.BLACK;
  }
 }
