/*
 * A draggable colored disc at an integer screen point, filled and outlined at radius 7, with an
 * extra ring at radius 10 while highlighted. Its index ties it to the per-slot home position and
 * colors kept by NumberLineComponent.
 */
package nlvm.explorenumline;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class NumberDot extends Widget {
  static int highlightSize = 10;
  static int dotSize = 7;
  public IntPoint point;
  private int index;
  private boolean  highlighted;
  private Color2 color;

  public void draw(Graphics2 g) {
    Circle dot = new Circle(point, dotSize);
    g.setPenColor(color);
    g.fillCircle(dot);
    g.setPenColor(Color2.FOREGROUND);
    g.drawCircle(dot);
    if (highlighted) {
      // The radius is raised only after the fill and outline, so the highlight is an empty ring
      // around the dot.
      dot.radius = highlightSize;
      g.setPenColor(Color2.FOREGROUND);
      g.drawCircle(dot);
    }
  }

  public void setHighlighted(boolean h) {
    highlighted = h;
  }

  public void setPoint(IntPoint p) {
    point = p;
  }

  public void setColor(Color2 c) {
    color = c;
  }

  /**
   * Hit testing uses the normal radius of 7, even while the dot is highlighted.
   */
  public boolean contains(IntPoint p) {
    Circle dot = new Circle(point, dotSize);
    return dot.contains(p);
  }

  public IntPoint getPoint() {
    return point;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int i) {
    index = i;
  }

  public Color2 getColor() {
    return color;
  }

  public int getHighlightSize() {
    return highlightSize;
  }

  public NumberDot()
  {
    highlighted = false;
    color = Color2.DEFAULT_FILL;
  }

  public NumberDot(int i)
  {
    highlighted = false;
    index = i;
    color = Color2.DEFAULT_FILL;
  }

  public NumberDot(IntPoint p)
  {
    highlighted = false;
    // The point is stored by reference rather than copied, so later changes to that IntPoint move
    // the dot too.
    point = p;
    color = Color2.DEFAULT_FILL;
  }

  public NumberDot(IntPoint p, Color2 c)
  {
    highlighted = false;
    point = p;
    color = Color2.DEFAULT_FILL;
    if (c != null) color = c;
  }
}
