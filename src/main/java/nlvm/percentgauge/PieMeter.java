package nlvm.percentgauge;

import java.awt.Component;

import matti.geom.Circle2;
import matti.geom.Point2;
import matti.geom.Rect2;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Canvas2;
import matti.gui.Graphics2;

import brilara.gui.objects.Meter;

/**
 * Meter drawn as a pie with a shadow.
 */
public class PieMeter extends Meter {


  public void drawMeter(Graphics2 g) {

    // offset shifts the shadow and insets the pie bounds on every side.
    final int offset = 2;
    final double PI2_DOUBLE = 2.0 * Math.PI;

    // Compute the fill angle in radians
    // from the value's share of the range.
    double angle = (PI2_DOUBLE * (super.value - super.minValue) / (super.maxValue - super.minValue));

    // Get the center point of the oval.
    Point2 center = new Point2(width / 2, height / 2);

    // Set up the bounding rect for the full pie circle.
    Rect2 uctBound = new Rect2(0 + offset, 0 + offset,
                               width - offset - offset, height - offset - offset);

    // Set up the circle of the pie.
    int radius = (width - offset - offset) / 2;
    // The radius depends only on the width, so the pie is round only when its bounds are square,
    // as the applet makes them.
    Circle2 circle = new Circle2(center, radius);


    // Set the offset shadow color.
    g.setColor(Color2.SHADOW);

    // Draw the offset pie gauge
    // as a 3D shadow of the real gauge.
    g.fillCircle(new Circle2(center.translate(offset, offset), radius));

    // Set the gauge color to draw the background.
    g.setColor(bgFill);

    // Draw the background of the pie gauge.
    g.fillCircle(circle);

    // Set the gauge fill color for the arc.
    g.setColor(fgFill);

    // Draw an arc to represent the fill amount.
    g.fillArc(uctBound, 0.0, angle);

    // Compute the position of the marker line
    // in the pie's cartesian coordinates.
    int markerY = (int) Math.round(radius * Math.sin(angle));
    int markerX = (int) Math.round(radius * Math.cos(angle));


    // Set the marker line color to the pie's
    // current foreground color.
    g.setColor(getForegroundColor());

    // Draw the outline of the full pie.
    g.drawCircle(circle);

    // If the fill amount is not exactly 0 or 360 degrees,
    // then draw marker lines from the center of the pie
    // to the start and the end of the filled arc.

    if ((angle > 0) && (angle < PI2_DOUBLE)) {
      // The start line lies along angle 0, to the right of the center.
      g.drawLine(circle.center, circle.center.translate(radius, 0));
      // y is negated because screen y grows downward. At a quarter turn (value 25 of max 100) the
      // marker points straight up.
      g.drawLine(circle.center, circle.center.translate(markerX, -markerY));
    }
  }


  /**
   * Set up default values for this component.
   */
  protected void setupComponent() {

    // Take the background of the parent component.
    try {
      // Any exception from the parent lookup falls back to the AWT component's background.
      setBackgroundColor(getParentCanvas().getBackgroundColor());
    } catch (Exception ex) {
      setBackgroundColor(new Color2(getAwtComponent().getBackground()));
    }
  }


  public PieMeter(MApplet applet) {
    super(applet);
  }

  public PieMeter(Canvas2 parent) {
    super(parent);
  }
}
