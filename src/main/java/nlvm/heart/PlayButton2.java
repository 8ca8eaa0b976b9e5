/*
 * Draws a toggle-mode play button whose glyph is a right-pointing triangle filled three times. It
 * is filled in gray and in white, each translated one pixel diagonally, and then in the highlight
 * colour or black, which gives it a shaded edge.
 */
package nlvm.heart;

import matti.geom.IntPoint;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class PlayButton2 extends matti.gui.controls.Button
{
   /*###########################################################################################
    * Protected
    ###########################################################################################*/
   protected void draw(Graphics2 g)
   {
      super.draw(g);

      // draw down
      int off = isDown() ? 2 : 0;

      // The triangle has vertices (35,8), (75,23) and (35,38). All three move 2 pixels right and
      // down while the button is down.
      Polygon tri =
              new Polygon(
                      new int[]{35 + off, 75 + off, 35 + off},
                      new int[]{8 + off, 23 + off, 38 + off},
                      3);

                  // The play symbol
                  g.setColor(Color2.GRAY);
      g.fillPolygon(tri.translate(new IntPoint(1, 1)));

      g.setColor(Color2.WHITE);
      g.fillPolygon(tri.translate(new IntPoint(-1, -1)));
      
      g.setColor(this.isHighlighted() ? Color2.HIGHLIGHT : Color2.BLACK);
      g.fillPolygon(tri);
   }

   /*###########################################################################################
    * C'tion
    ###########################################################################################*/
   public PlayButton2(final HeartApplet parent,
                      final int x,
                      final int y,
                      final int width,
                      final int height)
   {
      super(parent);

      place(x, y, width, height);
      setBackgroundColor(Color2.BLACK);
      // In toggle mode, isDown reports the play state that HeartApplet passes to onPlayToggled.
      setToggleMode(true);
   }
}
