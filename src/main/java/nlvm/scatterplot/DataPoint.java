/*
 * A plot marker that keeps a data position and a color and draws itself as a filled circle at the
 * screen point mapped from that position. When it is highlighted, it also gets an ink ring at the
 * larger highlight size.
 */
package nlvm.scatterplot;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/*package*/ class DataPoint extends Widget {
  static int NORMAL_SIZE = 4;  /* diameter of rect to inscribe in oval when plain */
  static int HIGHLIGHT_SIZE = 7;  /* diameter of rect to inscribe in oval */

  public Point position;
  private boolean highlighted = false;
  private double weight = 0.0;
  private Color2 color = Color2.DEFAULT_MARKER;

  public void draw (Graphics2 g) {
    final Circle arc = new Circle(g.toScreen(position), HIGHLIGHT_SIZE);
    if (highlighted) {
      g.setColor(Color2.INK);
      g.drawCircle(arc);
    }
    g.setColor(color);
    // The same Circle is reused: it was built at the highlight size for the ring and is then
    // shrunk, so the fill sits inside the ring.
    arc.size = NORMAL_SIZE;
    g.fillCircle(arc);
  }
  void setHighlighted (boolean f) {
    highlighted = f;
  }
  public void setPosition (Point pos) {
    this.position = pos;
  }
  public void setColor (Color2 color) {
    this.color = color;
  }
  DataPoint (Point pos) {
    position = pos;
  }
  DataPoint (Point pos, Color2 color) {
    position = pos;
    if (color != null) {
      this.color = color;
    }
  }
}
