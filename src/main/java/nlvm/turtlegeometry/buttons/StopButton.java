/*
 * Paints the stop toolbar button as a filled 20×20 square at (10,10), foreground when active and
 * disabled color otherwise, shifted one pixel and shown lowered while held.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class StopButton extends Button
{
  public StopButton (MApplet app,int x, int y, int w, int h)
  {
    super(app);
    setBounds(x, y, w, h);
    setBackground(Color2.BACKGROUND);
  }
  
  public void draw (Graphics2 g)
  {
    g.setColor(isActive() ? Color2.FOREGROUND : Color2.DISABLED);
    final int offs = isDown() ? 1 : 0;
    g.fill(new Rect(10+offs, 10+offs, 20, 20));
    setRaised(true);
    if (isDown())
      setRaised(false);
  }
}
