/*
 * Draws a button face showing a leftward arrow, a triangle joined to an 18-pixel bar, in the fill
 * colour when active and an inactive colour otherwise, then marks one chip position according to
 * state. While pressed, every shape shifts one pixel right and down and a pressed border is drawn
 * over the normal one.
 */
package nlvm.chipabacus;

import matti.geom.IntRect;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.control.Button;

public class ChipButton2 extends Button {

  Color2 activeColor;

  /**
   * Chip position: 1 and 2 put a primary-coloured square on the bar's right (x 31) or middle (x
   * 25) cell, 3 a secondary square on its left cell (x 19), 4 recolours the triangle; 0 or any
   * other value draws no chip.
   */
  int state = 0;

  Color2 primaryColor = Color2.ACCENT;
  Color2 secondaryColor = Color2.SECONDARY;

  public void draw(Graphics2 g) {
    Color2 triangleColor = Color2.INACTIVE;
    Color2 c = (isActive() ? activeColor : triangleColor);

    // Offset the drawing by one pixel while pressed
    int ox = 0;
    int oy = 0;

    if (isPressed()) {
      ox = 1;
      oy = 1;
    }

    g.setColor(isActive() ? c : triangleColor);

    int[] tx = new int[] { 19+ox, 10+ox, 19+ox };
    int[] ty = new int[] { 12+oy, 20+oy, 28+oy };

    g.fillPolygon(tx, ty, 3);

    // Draw rectangle.
    g.fillRect(new IntRect(19+ox, 17+oy, 18, 6));

    // Draw chip.
    if (state == 1) {
      g.setColor(primaryColor);
      g.fillRect(new IntRect(31+ox, 17+oy, 6, 6));
    }
    else if (state == 2) {
      g.setColor(primaryColor);
      g.fillRect(new IntRect(25+ox, 17+oy, 6, 6));
    }
    else if (state == 3) {
      g.setColor(secondaryColor);
      g.fillRect(new IntRect(19+ox, 17+oy, 6, 6));
    }
    else if (state == 4) {
      g.setColor(secondaryColor);
      g.fillPolygon(tx, ty, 3);
    }

    drawBorder(Border.NORMAL);

    // Pressed border.
    if (isPressed()) {
      drawBorder(Border.PRESSED);
    }

  }


  public ChipButton2(MApplet owner, Color2 fillColor, Color2 primaryColor, Color2 secondaryColor, int x, int y, int w, int h) {
    super(owner);

    setArea(x, y, w, h);
    setBackgroundColor(Color2.BUTTON_FACE);

    activeColor = fillColor;

    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
  }

}
