/*
 * A draggable numbered piece that carries its value, the slot it sits in, and a box used to place
 * its label. PuzzleBoard sets the hover outline and the color during drags.
 */
package nlvm.numberpuzzle;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class NumberToken extends PolygonShape {
   private NumberSlot slot;
   private int value;
   private Rectangle region;
   private boolean hovered;
   private Color2 color;
   private boolean locked;
   
   public NumberToken(Board board, Rectangle r, int value) {
      super(board, r);
      slot = null; hovered = false; locked = false; this.value = 0; color = Color2.BLACK;
      region = r;
      this.value = value;
   }
   
   public void draw(Graphics2 g) {
   
      if (hovered) {
         g.setColor(Color2.BLACK);
         g.draw(region.getOutline());
      }
   
      String str = ""+value;
   
      // center the number inside the region
      double startX = Math.max(0, (region.getWidth()-(g.getPixelSize()*g.stringWidth(str)))*0.5);
      // Text sizes come in pixels and are scaled by the pixel size into board units. startX
      // centers the label across the box and falls back to 0 when the label is wider than the box.
      // The negative offset moves down from the top-left corner by half the box plus half the
      // glyph height.
      double baseline = -0.5 * (region.getHeight() + (g.getPixelSize()*(g.getAscent() - g.getDescent()))); 
   
      g.setColor(color);
      g.drawString(str, region.getTopLeft().translate(startX, baseline));
   }
   
   public void setHovered(boolean b) { hovered = b; }
   public NumberSlot getSlot() { return slot; }
   public int getValue() { return value; }
   public boolean isLocked() { return locked; }
   public boolean isUnlocked() { return !locked; }
   /**
    * Moves the label box along with the shape, so the drawn number follows the token.
    */
   public void applyTransform(Point at) { super.applyTransform(at); region.moveTo(at); }
   public void setSlot(NumberSlot slot) { this.slot = slot; }
   public void setColor(Color2 c) { color = c; }
}
