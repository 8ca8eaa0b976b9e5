/*
 * Draws a bevelled push button. draw hands the button's own label, pressed state and icon to
 * drawButton, which paints in a fixed order: a fill over the whole area, a second fill over an
 * inner rectangle shifted down by the inset, then the icon or label centred in it, and last the
 * border lines on top. The setters only replace the colours and font read on the next draw.
 */
package nlvm.convunit;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.button.ButtonBase;

/** Button with a bevelled border and an optional icon.
  */
public class ToolButton extends ButtonBase
{
  // Colours

  private Color2 fillColor = Color2.gray;
  private Color2 highlightColor = Color2.lightGray;
  private Color2 pressedColor = new Color2(210, 210, 210);
  private Color2 textColor = Color2.black;

  // Icon

  private matti.gui.Image2 icon = null;

  // Font

  private matti.gui.Font2 labelFont = new matti.gui.Font2("SansSerif", 1, 13);

  public ToolButton(){}
  public ToolButton(String label){super(label);}
  public ToolButton(matti.gui.Image2 icon){this.icon=icon;}

  // Drawing

  public void draw(Graphics2 g)
  {
    drawButton(g, this, getLabel(), isPressed(), icon);
  }

  public void drawButton(Graphics2 g, Canvas2 area, String label, boolean pressed, matti.gui.Image2 buttonIcon)
  {
    // Unpressed, the inner rectangle moves down 2 pixels and the top border is drawn at y = 2.
    // Pressed, both sit at y = 0.
    int inset = pressed?0:2;
    matti.geom.IntRect inside = area.offset(new IntPoint(0, inset));

    // Interior

    g.setColor(fillColor);
    g.fillRect(area);

    // Reads the widget's own state, not the pressed argument. Hovering while not pressed picks
    // pressedColor.
    if(isMouseOver() && !isPressed())
      g.setColor(pressedColor);
    else
      g.setColor(highlightColor);

    g.fillRect(inside.offset(new IntPoint(0, 1)));

    // Icon label

    if(buttonIcon != null)
    {
      // When an icon is set, the label is not drawn.
      g.drawScreenImage(buttonIcon, inside.getCenter());
    }
    else if(label != null && label.length()>0)
    {
      g.setFont(labelFont);
      g.setColor(textColor);

      int baseLine = g.getFontHeight();
      int textWidth = g.stringWidth(label);

      // The baseline sits a quarter of the font height below the centre, so a 16-pixel font lowers
      // it by 4.
      g.drawScreenString(label, inside.getCenter().translate(-textWidth/2, baseLine/4));
    }

    // Border

    g.setColor(Color2.white);
    g.drawPixelLine(area.x, inset+2, area.x, height);
    // Start and end coincide, so this is a single pixel that rounds the top-left corner.
    g.drawPixelLine(area.x+1, inset+1, area.x+1, inset+1);
    g.drawPixelLine(area.x+2, inset, area.x+area.width-2, inset);

    g.setColor(Color2.black);
    g.drawPixelLine(area.x+area.width-1, inset+1, area.x+area.width-1, inset+1);
    g.drawPixelLine(area.x+area.width, inset+2, area.x+area.width, height);

    g.setColor(Color2.darkGray);

    g.drawPixelLine(area.x+area.width-1, inset+2, area.x+area.width-1, height);

    g.setColor(pressed?Color2.lightGray:Color2.white);
    g.drawPixelLine(area.x+1, height-1, area.x+area.width, height-1);
  }

  // Interface

  public void setFillColor(Color2 color)
  {
    fillColor = color;
  }

  public void setTextColor(Color2 color)
  {
    textColor = color;
  }

  public void setHighlightColor(Color2 color)
  {
    highlightColor = color;
  }

  public void setLabelFont(matti.gui.Font2 font)
  {
    labelFont = font;
  }

  public void setPressedColor(Color2 color)
  {
    pressedColor = color;
  }
}
