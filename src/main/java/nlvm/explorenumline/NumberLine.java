/*
 * A horizontal arrow-ended line holding an ordered list of TickLabels, spread evenly between its
 * ends and inset by spacing at each end. New ticks get an off-screen placeholder point and are
 * only positioned by layoutTicks, so relayout must follow added ticks or new endpoints; changing
 * the margin or arrow size updates spacing but does not re-layout by itself. tickCount is kept
 * separately from the list and drives the spacing math. Callers use nearestTick to snap points and
 * mirrorTick to find a tick's opposite.
 */
package nlvm.explorenumline;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Widget;
import matti.util.ItemEnumeration;
import matti.util.ItemList;

// a class to hold a numberline
public class NumberLine extends Widget {
  MApplet applet;
  private ItemList ticks;
  private IntPoint end;
  private IntPoint start;
  private int thickness;
  private int arrowSize;
  private int margin;
  private int spacing;
  private int selectedIndex;
  private double origin;
  private double step;
  private int labelOffset;
  private int tickCount;
  private Color2 color;

  /*
    3rd argument is the offset in pixels of the label
    below the y coordinate of the numberline.
    */
  public TickLabel addTick(double v, boolean visible, int offset) {
    // The placeholder keeps the tick off-screen until layoutTicks gives it a real position.
    IntPoint p = new IntPoint(-10, -10);
    TickLabel tick = new TickLabel(applet, p);
    tick.setValue(v);
    tick.setOffset(offset);
    tick.setThick(thickness > 1);
    tick.setVisible(visible);
    // After this loop prev is the last tick in the list, or null when the list is empty.
    Enumeration e = ticks.items();
    TickLabel prev = null;
    while (e.hasMoreElements()) {
      prev = (TickLabel) e.nextElement();
      if (v > prev.getValue()) { }
    }
    if (prev == null) ticks.add(tick);
    else ticks.insertNextTo(tick, prev);
    tickCount++;
    return tick;
  }

  /**
   * Values run start, start + step, ..., e.g. count 3, start -1 and step 1 give -1, 0, 1; no
   * relayout is done here.
   */
  public void addTicks(int count, boolean visible, double start) {
    setOrigin(start);
    double value = start;
    for (int i = 0; i < count; i++ ) {
      addTick(value, visible, labelOffset);
      value += step;
    }
  }

  public void clearTicks() {
    // Resets tickCount along with the list, because layout trusts the count rather than the list
    // size.
    ticks = new ItemList();
    tickCount = 0;
  }

  public double distanceToNearestTick(IntPoint p) {
    return nearestTick(p).distanceTo(p);
  }


  // draws an arrow representing the number line
  public
    void draw (Graphics2 g) {
    g.setPenColor(color);
    g.drawLine(start, end, thickness);
    // Each end gets two short diagonals pointing inward; e.g. start (20,100) with arrowSize 10
    // draws to (30,110) and then to (30,90).
    IntPoint arrowPoint = new IntPoint(start.x + arrowSize, start.y + arrowSize);
    g.drawLine(start, arrowPoint, thickness);
    arrowPoint.moveTo(start.x + arrowSize, start.y - arrowSize);
    g.drawLine(start, arrowPoint, thickness);
    arrowPoint.moveTo(end.x - arrowSize, end.y + arrowSize);
    g.drawLine(end, arrowPoint, thickness);
    arrowPoint.moveTo(end.x - arrowSize, end.y - arrowSize);
    g.drawLine(end, arrowPoint, thickness);
    Enumeration tickEnum = ticks.items();
    while(tickEnum.hasMoreElements()) {
      TickLabel tick = (TickLabel) tickEnum.nextElement();
      tick.draw(g);
    }
  }

  public int getArrowSize() {
    return arrowSize;
  }

  public int getMargin() { 
    return margin;
  }

  public Color2 getColor() {
    return color;
  }

  public double getStep() {
    return step;
  }

  /**
   * Euclidean length; layoutTicks treats it as a horizontal width.
   */
  public double getLength() {
    return Math.sqrt(Math.pow(start.x - end.x, 2d) + 
      Math.pow(start.y - end.y, 2d));
  }

  public IntPoint getEnd() { return end; }

  public IntPoint getStart() { return start; }

  public TickLabel mirrorTick(TickLabel tick) {
    IntPoint p = tick.getPoint();
    IntPoint firstPoint =
      ((TickLabel) ticks.firstElement()).
      getPoint();
    IntPoint lastPoint = 
      ((TickLabel) ticks.lastElement()).
      getPoint();
    // The mirror x is halfway between the first and last ticks, and the reflection is 2*mid - x;
    // e.g. first x 30 and last x 330 give mid 180, so a tick at 240 maps to 120 before nearestTick
    // snaps it.
    double mirrorpoint = 
      (firstPoint.distance(lastPoint) / 2d) + 
      firstPoint.x;
    double diff = mirrorpoint - (p.x - mirrorpoint);
    return nearestTick(
      new IntPoint((int) diff, p.y)
      );
  }

  public int getThickness() {
    return thickness;
  }

  public ItemEnumeration getTicks() {
    return ticks.items();
  }

  public void setEndpoints(IntPoint p, IntPoint q) {
    setStart(p);
    setEnd(q);
    relayout();
  }

