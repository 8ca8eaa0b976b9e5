/*
 * An interactive panel holding a number line and a tray of four colored dots that the user drags
 * onto ticks. mousePressed picks a dot, mouseDragged snaps it to the nearest tick when it is much
 * closer to the line than to the tray, and mouseReleased either settles it on the nearest tick or
 * sends it back to its home in the tray. A dot resting exactly on a tick gets a vertical bar whose
 * length is proportional to the tick's value. When opposites are shown, a matching dot and a
 * dashed bar are drawn at the mirrored tick.
 */
package nlvm.explorenumline;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.controls.CheckBox;
import matti.gui.controls.CheckBoxListener;
import matti.util.ItemList;

public class NumberLineComponent extends Panel2 implements CheckBoxListener {
  /*
   * private members
   */
  private final int slots = 4;
  private ItemList dots; 
  private ItemList dotHomes;
  private ItemList dotColors;
  private ItemList oppositeColors;
  private Rect bounds;
  private NumberDot dragged = null;
  private boolean showOpposites = false;
  /**
   * Bar length in pixels per unit of tick value.
   */
  private final int gap = 16;
  private NumberLine line;
  private int maxTick = 15;
  private int strokeWidth = 2;
  private int arrowSize = 8;
  private int margin = 10;
  /*
   * public interface
   */
  public void checkboxChanged(CheckBox c) {
    showOpposites = c.isChecked();
    refresh(); 
  }

  public void setupComponent() {
    bounds = new Rect();
    dots = new ItemList(slots);
    dotColors = new ItemList(slots);
    oppositeColors = new ItemList(slots);
    dotHomes = new ItemList(slots);
    for (int i = 0; i < slots; i++) {
      // Dot i gets index i, which later selects its home and opposite color.
      dots.insertAt(new NumberDot(i), i);
      dotHomes.insertAt(new IntPoint(), i);
    }
    layoutParts();
  }

  public void layoutParts() {
    int borderGap = 20;
    // The line sits at 2/5 of the height, 20 pixels in from each side; the tray is half the width,
    // centered, at 3/4 of the height, and 1/8 of the height tall.
    IntPoint a = new IntPoint(borderGap, 2*areaHeight/5);
    IntPoint b = new IntPoint(areaWidth - borderGap, 2*areaHeight/5);
    int x = areaWidth/4;
    int y = 3*areaHeight/4;
    int width = areaWidth/2;
    int height  = areaHeight/8;
    bounds.setBounds(x, y, width, height);
    // Each pass adds four colors to each list, so with capacity 4 one pass fills them.
    while (dotColors.size() < dotColors.capacity()) {
      dotColors.add(new Color2(Color2.FIRST_DOT));
      dotColors.add(new Color2(Color2.DEFAULT_FILL));
      dotColors.add(new Color2(Color2.THIRD_DOT));
      dotColors.add(new Color2(Color2.FOURTH_DOT));
      oppositeColors.add(new Color2(Color2.FIRST_OPPOSITE));
      oppositeColors.add(new Color2(Color2.SECOND_OPPOSITE));
      oppositeColors.add(new Color2(Color2.THIRD_OPPOSITE));
      oppositeColors.add(new Color2(Color2.FOURTH_OPPOSITE));
    }
    // Homes are width/5 apart along the tray's middle; e.g. width 300 puts the dots at x + 60,
    // 120, 180 and 240.
    int offsetGap = width / 5;
    int currentY = y + height/2;
    int currentX = x + offsetGap;
    Enumeration i = dotColors.items();
    Enumeration j = dotHomes.items();
    Enumeration k = dots.items();
    while (k.hasMoreElements()) {
      Color2 color = (Color2) i.nextElement();
      IntPoint home = (IntPoint) j.nextElement();
      home.moveTo(currentX, currentY);
      NumberDot dot = (NumberDot) k.nextElement();
      // The dot keeps the home IntPoint itself, so mouseReleased can send it back by handing over
      // the same object from dotHomes.
      dot.setPoint(home);
      dot.setColor(color);
      addWidget(dot);
      currentX += offsetGap;
    }
    // The line is rebuilt with maxTick ticks, then styled; relayout is needed because the arrow
    // and margin setters do not reposition ticks.
    line = new NumberLine(getApplet(), a, b, maxTick);
    setStrokeWidth(strokeWidth);
    line.setArrowSize(arrowSize);
    line.setMargin(margin);
    line.relayout();
  }

  public void draw(Graphics2 g) {
    super.draw(g);
    g.setPenColor(Color2.TRAY);
    g.fillRect(bounds);
    g.drawRect(bounds, true);
    line.draw(g);
    drawDots(g);
  }

