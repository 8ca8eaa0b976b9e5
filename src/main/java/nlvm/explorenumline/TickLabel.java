/*
 * A single tick mark at a screen point: a vertical stroke of length offset centered on the point,
 * plus a text box below it holding the tick's formatted value. setPoint and setText both
 * reposition the text box so it stays centered under the tick, which means a point must be set
 * before any text or value.
 */
package nlvm.explorenumline;

import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Widget;
import matti.gui.text.TextBox;

public class TickLabel extends Widget {
  private MApplet applet;
  private boolean visible;
  private IntPoint point;
  Color2 color;
  private double val;
  private TextBox label;
  private int offset;
  private boolean thick;

  public double distanceTo(IntPoint p) {
    return Math.sqrt(Math.pow(p.x - point.x, 2d) + 
      Math.pow(p.y - point.y, 2d));
  }


  public void draw(Graphics2 g) {
    g.setPenColor(color);
    // The stroke spans offset/2 above and below the point and is 2 pixels wide when thick.
    g.drawLine(point.minus(0, offset/2), 
      point.plus(0, offset/2), 
      (thick ? 2 : 1));

    if (visible)
      label.draw(g);
  }

  public IntPoint getPoint() { 
    // Returns a new IntPoint, so callers can change the result without moving the tick.
    return new IntPoint(point);
  }

  public Color2 getColor() {
    return color;
  }

  public int getOffset() { 
    return offset;
  }

  public TextBox getLabel() {
  return label;
  }

  public boolean isVisible() {
    return visible;
  }

  public double getValue() {
    return val;
  }

  public boolean isThick() {
    return thick;
  }

  public void setPoint(IntPoint p) {
    point = p;
    // Centers the text horizontally and places it offset plus its own height below the tick.
    label.setLocation(point.x - label.width / 2, 
      point.y + offset + label.height);
  }

  public void setColor(Color2 c) {
    color = c;
  }

  public void setOffset(int i) {
    // Zero or negative values are ignored and the previous offset is kept.
    offset = i > 0 ? i : offset;
  }

  public void setText(String s) {
    label.setText(s);
    // Width is estimated at 6 pixels per character, e.g. "-7" is 12 pixels wide and shifted 6 left
    // of the tick.
    label.setBounds(0, 0, s.length() * 6, 4);
    label.setLocation(point.x - label.width / 2, 
      point.y + offset + label.height);  
  }

  public void setVisible(boolean b) {
    visible = b;
  }

  public void setThick(boolean t) {
    thick = t;
  }

  public void setValue(double v) {
    val = v;
    // The tick's point must already be set, since setText uses it to place the label.
    setText(applet.formatNumber(v));
  }

  public TickLabel(MApplet parent)
  {
    applet = parent;
    offset = 10;
    visible = true;
    color = Color2.FOREGROUND;
    point = null;
    label = new TextBox();
    thick = false;
  }

  public TickLabel(MApplet parent, IntPoint p)
  {
    applet = parent;
    offset = 10;
    visible = true;
    color = Color2.FOREGROUND;
    point = p;
    label = new TextBox();
    thick = false;
  }
}
