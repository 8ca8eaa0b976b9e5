package matti.formula.model;

import matti.formula.editor.DrawContext;
import matti.geom.Rect;

/**
 * One element of a formula: a character, or a mark that opens, divides or closes a structure
 * (fraction, power, root, ...). Metrics gives each node its bounds, relative to the formula's
 * origin on its baseline.
 */
public abstract class Node {

   protected Rect bounds = new Rect(0, 0, 0, 0);
   /** Font size of the node's text in points, e.g. smaller in an exponent. */
   protected double size = 12;

   public Rect getBounds() {
      return bounds;
   }

   public void setBounds(Rect r) {
      bounds = r;
   }

   public double getSize() {
      return size;
   }

   public void setSize(double s) {
      size = s;
   }

   public abstract void draw(DrawContext context);
}
