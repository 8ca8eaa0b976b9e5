/*
 * Draws a framed box, 65 by 20 before scaling, that shows a unit either as an image or as its code
 * text. setUnitIndex looks up the code in the applet's unitCodes, keeps it as the display name,
 * and loads "<code>.gif" as the icon. draw shows the icon when one is set and the name otherwise.
 * The board is cast to Scene for its scale factors.
 */
package nlvm.convunit;

import matti.board.Board;
import matti.game.Sprite;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/** Sprite showing a unit name, or its icon, in a framed box.
 */
public class UnitIcon extends Sprite
{
  // Data

  int unitIndex;

  /**
   * Serves both as the text drawn in the box and as the base of the image file name.
   */
  String unitName;

  matti.gui.Image2 icon = null;

  Rectangle bounds;

  double widthScale, heightScale;

  Font2 font = new Font2("SansSerif", 0, 14);

  /** Draws the frame and the unit name or icon. */
  public void draw(Graphics2 g)
  {
    drawFrame(g);

    // Draw label
    g.setFont(font);
    // The text size in pixels, scaled to shape units so it can be placed relative to the box.
    double h = g.getFontHeight()*heightScale;
    double w = g.stringWidth(unitName)*widthScale;

    // Text is drawn only when no icon is set.
    if(icon == null)
    {
      g.setColor(Color2.black);

      // The point is offset from the box centre by half the scaled text width and a third of the
      // scaled font height.
      matti.geom.Point p = super.shape.getBounds().getCenter().add(new matti.geom.Point(w/2, h/3));

      g.drawString(unitName, p);
    }
    else
    {
      // The point is offset from the centre by half the icon's scaled width and height.
      matti.geom.Point p = super.shape.getBounds().getCenter().add(new matti.geom.Point(icon.getWidth()*widthScale/2, -icon.getHeight()*heightScale/2));

      g.drawImage(icon, p);
    }
  }

  /** Draws the shaded frame around the bounds.
    */
  private final void drawFrame(Graphics2 g)
  {
    // Uses the same shaded frame as ConversionRow: dark lines on the X1 and Y2 edges, white lines
    // on X2 and Y1, then the outline in the sprite colour.
    matti.geom.Rectangle rect = super.shape.getBounds();

    g.setColor(Color2.darkGray);
    g.drawLine(new matti.geom.Point(rect.getX1()+g.getPixelWidth(), rect.getY1()),
                      new matti.geom.Point(rect.getX1()+g.getPixelWidth(), rect.getY2()));
    g.drawLine(new matti.geom.Point(rect.getX2()+g.getPixelWidth(), rect.getY2()-g.getPixelHeight()),
                      new matti.geom.Point(rect.getX1()+g.getPixelWidth(), rect.getY2()-g.getPixelHeight()));

    g.setColor(Color2.white);
    g.drawLine(new matti.geom.Point(rect.getX2()-g.getPixelWidth(), rect.getY1()),
                      new matti.geom.Point(rect.getX2()-g.getPixelWidth(),  rect.getY2()));
    g.drawLine(new matti.geom.Point(rect.getX2()-g.getPixelWidth(), rect.getY1()+g.getPixelHeight()),
                      new matti.geom.Point(rect.getX1(), rect.getY1()+g.getPixelHeight()));

    g.setColor(getColor());
    g.drawRect(rect);
  }

  // Interface

  public int getUnitIndex()
  {
    return unitIndex;
  }

  public void setUnitIndex(int unitIndex)
  {
    this.unitIndex = unitIndex;

    // The canvas must belong to a ConvUnitApplet, and unitIndex must be a valid index into
    // unitCodes, or this throws.
    unitName = ((ConvUnitApplet)((Canvas2 )getCanvas()).getApplet()).unitCodes[unitIndex];

    icon = ((Canvas2 )getCanvas()).loadImage(unitName+".gif");
  }

  // Creation

  /** Creates the sprite with a box outline scaled to the board. */
  public UnitIcon(Board board)
  {
    super(board);

    // Box size in shape units: 20 high and 65 wide, scaled by the board.
    double height = 20*((Scene)board).getHeightScale();
    double width = 65*((Scene)board).getWidthScale();

    super.shape = new matti.geom.Polygon(new matti.geom.Point[]{new matti.geom.Point(0, 0),
                                          new matti.geom.Point(0, height),
                                          new matti.geom.Point(width, height),
                                          new matti.geom.Point(width, 0)}, 4);

    // Kept so draw can convert text and icon pixel sizes to the same units.
    widthScale = ((Scene)board).getWidthScale();
    heightScale = ((Scene)board).getHeightScale();
  }
}
