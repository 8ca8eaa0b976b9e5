/*
 * Builds the left-hand control area: a slider for the starting value, a drop-down that picks
 * sin(πx) or 4x(1−x), two input fields, two result cells, and arrows drawn between them as a loop.
 * setRow puts a pair of inputs in the fields and computes each result by cutting its input to 9 or
 * 8 characters before evaluating the chosen function. The applet's timer then reads the results
 * back through getRowValues and passes them to setRow as the next inputs. Moving the slider or
 * picking a function clears the applet's table and reseeds it from the slider. setupComponent has
 * to run before draw, since the arrow points are only filled in by layoutControls.
 */
package nlvm.duelingcalcs;

import java.math.BigDecimal;
import java.text.ParseException;

import matti.geom.Point2;
import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.controls.Slider;
import matti.gui.controls.SliderBase;
import matti.gui.controls.SliderListener;
import matti.gui.items.Label;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

/**
 * The controls for the DuelingCalcsApplet.
 *
 * @see DuelingCalcsApplet
 *
 */
public class ControlPanel extends Canvas2 implements SliderListener, DropDownListBoxListener
{
  //////////////////////////////////////////////////////////////
  // Properties

  private static final Font2 boldFont = new Font2("SansSerif", 1, 12);
  private static final Font2 plainFont = new Font2("SansSerif", 0, 12);

  /**
   * Used both as a small gap between neighbouring controls and, added to rowHeight, as the
   * vertical step from one row to the next.
   */
  private static final int DECIMAL_PLACES_PAD = 3;
  private static final int SLIDER_WIDTH = 100;
  private static final int FUNCTION_ROW_GAP = 30;
  /**
   * Values of functionIndex; formatValue evaluates sin for SIN_INDEX and the parabola for any
   * other index.
   */
  private static final int SIN_INDEX = 0, PARABOLA_INDEX = 1;

  /**
   * Shown as the drop-down items; listItemSelected matches selections against these exact String
   * objects.
   */
  private static final String sinFunction = " f ( x ) = sin ( 180 * x )",
    parabolaFunction = " f ( x ) = 4x ( 1 - x )";

  private DuelingCalcsApplet applet;

  private Label input1Label, input2Label, value1Field,
    value2Field, functionLabel;
  private ResultCell result1Cell, result2Cell;

  /**
   * Starting height only; setupComponent replaces it with the bold font's height before the first
   * layout.
   */
  private int rowHeight = 30;

  /**
   * leftPoints[i] to leftLabelPoints[i] form four separate straight arrows, while rightLabelPoints
   * and rightPoints each hold a three-leg path ending in an arrow; layoutControls fills all of
   * them and draw reads them.
   */
  private Point2[] leftPoints = new Point2[4];
  private Point2[] leftLabelPoints = new Point2[4];
  private Point2[] rightPoints = new Point2[4];
  private Point2[] rightLabelPoints = new Point2[4];

  private DropDownListBox functionBox;
  private Label initialLabel;
  private Slider slider;
  /**
   * Chooses the function formatValue applies; it is changed only in listItemSelected.
   */
  private int functionIndex = SIN_INDEX;

  //////////////////////////////////////////////////////////////
  // Slider events

  public void sliderPressed(SliderBase source)
  {
  }

  //////////////////////////////////////////////////////////////
  // Accessors / mutators

