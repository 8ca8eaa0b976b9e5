/*
 * A sprite that paints one rectangular region of a shared strip image, choosing a face-up or
 * face-down source region by its current column index and face flag.
 */
package nlvm.heart.cybersue;

import matti.geom.Rect;
import matti.gui.Graphics2;
import matti.gui.GuiImage;
import matti.gui.sprite.Sprite;

public class
Card
  extends Sprite
{
  private Rect[] upPositions;
  private Rect[] downPositions;
  private GuiImage faceImage;
  private boolean faceUp = true;
  private int     index = 0;

  public void
  draw(Graphics2 g) {
    // The target keeps the sprite's position and height but takes the width of the selected
    // face-up region, so the drawn width follows the current column.
    Rect target = new Rect(this);
    target.width = upPositions[index].width;
    if(faceUp)
      g.drawImageRegion(faceImage, target,  upPositions[index]);
    else
      g.drawImageRegion(faceImage, target,  downPositions[index]);
  }

  void setIndex(int n)   {index = n;}
  public void setFaceUp(boolean b) {faceUp = b;}

  Card (CardTable parent, GuiImage faceImage ,
        Rect[] upPositions, Rect[] downPositions)
  {
    super(0, 0, parent.cardWidth, parent.cardHeight);
    this.upPositions = upPositions;
    this.downPositions = downPositions;
    this.faceImage = faceImage;
  }
}
