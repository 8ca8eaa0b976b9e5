/*
 * Paints two integers as a stacked pair, one centered above a thick horizontal line and one below
 * it, each in its own color. draw passes the current values to drawValues, which derives every
 * position from the panel's bounds and the font metrics. Both constructors set the same TimesRoman
 * font.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point2;
import matti.geom.IntRectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.DrawingPanel;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * A label that displays two integer values above and below a central line.
 */
public class DimensionLabel extends DrawingPanel {
  Font2 labelFont = new Font2( "TimesRoman", 0, 12 ) ;
  int topValue, sideValue ;
  Color2 topColor = Color2.BLACK,
                bottomColor = Color2.BLACK ;

  public void draw( Graphics2 g )
  {
    drawValues(g, topValue, sideValue);
  }
  public int getSideValue()
	    { return sideValue; }
  public int getTopValue()
	    { return topValue; }
  public void setSideValue(int newSideValue)
	{ sideValue = newSideValue; }
  public void setBottomColor(Color2 newBottomColor)
	{ bottomColor = newBottomColor; }
  public void setTopValue(int newTopValue)
	{ topValue = newTopValue; }
  public void setTopColor(Color2 newTopColor)
	{ topColor = newTopColor; }
  protected void drawTripleLine(Graphics2 g, Point2 startPoint,
				  int lineLength) {
    // Three one-pixel lines on adjacent rows around startPoint.y make a line three pixels thick;
    // each line runs from startPoint.x to x = lineLength.
    g.drawLine(new Point2(startPoint.x,startPoint.y+1),
		new Point2(lineLength,startPoint.y+1));
    g.drawLine(new Point2(startPoint.x,startPoint.y),
		new Point2(lineLength,startPoint.y));
    g.drawLine(new Point2(startPoint.x,startPoint.y-1),
		new Point2(lineLength,startPoint.y-1));
  }
  protected void drawValues(Graphics2 g, int theTopValue,
				int theSideValue) {
    int lineY = 0 ;
    IntRectangle bounds = getBounds() ;
    int width = bounds.width / 2 ;
    // lineX is used as the y coordinate of the middle line, half the height. A 30-pixel-tall label
    // therefore draws the thick line on rows 14 to 16.
    int lineX = bounds.height / 2 ;
    // The top value's baseline is one font ascent down less 3 pixels, which keeps it near the top
    // edge.
    int leftY = g.getAscent() - 3;
    // The bottom value's baseline is half the height plus the ascent minus the descent, which
    // places it below the line.
    int topY = bounds.height / 2 + g.getAscent() - g.getDescent();
    Color2 lineColor = Color2.BLACK ;

    g.setColor(topColor);
    String topString = ""+theTopValue;
    // Each value is centered by starting half its string width to the left of the panel's
    // horizontal middle.
    int halfTopString = g.stringWidth(topString) / 2;
    g.drawString(topString, new Point2(width-halfTopString, leftY));
    g.setColor(lineColor);
    drawTripleLine(g, new Point2(lineY,lineX),
		       bounds.width);
    g.setColor(bottomColor);
    String sideString = ""+theSideValue;
    int halfSideString = g.stringWidth(sideString) / 2;
    g.drawString(sideString, new Point2(width-halfSideString, topY));
  }
  public DimensionLabel(MApplet applet, int topValue, int sideValue) {
    super(applet);
    this.topValue = topValue;
    this.sideValue = sideValue;
    setFont(labelFont);
  }
  public DimensionLabel(Canvas2 parent, int topValue, int sideValue) {
    super(parent);
    this.topValue = topValue;
    this.sideValue = sideValue;
    setFont(labelFont);
  }
}
