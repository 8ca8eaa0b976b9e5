/*
 * Number line widget that lays out evenly spaced ticks from firstValue to lastValue and keeps a
 * list of Hop arcs placed on it. setRange precomputes tick, label and tick-outline positions from
 * axisRect, and the constructor calls it with 0 to 20 so those arrays exist before draw or addArc.
 * addArc snaps a dropped hop to the nearest tick or sends it back, and getArcValueSum totals the
 * signed values of all listed hops.
 */
package nlvm.numberlinearithmetic;

import java.util.Enumeration;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ObjectList;

public class NumberLinePanel extends Widget {
  Board applet;

  Rectangle numberLine;

  Font2 titleFont;
  Font2 headingFont;

  int firstValue;
  int lastValue;
  int tickCount;

  Rectangle axisRect;
  /**
   * All three arrays are indexed by tick, 0 to tickCount - 1, and are rebuilt together by
   * setRange.
   */
  Point[] tickPoints = null;
  Point[] labelPoints = null;
  Rectangle[] tickRects = null;
  double tickSpacing; // Spacing between adjacent ticks
  double tickWidth;
  int offset;

  ObjectList arcs = new ObjectList();

  public boolean addArc(Hop arc, Point pt) {
    boolean wasSuccessful = true;
    double sc = numberLine.getMaxX() - numberLine.getX();

    // The same Hop object is listed once only; dropping an already placed hop just moves it.
    boolean arcExists = false;
    for (Enumeration it = arcs.enumerate(); it.hasMoreElements(); ) {
      Hop a = (Hop) it.nextElement();
      if (a == arc) {
        arcExists = true;
      }
    }
    if (!arcExists) {
      arcs.add(arc);
    }
    // Rounds the x distance from the line's left edge to the nearest tick index; e.g. spacing 30
    // and distance 95 give 95 / 30 + 0.5 = 3.67, truncated to 3.
    int startPos = (int) ((pt.x - numberLine.getX()) / tickSpacing + 0.5);

    // A hop whose end would fall before firstValue or past lastValue is taken off the list and
    // sent back to its start; otherwise its start snaps to the chosen tick point.
    if (startPos + arc.getSignedValue() < firstValue ||
        startPos + arc.getSignedValue() > lastValue) {
      removeArc(arc);
      arc.returnToStart();
    }
    else {
      arc.moveTo(tickPoints[startPos]);
    }

    return wasSuccessful;
  }

  public void moveArc(Hop arc, int startX) {
    arc.moveTo(tickPoints[startX]);
  }

  public void clearArcs() {
    arcs.clearAll();
  }

  public boolean containsPoint(Point pt) {
    return numberLine.contains(pt);
  }

  public void draw(Graphics2 g) {
    g.setColor(Color2.GRAY);
    g.fillRect(axisRect);
    g.drawRect(axisRect);

    g.setFont(titleFont);
    int sum = getArcValueSum();
    for (int i = 0; i < tickCount; i++) {
      g.setColor(Color2.GRAY);
      g.drawRect(tickRects[i]);

      // Every fifth tick, counted from the first, gets a taller outline and a label, red for
      // negative numbers; for 0 to 20 the labels are 0, 5, 10, 15 and 20.
      if (i % 5 == 0) {
        g.setColor(Color2.BLACK);
        Rectangle r = tickRects[i].grow(0, 2 * g.getPixelsPerMillimeter());
        g.drawRect(r);
        int num = firstValue + i;
        if (num < 0) {
          g.setColor(Color2.RED);
        }
        else {
          g.setColor(Color2.BLACK);
        }
        g.drawString(num + "", labelPoints[i]);
      }
      else {
        g.drawRect(tickRects[i]);
      }
    }
    g.setColor(Color2.BLACK);
    // lastValue is always labeled at the last tick, which covers ranges whose length is not a
    // multiple of five; e.g. -3 to 10 labels -3, 2, 7 and then 10.
    g.drawString(lastValue + "", labelPoints[tickCount - 1]);

    g.setFont(headingFont);
    int endPointPos = firstValue + sum;
    if (endPointPos > -1 && endPointPos < tickCount) {
      if (sum < 0) {
        g.setColor(Color2.RED);
      }
      else {
        g.setColor(Color2.BLACK);
      }
    }
  }

