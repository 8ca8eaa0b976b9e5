/*
 * Holds an integer speed between a minimum and a maximum, 1 and 10 unless setRange changes them.
 * The panel is one column of two small triangular buttons. Each release of the up or down button
 * moves the value by one within the range and then reports to the owning applet through
 * onSpeedChanged, which reads getValue.
 */
package nlvm.heart;

import matti.geom.Geometry;
import matti.geom.IntPoint;
import matti.geom.IntPolygon;
import matti.geom.Rect;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonPanel;
import matti.gui.controls.PolygonButton;
import matti.gui.controls.ButtonListener;

public class SpeedSpinner extends ButtonPanel implements ButtonListener
{

  int           value = 5;
  private int minValue = 1, maxValue = 10;

  private HeartApplet applet;
  private PolygonButton upButton, downButton;

  public void buttonPressed(final Clickable sender)
  {

  }

  public void buttonReleased(final Clickable sender)
  {
    // At a bound the value stays where it is, but the applet is still notified below.
    if (sender == upButton && value < maxValue)
      ++value;
    if (sender == downButton && value > minValue)
      --value;

    applet.onSpeedChanged(this);
  }

  public int getValue()
  {
    return value;
  }

  /**
   * The current value is not brought into the new range.
   */
  public void setRange(final int min, final int max)
  {
    minValue = min;
    maxValue = max;
  }

  protected void setupComponent()
  {
    IntPolygon btn =
            new IntPolygon();

    matti.geom.Point pt =
            new matti.geom.Point(0d, -6d);

    // Rotating the point by 0, 120 and 240 degrees gives an equilateral triangle around the
    // origin. The second triangle starts from (0, 6), so it points the opposite way.
    for (int loop = 0; loop < 3; ++loop)
      btn.addVertex(
              new IntPoint(
                      Geometry.rotate(pt,
                                                                                                                      loop * 2d * Math.PI / 3d)));

    Rect range =
            btn.getBounds();

    // Translating by the negated bounds origin moves the triangle so that its bounding box starts
    // at (0, 0).
    upButton =
            new PolygonButton(
                    btn.translate(
                            new IntPoint(-range.x, -range.y)));

    addButton(upButton);

    btn =
            new IntPolygon();
    pt = new matti.geom.Point(0d, 6d);
    for (int loop = 0; loop < 3; ++loop)
      btn.addVertex(
              new IntPoint(
                      Geometry.rotate(pt,
                                                                                                                            loop * 2d * Math.PI / 3d)));

    range =
            btn.getBounds();

    downButton =
            new PolygonButton(
                    btn.translate(
                            new IntPoint(
                                    -range.x,
                                    -range.y)));

    addButton(downButton);

    super.setupComponent();
  }

  public SpeedSpinner(final HeartApplet parent, final int defaultValue)
  {
    super(parent);
    applet = parent;
    setColumns(1);
    setButtonSize(30, 20);

    value = defaultValue;

    addPanelListener(this);
  }
}
