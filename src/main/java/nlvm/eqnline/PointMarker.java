/*
 * Draws a filled round marker at a world position, converted to screen coordinates at draw time,
 * with radius 4 normally and 5 when highlighted.
 */
package nlvm.eqnline;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class PointMarker extends Widget implements matti.gui.Drawable {
  static int normalSize = 4;
  static int highlightSize = 5;

  public Point position;
  private boolean highlighted;
  private double weight;
  private Color2 color;
  
  public void draw(Graphics2 g) {
    Circle dot = 
      new Circle(g.toScreen(position), 
        (highlighted ? highlightSize : normalSize));
    g.setPenColor(color);
    g.fillCircle(dot);

  }

  void setHighlighted(boolean h) {
    highlighted = h;
  }

  public void setPosition(Point p) {
    position = p;
  }

  public void setColor(Color2 c) {
    color = c;
  }

  PointMarker(Point p) {
    highlighted = false;
    weight = 0.0d;
    color = Color2.DEFAULT_FILL;
    // Both constructors copy the given point, so the caller's Point can change afterwards without
    // moving the marker.
    position = new Point(p);
  }

  PointMarker(Point p, Color2 c) {
    highlighted = false;
    weight = 0.0d;
    color = Color2.DEFAULT_FILL;
    position = new Point(p);
    // A null color keeps the default fill.
    if (c != null) color = c;
  }


}
