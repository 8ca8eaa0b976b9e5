/*
 * Paints a toolbar button labelled RESET in a size-20 font, in the foreground color when active
 * and the disabled color otherwise.
 */
package nlvm.turtlegeometry.buttons;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class ResetButton extends Button
{
  public ResetButton (MApplet app, int x, int y, int w, int h)
  {
    super(app);
    setBounds(x, y, w, h);
    setBackground(Color2.BACKGROUND);
  }
  
  public void draw (Graphics2 g)
  {
    // shift the drawing by one pixel while the button is held down
    final int offs = isDown() ? 1 : 0;
    g.setColor(isActive() ? Color2.FOREGROUND : Color2.DISABLED);
    g.setFont(new Font2(20));
    g.drawString("RESET", 15+offs, 27+offs);
    // The button is marked raised on every draw and lowered only while it is held, so the bevel
    // follows the current press state.
    setRaised(true);
    if (isDown())
      setRaised(false);
  }
}
