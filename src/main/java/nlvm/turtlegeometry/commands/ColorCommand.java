/*
 * A 40×40 command tile placed at the panel's caret that records a pen color change: it keeps the
 * color in use before it and the new one, and paints the new color as a radius-10 dot centred in
 * the tile.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class ColorCommand extends CommandButton
{
  Color2 pendingColor;
  
  public ColorCommand (CommandPanel turtle, Color2 last, Color2 next)
  {
    super(turtle.getCaretX(),5,40,40);
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    lastColor = last;
    color = next;
    colorType = true;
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
    g.fillCircle(new Circle(new Point(getLocation().x+20,getLocation().y+20),10));
    g.setColor(color);
  }
}
