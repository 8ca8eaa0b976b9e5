/*
 * Paints the step toolbar button, an arrow pointing right, in the step color while active and the
 * disabled color otherwise.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class StepButton extends Button
{
  Color2 stepColor;
  
  public StepButton (MApplet app,int x, int y, int w, int h)
  {
    super(app);
    setBounds(x, y, w, h);
    stepColor = new Color2(119,11,151);
    setBackground(Color2.BACKGROUND);
  }
  
  public void draw (Graphics2 g)
  {
    final int offs = isDown() ? 1 : 0;
    g.setColor(isActive() ? stepColor : Color2.DISABLED);
    final int x[] = { 21+offs, 30+offs, 21+offs };
    final int y[] = { 12+offs, 20+offs, 28+offs };
    g.fillPolygon(x, y, 3);
    // The 13-wide shaft spans x 8..21 and ends where the head's base lies at x=21, so the two join
    // into one arrow.
    g.fill(new Rect(8+offs, 17+offs, 13, 6));
    setRaised(true);
    if (isDown())
      setRaised(false);
  }
}
