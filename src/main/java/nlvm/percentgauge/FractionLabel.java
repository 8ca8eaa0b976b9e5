package nlvm.percentgauge;

import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Widget;
import matti.gui.Graphics2;

/**
 * This is a format of label.  It prints two lines of text in
 * the same font, centered, with a line between them.
 */
public class FractionLabel extends Widget {

  private MApplet applet = null; // the applet
  private int left; // the position
  private int top;
  private Font2 labelFont = new Font2("TimesRoman",0,19);
  private Color2 labelColor = Color2.TEXT;

  private int preferredHeight = 0;
  private int ascent = 0;
  /**
   * The dividing line is drawn in the middle of this gap.
   */
  private int gap = 10;
  private int preferredWidth = 0;
  private String topText = null;
  private String bottomText = null;

  /**
   * Paint the label.
   *
   * @param graphics a Graphics2 component to draw the label.
   */
  public void draw(Graphics2 graphics) {

    // set up the paint
    graphics.setFont(labelFont);
    graphics.setColor(labelColor);

    // cache the ascent and the preferred height
    if (ascent == 0) {
      // The ascent is taken as 70% of the font height, computed once while it is still 0. A height
      // of 20 gives 14, and a preferred height of 38.
      ascent = (int) (graphics.getFontHeight() * .7);
      preferredHeight = 2 * ascent + gap;
    }

    // get the text widths
    int topWidth = graphics.stringWidth(topText);
    int bottomWidth = graphics.stringWidth(bottomText);

    // get a preferred width based on the width of the text
    preferredWidth = topWidth > bottomWidth ? topWidth + 6 : bottomWidth + 6;

    // draw the top of the label
    graphics.drawString(topText, (left +
                      (preferredWidth - topWidth) / 2),
                  top + ascent);

    // draw the line
    graphics.drawLine(left,
             top + ascent + gap / 2,
             left + preferredWidth,
             top + ascent + gap / 2);

    // draw the bottom of the label
    graphics.drawString(bottomText, (left +
                      (preferredWidth - bottomWidth) / 2),
                  top + (2 * ascent) + gap);
  }


  /**
   * Retrieves the font for this label.
   */
  public Font2 getLabelFont() {return labelFont;}


  /**
   * Returns the preferred height of the this label.
   */
  public int getPreferredHeight() {
    // 0 means not measured yet. Measuring through the applet's graphics lets callers ask before
    // the first draw.
    if (preferredHeight == 0) {
      Graphics2 gh = applet.getGraphics2();
      gh.setFont(labelFont);
      ascent = (int) (gh.getFontHeight() * .7);
      preferredHeight = 2 * ascent + gap;
    }
    return preferredHeight;
  }


  /**
   * Returns the preferred width of this label.
   */
  public int getPreferredWidth() {
    // Once measured, the width is kept. Only draw recomputes it, so text from setFraction is
    // reflected here after the next draw.
    if (preferredWidth == 0) {
      Graphics2 gh = applet.getGraphics2();
      gh.setFont(labelFont);
      int topWidth = gh.stringWidth(topText);
      int bottomWidth = gh.stringWidth(bottomText);
      preferredWidth = topWidth > bottomWidth ? topWidth + 6 : bottomWidth + 6;
    }
    return preferredWidth;
  }


  /**
   * Sets the font for this label.
   */
  public void setLabelFont(Font2 nFont) {labelFont = nFont;}

  /**
   * Sets the color for this label.
   */
  public void setLabelColor(Color2 nColor) {labelColor = nColor;}

  /**
   * Sets the text for top and bottom parts of the label.
   */
  public void setFraction(String newTopText, String newBottomText) {
    // Unlike the constructor, this stores the text without localizing it.
    topText = newTopText;
    bottomText = newBottomText;
  }


  /**
   * Creates a label with no text and default font.
   */
  public FractionLabel(MApplet parent, int left, int top) {
    this(parent, left, top, null, null);
  }


  /**
   * Creates a label with text and default font.
   */
  public FractionLabel(MApplet parent, int left, int top,
                 String newTopText, String newBottomText) {
    applet = parent;
    this.left = left;
    this.top = top;
    // Null text stays null, and localize is called only for non-null text.
    topText = newTopText == null ? null : applet.localize(newTopText);
    bottomText = newBottomText == null ? null : applet.localize(newBottomText);
  }
}
