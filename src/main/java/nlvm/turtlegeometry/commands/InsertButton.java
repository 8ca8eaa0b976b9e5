/*
 * Thin 8×50 tile that ends one pixel left of the caret x.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;

import nlvm.turtlegeometry.CommandPanel;

public class InsertButton extends CommandButton
{
  CommandPanel turtle;
  
  public InsertButton (CommandPanel p)
  {
    super(p.getCaretX()-9,0,8,50);
    turtle = p;
    pressed = false;
    buttonColor = new Color2(240,240,240);
  }
  
  public void draw (Graphics2 g)
  {
    g.setColor(buttonColor);
    g.fill(this);
    // While pressed it draws a 2-pixel vertical bar, in the foreground color only when the panel
    // is enabled and otherwise in the default fill shade.
    if (isPressed())
    {
      g.setColor(turtle.isEnabled() ? Color2.FOREGROUND : new Color2(240,240,240));
      g.fill(new Rect(getLocation().x+3,4,2,42));
    }
  }
}
