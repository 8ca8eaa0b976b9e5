/*
 * Draws a reset button on a black background. Its glyph is a 20 by 20 square, drawn in the
 * highlight colour while hovered and moved 2 pixels right and down while pressed.
 */
package nlvm.heart;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class StopButton2 extends matti.gui.controls.Button
{
   /*###########################################################################################
    * Protected
    ###########################################################################################*/
   protected void draw(Graphics2 g)
   {
      super.draw(g);

      // draw down offset ?
      g.setColor(this.isHighlighted() ? Color2.HIGHLIGHT : Color2.BLACK);

      int off = isDown() ? 2 : 0;

      Rect dst =
              new Rect(15 + off, 10 + off, 20, 20);

      g.fillRect(dst);
      g.draw3DRect(dst, true);
   }

   /*###########################################################################################
    * C'tion
    ###########################################################################################*/
   public StopButton2(final HeartApplet parent,
                      final int x,
                      final int y,
                      final int width,
                      final int height)
   {
      super(parent);

      place(x, y, width, height);
      // Unlike the play and pause buttons, toggle mode is not set here.
      setBackgroundColor(Color2.BLACK);
   }
}
