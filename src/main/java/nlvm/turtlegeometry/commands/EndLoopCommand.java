/*
 * Command tile placed at the panel's caret that closes a loop; it sets no kind flag, so none of
 * the kind queries report true for it, and it paints a ring of outer radius 16 and inner radius 11
 * around the tile centre.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class EndLoopCommand extends CommandButton
{
  public EndLoopCommand (CommandPanel turtle)
  {
    super(turtle.getCaretX(),5,40,40);
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    color = new Color2(176,32,32);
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
    g.fillCircle(new Circle(new Point(getLocation().x+20,getLocation().y+20),16));
    g.setColor(Color2.BACKGROUND);
    g.fillCircle(new Circle(new Point(getLocation().x+20,getLocation().y+20),11));
    g.setColor(color);
  }
}
