package nlvm.powerten;

import matti.geom.Point2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 *  A component that can display numeric values,
 *  either standard or scientific notation.
 */
public class ScientificDisplay extends Canvas2 {
  // The font used to draw the value
  private Font2 font = new Font2("SansSerif",
    1, 20);

  // The x, y position of the depiction
  private Point2 position = new Point2(2, 0);

  // The color used to draw the display:
  private Color2 color = Color2.TEXT;

  // Whether to show the value, the exponent, or both
  private boolean showValue = false;
  private boolean showExponent = false;

  private String valueText = "";
  private int exponentValue;

  public void draw(Graphics2 g) {

    String times = "\u00d7";
    // Setup the position for the exponent, after the value if present
    Point2 p = new Point2(position);
    if (showValue) {
      g.setColor(color);
      g.setFont(font);
      g.drawString(valueText, position);
      // The exponent starts 5 px after the value text; with the value hidden, it starts at
      // position itself.
      p.x += stringWidth(valueText) + 5;

    }

    // Draw the exponent part ("x 10^2")
    if (showExponent) {
      g.setColor(color);
      g.setFont(font);
      g.drawPower("\u00d7 10",
        "" + exponentValue, p);

    }

  }

  /**
   * Returns the font used to draw the value.
   */
  public Font2 getFont() {
    return font;
  }

  /**
   * Sets the font to use.
   */
  public void setFont(Font2 font) {

    this.font = font;
    // A new font changes the text height, so the baseline is centered again.
    updateLayout();

  }

  /**
   * Supplies whether to show the value or not.
   */
  public void setValueVisible(boolean visible) {
    showValue = visible;

  }

  /**
   * Supplies whether to show the exponent or not.
   */
  public void setExponentVisible(boolean visible) {
    showExponent = visible;

  }

  /**
   * Sets the color with which to depict the display.
   */
  public void setColor(Color2 color) {
    this.color = color;

  }

  /**
   * Sets the value text to depict.
   */
  public void setValueText(String text) {

    valueText = text;
    // Setting text also turns the value on.
    showValue = true;
    repaint();

  }

  /**
   * Sets the exponent shown after "× 10" and shows it.
   * The exponent value is possibly negative.
   *
   * @param v the exponent to set.
   */
  public void setExponentValue(int v) {
    exponentValue = v;
    // Also turns the exponent on, undoing an earlier setExponentVisible(false).
    showExponent = true;
    repaint();
  }

  /**
   * Updates the layout when the component is set up.
   */
  public void setupComponent() {

    updateLayout();

  }

  /**
   * Ensures the figure is automatically centered
   * in the y direction.
   */
  public final void updateLayout() {

    // Until the component is displayable, the baseline stays at y 0; setupComponent runs this
    // again.
    if (isDisplayable()) {

      Graphics2 g = getGraphics2();
      g.setFont(font);

      // Center according to the new font's height
      int h = g.getFontHeight();
      // The baseline sits at the middle plus half the font height, 3 px higher. Height 50 and font
      // height 20 give 32.
      position.y = -3 + (super.height + h) / 2;

    }

  }

  public ScientificDisplay(MApplet parent) {
    super(parent);
  }

  public ScientificDisplay(Canvas2 parent) {
    super(parent);
  }

}