  private final String formatValue(String value, int scale)
  {
    // A null input, or one shorter than scale characters, gives an empty result rather than an
    // exception.
    if (value != null && value.length() >= scale)
    {
      // Keeping only the first scale characters is what makes the two calculators differ: with
      // scale 9 the input "0.73910000" keeps "0.7391000", while setRow's scale of 8 keeps one
      // digit fewer of the other input.
      String truncated = value.substring(0, scale);
      try
      {
        double d = parseValue(truncated);
        String result =
         formatNumber((functionIndex == SIN_INDEX)
             ? Math.sin(Math.PI * d)
             : 4.0 * d * (1.0 - d), scale);
        // A result containing "E-" is in exponent form and is rewritten below.
        int index = result.indexOf("E-");
        if (index != -1)
        {
          // write the exponent form out as a plain decimal
          char[] res = result.toCharArray();
          char[] dest = new char[res.length];
          dest[0] = '0';
          dest[1] = '.';
          int d1 = 2, s1 = 0;
          // An exponent of n puts the first digit n places after the point, so n - 1 zeros follow
          // the "0." prefix.
          int numZeros = Integer.parseInt(result.substring(index + 2, result.length()));
          for(int i = 0; i < numZeros - 1; i++)
            dest[d1++] = '0';
          // Copies the mantissa digits, skipping its point, until dest is full; for "1.234E-3"
          // dest becomes "0.001234", both strings eight characters long.
          for(; d1 < dest.length && s1 < res.length; s1++)
            if (res[s1] != '.')
              dest[d1++] = res[s1];

          result = new String(dest, 0, d1);
        }

        // Caps the output at scale + 1 characters, so a 9-digit result shows at most 10
        // characters.
        if (result.length() > scale)
          result = result.substring(0, scale + 1);
        return result;
      }
      catch (Exception e)
      {
        // Any parse or number failure, including a malformed exponent, shows as an empty result.
        return "";
      }
    }
    else
      return "";
  }

  /**
   * Draws the frame first and then the arrows over it: two from the input fields down to the
   * function row, two from the function row down to the result cells, and two paths leading from
   * each result cell around the outside back into its input field.
   */
  public void draw(Graphics2 g)
  {
    super.draw(g);

    g.setColor(Color2.text);
    g.drawArrow(leftPoints[0].x, leftPoints[0].y,
              leftLabelPoints[0].x, leftLabelPoints[0].y);
    g.drawArrow(leftPoints[1].x, leftPoints[1].y,
              leftLabelPoints[1].x, leftLabelPoints[1].y);
    g.drawArrow(leftPoints[2].x, leftPoints[2].y,
              leftLabelPoints[2].x, leftLabelPoints[2].y);
    g.drawArrow(leftPoints[3].x, leftPoints[3].y,
              leftLabelPoints[3].x, leftLabelPoints[3].y);

    // rightLabelPoints run from beside result1Cell, out to the left gutter, up to mid-height of
    // value1Field and into its left edge; rightPoints mirror this on the right for value2Field.
    g.drawSegment(rightLabelPoints[0], rightLabelPoints[1]);
    g.drawSegment(rightLabelPoints[1], rightLabelPoints[2]);
    g.drawArrow(rightLabelPoints[2].x, rightLabelPoints[2].y,
              rightLabelPoints[3].x, rightLabelPoints[3].y);
    g.drawSegment(rightPoints[0], rightPoints[1]);
    g.drawSegment(rightPoints[1], rightPoints[2]);
    g.drawArrow(rightPoints[2].x, rightPoints[2].y,
              rightPoints[3].x, rightPoints[3].y);
  }

  public void sliderReleased(SliderBase source)
  {
  }

  /**
   * Converts both strings through parseValue and back so BigDecimal receives plain number text;
   * the result is value1 minus value2 at the given number of decimal places.
   */
  public String difference(String value1, String value2, int scale)
  {
    try
    {
      value2 = "" + parseValue(value2);
      value1 = "" + parseValue(value1);
    }
    catch (ParseException e)
    {
      // On a parse failure the original strings go on to BigDecimal unchanged.
      System.out.println("Error while parsing value.");
    }
    return new BigDecimal(value1).subtract(
                    new BigDecimal(value2)).setScale(scale).toString();
  }

  public double getValue()
  {
    return slider.getValue();
  }

  public String[] getRowValues()
  {
    // These are the texts last set by setRow, that is the current outputs; the third entry is
    // their difference at nine decimal places.
    String result1 = result1Cell.getText(),
      result2 = result2Cell.getText();
    return new String[] {
      result1, result2,
      difference(result1, result2, 9)
    };
  }

  //////////////////////////////////////////////////////////////
  // Layout and drawing

