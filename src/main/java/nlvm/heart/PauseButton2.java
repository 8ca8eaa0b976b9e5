/*
 * Draws a toggle-mode pause button on a black background. Its glyph is two 8 by 20 bars with a 4
 * pixel gap, painted in the highlight colour while hovered and in black otherwise.
 */
package nlvm.heart;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class PauseButton2 extends matti.gui.controls.Button
{
  /*###########################################################################################
   * Protected
   ###########################################################################################*/
  protected void draw(Graphics2 g)
  {
    super.draw(g);

    // draw down offset ?
    g.setColor(this.isHighlighted() ? Color2.HIGHLIGHT : Color2.BLACK);

    // Shifts both bars 2 pixels right and down while the button is down, so it looks pressed in.
    int off = isDown() ? 2 : 0;

    // left
    Rect dst =
            new Rect(17 + off, 10 + off, 8, 20);

    g.fillRect(dst);
    g.draw3DRect(dst, true);

    dst =
            new Rect(29 + off, 10 + off, 8, 20);

    g.setColor(this.isHighlighted() ? Color2.HIGHLIGHT : Color2.BLACK);
    g.fillRect(dst);
    g.draw3DRect(dst, true);
  }

  /*###########################################################################################
   * C'tion
   ###########################################################################################*/
  public PauseButton2(final HeartApplet parent,
                      final int x,
                      final int y,
                      final int width,
                      final int height)
  {
    super(parent);

    place(x, y, width, height);
    setBackgroundColor(Color2.BLACK);
    // In toggle mode, isDown holds the paused state that HeartApplet reads and sets.
    setToggleMode(true);
  }
}
