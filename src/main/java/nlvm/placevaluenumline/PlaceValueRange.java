package nlvm.placevaluenumline;

import matti.geom.IntPoint;
import matti.geom.Rect2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.shapes.RectShape;
import nlvm.explorenumline.NumberLine;
import nlvm.explorenumline.TickLabel;

public class PlaceValueRange extends RectShape {

  // The start line.
  private NumberLine startLine = null;

  // The end line.
  private NumberLine endLine = null;

  // The zoom level of this range.
  private int power;

  // The range min and max.
  private double rangeMin;
  private double rangeMax;

  // The range color.
  private Color2 color = Color2.RANGE_COLOR;

  // Configure the range.
  public void configure() {
    setColor(color);
    setFilled(true);
    setOutlined(true);
  }

  // Draw the range.
  public void draw(Graphics2 g) {
    super.draw(g);
  }

  // Set the starting line.
  public void setStartLine(NumberLine line) {
    startLine = line;
  }
  public NumberLine getStartLine() {
    return startLine;
  }

  // Set the end line.
  public NumberLine getEndLine() {
    return endLine;
  }
  public void setEndLine(NumberLine line) {
    endLine = line;
  }

  // Get the color.
  public Color2 getColor() {
    return color;
  }

  // Set the color.
  public void setColor(Color2 color) {
    super.setColor(color);
    this.color = color;
  }

  // Get the power.
  public int getPower() {
    return power;
  }

  // Set the power.
  public void setPower(int power) {
    this.power = power;
  }

  // Compute the range min and max.
  public void computeRange() {
    IntPoint middle = getCenter();
    TickLabel label = startLine.nearestTick(middle);
    IntPoint tickPoint = label.getPoint();
    // The tick's offset from the left edge, in tenths of the width, truncated toward zero.
    int multiplier = (int)(10.0 * ((double)(tickPoint.x - x) / width));
    // Example: power 1, tick value 40 at 0.35 of the width gives multiplier 3, so min = 40-30 = 10
    // and max = 10+100 = 110.
    rangeMin = label.getValue() - multiplier * Math.pow(10, power);
    rangeMax = rangeMin + Math.pow(10, power + 1);

    // Round the ranges.
    rangeMin = (double) Math.round(1000.0 * rangeMin) / 1000.0;
    rangeMax = (double) Math.round(1000.0 * rangeMax) / 1000.0;
  }
  public double getRangeMax() {
    return rangeMax;
  }
  public double getRangeMin() {
    return rangeMin;
  }

  public Rect2 setLocation(IntPoint delta) {
    // The given point is shifted by half the width and half the height before it is passed on.
    super.setLocation(delta.offset(width / 2, height / 2));
    return this;
  }

  public PlaceValueRange() {
    // Field initializers run before this, so configure uses RANGE_COLOR.
    configure();
  }

  public PlaceValueRange(NumberLine start, NumberLine end) {
    setStartLine(start);
    setEndLine(end);
    configure();
  }

  public PlaceValueRange(int width, int height, int propId,
                      int aligned) {
    super(width, height, propId, aligned);
    configure();
  }

  public PlaceValueRange(IntPoint position, int width, int height) {
    super(position, width, height);
    configure();
  }

  public PlaceValueRange(IntPoint position, IntPoint dimension) {
    super(position, dimension);
    configure();
  }

  public PlaceValueRange(Rect2 bounds) {
    super(bounds);
    configure();
  }

}
