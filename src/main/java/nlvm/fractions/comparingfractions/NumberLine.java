/*
 * Draws a horizontal number line from 0 to 1 inside a rectangle, with evenly spaced ticks,
 * fraction labels on some ticks, and a coloured dot with a stacked label for each added fraction.
 * The constructor derives the origin, length, baseline and tick spacing from the rectangle, and
 * setDivisions recomputes the spacing. tickAt and setHighlight map an x position back to a tick
 * index, and draw enlarges the highlighted tick.
 */
package nlvm.fractions.comparingfractions;

import matti.geom.Circle;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ObjectList;

import nlvm.fractions.Fraction;

public class NumberLine extends Widget {
  private Rectangle range;
  private ObjectList fractions;
  private int divisions;
  private int maxNumerator;
  private int minNumerator;
  private double tickSpacing;
  private double lineWidth;
  private double originX, baselineY;
  /**
   * Index of the tick drawn enlarged, or -1 when no tick is highlighted.
   */
  private int highlightedTick;
  private Font2 titleFont, labelFont;
  public NumberLine(int minNumerator, int maxNumerator, int divisions, Rectangle range) {
    this.minNumerator = minNumerator;
    this.maxNumerator = maxNumerator;
    this.divisions = divisions;
    this.range = range;
    this.titleFont = new Font2("TimesRoman", 1, 22);
    this.labelFont = new Font2("TimesRoman", 0, 16);
    this.fractions = new ObjectList();
    this.originX = range.getMinX();
    this.lineWidth = range.getMaxX() - range.getMinX();
    this.baselineY = range.getMinY()+(range.getMaxY()-range.getMinY())/2;
    // The constructor does not check that divisions is positive, unlike setDivisions. Example: a
    // range 100 wide with 20 divisions gives a spacing of 5.
    this.tickSpacing = lineWidth/this.divisions;
    this.highlightedTick = -1;
  }
  public void addFraction(Fraction fraction) {
    fractions.add(fraction);
  }
  public void clearFractions() {
    fractions.clear();
  }
  public boolean containsPoint(Point point) {
    return range.contains(point);
  }
  public void draw(Graphics2 graphics2) {
    Point pt;
    double w;
    graphics2.fillRectangle(new Rectangle(originX, originX+lineWidth, baselineY, baselineY+1));
    for (int i = 0 ; i <= divisions ; i++) {
      // The highlighted tick is drawn wider and taller than the others (0.5 by 4 units against 0.3
      // by 3), so it stands out.
      if (i == this.highlightedTick) {
        graphics2.fillRectangle(new Rectangle((i*tickSpacing)+originX-0.1,
            (i*tickSpacing)+originX+0.4,
            baselineY-1.5, baselineY+2.5));
      }
      else {
        graphics2.fillRectangle(new Rectangle((i*tickSpacing)+originX,
            (i*tickSpacing)+originX+0.3,
            baselineY-1.0, baselineY+2.0));
      }
      // Only every fifth tick and the last one get an i/divisions label, so 12 divisions labels
      // ticks 0, 5, 10 and 12.
      if (i % 5 == 0 || i == divisions) {
          pt = new Point((i*tickSpacing)+originX, baselineY+2.0);
          this.drawFraction(graphics2, new Fraction(i, divisions), pt, this.labelFont);
      }
    }
    graphics2.setFont(this.titleFont);
    // The end labels sit one scaled font height from the baseline and are centred horizontally on
    // the two ends of the line.
    w = graphics2.getFontHeight() * graphics2.getScale();
    graphics2.drawString("0", new Point(originX - (graphics2.stringWidth("0")*graphics2.getScale())/2, baselineY-w));
    graphics2.drawString("1", new Point((originX+lineWidth) - (graphics2.stringWidth("0")*graphics2.getScale())/2, baselineY-w));
    Fraction f;
    for (java.util.Enumeration e = fractions.elements() ; e.hasMoreElements() ;) {
      f = (Fraction)e.nextElement();
      graphics2.setColor(f.color);
      // A fraction's dot sits at numerator/denominator of the line width. With a width of 100, 3/4
      // lands 75 units past the origin.
      pt = new Point((f.numerator*(lineWidth/f.denominator))+originX, baselineY+0.5);
      graphics2.fillCircle(new Circle(new Point(pt.x+0.2, pt.y), 1.1));
      this.drawFraction(graphics2, f, new Point(pt.x, baselineY-8.0), this.titleFont);
    }
  }
  // index of the tick nearest to the point's x position
  public int tickAt(Point point) {
    // Adding half a spacing before truncating rounds to the nearest tick. With spacing 10, x 24
    // gives 2.9, so tick 2, and x 26 gives 3.1, so tick 3. The cast truncates toward zero, so
    // points up to 1.5 spacings left of the origin still give 0.
    return (int)((point.x-range.getMinX()+(tickSpacing/2.0))/tickSpacing);
  }
  public int getDivisions() {
    return this.divisions;
  }
  public void setHighlight(Point point, boolean isHigh) {
    if (isHigh) {
      // This uses the same nearest-tick rounding as tickAt. An index outside 0..divisions matches
      // no tick in draw.
      this.highlightedTick = (int)((point.x-range.getMinX()+(tickSpacing/2.0))/tickSpacing);
    }
    else {
      this.highlightedTick = -1;
    }
  }
  public void setDivisions(int divisions) {
    // Zero or negative counts are ignored, but the spacing is recomputed either way.
    if (divisions > 0) {
      this.divisions = divisions;
    } 
    this.tickSpacing = this.lineWidth/this.divisions;
  }
  protected double drawFraction(Graphics2 graphics2, Fraction fraction, Point point, Font2 font2) {
    double pad = 0;
    graphics2.setFont(font2);
    // h is the scaled font height. It is the vertical offset between the numerator line and the
    // denominator line.
    double t, h = graphics2.getScaleY() * graphics2.getFontHeight();
    String s;
    double w, w2;
    s = ""+fraction.numerator;
    w = graphics2.getScaleX() * graphics2.stringWidth(s);
    w2 = w;
    // Both numbers are centred on point.x, the numerator at point.y+h and the denominator at
    // point.y.
    graphics2.drawString(s, new Point(point.x-w/2.0, point.y+h));
    s = ""+fraction.denominator;
    w = graphics2.getScaleX() * graphics2.stringWidth(s);
    if (w > w2) {
      w2 = w;
    }
    graphics2.drawString(s, new Point(point.x-w/2.0, point.y));
    // The bar sits at h minus half the scaled ascent, between the two numbers.
    t = h-(graphics2.getFontAscent()*graphics2.getScaleY())/2.0;
    // The bar extends three quarters of the wider number's width on each side, so it is 1.5 times
    // that width.
    graphics2.drawLine(new Point(point.x-(3.0*w2)/4.0, point.y+t), new Point(point.x+(3.0*w2)/4.0, point.y+t));
    // Returns 2.5 times the wider number's width. A width of 8 gives 20.
    return w2+(6.0*w2)/4.0;
  }
}
