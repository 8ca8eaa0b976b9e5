/*
 * Paints the right-turn toolbar button as a three-quarter ring with an arrowhead, in the same
 * color values the turn commands use, drawing it one pixel lower and further right while held.
 */
package nlvm.turtlegeometry.buttons;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Button;

public class RightTurnButton extends Button
{
  Color2 turnColor;
  
  public RightTurnButton (MApplet app,int x, int y, int w, int h)
  {
    super(app);
    setBounds(x, y, w, h);
    setFillColor(Color2.BACKGROUND);
    setBackground(Color2.BACKGROUND);
    turnColor = new Color2(0,50,155);
  }
  
  public void draw (Graphics2 g)
  {
    final int offs = isDown() ? 1 : 0;
    g.setColor(isActive() ? turnColor : Color2.DISABLED);
    final int x[] = { 20+offs, 12+offs, 20+offs };
    final int y[] = { 21+offs, 29+offs, 37+offs };
    // ring with one quarter cut out, then the arrow head
    g.fillCircle(new Circle(new Point(20+offs,18+offs),15));
    g.setColor(Color2.BACKGROUND);
    g.fillCircle(new Circle(new Point(20+offs,18+offs),10));
    // Blanking the square x 5..20, y 18..33 removes the part of the ring between 10 and 15 pixels
    // from the centre (20,18) in its lower-left quarter.
    g.fillRect(5+offs,18+offs,15,15);
    g.setColor(isActive() ? turnColor : Color2.DISABLED);
    // Tip at (12,29) and base on x=20 from y 21 to 37, so the head covers the ring's cut end and
    // points left.
    g.fillPolygon(x, y, 3);
    setRaised(true);
    if (isDown())
      setRaised(false);
  }
}
