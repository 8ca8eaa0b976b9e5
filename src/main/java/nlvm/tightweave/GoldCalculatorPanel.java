/*
 * Shows a small calculator panel that takes a stage number and reports what percentage of the rug
 * is gold after that many stages, using 1 - (8/9)^stage. The Calculate button and every key press
 * in the input field both run calculateFromInput. That method either shows an error or passes the
 * number to setGoldPercent, which formats the result and repaints. Each typed character first
 * clears the previous result. setupComponent must run before any other method, because it creates
 * every field that the others use.
 */
package nlvm.tightweave;

import matti.geom.PixelPoint;
import matti.g.KeyEvent;
import matti.g.KeyListener;
import matti.g.NumberField;
import matti.g.TextArea;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.gui.d.TextLabel;

public class GoldCalculatorPanel extends Canvas2 implements ButtonListener, KeyListener
{

  private TextArea titleBox;
  private TextLabel promptLabel;
  /**
   * Holds the stage as text; the field is limited to 4 characters and 3 visible columns.
   */
  private NumberField stageInput;
  private Button calculateButton;
  private TextArea resultLabel;

  public void buttonPressed(Clickable e)
  {
  }

  public void buttonReleased(Clickable e)
  {
    // Only the Calculate button triggers a result, and only on release; presses are ignored.
    if (e == calculateButton)
    {
      calculateFromInput();
    }
  }

  private final void calculateFromInput()
  {
    // A null value is treated as missing input, so an empty field shows a red prompt instead of a
    // percentage.
    Integer value = stageInput.getIntValue();
    if (value == null)
    {
      resultLabel.setTextColor(Color2.ERROR);
      resultLabel.setText("Please, enter a stage number.");
      repaint();
      return;
    }
    setGoldPercent(value.intValue());
  }

  public void keyTyped(KeyEvent e, char c)
  {
    // Clears any earlier answer as soon as the input changes, so a stale result never sits beside
    // a new number.
    resultLabel.setText("");
  }

  public void clearInput()
  {
    stageInput.setText("");
    resultLabel.setText("");
  }

  public void keyPressed(KeyEvent e)
  {
    // Recalculates on every key press, so the answer follows the field without the button being
    // clicked.
    calculateFromInput();
  }

  /**
   * Stacks the widgets top to bottom from yO = 8: title at 8, prompt at 32, input at 61, button at
   * 94 and result at 132, so the result box ends at 172 pixels.
   */
  private final void layoutComponents()
  {
    int margin = 4;
    int yO = 8;
    int availableWidth = canvasWidth - 2 * margin;
    int titleHeight = 20;
    titleBox.setBounds(margin, yO, availableWidth, titleHeight);

    yO += (titleHeight + margin);
    promptLabel.setRect(margin, yO, availableWidth, 25);

    yO += (25 + margin);
    int boxSize = 25;
    int boxWidth = 40;
    // The input and the button are centred using only availableWidth; the left margin is not added
    // to x.
    stageInput.setBounds((availableWidth - boxWidth) / 2, yO, boxWidth, boxSize);

    yO += (boxSize + 8);
    int buttonHeight = 30;
    int buttonWidth = 140;
    calculateButton.setBounds((availableWidth - buttonWidth) / 2, yO, buttonWidth, buttonHeight);
    yO += (buttonHeight + 8);
    resultLabel.setBounds(margin, yO, availableWidth, 40);
  }

  @Override
  public void setupComponent()
  {
    FontSpec titleFont = new FontSpec("Serif", 1, 16);
    FontSpec promptFont = new FontSpec("Serif", 0, 14);
    FontSpec resultFont = new FontSpec("Serif", 1, 14);

    titleBox = new TextArea(this, "Gold Calculator");
    titleBox.setFont(titleFont);
    titleBox.setBorder(Palette.TEXT_BOX);
    titleBox.setForeground(getForeground());
    titleBox.setBorderVisible(false);
    titleBox.setPadding(new PixelPoint(5, 15));
    titleBox.setWrap(true);

    promptLabel = new TextLabel("Enter the stage number:");
    promptLabel.setFont(promptFont);
    add(promptLabel);
    stageInput = new NumberField(this);
    stageInput.setEditable(true);
    stageInput.setVisible(true);
    stageInput.setColumns(3);
    stageInput.setMaxLength(4);
    stageInput.clearText();
    stageInput.addKeyListener(this);

    calculateButton = new Button(this, "Calculate Gold");
    calculateButton.setButtonListener(this);
    resultLabel = new TextArea(this);
    resultLabel.setFont(resultFont);
    resultLabel.setBorder(Palette.TEXT_BOX);
    resultLabel.setForeground(getForeground());
    resultLabel.setBorderVisible(false);
    resultLabel.setPadding(new PixelPoint(5, 15));
    resultLabel.setWrap(true);
    // Must come last: layoutComponents sets bounds on every widget created above.
    layoutComponents();
  }

  public void setStageNumber(int stage)
  {
    // Negative stages are ignored and the field keeps its current text.
    if (stage < 0)
    {
      return;
    }
    stageInput.setText("" + stage);
  }

  public void setGoldPercent(int stage)
  {
    // b is the gold fraction. For stage 1, 1 - 8/9 = 0.1111, shown as 11.1111%; stage 0 gives 0%.
    double b = 1 - Math.pow(8.0 / 9.0, stage);
    double goldPercent = 100 * b;
    String x = formatPercent(goldPercent, 4);
    // For large stages the formatted value rounds up to 100. It is replaced by 99.9999... so the
    // panel never reports the rug as fully gold.
    if (x.startsWith("100"))
    {
      x = formatPercent(99.9999, 4) + "...";
    }
    resultLabel.setTextColor(Color2.OUTLINE);
    resultLabel.formatText("{p0}% of the rug is gold.", x);
    repaint();
  }

  public GoldCalculatorPanel(MApplet m)
  {
    super(m);
  }

  public GoldCalculatorPanel(Canvas2 h)
  {
    super(h);
  }

}