  protected void layoutControls()
  {
    // Lays out top to bottom: slider row, input captions, input fields, function row, then the
    // result cells taking the remaining height, with arrow points set as each row's y becomes
    // known.
    int COL2 = (canvasWidth - SLIDER_WIDTH) / 2,
      ROW1 = 0;

    // tbWidth is half the width left after side padding, one column per calculator; for example
    // canvasWidth 390 gives (390 - 63) / 2 = 163.
    int sliderWidth = SLIDER_WIDTH,

      rowHeight = this.rowHeight, sPad = FUNCTION_ROW_GAP,
      tbWidth = ((canvasWidth - (sPad * 2 + DECIMAL_PLACES_PAD))) / 2,
      fcGap = 20;

    // Caption widths are measured with the same fonts the labels are drawn in.
    Graphics2 g = getGraphics2();
    g.setFont(plainFont);

    int valueOffset = 15,
      x = 3, y = ROW1, width = g.stringWidth(applet.translate("Initial value: ")), height = 30;
    initialLabel.reshape(x, y, width, height);
    x += width + 3;
    // The slider fills the rest of the row, leaving 9 pixels at the right edge.
    width = canvasWidth - (x + 6 + 3);
    slider.setBounds(x, y, width, height);

    y += height + DECIMAL_PLACES_PAD;

    width = tbWidth;
    x = sPad;
    int labelOffset = 2;

    input1Label.reshape(x - valueOffset, y, width + labelOffset * 5, rowHeight);
    input2Label.reshape(x + width + DECIMAL_PLACES_PAD, y,
                                 width + labelOffset * 5, rowHeight);
    y += rowHeight + DECIMAL_PLACES_PAD;

    x -= labelOffset * 5;
    value1Field.reshape(x, y, width + 5, rowHeight);
    // Arrow starts sit just below the fields at one and two thirds of the panel width, the same x
    // used by the function-row arrows below.
    leftPoints[0] = new Point2(canvasWidth / 3, y + rowHeight + 2);
    // End of value1Field's return path: the arrow tip at its left edge, mid-height, and a gutter
    // point fcGap pixels further left.
    rightLabelPoints[3] = new Point2(x - 2, y + rowHeight / 2);
    rightLabelPoints[2] = new Point2(x - fcGap, y + rowHeight / 2);
    x += width + DECIMAL_PLACES_PAD + valueOffset;

    value2Field.reshape(x - 5, y, width + 5, rowHeight);
    leftPoints[1] = new Point2(canvasWidth * 2 / 3, y + rowHeight + 2);
    rightPoints[3] = new Point2(x + width + 2, y + rowHeight / 2);
    rightPoints[2] = new Point2(x + width + fcGap, y + rowHeight / 2);

    int functionGap = 24;

    g.setFont(boldFont);
    width = g.stringWidth(applet.translate("Function: "));

    y += rowHeight + functionGap;
    x = functionGap;
    // Arrows from the fields end at the top of the function row.
    leftLabelPoints[0] = new Point2(leftPoints[0].x, y);
    leftLabelPoints[1] = new Point2(leftPoints[1].x, y);

    functionLabel.reshape(x, y, width, rowHeight);
    leftPoints[2] = new Point2(canvasWidth / 3, y + rowHeight);
    leftPoints[3] = new Point2(canvasWidth * 2 / 3, y + rowHeight);

    x += width + DECIMAL_PLACES_PAD;
    width = canvasWidth - (x + functionGap);
    functionBox.setBounds(x, y, width, rowHeight + 5);

    y += rowHeight + functionGap;

    width = tbWidth;
    x = sPad;
    // Result cells take every remaining pixel of height.
    int h = canvasHeight - (y + 1);

    // Arrow tips stop 3 pixels above the result cells.
    leftLabelPoints[2] = new Point2(leftPoints[2].x, y - 3);
    result1Cell.reshape(x - 8, y, width, h);
    // Bottom corners of the left return path sit one row below the result cells' top, joining up
    // with rightLabelPoints[2] in the gutter.
    rightLabelPoints[1] = new Point2(rightLabelPoints[2].x, y + rowHeight);
    rightLabelPoints[0] = new Point2(rightLabelPoints[3].x - 2, y + rowHeight);

    x += width + DECIMAL_PLACES_PAD;
    leftLabelPoints[3] = new Point2(leftPoints[3].x, y - 3);
    result2Cell.reshape(x + 5, y, width, h);
    rightPoints[1] = new Point2(rightPoints[2].x, y + rowHeight);
    rightPoints[0] = new Point2(rightPoints[3].x + 2, y + rowHeight);
  }

