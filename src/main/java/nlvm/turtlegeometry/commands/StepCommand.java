/*
 * Single-step command tile at the panel's caret; isStep reports true for it, and it draws the same
 * arrow as the step toolbar button, offset by the tile's location.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class StepCommand extends CommandButton
{
  public StepCommand (CommandPanel turtle)
  {
    super(turtle.getCaretX(),5,40,40);
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    color = new Color2(119,11,151);
    step = true;
  }
  
  public void draw (Graphics2 g)
  {
    g.setColor(buttonColor);
    g.fill(this);
    if (isPressed())
    {
      g.setColor(Color2.FOREGROUND);
      g.drawOutline(this);
    }
    g.setColor(color);
    final int x[] = { getLocation().x+21, getLocation().x+30, getLocation().x+21 };
    final int y[] = { getLocation().y+12, getLocation().y+20, getLocation().y+28 };
    g.fillPolygon(x, y, 3);
    // The shaft x+8..x+21 meets the head's base at x+21.
    g.fill(new Rect(getLocation().x+8, getLocation().y+17, 13, 6));
  }
}
