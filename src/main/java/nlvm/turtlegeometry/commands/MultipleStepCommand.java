/*
 * Multi-step command tile at the panel's caret holding a step count, drawn as a broken arrow with
 * the count written in the gap.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import nlvm.turtlegeometry.CommandPanel;

public class MultipleStepCommand extends CommandButton
{
  int stepCount;
  
  public MultipleStepCommand (CommandPanel turtle, int n)
  {
    super(turtle.getCaretX(),5,40,40);
    stepCount = n;
    numberOfSteps = n;
    pressed = false;
    buttonColor = Color2.BACKGROUND;
    color = new Color2(119,11,151);
    multipleStep = true;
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
    final int x[] = { getLocation().x+26, getLocation().x+35, getLocation().x+26 };
    final int y[] = { getLocation().y+12, getLocation().y+20, getLocation().y+28 };
    g.fillPolygon(x, y, 3);
    // Two 5-wide shaft stubs at x+5..x+10 and x+21..x+26 leave a gap from x+10 to x+21 for the
    // number, whose text starts at x+13; the second stub meets the head's base at x+26.
    g.fill(new Rect(getLocation().x+5, getLocation().y+17, 5, 6));
    g.fill(new Rect(getLocation().x+21, getLocation().y+17, 5, 6));
    g.setFont(new Font2("timesroman", 1, 12));
    g.drawString("" + stepCount, getLocation().x+13, getLocation().y+25);
  }
}
