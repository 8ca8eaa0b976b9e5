/*
 * Runs an activity that draws digits at random from a box. The digit menu fills the box's slots,
 * each draw is recorded in the value strip, and the draws are tallied in the probability chart.
 * Drawing is either animated, one trial at a time with the dial scene while paused is true, or a
 * quick draw of getDrawCount() values at once in runBatch. The fields paused and pendingStart tie
 * the trial callbacks to the Start, Pause and Clear buttons. Most handlers decide whether Start is
 * active from the box's value count and the quick draw count, and initialize builds every
 * component these handlers use.
 */
package nlvm.boxmodel;

import java.awt.Font;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckBox;
import matti.gui.controls.CheckboxListener;
import matti.gui.controls.Clickable;
import matti.input.KeyEvent;
import matti.input.KeyEventListener;
import matti.input.NumberField;
import matti.util.ItemEnumeration;
import matti.util.ItemList;
import matti.xml.XmlAppletLoader;

/**
 * Sampling from a box of digits.
 * Allows the theoretical probabilities to be displayed and reads its
 * options from the applet parameters.
 */
public class BoxModelApplet extends BoxApplet implements ButtonListener,
    CheckboxListener, KeyEventListener {


  /**
   * True while animated drawing runs. Start sets it in non-quick mode, Pause and Clear clear it,
   * and onFinish checks it before beginning the next trial.
   */
  private boolean paused = false;
  private int currentValue = 0;
  /**
   * Set when Clear is pressed during animated drawing, so the reset waits for onFinish instead of
   * happening mid-trial.
   */
  private boolean pendingStart = false;

  /**
   * Set from applet parameters in initialize; each default is the behavior used when its parameter
   * is absent.
   */
  private boolean canModifyBox = true;
  private boolean canShowProbability = true;
  private boolean blackBoxMode = false;
  private boolean canShowBoxContent = true;

  /**
   * Tracks whether boxModel or boxPanel is visible; the toggle button's caption names the opposite
   * action.
   */
  private boolean boxContentVisible = true;
  private String showContentText = "Show Box Content";
  private String hideContentText = "Hide Box Content";

  /**
   * Loads the activity file given by the applet parameters
   * 'xmlpath' and 'activityfile'.
   */
  public void loadActivity() {
    String activityFile = getParameter("activityfile");
    String path = getParameter("xmlpath");
    // Both parameters must be non-empty, and the file path is their plain concatenation, e.g.
    // "xml/" and "a.xml" give "xml/a.xml".
    if (path != null && path.length() > 0 && activityFile != null &&
        activityFile.length() > 0) {
      Object obj = XmlAppletLoader.create(this);
      ( (BoxModelLoader) obj).loadFromFile(path + activityFile);
    }

  }

  /**
   * Sets the number of slots and creates the shared probability array.
   * @param samps int
   */
  public void setSampleCount(int samps) {
    super.slotCount = samps;
    // One array object becomes both the box model's histogram and the chart's probabilities, so
    // the chart draws whatever is stored there; any earlier array is dropped.
    double[] probs = new double[super.slotCount];
    boxModel.histogram = probs;
    probChart.probabilities = probs;
  }

  public void setQuickDraw(boolean quick, int drawCount) {
    quickDrawCheckbox.setChecked(quick);
    ( (KeyEvent) drawCounter).setInputEnabled(quick);
    // A count of zero or less keeps the old field text and deactivates Start.
    if (drawCount > 0) {
      ( (KeyEvent) drawCounter).setValueText(String.valueOf(drawCount));
      startButton.setActive(true);
    }
    else {
      startButton.setActive(false);
    }
  }

  public void setShowProbability(boolean showProb) {
    probCheckbox.setChecked(showProb);
    probChart.setProbabilityVisible(probCheckbox.isChecked());
  }

  public void onFinish() {
    // Refreshes the chart and count from every recorded sample. It then starts the next trial
    // while drawing continues, or performs the reset that Clear deferred.
    int total = sampleList.getTotal();
    probChart.setData(sampleList.getFrequencies(), total);
    countLabel.setText("" + total);

    if (paused == true) {
      boxModel.startDrawing();
    }

    // Clear has already set paused to false, so this reset replaces the next trial.
    if (pendingStart == true) {
      startSampling();
      refresh();
    }
  }

  public void onMidpoint() {
    // Records currentValue, the value last stored by onTrialDone or runBatch, then stops the box's
    // drawing; onFinish restarts it only while paused is true.
    sampleList.addValue("" + currentValue);
    sampleList.redraw();
    boxModel.stopDrawing();
    boxModel.redraw();
  }

  /**
   * callback after a random trial is finished
   * @param value String
   */
  public void onTrialDone(String value) {
    // The digit text doubles as an index into colors, e.g. "3" highlights with paletteColor3; text
    // that is not a number from 0 to 15 throws.
    currentValue = Integer.parseInt(value);
    dialScene.setHighlightColor(colors[currentValue]);
    dialScene.startAnimation();
  }

  /**
   * callback receiver of the samples
   * @param ns String
   */
  public void addSample(String ns) {
    // The loader calls this to put each saved box value back into a slot. Since && binds tighter
    // than ||, Start becomes active unless quick draw is on with a zero count.
    boxModel.fillSlot(ns);
    if ( (quickDrawCheckbox.isChecked()) && (getDrawCount() > 0) ||
        (!quickDrawCheckbox.isChecked())
        ) {
      startButton.setActive(true);
    }
    else {
      startButton.setActive(false);
    }
  }

  public void onKeyEvent(KeyEvent ke) {
  }

  public void onKeyTyped(KeyEvent ke, char c) {
    // Keystrokes come from drawCounter, the only component this listens to for keys. Start needs
    // both a positive count and a non-empty box, and reading the count through getDrawCount clamps
    // text typed above maxDraws.
    if ( (getDrawCount() > 0) && (boxModel.getValueCount() > 0)) {
      startButton.setActive(true);
    }
    else {
      startButton.setActive(false);
    }
    refresh();
  }

  public void onKeyPressed(KeyEvent ke) {
    refresh();
  }

  public void onKeyReleased(KeyEvent ke) {
    refresh();
  }

  /**
   * called by the digit menu
   * @param digit String
   */
  public void onDigitSelected(String digit) {
    int value = Integer.parseInt(digit);
    // Activates Start in normal mode or when a positive quick draw count exists.
    if (! (quickDrawCheckbox.isChecked()) || (getDrawCount() > 0)) {
      startButton.setActive(true);
    }
    boxModel.fillSlot("" + value);
    probChart.redraw();
    // Once every slot holds a value, the digit menu stops accepting input until startSampling
    // makes it editable again.
    if (true == boxModel.isFull()) {
      shapePanel.setEditable(false);
    }
    refresh();
  }

  /**
   * called by the check box and if checked
   * the probabilities are displayed.
   * @param c CheckBox
   */
  public void onCheckboxChanged(CheckBox c) {
    if (c == probCheckbox) {
      probChart.setProbabilityVisible(c.isChecked());
    }
    else if (c == quickDrawCheckbox) {
      // Turning quick draw on enables the counter and focuses it; Start then depends only on the
      // count, e.g. an empty field gives 0 and Start goes inactive.
      if (quickDrawCheckbox.isChecked()) {
        drawCounter.setInputEnabled(true);

        if (getDrawCount() > 0) {
          startButton.setActive(true);
        }
        else {
          startButton.setActive(false);
        }
        drawCounter.requestInputFocus();
      }
      else { /* quick draw unchecked. */
        // Turning quick draw off disables the counter but keeps its text; Start then depends on
        // whether the box holds any value.
        drawCounter.setInputEnabled(false);
        if (boxModel.getValueCount() > 0) {
          startButton.setActive(true);
        }
        else {
          startButton.setActive(false);
        }
      }
    }
    refresh();
  }

  /**
   * Clears the samples and resets the controls.
   */
  private final void startSampling() {
    // Start stays inactive when the box is about to be emptied (canModifyBox), is already empty,
    // or quick draw has a zero count. For example, with modification disabled, three values in the
    // box and quick draw off, Start becomes active.
    if (canModifyBox || boxModel.getValueCount() == 0 || (quickDrawCheckbox.isChecked() && getDrawCount() == 0)) {
      startButton.setActive(false);
    }
    else {
      startButton.setActive(true);
    }

    // A modifiable box is emptied so the user refills it from the digit menu; a fixed box keeps
    // its values across restarts.
    if (canModifyBox) {
      boxModel.clearValues();
      shapePanel.setEditable(true);
    }

    probChart.clearData();
    probChart.redraw();
    (sampleList).clear();
    countLabel.setText("0");
    // Re-enables the quick draw toggle that Start locks during animated drawing.
    quickDrawCheckbox.setToggleable(true);
  }

  private final void runBatch() {
    // getDrawCount caps this at maxDraws, so one press draws at most 10000 values.
    int samps = getDrawCount();
    if (samps > 0) {
      // Draw the requested number of samples at once
      for (int ii = 0; ii < samps; ii++) {
        currentValue = boxModel.drawValue();
        // All values but the last go in through addValueQuietly and the last through addValue;
        // e.g. with 5 draws, indices 0–3 are quiet and index 4 uses addValue.
        if (ii < samps - 1) {
          sampleList.addValueQuietly("" + currentValue);
        }
        else {
          sampleList.addValue("" + currentValue);
        }
      }
      // The chart and count cover the whole strip, including earlier batches, since nothing is
      // cleared here.
      int total = sampleList.getTotal();
      probChart.setData(sampleList.getFrequencies(), total);
      countLabel.setText("" + total);
    }
  }

  public void buttonPressed(Clickable source) {}

  public void buttonReleased(Clickable source) {
    if (source == startButton) {
      pendingStart = false;
      int probSize = boxModel.getValueCount();
      // An empty box cannot be sampled, so Start does nothing; pendingStart has already been
      // cleared.
      if (probSize == 0) {
        return;
      }

      // Animated mode locks the box, the bars and the quick draw toggle until Pause, and onFinish
      // keeps starting new trials while paused stays true.
      if (! (quickDrawCheckbox.isChecked())) {
        paused = true;
        startButton.setActive(false);
        pauseButton.setActive(true);
        boxModel.startDrawing();
        shapePanel.setEditable(false);
        probChart.setBarsSelectable(false);
        probChart.setBarsDraggable(false);

        quickDrawCheckbox.setToggleable(false);
      }
      else {
        runBatch();
      }

    }
    else if (source == pauseButton) {
      // Pause undoes every lock that Start set.
      startButton.setActive(true);
      pauseButton.setActive(false);
      boxModel.stopDrawing();
      paused = false;
      probChart.setBarsSelectable(true);
      probChart.setBarsDraggable(true);
      quickDrawCheckbox.setToggleable(true);
    }

    else if (source == clearButton) {
      // While drawing, the reset waits for the current trial: Start is deactivated and onFinish
      // later calls startSampling. In both cases drawing does not resume afterwards.
      if (paused == true) {
        startButton.setActive(false);
        pendingStart = true;
      } else {
        startSampling();
        refresh();
      }
      paused = false;
    }
    else if (source == toggleContentButton) {
      // Hiding the content shows the plain neutral panel, which occupies the same rectangle as the
      // box model.
      if (boxContentVisible) {
        boxModel.setShown(false);
        boxPanel.setShown(true);
        toggleContentButton.setCaption(showContentText);
      }
      else {
        boxPanel.setShown(false);
        boxModel.setShown(true);
        toggleContentButton.setCaption(hideContentText);
      }
      boxContentVisible = !boxContentVisible;
    }
  }

  /**
   * Returns the number of draws, limited to maxDraws.
   * @return int
   */
  public int getDrawCount() {
    Integer numObj = drawCounter.getIntValue();
    int drawCount = 0;
    // A null value from the field counts as 0.
    if (numObj != null) {
      drawCount = numObj.intValue();
    }
    // Clamping also rewrites the field, so every caller, including the saver, sees at most
    // maxDraws; e.g. 25000 becomes 10000.
    if (drawCount > maxDraws) {
      drawCount = maxDraws;
      drawCounter.setValueText("" + maxDraws);
    }
    return drawCount;
  }

  /**
   * Returns the list of samples
   * @return ItemEnumeration
   */
  public ItemEnumeration getSamples() {
    ItemList samples = new ItemList();
    // Collects the values held in the box's slots, not the drawn samples in the strip; the saver
    // writes these out as sample elements.
    for (int ii = 0; ii < boxModel.getValueCount(); ii++) {
      samples.add(boxModel.getValueAt(ii));
    }
    ItemEnumeration values = samples.elements();
    return values;
  }

  /**
   * Returns the color mapped with the given name.
   * @param name String
   * @return Color2
   */
  public Color2 colorFor(String name) {
    // The name is a digit string used as an index into the 16 colors, e.g. "7" gives
    // paletteColor7; non-numeric text or a value above 15 throws.
    int index = Integer.parseInt(name);
    return colors[index];
  }

  public void initialize() {
    // Don't allow modification unless permitted or in edit mode
    String extModFlag = getParameter("can_modify_box");
    // Only the literal "false" blocks modification, and edit mode overrides it.
    if ("false".equals(extModFlag) && !"edit".equals(getParameter("ma_mode"))) {
      canModifyBox = false;
    }

    // Optionally hide the theoretical probabilities.
    extModFlag = getParameter("can_show_theoretical_probability");
    if ("false".equals(extModFlag)) {
      canShowProbability = false;
    }

    // Run applet in black box mode, where the box content is hidden
    extModFlag = getParameter("black_box_mode");
    // Black box mode starts with the content hidden, so the toggle first offers to show it.
    if ("true".equals(extModFlag)) {
      blackBoxMode = true;
      boxContentVisible = false;
    }

    // Enable/disable the box-show-hide button.
    extModFlag = getParameter("can_show_box_content");
    // if set to false, disable the option to show/hide content
    if ("false".equals( (extModFlag))) {
      canShowBoxContent = false;
    }
    shapePanel = new DigitMenu(this);
    if (! (canModifyBox)) {
      shapePanel.setEditable(false);
    }
    boxModel = new TrialScene(this);
    boxPanel = new Canvas2(this);
    boxPanel.setBackgroundColor(Color2.neutral);

    // In black box mode the trial scene starts hidden with cell size 27 and the neutral panel
    // covers its area; otherwise only the trial scene shows.
    if (blackBoxMode) {
      boxModel.setCellSize(27);
      boxModel.setShown(false);
    }
    else {
      boxPanel.setShown(false);
    }

    // The toggle button exists only in black box mode with showing allowed; otherwise it stays
    // null, and layoutComponents checks the same condition before placing it.
    if (blackBoxMode && canShowBoxContent) {
      toggleContentButton = new Button(this, showContentText);
      toggleContentButton.addButtonListener(this);
      toggleContentButton.setFont(boldFont);
    }
    dialScene = new DialScene(this);
    startButton = new Button(this, "Start");
    startButton.addButtonListener(this);
    startButton.setActive(false);
    startButton.setFont(boldFont);
    pauseButton = new Button(this, "Pause");
    pauseButton.addButtonListener(this);
    pauseButton.setActive(false);
    pauseButton.setFont(boldFont);
    clearButton = new Button(this, "Clear");
    clearButton.setFont(boldFont);
    clearButton.addButtonListener(this);
    sampleList = new ValueStrip(this);
    ( (Canvas2) sampleList).setBackgroundColor(Color2.stripBackground);
    sampleList.setColors(colors);
    quickDrawCheckbox = new CheckBox(this, "Quick draw:");
    quickDrawCheckbox.setFont(plainFont);
    quickDrawCheckbox.addCheckboxListener(this);
    maxLabel = new TextLabel(this);
    maxLabel.setFormattedText("(max: {p0})", maxDraws);
    maxLabel.setFont(plainFont);
    maxLabel.adjustSize();
    drawCounter = new NumberField(this);
    drawCounter.setColumns(5);
    drawCounter.setInputEnabled(false);
    drawCounter.setFieldColor(Color2.inputBackground);
    drawCounter.setDecimalsAllowed(false);
    drawCounter.setNegativeAllowed(false);
    drawCounter.setMaxLength( (int) Math.log(maxDraws));
    drawCounter.addKeyEventListener(this);
    drawsLabel = new TextLabel(this, "Number of draws:");
    drawsLabel.setFont(plainFont);
    countLabel = new TextLabel(this, "0");
    countLabel.setFont(new Font2("SansSerif", Font.PLAIN, 18));
    probChart = new ProbabilityChart(this);
    probCheckbox = new CheckBox(probChart, "Show Theoretical Probability");
    probCheckbox.setBackgroundColor(Color2.checkboxBackground);
    probCheckbox.setFont(largeFont);
    probCheckbox.addCheckboxListener(this);
    // Locate all components
    layoutComponents();
    // Must come after boxModel and probChart exist, because setSampleCount stores the shared array
    // in both.
    setSampleCount(super.slotCount);
  }

  /**
   * Lays out all the components.
   */
  public final void layoutComponents() {
    /* the size of the canvas.. */
    int ctrlHeight = 102;

    // Black box mode shortens the box area to 72, ending at y 77, which leaves room for the toggle
    // button at y 80.
    if (blackBoxMode) {
      ctrlHeight = 72;
    }

    shapePanel.place(5, 3, 110, 105);
    boxModel.place(115, 5, 206, ctrlHeight);
    boxPanel.place(115, 5, 206, ctrlHeight);
    if (blackBoxMode && canShowBoxContent) {
      int conButtonWidth = 170;
      int conButtonX = 115 + (206 - conButtonWidth) / 2;
      toggleContentButton.place(conButtonX, 80, conButtonWidth, 24);
    }

    dialScene.place(325, 60, 40, 50);
    int buttonY = 5;
    int buttonHeight = 28;
    int buttonWidth = 73;
    int buttonMargin = 0;
    // Right-aligns the three 73-pixel buttons with a 5-pixel margin; e.g. width 375 gives x 151,
    // 224 and 297, and the last button ends at 370.
    int tempX = getWidth() - buttonWidth * 3 - buttonMargin * 2 - 5;
    startButton.place(tempX, buttonY, buttonWidth, buttonHeight);
    tempX += buttonWidth + buttonMargin;
    pauseButton.place(tempX, buttonY, buttonWidth, buttonHeight);
    tempX += buttonWidth + buttonMargin;
    clearButton.place(tempX, buttonY, buttonWidth, buttonHeight);
    (sampleList).place(5, 110, 365, 50);

    // Set all in a row
    int counterWidth = 43;
    int quickWidth = quickDrawCheckbox.getTextBounds().getTotalWidth();
    int firstSetX = 5;
    // Right-aligns the checkbox and counter with 5-pixel gaps. For width 375 and a checkbox text
    // width of 80, the checkbox sits at 242 and the counter at 327, ending at 370.
    int counterX = (getWidth() - (counterWidth + quickWidth + firstSetX)) -
        firstSetX;
    int counterY = 35;
    int containerHeight = 30;
    quickDrawCheckbox.place(counterX, counterY, quickWidth, containerHeight);
    counterX += (quickWidth + firstSetX);
    containerHeight = 22;
    counterY = 40;
    drawCounter.place(counterX, counterY, counterWidth, containerHeight);
    // Steps back 105 from the counter, so the 100-wide max label ends at the checkbox's right
    // edge, e.g. 222 to 322.
    counterX -= (100 + firstSetX);
    counterY = 62;
    containerHeight = 20;
    maxLabel.place(counterX, counterY, 100, containerHeight);

    firstSetX = 175;
    int secondSetX = firstSetX;
    int firstSetY = 110;
    int secondSetY = 130;
    drawsLabel.place(getWidth() - firstSetX, firstSetY, 170, 20);
    countLabel.place(getWidth() - secondSetX, secondSetY, 170, 25);

    probChart.place(5, 165, width - 10, height - 170);

    // Without permission the checkbox is still created but never placed. Here firstSetX / 35 is 5
    // and serves as padding, so the checkbox sits 5 pixels in from the chart's bottom-right
    // corner.
    if (canShowProbability) {
      int checkBoxWidth = probCheckbox.getTextBounds().getTotalWidth() + (firstSetX / 35);
      counterX = probChart.getViewWidth() - checkBoxWidth - firstSetX / 35;
      counterY = probChart.getViewHeight() - 25 - firstSetX / 35;
      probCheckbox.place(counterX, counterY, checkBoxWidth, 25);
    }
  }

  public void restart() {
    // The loader's reset uses this to clear the samples and, when modification is allowed, the
    // box.
    startSampling();
  }

  public BoxModelApplet() {
      // Sixteen slots, one per entry in colors; setSampleCount later sizes the shared array from
      // this.
      super.slotCount = 16;
  }

  /**
   * Upper bound for one quick draw, enforced by getDrawCount and shown in maxLabel.
   */
  int maxDraws = 10000;
   /**
    * Indexed by digit value; the strip and colorFor read their colors from this array.
    */
   Color2[] colors = new Color2[] {
      Color2.paletteColor0, Color2.paletteColor1,
      Color2.paletteColor2, Color2.paletteColor3, Color2.paletteColor4, Color2.paletteColor5,
      Color2.paletteColor6, Color2.paletteColor7,
      Color2.paletteColor8, Color2.paletteColor9, Color2.paletteColor10, Color2.paletteColor11,
      Color2.paletteColor12, Color2.paletteColor13, Color2.paletteColor14,
      Color2.paletteColor15
  };

  Font2 boldFont = new Font2("SansSerif", Font.BOLD, 12);
  Font2 plainFont = new Font2("SansSerif", Font.PLAIN, 12);
  Font2 largeFont = new Font2("SansSerif", Font.PLAIN, 13);

  ValueStrip sampleList;
  TrialScene boxModel;
  DigitMenu shapePanel;
  Canvas2 boxPanel;
  Button toggleContentButton;

  ProbabilityChart probChart;
  // Shows probability
  CheckBox probCheckbox;

  DialScene dialScene;
  Button startButton;
  Button pauseButton;
  Button clearButton;
  TextLabel countLabel;
  TextLabel maxLabel;
  TextLabel drawsLabel;
  // check box showing quick draw
  CheckBox quickDrawCheckbox;
  // Input field for the number of quick draws
  NumberField drawCounter;
}
