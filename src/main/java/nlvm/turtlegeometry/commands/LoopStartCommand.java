/*
 * Loop-start command tile at the panel's caret showing its loop index inside a ring of outer
 * radius 16 and inner radius 11. It sets the left flag, so isLeft reports true for it just as for
 * LeftCommand.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class LoopStartCommand extends CommandButton
{
  int loopIndex;
  
  public LoopStartCommand (CommandPanel turtle, int li)
  {
    super(turtle.getCaretX(),5,40,40);
    loopIndex= li;
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    color = new Color2(38,125,75);
    left = true;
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
    g.setFont(new Font2("timesroman", 1, 12));
    // The label's baseline at y+24 sits just below the ring centre at y+20.
    g.drawString("" + loopIndex, getLocation().x+16, getLocation().y+24);
  }
}
