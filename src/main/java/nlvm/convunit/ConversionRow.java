/*
 * Draws a framed box holding a conversion written as a fraction: the left value and unit on top, a
 * double rule, and the right value and unit below. Values are formatted by game.formatNumber, and
 * unit text is looked up in applet.unitLabels by the indexes that setValues stores. The game
 * object is cast to Canvas2 and Scene as well, so it must be all of these types. The scale factors
 * turn pixel text widths into shape coordinates so the text centres on the box.
 */
package nlvm.convunit;

import matti.game.Sprite;
import matti.geom.IntPoint;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/** Sprite showing a unit conversion as two lines, one above the other.
 */
public class ConversionRow extends Sprite
{
  // Data

  ConvUnitApplet applet;

  /**
   * Also used through casts as a Canvas2 and a Scene.
   */
  ConvUnitGame game;

  double leftValue;

  /**
   * Index into both applet.unitLabels and applet.unitCodes.
   */
  int leftUnit;

  matti.gui.Image2 leftIcon = null;

  double rightValue;

  int rightUnit;

  matti.gui.Image2 rightIcon = null;

  Rectangle bounds;

  /**
   * Copied from the game in the constructor and used to convert pixel sizes to shape units.
   */
  double widthScale, heightScale;

  Font2 valueFont = new Font2("SansSerif", 0, 14);

  /** Draws the frame and the conversion. */
  public void draw(Graphics2 g)
  {
    drawFrame(g);

    // Draw label
    g.setFont(valueFont);
    String leftS = game.formatNumber(leftValue);
    String rightS = game.formatNumber(rightValue);

    // A right value of exactly "1" is dropped, so the lower line shows only its unit label.
    if(rightS.equals("1"))
      rightS="";

    // The width of the wider line in pixels, including the two spaces before the unit.
    double w = Math.max(g.stringWidth(leftS+"  "+applet.unitLabels[leftUnit]),
                         g.stringWidth(rightS+"  "+applet.unitLabels[rightUnit]));

    matti.geom.Point p = super.shape.getBounds().getCenter();

    // Multiplying by widthScale puts the start half the text width left of the box centre in shape
    // units. The vertical position is the bounds' Y1 edge offset by the scaled font ascent.
    matti.geom.Point sp = new matti.geom.Point(p.x-w/2*widthScale, super.shape.getBounds().getY1()-g.getFontAscent()*heightScale);

    g.setColor(Color2.black);
    drawConversion(g, sp, leftS, applet.unitLabels[leftUnit], rightS, applet.unitLabels[rightUnit]);
  }

  /** Draws the shaded frame around the bounds.
    */
  private final void drawFrame(Graphics2 g)
  {
    // Draws dark lines along the X1 and Y2 edges and white lines along the X2 and Y1 edges, each
    // offset by one device pixel. It then draws the outline in the sprite colour over them.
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

  /** Draws conversion equation. <p>
    * A unit ending in 2 or 3 gets that last character drawn as a superscript.
    */
  public void drawConversion(Graphics2 g, matti.geom.Point p,
                          String a, String a2, String b, String b2)
  {
    // All later positions are whole screen pixels relative to this point.
    IntPoint bp = g.toScreen(p);

    // The leading space keeps index 0 free, so a 2 or 3 anywhere in the label gives an index of at
    // least 1 in the checks below.
    String a1 = " "+a2;
    String b1 = " "+b2;

    // Compute positioning

    int ax, bx, aw, bw, width;

    aw = g.stringWidth(a+a1);
    bw = g.stringWidth(b+b1);
    // The wider line plus 2 pixels, with each line centred inside it. For example, aw = 60 and bw
    // = 40 give width 62, ax = 31-30 = 1 and bx = 31-20 = 11.
    width = Math.max(aw, bw)+2;
    ax = (width/2) - (aw/2);
    bx = (width/2) - (bw/2);

    // Draw

    if(a1.indexOf("2")>0 || a1.indexOf("3")>0)
    {
      // Everything but the last character is drawn normally, and the last character is drawn as
      // the superscript.
      g.drawSuperscript(a+a1.substring(0, a1.length()-1), a1.substring(a1.length()-1), bp.x+ax, bp.y);
    }
    else
      g.drawStringAt(a+a1, bp.x+ax, bp.y);

    //line
    g.drawScreenLine(new IntPoint(bp.x-1, bp.y+3), new IntPoint(bp.x+width, bp.y+3));
    // Together with the line before it, this makes a rule two pixels thick, 3 to 4 pixels below
    // the top baseline, starting one pixel left of the block.
    g.drawScreenLine(new IntPoint(bp.x-1, bp.y+4), new IntPoint(bp.x+width, bp.y+4));

    // The lower line sits one font height down. The superscript form is drawn 2 pixels lower
    // still.
    int h = g.getFontHeight();

    if(b1.indexOf("2")>0 || b1.indexOf("3")>0)
    {
      g.drawSuperscript(b+b1.substring(0, b1.length()-1), b1.substring(b1.length()-1), bp.x+bx, bp.y+h+2);
    }
    else
      g.drawStringAt(b+b1, bp.x+bx, bp.y+h);
  }

  // Interface

  public void setValues(double leftValue, double leftUnit, double rightValue, double rightUnit)
  {
    this.leftValue = leftValue;
    // The units arrive as doubles, matching the rows passed through gotoStep, and are truncated to
    // int indexes.
    this.leftUnit = (int )leftUnit;

    this.rightValue = rightValue;
    this.rightUnit = (int )rightUnit;

    ConvUnitApplet applet = ((ConvUnitApplet)((Canvas2 )game).getApplet());

    leftIcon = ((Canvas2 )game).loadImage(applet.unitCodes[this.leftUnit]+".gif");

    // A right unit of 0 loads no icon and leaves any previous rightIcon in place. The left unit
    // has no such check.
    if(this.rightUnit>0)
      rightIcon = ((Canvas2 )game).loadImage(applet.unitCodes[this.rightUnit]+".gif");
  }

  // Creation

  /** Creates the sprite with a box outline scaled to the game. */
  public ConversionRow(ConvUnitGame game)
  {
    super(game);

    this.game = game;

    applet = (ConvUnitApplet)((Canvas2 )game).getApplet();

    // These locals hide the fields and only size the 100 by 40 box, whose corners are scaled by
    // them.
    double widthScale = ((Scene)game).getWidthScale();
    double heightScale = ((Scene)game).getHeightScale();

    super.shape = new matti.geom.Polygon(new matti.geom.Point[]{new matti.geom.Point(0, 0),
                                          new matti.geom.Point(0, 40*heightScale),
                                          new matti.geom.Point(100*widthScale, 40*heightScale),
                                          new matti.geom.Point(100*widthScale, 0)}, 4);

    // The fields are set separately so draw can use the same scales.
    this.widthScale = ((Scene)game).getWidthScale();
    this.heightScale = ((Scene)game).getHeightScale();
  }
}
