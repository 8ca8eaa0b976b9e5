/*
 * Button that draws a hop glyph: a two-stroke arc, a hollow ring at one end, a triangular
 * arrowhead at the other and the hop value as text, in black when pointsLeft is set and dark red
 * otherwise. value and pointsLeft are only read in draw, so a setter takes effect on the next
 * repaint.
 */
package nlvm.numberlinearithmetic;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.IntRectangle;
import matti.geom.Polygon;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.controls.Button;

public class ArcHandle extends Button {

  int value;
  boolean pointsLeft;
  Font2 labelFont;

  public void draw(Graphics2 g) {
    super.draw(g);

    //draw arrow
    Color2 arrowColor;
    if (pointsLeft) {
      arrowColor = Color2.BLACK;
    }
    else {
      arrowColor = new Color2(150, 0, 0);
    }

    //pretend this is at 0 for drawing purposes
    g.setColor(arrowColor);
    IntRectangle bounds = getBounds();
    IntPoint orgPt = bounds.getLocation();
    // Negating the location and translating by it moves the bounds to the widget's own origin;
    // e.g. bounds at (180, 12, 60, 25) become (0, 0, 60, 25).
    orgPt.x = -orgPt.x;
    orgPt.y = -orgPt.y;
    bounds = bounds.translate(orgPt);
    IntRectangle arcRect = bounds.grow( -5, -5);
    g.drawArc(arcRect, 3.1, -3.1);

    // A second arc one pixel inside the first thickens the stroke.
    arcRect = arcRect.grow( -1, -1);
    g.drawArc(arcRect, 3.1, -3.1);
    IntPoint pt = bounds.getCenter();
    IntPoint arrowPt;
    if (pointsLeft) {
      arrowPt = new IntPoint(arcRect.x + 2, pt.y);
    }
    else {
      arrowPt = new IntPoint(arcRect.x + arcRect.width - 2, pt.y);
    }
    g.setColor(arrowColor);
    g.fillCircle(new Circle(arrowPt, 6));
    // A white disc of radius 4 over the colored radius-6 disc leaves a 2-pixel ring.
    g.setColor(Color2.WHITE);
    g.fillCircle(new Circle(arrowPt, 4));

    //draw text above arrow
    g.setColor(arrowColor);
    g.setFont(labelFont);
    if (pointsLeft) {
      g.drawString(value + "", new IntPoint(pt.x - 4, arcRect.y + arcRect.height));
    }
    else {
      // When pointsLeft is false the value gets a leading minus, and the text starts 12 instead of
      // 4 pixels left of center to fit the extra character.
      g.drawString("-" + value + "", new IntPoint(pt.x - 12, arcRect.y + arcRect.height));
    }
    //draw arrowhead
    IntPoint endP;
    if (pointsLeft) {
      endP = new IntPoint(arcRect.x + arcRect.width, pt.y + 4);
    }
    else {
      endP = new IntPoint(arcRect.x, pt.y + 4);
    }
    // The triangle's tip is endP and its 8-pixel base lies 6 pixels higher, at the end opposite
    // the ring.
    IntPoint[] triPts = new IntPoint[3];
    triPts[0] = new IntPoint(endP.x, endP.y);
    triPts[1] = new IntPoint(endP.x + 4, endP.y - 6);
    triPts[2] = new IntPoint(endP.x - 4, endP.y - 6);
    g.fillPolygon(new Polygon(triPts, 3));
  }

  public int getValue() {
    return value;
  }

  public boolean getPointsLeft() {
    return pointsLeft;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void setPointsLeft(boolean pointsLeft) {
    this.pointsLeft = pointsLeft;
  }

  public ArcHandle(Canvas2 parent, int value, boolean pointsLeft) {
    super(parent);
    labelFont = new Font2("TimesRoman", 1, 14);
    this.value = value;
    this.pointsLeft = pointsLeft;
  }
}
