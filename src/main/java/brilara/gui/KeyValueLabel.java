/*
 * Paints two strings as one pair through Graphics.drawPair over an optional filled background,
 * positioned left, right or centred by the wider string's width.
 */
package brilara.gui;

import matti.geom.Point;
import matti.gui.Color;
import matti.gui.Component;
import matti.gui.Graphics;
import matti.util.MathUtil;

public class KeyValueLabel extends Component {
  
  String leftText;
  String rightText;
  Color textColor = Color.FOREGROUND;
  boolean leftAligned = false;
  boolean rightAligned = false;
  boolean transparent = false;
  
  public void draw (Graphics ctx) {
    if (!transparent) {
      ctx.setColor (getBackground ());
      ctx.fill (getSize ().toRectangle (0, 0));
    }
    // Nothing is drawn unless both strings are non-null and non-empty, so a lone key or value
    // leaves the label blank.
    if (leftText != null && leftText.length () > 0 && rightText != null && rightText.length () > 0) {
      int lw = ctx.stringWidth (leftText);
      int rw = ctx.stringWidth (rightText);
      int w = Math.max (lw, rw);
      
      int h = ctx.pairHeight(leftText, rightText);
      int x;
      
      // Right alignment wins if both flags are set; centring a 40-wide pair in a 100-wide label
      // gives x = 30, and each branch clamps x at 0 when the text is wider than the label.
      if (rightAligned) x = Math.max (0, width - w);
      else if (leftAligned) x = 0;
      else x = Math.max (0, MathUtil.round (0.5d * (width - w)));
      int y = height / 2 - h / 8;
      ctx.setColor (textColor);
      Point p = new Point (x, y);
      ctx.drawPair (p, leftText, rightText);
    }
  }

  public void setTextColor(Color textColor) {
    this.textColor = textColor;
  }
  
  public void setTexts (String left, String right) {
    leftText = left;
    rightText = right;
    repaint ();
  }

  public KeyValueLabel(Component parent, String left, String right) {
    super (parent);
    leftText = left;
    rightText = right;
  }
}
