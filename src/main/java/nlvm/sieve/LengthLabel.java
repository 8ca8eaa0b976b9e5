/*
 * Draws a filled, outlined shape with an integer value printed at its centre. The constructor
 * keeps the shape, anchors the text at the shape's centre, and sets a bold 22-point font and the
 * starting colours. The setters change the colours and the highlight and hidden flags, which draw
 * reads on every paint.
 */
package nlvm.sieve;

import java.awt.Font;

import matti.geom.IntPoint;
import matti.geom.Shape2D;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class LengthLabel implements Drawable
{
  Shape2D shape;
  IntPoint position;
  Font2 font;
  int textHeight = 0;
  int textWidth = 0;

  int value;
  Color2 initialColor = Color2.FILL;
  Color2 initialNormalColor = Color2.OUTLINE;
  Color2 currentColor;
  Color2 normalColor;
  boolean hidden;

  boolean highlighted = false;

  public void draw(Graphics2 g)
  {
    g.setFont(font);
    g.setColor(currentColor);
    g.fill(shape);

    // The highlight outline shows only while the number is visible and the fill is still the
    // initial fill colour object, compared by reference; otherwise the normal colour outlines the
    // shape.
    if (highlighted && !hidden && (currentColor == initialColor))
    {
      g.setColor(Color2.HIGHLIGHT);
      g.draw(shape);
    }
    else
    {
      g.setColor(normalColor);
      g.draw(shape);
    }

    g.setColor(normalColor);
    // text metrics are measured once, on the first draw
    if (textHeight == 0)
    {
      textHeight = g.getFontHeight();
      textWidth = g.stringWidth("" + value);
    }

    // Hidden labels keep their fill and outline but drop the number. The text is centred
    // horizontally on the anchor, with its baseline a quarter of the font height below it, e.g.
    // height 28 puts it 7 pixels down.
    if (!hidden)
      g.drawString(
          "" + value,
          new IntPoint(
              position.x - (textWidth / 2),
              position.y + (textHeight / 4)));

    shape.grow(-4, -4);
  }

  public Color2 getNormalColor()
  {
    return normalColor;
  }

  public Shape2D getShape()
  {
    return shape;
  }

  public Color2 getCurrentColor()
  {
    return currentColor;
  }

  public int getValue()
  {
    return value;
  }

  public boolean isVisible()
  {
    return true;
  }

  public void setNormalColor(Color2 c)
  {
    normalColor = c;
  }

  public void setCurrentColor(Color2 c)
  {
    currentColor = c;
  }

  public void setHighlighted(boolean hl)
  {
    highlighted = hl;
  }

  public void setHidden(boolean h)
  {
    hidden = h;
  }

  public void setVisible(boolean v)
  {
  }

  public boolean isHidden()
  {
    return hidden;
  }

  public LengthLabel(int value, Shape2D shape)
  {
    this.shape = shape;
    position = this.shape.getCenter();
    font = new Font2("sans serif", Font.BOLD, 22);
    currentColor = initialColor;
    normalColor = initialNormalColor;

    this.value = value;
  }

}
