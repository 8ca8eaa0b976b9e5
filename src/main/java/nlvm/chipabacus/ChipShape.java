/*
 * A circular chip for a world canvas that is always selectable, movable and visible; hit tests and
 * bounds come from its circle, and its transform is the circle's center, so moving the chip
 * replaces the center that later contains and draw calls use. It draws as a filled disc with a
 * foreground outline.
 */
package nlvm.chipabacus;

import matti.geom.Rectangle;
import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.world.WorldShape;

public class ChipShape extends Widget implements WorldShape {

  Circle shape;
  Color2 fillColor = Color2.ACCENT;

  public boolean isSelectable() {
    return true;
  }

  public boolean isMovable() {
    return true;
  }

  public boolean contains(Point p) {
    return shape.contains(p);
  }

  public void draw(Graphics2 g) {
    g.setColor(fillColor);
    g.fillCircle(shape);
    g.setColor(Color2.FOREGROUND);
    g.drawCircle(shape);
  }

  public Rectangle getBoundingBox() { 
    return shape.getBounds();
  }

  // Accessors.

  public Color2 getFillColor() {
    return fillColor;
  }

  public Point getTransform() {
    return shape.center;
  }

  public boolean isVisible() {
    return true;
  }

  public void setTransform(Point xf) {
    shape.center = xf;
  }

  // Mutators.

  public void setColor(Color2 color) {
    fillColor = color;
  }

  public ChipShape(Point center, double radius) {
    // Chips built without a colour use the accent colour.
    this(center, radius, Color2.ACCENT);
  }

  public ChipShape(Point center, double radius, Color2 fillColor) {
    shape = new Circle(center, radius);
    this.fillColor = fillColor;
  }

}