  private final void drawDots(Graphics2 g) {
    Enumeration e = dots.items();
    while (e.hasMoreElements()) {
      NumberDot dot = (NumberDot) e.nextElement();
      TickLabel label = line.nearestTick(dot.getPoint());
      // Only a dot exactly on a tick point gets bars; a dot in the tray or in mid-drag is drawn
      // plain.
      if (dot.getPoint().sameAs(label.getPoint())) {
        TickLabel mLabel = line.mirrorTick(label);
        NumberDot opposite = new NumberDot(mLabel.getPoint());
        if (showOpposites) {
          opposite.setColor((Color2)oppositeColors.get(dot.getIndex()));
          opposite.draw(g);
          drawDot(g, opposite, true);
        }
        dot.draw(g);
        drawDot(g, dot, false);
      }
      else dot.draw(g);
    }
    // The dragged dot is drawn again last so it appears above the others.
    if (dragged!= null) dragged.draw(g);
  }

  public void drawDot(Graphics2 g, NumberDot dot, boolean opp) {
    double value = 
      line.nearestTick(dot.getPoint()).
      getValue();
    // The bar runs gap * value pixels up from the dot, so a value of 3 gives 48 pixels upward and
    // -3 gives 48 downward.
    IntPoint end = new IntPoint(dot.point.x, 
      (int)(dot.point.y - ((double) gap * value))); 
    g.setPenColor(dot.getColor());
    if (opp) {
      IntPoint current = dot.point;
      // Holds the magnitude of the value.
      double sign = (value > 0.0d ? value : -1d * value);
      // Takes 2 * |value| steps of 8 pixels and draws only the odd ones, giving a dashed bar of
      // the same total length as the solid one.
      for (int i = 0; i < 2 * sign; i++) {
        if (value < 0D) 
          end.moveTo(current.x, current.y + 8);  
        else end.moveTo(current.x, current.y - 8);          
        if (i % 2 == 1) g.drawLine(current, end, strokeWidth);
        current.copyFrom(end);
      }
      g.drawSegment(end.x - 5, end.y, end.x + 5, end.y, strokeWidth);
    }
    else {
      g.drawLine(dot.point, end, strokeWidth);
      g.drawSegment(end.x - 5, end.y, end.x + 5, end.y, strokeWidth);
    }
  }

  private final double distanceFromLine(IntPoint p) {
    // Measures vertical distance to the tray's top edge.
    return Math.abs(bounds.getLocation().y - p.y);
  }

  public void setStrokeWidth(int i) {
    strokeWidth = i;
    line.setThickness(strokeWidth);
  }

  // mouse handlers
  public void mouseMoved(IntPoint p) {
    boolean hover = false;
    Enumeration e = dots.items();

    while (e.hasMoreElements()) {
      NumberDot dot = (NumberDot) e.nextElement();
      if (dot.contains(p)) {
        hand();
        hover = true;
        break;
      }
    }
    if (!hover) pointer();
  }
  public void mouseDragged(IntPoint p) {
    if (dragged != null) {
      // Snaps when the line is under a third as far as the tray top; e.g. line at y 160 and tray
      // at y 300: y 180 gives 20 < 40 and snaps, y 200 gives 40 < 33.3 and does not.
      if (line.verticalDistance(p) < distanceFromLine(p) / 3d) 
        dragged.setPoint(line.nearestTick(p).getPoint());
      else dragged.setPoint(p);
    }
    refresh();
  }

  public void mousePressed(IntPoint p) {
    Enumeration e = dots.items();
    while (e.hasMoreElements()) {
      NumberDot dot = (NumberDot) e.nextElement();
      if (dot.contains(p)) {
        dot.setHighlighted(true);          
        dragged = dot;
        break;
      }
    }
  }

  public void mouseReleased(IntPoint p) {
    if (dragged!= null) {
      // A dot released nearer to the tray top than to any tick goes home; otherwise it lands on
      // the nearest tick.
      if ((line.distanceToNearestTick(p) > distanceFromLine(p)))
        dragged.setPoint((IntPoint)dotHomes.get(dragged.getIndex()));// return to default position
      else dragged.setPoint(line.nearestTick(p).getPoint());
      dragged.setHighlighted(false);
      dragged = null;
    }
    refresh();
  }

  public NumberLineComponent(MApplet a) {
    super(a);
  }

  public NumberLineComponent(Canvas2 a) {
    super(a);
  }

  public NumberLineComponent(MApplet a, int maxNum, boolean opposites) {
    super(a);    
    // Ticks cover -maxNum..maxNum, e.g. 7 gives 15 ticks.
    maxTick = Math.abs(maxNum)*2+1;
    showOpposites = opposites;
  }
}