  public TickLabel nearestTick(IntPoint p) {
    // Starts from the first tick and replaces it only when another is strictly closer, so ties go
    // to the earlier tick.
    TickLabel nearest = (TickLabel) ticks.elementAt(0);
    double distance = nearest.distanceTo(p);
    Enumeration e = ticks.items();
    while(e.hasMoreElements()) {
      TickLabel elem = (TickLabel) e.nextElement();
      double elemDistance = elem.distanceTo(p);
      if (elemDistance < distance) {
        distance = elemDistance;
        nearest = elem;
      }    
    }
    return nearest;
  }

  public void relayout() {
    layoutTicks(spacing);
  }

  public void layoutTicks(int buffer) {
    spacing = buffer;
    // Usable width is length minus a buffer at each end; e.g. length 400 and buffer 30 leave 340,
    // and 15 ticks are then 340/14 = 24 pixels apart by integer division, starting at start.x +
    // 30.
    int removeMargin = (int) getLength() - 2*buffer;
    int separator = removeMargin / 2 + (margin + arrowSize);
    int currentX = start.x + removeMargin / 2 + buffer;
    int currentY = start.y;
    // With zero or one tick, the single tick is centered in the usable width instead.
    if (tickCount > 1) {
      separator = removeMargin / (tickCount - 1);
      currentX = start.x + buffer;
    }
    Enumeration i = ticks.items();
    while(i.hasMoreElements()) {
      TickLabel tick = (TickLabel) i.nextElement();
      // Every tick sits at the line's y; only x advances.
      tick.setPoint(new IntPoint(currentX, currentY));
      currentX += separator;
    }
  }

  public void setArrowSize(int  a) {
    arrowSize = a;
    // Spacing becomes margin + arrowSize, e.g. 10 + 8 = 18, but ticks move only on the next
    // relayout.
    setSpacing(margin + arrowSize);
  }

  public void setMargin(int m) {
    margin = m;
    setSpacing(margin + arrowSize);
  }

  public void setTickColor(Color2 c) {
    color = c;
    Enumeration e = ticks.items();
    while (e.hasMoreElements()) {
      TickLabel tick = (TickLabel) e.nextElement();
      tick.setColor(c);
    }
  }

  public void setStep(double v) {
    step = v;
  }

  public void setEnd(IntPoint point) {
    end = new IntPoint(point);
  }

  public void setStart(IntPoint point) {
    start = new IntPoint(point);
  }

  public void setThickness(int th) {
    thickness = th;
    Enumeration tickIofce = ticks.items();
    while (tickIofce.hasMoreElements()) {
      TickLabel tick = (TickLabel) tickIofce.nextElement();
      // A thickness of exactly 1 makes ticks thin; any other value makes them thick.
      if (th == 1) { tick.setThick(false); }
      else tick.setThick(true);
    }
  }

  public double verticalDistance(IntPoint p) {
    // Only the vertical offset counts; x is ignored.
    return Math.abs(start.y - p.y);
  }

  public int getSpacing() { return spacing; }

  public void setSpacing(int s) {
    spacing = s;
  }

  public TickLabel getFirstTick() {
    return (TickLabel) ticks.firstElement();
  }

  public TickLabel getLastTick() {
    return (TickLabel) ticks.lastElement();
  }

  public int getTickCount() {
    return tickCount;
  }

  public void setTickCount(int c) {
    tickCount = c;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int i) {
    selectedIndex = i;
  }

  public double getOrigin() {
    return origin;
  }

  public void setOrigin(double o) {
    origin = o;
  }

  public NumberLine(MApplet p)
  {  
    applet = p;
    selectedIndex = 0;
    origin = 0d;
    arrowSize = 10;
    margin = 20;
    step = 1d;
    spacing = margin+arrowSize ;
    labelOffset = 10;
    tickCount = 0;
    thickness = 2;
    color = Color2.FOREGROUND;
    ticks = new ItemList();
  }

  public NumberLine(MApplet p, IntPoint a, IntPoint b)
  {  
    applet = p;
    selectedIndex = 0;
    origin = 0d;
    arrowSize = 10;
    margin = 20;
    step = 1d;
    spacing = margin+arrowSize ;
    labelOffset = 10;
    tickCount = 0;
    thickness = 2;
    color = Color2.FOREGROUND;
    start = new IntPoint(a);
    end = new IntPoint(b);
    ticks = new ItemList();
  }

  public NumberLine(MApplet p, IntPoint a, IntPoint b, int numTicks) {
    applet = p;
    origin = 0d;
    selectedIndex = 0;

    arrowSize = 10;
    margin = 20;
    step = 1d;
    spacing = margin + arrowSize;
    labelOffset = 10;
    tickCount = 0;
    thickness = 2;
    color = Color2.FOREGROUND;
    ticks = new ItemList(numTicks);
    start = new IntPoint(a); 
    end = new IntPoint(b);
    // Values are centered on zero using integer division, e.g. 15 ticks run -7..7 and 4 ticks run
    // -2..1.
    double current = -1*(numTicks / 2);
    for (int i = 0; i < numTicks; i++) {
      addTick(current, true, labelOffset);
      current += step;
    }
    relayout();
  }
}