  public double getTickSpacing() {
    return tickSpacing;
  }

  public int getArcValueSum() {
    int sum = 0;
    for (Enumeration it = arcs.enumerate(); it.hasMoreElements(); ) {
      Hop a = (Hop) it.nextElement();
      sum += a.getSignedValue();
    }
    return sum;
  }

  public int getLastValue() {
    return lastValue;
  }

  public int getFirstValue() {
    return firstValue;
  }

  public int getArcCount() {
    return arcs.size();
  }

  public boolean isVisible() {
    return true;
  }

  public boolean hasArc(Hop arcHop) {
    boolean containsArc = false;
    for (Enumeration it = arcs.enumerate(); it.hasMoreElements(); ) {
      Hop a = (Hop) it.nextElement();
      if (a == arcHop) {
        containsArc = true;
      }
    }
    return containsArc;
  }

  public void removeArc(Hop arc) {
    if (arc != null) {
      arcs.remove(arc);
    }
  }

  public void setRange(int firstValue, int lastValue) {

    this.firstValue = firstValue;
    this.lastValue = lastValue;
    // For 0 to 20, tickCount is 21, offset is 0 and the axis width is split into 20 gaps; offset
    // always works out to -firstValue.
    tickCount = lastValue - firstValue + 1;
    offset = tickCount - lastValue - 1;
    tickSpacing = (axisRect.getMaxX() - axisRect.getX()) / (tickCount - 1);

    tickWidth = 2 * applet.getPixelsPerMillimeter();

    tickPoints = new Point[tickCount];
    // The first tick sits at the left edge and vertical middle of axisRect, and each later one is
    // shifted right by tickSpacing.
    tickPoints[0] = new Point(axisRect.getX(),
                              axisRect.getY() + axisRect.getHeight() / 2f);
    for (int i = 1; i < tickCount; i++) {
      tickPoints[i] = tickPoints[i - 1].translate(tickSpacing, 0);
    }

    labelPoints = new Point[tickCount];
    double dx = 4 * applet.getPixelsPerMillimeter();
    double dy = 26 * applet.getPixelsPerMillimeter();

    for (int i = 0; i < tickCount; i++) {
      labelPoints[i] = new Point(tickPoints[i].x - dx,
                                 tickPoints[i].y - dy);
    }

    tickRects = new Rectangle[tickCount];
    dx = 2 * applet.getPixelsPerMillimeter();
    dy = 8 * applet.getPixelsPerMillimeter();
    for (int i = 0; i < tickCount; i++) {
      tickRects[i] = new matti.d.Rectangle(tickPoints[i].x - dx,
                                   tickPoints[i].x,
                                   tickPoints[i].y - dy,
                                   tickPoints[i].y + dy);
    }
  }

  public  NumberLinePanel(Board applet, Rectangle numberLine) {
    this.applet = applet;
    this.numberLine = numberLine;

    titleFont = new Font2("TimesRoman", 0, 18);
    headingFont = new Font2("TimesRoman", 1, 24);

    // The axis is a strip 5 mm tall whose bottom lies 40 mm below the top of numberLine, spanning
    // its full width.
    double dy = 40 * applet.getPixelsPerMillimeter();
    double axisHeight = 5.0 * applet.getPixelsPerMillimeter();
    axisRect = new matti.d.Rectangle(this.numberLine.getX(), this.numberLine.getMaxX(),
                             this.numberLine.getY() + dy - axisHeight,
                             this.numberLine.getY() + dy);
    setRange(0, 20);
  }

}
