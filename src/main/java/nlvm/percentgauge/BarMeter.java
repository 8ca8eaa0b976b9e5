package nlvm.percentgauge;

import java.awt.Component;

import matti.geom.Rect2;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Canvas2;
import matti.gui.Graphics2;

import brilara.gui.objects.Meter;

/**
 * Meter drawn as a vertical bar with a shadow.
 */
public class BarMeter extends Meter {



  public void drawMeter(Graphics2 g) {

    int offset = 2;
    int padding = 2;
    int buff = 2;

    // We want to produce a 3D effect with an offset
    // shadow so we render the shadow at (offset, offset).

    // The offset shadow color.
    Color2 shadow = Color2.SHADOW;

    // Size of the bar gauge.
    int BAR_GAUGE_WIDTH = (width - buff - padding);
    // buff insets the top left and padding the far side. The 78 by 224 bounds give a 74 by 220
    // bar, and value 50 on a 0 to 100 range fills 110 pixels.
    int BAR_GAUGE_HEIGHT = (height - buff - padding);

    // Compute the max extent in pixels for the gauge.
    int MAX_GAUGE_EXTENT = BAR_GAUGE_HEIGHT;

    // Compute the fill height for the rect.
    int fillHeight =  (int) Math.round((MAX_GAUGE_EXTENT * (super.value - super.minValue)) /
                    (super.maxValue - super.minValue));

    // Draw the offset bar gauge a shadow of the real gauge.
    g.setColor(shadow);
    // The shadow is drawn first so that the background covers all of it except the offset edge.
    g.fillRect(new Rect2(offset + buff, offset + buff,
              BAR_GAUGE_WIDTH, BAR_GAUGE_HEIGHT));

    // Set the gauge color to draw the background.
    g.setColor(super.bgFill);
    // Draw the background of the bar gauge.
    g.fillRect(new Rect2(buff, buff, BAR_GAUGE_WIDTH, BAR_GAUGE_HEIGHT));


    // Set the gauge color to draw the fill rectangle.
    g.setColor(super.fgFill);

    // Draw the fill rectangle.
    g.fillRect(new Rect2(buff,  height - (padding + fillHeight),
              BAR_GAUGE_WIDTH, fillHeight));


    // Set the gauge color to draw the foreground, shape outline.
    g.setColor(getForegroundColor());

    // Draw the outline of rect.
    g.drawRect(new Rect2(buff, buff, BAR_GAUGE_WIDTH, BAR_GAUGE_HEIGHT));

    // Draw the marker line to indicate the current amount.
    g.drawLine(buff, height - (padding + fillHeight),
             BAR_GAUGE_WIDTH + buff, height - (padding + fillHeight));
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


  public BarMeter(MApplet applet) {
    super(applet);
  }

  public BarMeter(Canvas2 parent) {
    super(parent);
  }
}
