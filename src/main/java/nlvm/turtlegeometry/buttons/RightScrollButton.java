/*
 * Paints a right-pointing filled triangle as a toolbar button, in the foreground color when active
 * and the disabled color otherwise, moved one pixel down and right while held.
 */
package nlvm.turtlegeometry.buttons;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class RightScrollButton extends Button
{
  public RightScrollButton (MApplet app, int x, int y, int w, int h)
  {
    super(app);
    setBounds(x, y, w, h);
    setBackground(Color2.BACKGROUND);
  }
  
  public void draw (Graphics2 g)
  {
    g.setColor(isActive() ? Color2.FOREGROUND : Color2.DISABLED);
    final int offs = isDown() ? 1 : 0;
    // Vertices (9,15), (20,25) and (9,35) form a triangle whose tip at x=20 sits midway between
    // its top and bottom corners.
    final int x[] = { 9+offs, 20+offs, 9+offs };
    final int y[] = { 15+offs, 25+offs, 35+offs };
    g.fillPolygon(x, y, 3);
    setRaised(true);
    if (isDown())
      setRaised(false);
  }
}
