/*
 * Right-turn command tile at the panel's caret holding the turn angle in degrees; isRight reports
 * true and getDegrees returns the angle. It draws a ring with its lower-left quarter blanked, an
 * arrowhead at the cut end and the angle written over the ring centre.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class RightCommand extends CommandButton
{
  int rightAngle;
  
  public RightCommand (CommandPanel turtle, int a)
  {
    super(turtle.getCaretX(),5,40,40);
    rightAngle = a;
    degrees = a;
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    color = new Color2(0,50,155);
    right = true;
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
    int x[] = { getLocation().x+20, getLocation().x+12, getLocation().x+20 };
    int y[] = { getLocation().y+22, getLocation().y+30, getLocation().y+38 };
    g.fillCircle(new Circle(new Point(getLocation().x+20,getLocation().y+18),16));
    g.setColor(Color2.BACKGROUND);
    g.fillCircle(new Circle(new Point(getLocation().x+20,getLocation().y+18),11));
    // The square x+5..x+20, y+18..y+33 clears the quarter between the ring's leftmost point and
    // its bottom; the head, with its tip at x+12, then points left from the cut end.
    g.fillRect(getLocation().x+5,getLocation().y+18,15,15);
    g.setColor(color);
    g.fillPolygon(x, y, 3);
    g.setFont(new Font2("timesroman", 1, 12));
    g.drawString("" + rightAngle, getLocation().x+14, getLocation().y+22);
  }
}