  //////////////////////////////////////////////////////////////
  // Accessors / mutators

  public void listItemSelected(DropDownListBox box, ListItem item)
  {
    // Clears the run before switching, so the table does not mix results of two functions.
    applet.resetTable();
    // Reference comparison: only the exact constants given to addItem match, and any other name
    // leaves functionIndex as it was.
    if (item.name == sinFunction)
      functionIndex = SIN_INDEX;
    else if (item.name == parabolaFunction)
      functionIndex = PARABOLA_INDEX;
    // Reseeds from the current slider position, which recomputes both result cells with the new
    // function.
    applet.setValue(slider.getValue());
  }

  public void setSliderValue(double value)
  {
    slider.setValue(value);
  }

  public void setRow(String value1, String value2)
  {
    value1Field.setText(value1);
    value2Field.setText(value2);
    // Results are recomputed on every call from 9 and 8 characters of input; for example value1
    // "0.73910000" is evaluated as 0.7391000.
    result1Cell.setText(formatValue(value1, 9));
    result2Cell.setText(formatValue(value2, 8));
    repaint();
  }

  //////////////////////////////////////////////////////////////
  // Internal

  public void setupComponent()
  {
    // Every element must exist before layoutControls runs, since it reshapes all of them and fills
    // the arrow points draw reads.
    setBorder(Border2.framed);

    initialLabel = new Label("Initial value: ");
    initialLabel.setFont(plainFont);
    addElement(initialLabel);

    slider = new Slider(this);
    slider.addListener(this);
    slider.setRange(0.0, 1.0);
    // Starts at the applet's shared starting value, inside the range 0 to 1 that both functions
    // map onto itself.
    slider.setValue(DuelingCalcsApplet.initialValue);

    input1Label = new Label();
    // Captions state each side's input length; 9 and 8 match the scales setRow passes to
    // formatValue.
    input1Label.setFormattedText("{p0}-digit input:", 9);
    input1Label.setFont(boldFont);
    addElement(input1Label);
    input2Label = new Label();
    input2Label.setFormattedText("{p0}-digit input:", 8);
    input2Label.setFont(boldFont);
    addElement(input2Label);

    value1Field = new Label();
    value1Field.setFont(plainFont);
    value1Field.enableFrame();
    value1Field.setFillColor(Color2.field);
    value1Field.setTransparent(false);
    addElement(value1Field);
    value2Field = new Label();
    value2Field.setFont(plainFont);
    value2Field.enableFrame();
    value2Field.setFillColor(Color2.field);
    value2Field.setTransparent(false);
    addElement(value2Field);

    functionLabel = new Label("Function: ");
    functionLabel.setFont(boldFont);
    addElement(functionLabel);

    functionBox = new DropDownListBox(this);
    functionBox.addItem(sinFunction, null);
    functionBox.addItem(parabolaFunction, null);
    // Index 0 is the sin entry, matching functionIndex's starting value.
    functionBox.setSelected(0);
    functionBox.addListener(this);

    result1Cell = new ResultCell(this);
    result1Cell.setFont(plainFont);
    addElement(result1Cell);
    result2Cell = new ResultCell(this);
    result2Cell.setFont(plainFont);
    addElement(result2Cell);

    Graphics2 g = getGraphics2();
    g.setFont(boldFont);
    // Row height follows the bold font, so rows grow with the font.
    rowHeight = g.fontHeight();

    layoutControls();
  }

  public void valueChanged(SliderBase source)
  {
    // Any slider move discards the run and restarts from the new value.
    applet.resetTable();
    applet.setValue(source.getValue());
  }

  //////////////////////////////////////////////////////////////
  // Construction

  public ControlPanel(MApplet applet)
  {
    super(applet);
    // The cast fails with ClassCastException unless the applet is a DuelingCalcsApplet; translate,
    // resetTable and setValue are all called on it.
    this.applet = (DuelingCalcsApplet) applet;
  }

  public ControlPanel(Canvas2 parentCanvas)
  {
    super(parentCanvas);
    applet = (DuelingCalcsApplet) parentCanvas.getApplet();
  }

}
