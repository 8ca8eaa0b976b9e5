/*
 * Runs a percent word problem in three checked steps beside a percent grid panel, for an applet of
 * type AppliedGridsApplet. createProblem builds four related values and a question template, and
 * startProblem shows the question and resets the view. Each Check goes through checkAnswer, which
 * compares the entries of the current step with values worked out from the problem. On a correct
 * answer it locks the step through revealAnswers, raises currentProblem.questionLevel and calls
 * updateStepView to show the fields of the next step. The grid panel and the entry fields feed
 * each other through the listener callbacks, and in save mode answers are sent to the server
 * instead of being graded.
 */
package nlvm.percentgridsap.appliedgrids;

import java.applet.Applet;
import java.net.URL;
import java.util.Random;

import matti.field.KeyEvent;
import matti.field.KeyListener;
import matti.field.NumberField;
import matti.field.TextBox;
import matti.geom.Point2;
import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.Spinner;
import matti.math.MathUtil;

import nlvm.percentgrids.PercentGridsPanel;
import nlvm.percentgrids.ProgressListener;
import nlvm.percentgrids.ValueListener;

/* Percent word problems solved in steps with the help of percent grids. */

public class PercentGridMathlet extends Canvas2
  implements ProgressListener, ValueListener, KeyListener, ButtonListener{
  /**
   * Static, so every instance draws its problem numbers from one shared generator.
   */
  protected static Random random = new Random();
  
  /**
   * Pixel sizes used by layoutComponents; entryWidth works out to 58 and wideWidth to 100.
   */
  private final int margin = 5;
  private final int maxPercent = 100;
  
  private final int rowHeight = 30;
  private final int buttonHeight = 30;
  private final int labelHeight = 30;
  private final int entryWidth = 60 - 2;
  /**
   * The width of the unit fields reuses maxPercent, so changing maxPercent also changes this
   * width.
   */
  private final int wideWidth = maxPercent;

  private final int labelWidth = 40;
  private final int gridWidth = 370;
  private final int gridHeight = 350;
  private final int cellWidth = 40;
  private final int gapWidth = 15;
  
  private int leftX;
  /**
   * Distance from the top of the canvas to the grid and the first question label, before any
   * vertical shift.
   */
  private final int topOffset = 65;
  
  /**
   * Positions in answerFields and in the values array of a problem: [0] total percent, [1]
   * selected percent, [2] total value, [3] part value. The problem mode is also the position of
   * the unknown.
   */
  private final int indexFirst = 0, indexSecond = 1, indexThird = 2, indexFourth = 3;
  
  // Fonts and Colors
  private final Font2 titleFont = new Font2("SansSerif", 1, 14);
  private final Font2 labelFont = new Font2("SansSerif", 1, 14);
  private final Font2 cellFont = new Font2("SansSerif", 1, 14);
  private final Font2 mainFont = new Font2("SansSerif", 0, 20);
    
  private final Font2 buttonFont = new Font2("SansSerif", 1, 14);

  private final Color2 correctColor = Color2.CORRECT, wrongColor = Color2.WRONG;
  
  private final String directionsText = "Follow the directions below to solve the problem.";
  /**
   * Messages for the three question labels. The third entry is replaced in updateStepView with a
   * mode-specific template before it is shown.
   */
  private final String[] hintTexts = {"Set up what you know, then click Check.",
                                      "How much is 1%?", "Dynamically Created"};
  /**
   * [0] is shown on a correct check and [1] on a wrong one.
   */
  private final String[] feedbackTexts = {"That's Right!", "Sorry, Try Again"};

  // All component declarations
  protected AppliedGridsApplet applet;
  protected PercentGridsPanel grid;
  /**
   * Top row is [0] total percent and [2] total value; the row below the grid is [1] selected
   * percent and [3] part value.
   */
  protected NumberField[] answerFields = new NumberField[4];
  protected TextBox[] questionLabels = new TextBox[3];
  
  protected Label2 feedbackLabel;
  protected TextBox directionsLabel;
  
  protected Button showButton, checkButton, nextButton;

  // Declare anything that needs to be accessed repeatedly, or initialized after shown.
  GridSettings currentProblem;
  /**
   * False until the first layoutComponents call finishes, so the directions label is placed only
   * from the second call on.
   */
  protected boolean layoutDone = false;

  // Whether answers are saved to the server instead of being checked here
  protected boolean saveMode = false;


  // -----------------------------------------------------------------
  // Creates all components and lays them out.
  // -----------------------------------------------------------------
  public void setupComponent(){
    // The left column, 380 pixels narrower than the canvas, holds the question labels and buttons;
    // the grid and entry rows sit to its right.
    leftX = canvasWidth - 380;
    
    // Updates stay suspended until layoutComponents, called at the end, turns them back on and
    // redraws.
    setUpdatesSuspended(true);
    
    // Percent grid panel
    grid = new PercentGridsPanel(this);
    // Grid count changes come back to onGridCountChanged, which writes the total percent.
    grid.addListener(this);
    
    // Directions label
    directionsLabel = new TextBox(this);
    directionsLabel.setDisplayed(false);
    directionsLabel.setBorderStyle(Border2.PLAIN);
    directionsLabel.setFont(mainFont);
    directionsLabel.setWrapText(true);
    
    feedbackLabel = new Label2(this);
    feedbackLabel.setFont(buttonFont);
    feedbackLabel.setCaption("");
    feedbackLabel.centerCaption();
    feedbackLabel.setCaptionColor(correctColor);
    
    showButton = new Button(this, "Show Me");
    showButton.addButtonListener(this);
    showButton.setClickable(false);
    showButton.setDisplayed(false);

    checkButton = new Button(this, "Check");
    checkButton.addButtonListener(this);
    
    nextButton = new Button(this, "Next Problem");
    nextButton.addButtonListener(this);
    
    // All four answer fields report typing and submits to onFieldTyped and onFieldSubmitted.
    for(int i = 0; i < 4; i++){
      answerFields[i] = new NumberField(this);
      answerFields[i].setColumns(5);
      answerFields[i].setAllowNegative(false);
      answerFields[i].alignRight();
      answerFields[i].setDecimalPlaces(2);
      answerFields[i].addEntryListener(this);
    }
    // The selected percent is a count of grid squares, so it takes whole numbers only.
    answerFields[indexSecond].setAllowDecimal(false);

    // Fields for the later steps of a problem
    for(int i = 0; i < 3; i++){
      // partFields hold the 1% step as a fraction and its result, shown at step level 1.
      partFields[i] = new NumberField(this);
      partFields[i].setColumns(5);
      partFields[i].setAllowNegative(false);
      partFields[i].alignRight();
      partFields[i].setDecimalPlaces(2);
      partFields[i].setDisplayed(false);
      partFields[i].addEntryListener(this);
      
      // ratioFields hold the last step, either a fraction or a product, shown at step level 2.
      ratioFields[i] = new NumberField(this);
      ratioFields[i].setColumns(5);
      ratioFields[i].setAllowNegative(false);
      ratioFields[i].alignRight();
      ratioFields[i].setDecimalPlaces(2);
      ratioFields[i].setDisplayed(false);
      ratioFields[i].addEntryListener(this);
      
      // Only three question labels exist, one per step, so this loop also covers hintTexts.
      questionLabels[i] = new TextBox(this);
      questionLabels[i].setMessage(hintTexts[i]);
      questionLabels[i].setFont(cellFont);
      questionLabels[i].setMessageColor(Color2.LABEL_TEXT);
      questionLabels[i].setBorderStyle(Border2.LINE);
      questionLabels[i].setFillColor(Color2.PANEL_BACKGROUND);
      questionLabels[i].setWrapText(true);
      questionLabels[i].setScrollable(false);
      questionLabels[i].setDisplayed(false);
    }
  
    for(int i = 0; i < 2; i++){
      // Unit fields beside the value fields; startProblem shows them only for problems with units.
      percentFields[i] = new KeyEvent(this);
  
      percentLabels[i] = new Label2(this);
      percentLabels[i].setFont(titleFont);
      percentLabels[i].setCaption("% = ");
      
      equationLabels[i] = new Label2(this);
      equationLabels[i].setFont(titleFont);
      equationLabels[i].setCaption(equationTexts[i]);
      equationLabels[i].setDisplayed(false);
      
      operatorLabels[i] = new Label2(this);
      operatorLabels[i].setFont(titleFont);
      operatorLabels[i].setCaption(operatorTexts[i]);
      operatorLabels[i].setDisplayed(false);
    }
    
    // A shift of 0 leaves no room for directions; createProblem later lays out again with a shift
    // of 20.
    layoutComponents(0);
  } /* setupComponent */

  // -----------------------------------------------------------------
  // Sets the bounds of all components in one place.  vTranslate moves
  // the layout down to leave room for the directions label.
  // -----------------------------------------------------------------
  protected void layoutComponents(int vTranslate){
    int h = rowHeight;
    int equationSpan = 65;
    
    setUpdatesSuspended(true);

    // Centers the grid in the space to the right of leftX.
    grid.place(leftX + (canvasWidth - gridWidth - leftX) / 2,
                     topOffset + vTranslate, gridWidth, gridHeight);
    
    // The directions label sits at the top edge whatever the shift, so only its size is set here.
    if(layoutDone){
      // Changes to directions label size
      directionsLabel.place(margin, margin, canvasWidth - 2 * margin, buttonHeight + 10);
    }
    
    // Each layout pass resets the total percent to a locked 100 and the selected percent to 0,
    // overwriting what was entered.
    answerFields[indexFirst].setText("100");
    setFieldLocked(answerFields[indexFirst], true);
    answerFields[indexSecond].setText("0");

// Entry rows above and below the grid
    int rowWidth = 2 * entryWidth + labelWidth + 2 * margin;
    // The row gets wider by one unit field plus a margin when units are shown: 2 × 58 + 40 + 10 =
    // 166 pixels, or 271 with units.
    if(percentFields[0].isDisplayed()){
      rowWidth += wideWidth + margin;
    }
    // Centers the entry row in the right-hand area; the same start is used again for the row below
    // the grid.
    int termsLeft = leftX + (canvasWidth - leftX - rowWidth) / 2;
    
    answerFields[indexFirst].place(termsLeft, rowHeight + vTranslate, entryWidth, h);
    termsLeft += entryWidth + margin;
    percentLabels[0].place(termsLeft, rowHeight + vTranslate, labelWidth * 1, h);
    termsLeft += labelWidth + margin;
    
    answerFields[indexThird].place(termsLeft, rowHeight + vTranslate, entryWidth, h);
    termsLeft += 1 * entryWidth + margin;
    percentFields[0].place(termsLeft, rowHeight + vTranslate, wideWidth, h);
    termsLeft += wideWidth;
    
    termsLeft = leftX + (canvasWidth - leftX - rowWidth) / 2;
    // The second entry row goes just under the grid.
    int tempVerticalTranslate = topOffset + gridHeight + margin + vTranslate;
    
    answerFields[indexSecond].place(termsLeft, tempVerticalTranslate, entryWidth, h);
    termsLeft += entryWidth + margin;
    percentLabels[1].place(termsLeft, tempVerticalTranslate, labelWidth * 1, h);
    termsLeft += labelWidth + margin;
    
    answerFields[indexFourth].place(termsLeft, tempVerticalTranslate, entryWidth, h);
    termsLeft += 1 * entryWidth + margin;
    percentFields[1].place(termsLeft, tempVerticalTranslate, wideWidth, h);
    termsLeft += wideWidth;
// End entry rows
    
    tempVerticalTranslate = 385 + vTranslate;
    // Show Me and Check split the left column in halves; Next Problem takes the whole width at the
    // same height and starts hidden.
    showButton.place(margin, tempVerticalTranslate, (leftX - 2 * margin) / 2, h);
    nextButton.setDisplayed(false);
    nextButton.place(margin, tempVerticalTranslate, leftX - 2 * margin, h);
    checkButton.place(margin + (leftX - 2 * margin) / 2,
                    tempVerticalTranslate, (leftX - 2 * margin) / 2, h);

// Feedback label
    tempVerticalTranslate += buttonHeight + 5;
    feedbackLabel.place(margin, tempVerticalTranslate, leftX - 2 * margin, labelHeight);
    
    tempVerticalTranslate = topOffset + vTranslate;
    
// Question labels
    questionLabels[0].place(margin, tempVerticalTranslate, leftX - 2 * margin, 60);
    // The second question label sits one equationSpan (65) below the first.
    questionLabels[1].place(margin, tempVerticalTranslate += equationSpan, leftX - 2 * margin, labelHeight);
    
// First equation
    tempVerticalTranslate += labelHeight + 5;
    
    // Centers the "1% =" label, the stacked fraction fields and the result field in the left
    // column.
    termsLeft = (leftX - (labelWidth + 2 * entryWidth + gapWidth)) / 2;
    
    equationLabels[0].place(termsLeft, tempVerticalTranslate + (equationSpan - labelHeight) / 2, 40, labelHeight);
    termsLeft += labelWidth;
    partFields[0].place(termsLeft, tempVerticalTranslate, entryWidth, labelHeight);
    // The denominator sits 5 pixels under the numerator; the fraction line drawn in draw falls
    // between them, 2 pixels under the numerator.
    partFields[1].place(termsLeft, tempVerticalTranslate + labelHeight + 5, entryWidth, labelHeight);
    
    lineStart = new Point2(termsLeft, tempVerticalTranslate + labelHeight + 2);
    lineEnd = new Point2(termsLeft + entryWidth, tempVerticalTranslate + labelHeight + 2);
    
    termsLeft += entryWidth;
    // The "=" label sits between the fraction and its result, vertically centered on the two
    // stacked fields.
    equationLabels[1].place(termsLeft, tempVerticalTranslate
            + (equationSpan - labelHeight) / 2, 15, labelHeight);
    termsLeft += gapWidth;
    partFields[2].place(termsLeft, tempVerticalTranslate
            + (equationSpan - labelHeight) / 2, entryWidth, labelHeight);
    
// Ratios
    tempVerticalTranslate += 80;
    // rowY is kept for updateStepView, which places the product layout on this same row.
    rowY = tempVerticalTranslate + 60;
    
    questionLabels[2].place(margin, tempVerticalTranslate, leftX - 2 * margin, 60);
    
    // The default ratio layout is a fraction, then "=", then a result, as used in modes 0 and 1.
    termsLeft = (leftX - (2 * entryWidth + gapWidth)) / 2;
    
    ratioFields[0].place(termsLeft, rowY, entryWidth, labelHeight);
    // Start and end of the ratio fraction line, drawn only in modes 0 and 1.
    ratioStart = new Point2(termsLeft, rowY + 2 + labelHeight);
    ratioEnd = new Point2(termsLeft + entryWidth, rowY + 2 + labelHeight);
    
    ratioFields[1].place(termsLeft, rowY + 5 + labelHeight, entryWidth, labelHeight);
    termsLeft += entryWidth;
    
    operatorLabels[1].place(termsLeft, rowY + (equationSpan - labelHeight) / 2, 15, labelHeight);
    termsLeft += gapWidth;
    
    ratioFields[2].place(termsLeft, rowY + (equationSpan - labelHeight) / 2, entryWidth, labelHeight);
    
    // Parked at the origin; updateStepView places it when a product problem needs the "×" label.
    operatorLabels[0].place(0, 0, gapWidth, labelHeight);
    
    // From here on, later layout calls also resize the directions label.
    layoutDone = true;
    
    setUpdatesSuspended(false);
    redraw();
    
  } /* layoutComponents */
  
  // percentage fields
  protected KeyEvent[] percentFields = new KeyEvent[2];
  protected Label2[] percentLabels = new Label2[2];
  
  // operation fields
  protected Label2[] operatorLabels = new Label2[2];
  private final String timesText = "×";
  private final String[] operatorTexts = {timesText, "="};
  protected Point2 lineStart;
  protected Point2 lineEnd;
  
// percentage--decimal work
  protected Label2[] equationLabels = new Label2[2];
  private final String[] equationTexts = {"1% = ", "="};
  
  // ratio fields
  protected Point2 ratioStart;
  protected Point2 ratioEnd;
  protected int rowY;
  
  // Extra parts for the later steps of a problem
  protected NumberField[] partFields = new NumberField[3];
  protected NumberField[] ratioFields = new NumberField[3];

  /**
   * A locked field is read-only with a line border and panel fill; an unlocked one is editable
   * with a plain border and field fill.
   */
  protected void setFieldLocked(KeyEvent field, boolean locked){
    if (locked){
      field.setEditable(false);
      field.setBorderStyle(Border2.LINE);
      field.setFillColor(Color2.PANEL_BACKGROUND);
      field.setReadOnlyTextColor(Color2.FOREGROUND);
    }else{
      field.setEditable(true);
      field.setBorderStyle(Border2.PLAIN);
      field.setFillColor(Color2.FIELD_BACKGROUND);
      field.setTextColor(Color2.FOREGROUND);
    }
  } /* setFieldLocked */
  
  // -----------------------------------------------------------------
  // Hides the grid count label and listens to the grid.
  // -----------------------------------------------------------------
  public void onStart(){
    // Registers for changes in the inner grid, whose selections arrive at onValueChanged.
    grid.setCountLabelVisible(false);
    grid.getGrid().addListener(this);
  } /* onStart */

  /**
   * Decides whether resetForNewProblem shows and enables the Show Me button.
   */
  protected boolean showEnabled = false;

  /**
   * Calculate a problem of the given mode
   */
  GridSettings createProblem(int mode){
    // Template placeholders {p0} to {p3} refer to these four values by position.
    Double[] values = new Double[4];
    int part = 1;
    
    for(int i = 0; i < 4; i++){
      values[i] = null;
    }

    // May have a hundred grid or multiple grids filled in
    if(random.nextInt(4) == 0){
      // part can still be 1 here, so the total stays 100 about one time in four times one in four.
      part = random.nextInt(4) + 1;
      values[indexFirst] = new Double(maxPercent * part);
    }else{
      values[indexFirst] = new Double(maxPercent);
    }
    
    // Values: [0] is 100, or one time in four 100 times a part from 1 to 4. [1] is 1 to 99 times
    // that part. [2] is a multiple of ten from 10 to 250. [3] is [2] / [0] * [1], rounded to one
    // place. Example: part 2 gives [0] = 200, and with [1] = 80 and [2] = 60, [3] = 60 / 200 * 80
    // = 24.0.
    values[indexThird] = new Double(10 * (random.nextInt(25) + 1));
    // Keep modifier for the whole part constant
    values[indexSecond] = new Double((random.nextInt(99) + 1) * part);
    // Part value = total value × selected percent ÷ total percent. Example: [0] = 100, [1] = 40,
    // [2] = 50 gives [3] = 50 / 100 × 40 = 20.0.
    values[indexFourth] = new Double(MathUtil.round(
      ((values[indexThird].doubleValue()
        / values[indexFirst].doubleValue())) * values[indexSecond].doubleValue(), 1));

    String label = null;
    
    // The mode is the position of the unknown; for example mode 0 gives the part value and
    // selected percent and asks for the percent of the total value.
    switch (mode){
    case 0:
        // Find the percentage
        label = "If {p3} is {p1}% of the total, what percentage is {p2}?";
        break;
      case 1:
        // Find the percentage
        label = "If {p2} is {p0}% of the total, what percentage is {p3}?";
        break;
      case 2:
        // Find the value
        label = "If {p1}% of the total is {p3}, what value is {p0}%?";
        break;
      case 3:
        // Find the value
        label = "If {p0}% of the total is {p2}, what value is {p1}%?";
        break;
      default:
    }
    
    // Lays out again with room for the directions before the problem is returned.
    layoutWithDirections();
    return new GridSettings(label, values, mode, false);
  } /* createProblem */
  
  /**
   * Clears all entries and hides the fields of the later steps.
   */
  void resetForNewProblem(){
    // Updates stay off while many fields change, then one redraw happens at the end.
    setUpdatesSuspended(true);
    
    // Starts at answerFields[1], so the total percent keeps its locked state and text.
    for(int i = 0; i < 3; i++){
      setFieldLocked(answerFields[i + 1], false);
      answerFields[i + 1].setText("");
      partFields[i].setText("");
      setFieldLocked(partFields[i], false);
      partFields[i].setDisplayed(false);
      ratioFields[i].setText("");
      setFieldLocked(ratioFields[i], false);
      ratioFields[i].setDisplayed(false);
      questionLabels[i].setDisplayed(false);
    }
    
    for(int i = 0; i < 2; i++){
      equationLabels[i].setDisplayed(false);
      operatorLabels[i].setDisplayed(false);
    }
    
    // Re-enables the grid and spinner that revealAnswers may have frozen.
    grid.getGrid().setSelectable(true);
    ((Spinner) grid.getSpinner()).setAdjustable(true);

    nextButton.setDisplayed(false);
    checkButton.setClickable(true);
    checkButton.setDisplayed(true);
    
    // Show Me follows the flag set by setShowEnabled; setShowEnabled(false) hides it, while this
    // only disables it.
    showButton.setClickable(showEnabled);
    
    if(showEnabled){
      showButton.setDisplayed(true);
    }
    
    clearFeedback();

    // Initialize values
    answerFields[indexSecond].setText("0");
    directionsLabel.setMessage("");
    // Goes back to a single grid, matching the total of 100 written by layoutComponents.
    grid.setGridCount(1, false);
    grid.updateGridCount(true);

    setUpdatesSuspended(false);
    redraw();
  } /* resetForNewProblem */
  
  /**
   * Begins a new question with the settings passed in.
   */
  void startProblem(GridSettings set){
    // Clears the old problem before the new settings are stored.
    resetForNewProblem();

    currentProblem = set;
    
    // An empty label shows the general directions instead of a worded question.
    if(currentProblem.label.equals("")){
      directionsLabel.setMessage(directionsText);
    }else{
      directionsLabel.setMessage(((MApplet) applet).fillValues(currentProblem.label, currentProblem.values));
    }

    // Show the unit fields only if the problem has units
    for(int i = 0; i < 2; i++){
      // Unit fields share the problem's hasUnits flag, and their visibility widens the entry rows
      // on the next layout pass.
      percentFields[i].setDisplayed(currentProblem.hasUnits);
    }

    // Shows the parts for the problem's current questionLevel, which is usually 0.
    updateStepView();
  } /* startProblem */

  /* Shows the parts needed for the current step */
  void updateStepView(){
    int left = leftX + margin;
    Double answer = new Double(0);
    
    // Nothing to show before a problem is started.
    if(currentProblem == null) return;

    setUpdatesSuspended(true);
    
    // Each level adds its parts to those already shown; resetForNewProblem is the only place that
    // hides them again.
    switch(currentProblem.questionLevel){
      case 0:
        // Level 0 shows the setup hint; the answer fields are always visible.
        questionLabels[indexFirst].setDisplayed(true);
        break;
      case 1:
        //Set up the percent relationship
        questionLabels[indexSecond].setDisplayed(true);
        
        // Level 1 shows the 1% fraction: numerator, denominator and result.
        for(int i = 0; i < 3; i++){
          partFields[i].setDisplayed(true);
        }
        
        for(int i = 0; i < 2; i++){
          equationLabels[i].setDisplayed(true);
        }

        break;
      case 2:
        // Get the answer part of the question
        switch(currentProblem.mode){
          case 0:
            // The template is filled with the value the last step works from, the same value
            // checkAnswer uses as givenValue.
            hintTexts[2] = "What percent is {p0}?";
            answer = currentProblem.values[indexThird];
            break;
          case 1:
            hintTexts[2] = "What percent is {p0}?";
            answer = currentProblem.values[indexFourth];
            break;
          case 2:
            hintTexts[2] = "How much is {p0}%?";
            answer = currentProblem.values[indexFirst];
            break;
          case 3:
            hintTexts[2] = "How much is {p0}%?";
            answer = currentProblem.values[indexSecond];
            break;
          default:
        }

        // A product is laid out in a single row
        if(currentProblem.mode == 2 || currentProblem.mode == 3){
          // Modes 2 and 3 multiply a percent by the 1% value, so the three fields go in one row as
          // a × b = c, replacing the fraction layout.
          left = (leftX - (3 * entryWidth + 2 * gapWidth)) / 2;
          ratioFields[0].place(left, rowY, entryWidth, labelHeight);
          left += entryWidth;
          operatorLabels[0].place(left, rowY, 15, labelHeight);
          left += gapWidth;
          ratioFields[1].place(left, rowY, entryWidth, labelHeight);
          left += entryWidth;
          operatorLabels[1].place(left, rowY, 15, labelHeight);
          left += gapWidth;
          ratioFields[2].place(left, rowY, entryWidth, labelHeight);
          
          // Show both operator labels
          for(int i = 0; i < 2; i++){
            operatorLabels[i].setDisplayed(true);
          }
        }else{
          // Modes 0 and 1 keep the fraction layout and need only the "=" label.
          operatorLabels[1].setDisplayed(true);
        }
        
        // Show the ratio fields
        for(int i = 0; i < 3; i++){
          ratioFields[i].setDisplayed(true);
        }
        
        // Fills the mode-specific template with the formatted given value.
        questionLabels[indexThird].setMessage(((MApplet) applet).fillValue(hintTexts[indexThird],
          formatNumber(answer)));
        questionLabels[indexThird].setDisplayed(true);

        // In save mode the last step cannot be checked; only Save remains.
        if(saveMode){
          checkButton.setClickable(false);
        }

        break;
      default: // Done with all steps
        // Don't allow any buttons
        checkButton.setClickable(false);
        // Past level 2 the problem is finished and both buttons are disabled.
        showButton.setClickable(false);
      }

    setUpdatesSuspended(false);
    redraw();
  } /* updateStepView */
  
  /**
   * For the upcoming evaluation step reveal the corresponding answers.
   */
  protected void revealAnswers(){
    // Don't show anything if grading on server
    if(saveMode) return;

    // Locks the step just checked, before checkAnswer raises the level.
    switch(currentProblem.questionLevel){
      case 0:
        // Show all the known quantities
        for(int i = 0; i < 4; i++){
          // Every known value is locked; only the field at the mode position stays editable.
          if(i != currentProblem.mode){
            setFieldLocked(answerFields[i], true);
          }
        }
        
        // The grid selection is the selected percent, so it stays open only in mode 1, where that
        // percent is unknown.
        if(currentProblem.mode != 1){
          grid.getGrid().setSelectable(false);
        }
        // The spinner sets the total percent, so it stays adjustable only in mode 0.
        if(currentProblem.mode != 0){
          ((Spinner) grid.getSpinner()).setAdjustable(false);
        }
        
        break;
      case 1:
        for(int i = 0; i < 3; i++){
          setFieldLocked(partFields[i], true);
        }
        
        break;
      case 2:
        // Reveal answer to original question
        for(int i = 0; i < 4; i++){
          // At the last step everything is locked and the result is copied to the unknown field.
          setFieldLocked(answerFields[i], true);
        }
        
        grid.getGrid().setSelectable(false);
        ((Spinner) grid.getSpinner()).setAdjustable(false);
        
        for(int i = 0; i < 3; i++){
          setFieldLocked(partFields[i], true);
          setFieldLocked(ratioFields[i], true);
        }

        // Writes the final result into the field at the mode position, which is the unknown of the
        // problem.
        answerFields[currentProblem.mode].setText(ratioFields[indexThird].getText());
        
        if(currentProblem.mode == 1){
          // Mode 1 shows the found percent as selected squares, cut to a whole number.
          grid.fillGrids((int)ratioFields[2].getDoubleValue().doubleValue(), false);
        }
        
        if(currentProblem.mode == 0){
          // Mode 0 shows the found total percent as a grid count; for example 200 gives 2 grids.
          grid.getGrid().setCount((int)(ratioFields[2].getDoubleValue() / 100), true);
        }
        
        // End the question
        if(!currentProblem.label.equals("")){
          // Problems without a worded question keep Check and Show Me; worded ones switch to Next
          // Problem.
          checkButton.setDisplayed(false);
          showButton.setDisplayed(false);
          nextButton.setDisplayed(true);
        }

        break;
      default:
    }
  } /* revealAnswers */
  
  /**
   * Changes color and text of feedback text
   */
  void setFeedback(boolean right){
    // Sets the color before the caption, matching the two entries in feedbackTexts.
    if(right){
      feedbackLabel.setCaptionColor(correctColor);
      feedbackLabel.setCaption(feedbackTexts[0]);
    }else{
      feedbackLabel.setCaptionColor(wrongColor);
      feedbackLabel.setCaption(feedbackTexts[1]);
    }
  } /* setFeedback */

  /**
   * Removes colored feedback
   */
  void clearFeedback(){
    // Typing, grid changes and each check call this, so old feedback never stays on a changed
    // entry.
    feedbackLabel.setCaption("");
    redraw();
  } /* clearFeedback */
 
  /**
   * Check answers to the current step
   */
  
  void checkAnswer(){
    // Starts true; any failed comparison sets it false, and it is never set back.
    boolean correct = true;
    clearFeedback();
    
    // Feedback is cleared even when there is no problem.
    if(currentProblem == null) return; // Do nothing if there is no problem to check

    // Don't check if grading on the server
    if(!saveMode){
      switch(currentProblem.questionLevel){
        case 0:
          // Check for all components
          for(int i = 0; i < 4; i++){
            try{
              // The mode field is skipped because it holds the unknown; every other field must
              // equal its value exactly.
              if(i != currentProblem.mode){
                if(answerFields[i].getDoubleValue().doubleValue()
                  != currentProblem.values[i].doubleValue()) correct = false;
              }
            }catch(NullPointerException ex){
              correct = false;
            }
          }
          
          break;
        case 1:
          // Step 1 checks value ÷ percent for a known pair: modes 0 and 2 use part value over
          // selected percent, modes 1 and 3 use total value over total percent. Example: 20 / 40 =
          // 0.5.
          int firstValue = 0, secondValue = 0;
          
          // Find the values to use
          switch(currentProblem.mode){
            case 0:
            case 2:
              firstValue = 3;
              secondValue = 1;
              break;
            case 1:
            case 3:
              firstValue = 2;
              secondValue = 0;
              break;
            default:
          }
          
          try{
            // A NullPointerException from any of these reads, such as a null field value, counts
            // as wrong.
            if(partFields[indexFirst].getDoubleValue().doubleValue() != currentProblem.values[firstValue].doubleValue()) correct = false;
            if(partFields[indexSecond].getDoubleValue().doubleValue() != currentProblem.values[secondValue].doubleValue()) correct = false;
            // The quotient and the entered result are both rounded to three places before they are
            // compared.
            if(MathUtil.round(partFields[indexFirst].getDoubleValue().doubleValue()
              / partFields[indexSecond].getDoubleValue().doubleValue(), 3)
              != MathUtil.round(partFields[indexThird].getDoubleValue().doubleValue(), 3)) correct = false;
          }catch(NullPointerException ex){
            correct = false;
          }

          break;
        case 2:
          // Calculate an answer to check against
          double givenValue = 0, newAnswer = 0, newPercent = 0;
          
          switch(currentProblem.mode){
            case 0:
              // The given value is the one named in the last question; it depends only on the
              // mode.
              givenValue = currentProblem.values[indexThird];
              break;
            case 1:
              givenValue = currentProblem.values[indexFourth];
              break;
            case 2:
              givenValue = currentProblem.values[indexFirst];
              break;
            case 3:
              givenValue = currentProblem.values[indexSecond];
              break;
            default:
          }
          
          // The last step works from the 1% value entered in step 1, not from one worked out here.
          newAnswer = partFields[indexThird].getDoubleValue();
          
          switch(currentProblem.mode){
            case 0:
            case 1:
              // Percent = value ÷ (value of 1%), rounded to three places. Example: 50 / 0.5 = 100.
              newPercent = MathUtil.round(givenValue / newAnswer, 3);
              try{
                // The fraction must be written as the given value over the 1% value.
                if(ratioFields[0].getDoubleValue().doubleValue() != givenValue) correct = false;
                if(ratioFields[1].getDoubleValue().doubleValue() != newAnswer) correct = false;
                if(ratioFields[indexThird].getDoubleValue().doubleValue() != newPercent) correct = false;
              }catch(NullPointerException ex){
                correct = false;
              }
              
              break;
            case 2:
            case 3:
              // Value = percent × (value of 1%). Example: 100 × 0.5 = 50.
              newPercent = MathUtil.round(givenValue * newAnswer, 3);
              try{
                // The two factors may be given in either order
                if(!((ratioFields[0].getDoubleValue().doubleValue() == givenValue
                    && ratioFields[1].getDoubleValue().doubleValue() == newAnswer)
                    || (ratioFields[0].getDoubleValue().doubleValue() == newAnswer
                    && ratioFields[1].getDoubleValue().doubleValue() == givenValue))) correct = false;
                // For a product either factor order is accepted, but the result must match exactly
                // after rounding.
                if(ratioFields[indexThird].getDoubleValue().doubleValue() != newPercent) correct = false;
              }catch(NullPointerException ex){
                correct = false;
              }

              break;
            default:
          }
         
          break;
        default:
      }
      
      // Feedback is shown only when grading here.
      setFeedback(correct);
    }
    
    // In save mode every Check advances without grading or locking.
    if(correct || saveMode){
      if(!saveMode){
        revealAnswers();
      }

      // Raising the level before updateStepView makes the next step's parts appear.
      currentProblem.questionLevel++;
      updateStepView();
    }
  } /* checkAnswer */

  /**
   * Set answers to current step
   */
  
  void fillInAnswers(){
    // Works out the expected entries of the current step and writes them into the fields.
    switch(currentProblem.questionLevel){
      case 0:
        String[] firstFour = {"", "", "", ""};

        // Fill in all components
        for(int i = 0; i < 4; i++){
          // Values print with a decimal part, for example "100.0"; fillFourFields strips it from
          // the first two.
          firstFour[i] = currentProblem.values[i].toString();
        }

        // Don't include the value the question is asking for
        firstFour[currentProblem.mode] = "";
        
        // The blank at the mode position leaves the unknown empty and skips its grid update.
        fillFourFields(firstFour[indexFirst], firstFour[indexSecond],
                      firstFour[indexThird], firstFour[indexFourth]);
        break;
      case 1:
        int firstValue = 0, secondValue = 0;
        
        // Find the values to use
        switch(currentProblem.mode){
          case 0:
          case 2:
            firstValue = 3;
            secondValue = 1;
            break;
          case 1:
          case 3:
            firstValue = 2;
            secondValue = 0;
            break;
          default:
        }
        
        // Same numerator and denominator choice as the step 1 check, but the quotient is written
        // unrounded.
        fillPartFields(currentProblem.values[firstValue].toString(),
          currentProblem.values[secondValue].toString(),
          new Double(currentProblem.values[firstValue].doubleValue()
          / currentProblem.values[secondValue].doubleValue()).toString());
        
        break;
      case 2:
        // Calculate the answer
        double givenValue = 0, newAnswer = 0, newPercent = 0;
        
        switch(currentProblem.mode){
          case 0:
            givenValue = currentProblem.values[indexThird];
            break;
          case 1:
            givenValue = currentProblem.values[indexFourth];
            break;
          case 2:
            givenValue = currentProblem.values[indexFirst];
            break;
          case 3:
            givenValue = currentProblem.values[indexSecond];
            break;
          default:
        }
        
        // Read from the step 1 result field, as in checkAnswer, so an empty field there fails here
        // too.
        newAnswer = partFields[indexThird].getDoubleValue();
        
        switch(currentProblem.mode){
          case 0:
          case 1:
            newPercent = MathUtil.round(givenValue / newAnswer, 3);
            break;
          case 2:
          case 3:
            newPercent = MathUtil.round(givenValue * newAnswer, 3);
            break;
          default:
        }
        
        // Fills the factors in the order checkAnswer accepts first: given value, then the 1%
        // value.
        fillRatioFields(new Double(givenValue).toString(),
          new Double(newAnswer).toString(), new Double(newPercent).toString());
        
        break;
      default:
    }
    
    // Acts as a Check click, so the filled answers are graded and the problem moves on to the next
    // step.
    buttonReleased(checkButton);
  } /* fillInAnswers */

  public void saveAndAdvance(){
    // Submits the answers and opens the next question.
    try{
      // The save_params applet parameter decides whether anything is sent; without it nothing
      // happens.
      String tokens = getApplet().getParameter("save_params");

      // If not saving to the server do nothing else
      if(tokens != null){
        // Both server pages are found relative to the applet code base.
        String path = getApplet().getCodeBase().toString();
        
        // Submits the answers with an extra marker for the response type.
        AppliedGridsSaver saver = new AppliedGridsSaver(getApplet());
        saver.writeToURL(path + "../nav/submitanswers.jsp",
          tokens + "&rt=mathlet");
        
        // Show the next question in the workspace frame
        ((Applet) getApplet()).getAppletContext().showDocument(new URL(
          path + "../nav/nextquestion.jsp?" + tokens),
          "workspace");
      }
    }catch(Exception exp){
      // A network or URL error is only printed; the view stays as it is.
      System.out.println("saveXml: " + exp.toString());
    }
  } /* saveAndAdvance */

  /**
   * Allows enough space for the directions label at the top.
   */
  public void layoutWithDirections(){
    // Shifts the layout down 20 pixels so the directions label at the top does not cover the entry
    // row.
    layoutComponents(20);
    directionsLabel.setDisplayed(true);
  } /* layoutWithDirections */

  /**
   * Puts these values in the first four fields.
   */
  void fillFourFields(String first, String second, String third, String fourth){
    setUpdatesSuspended(true);
    // Drops any decimal part so the percents read as whole numbers, for example "200.0" becomes
    // "200".
    if(first.indexOf(".") >= 0) first = first.substring(0, first.indexOf("."));
    if(second.indexOf(".") >= 0) second = second.substring(0, second.indexOf("."));
    
    answerFields[indexFirst].setText(first);
    answerFields[indexSecond].setText(second);
    answerFields[indexThird].setText(third);
    answerFields[indexFourth].setText(fourth);
    
    if(!first.equals("")){
      // A total of 200 gives 2 grids; the integer cast cuts off any remainder.
      grid.setGridCount((int)(Double.parseDouble(first) / 100), false);
      grid.updateGridCount(true);
    }
    
    if(!second.equals("")){
      // Fills as many squares as the selected percent; an empty string leaves the grid alone.
      grid.fillGrids((int) Double.parseDouble(second), false);
    }

    setUpdatesSuspended(false);
    redraw();
  } /* fillFourFields */

  void fillPartFields(String first, String second, String third){
    partFields[indexFirst].setText(first);
    partFields[indexSecond].setText(second);
    partFields[indexThird].setText(third);
  } /* fillPartFields */
  
  void fillRatioFields(String first, String second, String third){
    ratioFields[indexFirst].setText(first);
    ratioFields[indexSecond].setText(second);
    ratioFields[indexThird].setText(third);
  } /* fillRatioFields */

  void advanceSteps(int steps){
    // The loop variable and questionLevel rise together, so the problem ends at level steps. For
    // example level 0 with steps 2 locks twice and ends at level 2; a level already at or above
    // steps does nothing.
    for(int i = currentProblem.questionLevel; i < steps; i++){
      if(!saveMode){
        revealAnswers();
      }

      currentProblem.questionLevel++;
    
      updateStepView();
    }
  } /* advanceSteps */
  
  void setPercentText(String percentString){
    for(int i = 0; i < 2; i ++){
      // Both unit fields get the same text and are locked.
      percentFields[i].setText(percentString);
      setFieldLocked(percentFields[i], true);
    }
  } /* setPercentText */
  
  void setShowEnabled(boolean enabled){
    // The flag is kept for resetForNewProblem, which applies it again on each new problem.
    showEnabled = enabled;
    showButton.setClickable(enabled);
    showButton.setDisplayed(showEnabled);
  } /* setShowEnabled */
  
  void setSaveMode(boolean doSave){
    saveMode = doSave;
    
    if(doSave){
      // In save mode Check only advances, and Show Me becomes a Save button wired to
      // saveAndAdvance in buttonReleased.
      checkButton.setTitle("Next");
      showButton.setTitle("Save");
      showButton.setClickable(true);
      showButton.setDisplayed(true);
    }
  } /* setSaveMode */
  
  /**
   * Returns the current problem
   */
  GridSettings getCurrentProblem(){
    return currentProblem;
  } /* getCurrentProblem */
  
  // ====================================================================
  // Grid listener interfaces.
  // ====================================================================
  public void onGridCountChanged(int count){
    clearFeedback();
    // Each grid stands for 100 percent, so a count of 3 writes "300".
    answerFields[0].setText(count + "00");
  } /* onGridCountChanged */

  public void onAnswerChecked(int countA, int countB, int exceeding){
  } /* onAnswerChecked */
  
  public void onValueChanged(int row, int selectedCount, int col){
    // The selected square count becomes the selected percent.
    answerFields[1].setText(Integer.toString(selectedCount));
  } /* onGridSelected */
  
  public void onFieldTyped(KeyEvent field, char typedChar){
    clearFeedback();
    
    // Typing in the selected percent field refills the grid; an entry with no integer value fills
    // none.
    if(field == answerFields[1]){
      int answer = 0;
      
      if(answerFields[1].getIntValue() != null){
        answer = answerFields[1].getIntValue().intValue();
      }
      
      grid.fillGrids(answer, false);
    }
  } /* onFieldTyped */
  
  public void onFieldSubmitted(KeyEvent field){
    // Pressing Enter in any answer field checks the current step.
    buttonReleased(checkButton);
  } /* onFieldSubmitted */

  // ====================================================================
  // ButtonListener interface.
  // ====================================================================
  public void buttonPressed(Clickable button){
  } /* buttonPressed */

  public void buttonReleased(Clickable button){
    // Checks are made in turn, but each button matches at most one branch.
    if(button == checkButton){
      checkAnswer();
    }
    
    if(button == nextButton){
      // A new problem keeps the mode of the current one.
      startProblem(createProblem(currentProblem.mode));
    }
    
    // Show Me fills in answers when grading here, and saves when grading on the server.
    if(button == showButton && !saveMode){
      fillInAnswers();
    }
    
    if(button == showButton && saveMode){
      saveAndAdvance();
    }
  } /* buttonReleased */
  
  // -----------------------------------------------------------------
  // Draws the fraction lines between numerator and denominator fields.
  // -----------------------------------------------------------------
  public void draw(Graphics2 g){
    // Only fraction lines are drawn here; the fields draw themselves.
    g.setPenColor(Color2.FOREGROUND);

    // The 1% fraction line appears with the step 1 fields.
    if(partFields[0].isDisplayed())
      g.drawSegment(lineStart, lineEnd);

    // The ratio line is drawn only for the fraction layout; modes 2 and 3 use a product row.
    if(ratioFields[0].isDisplayed() && (currentProblem.mode == 0 || currentProblem.mode == 1))
      g.drawSegment(ratioStart, ratioEnd);
  }

  public PercentGridMathlet(MApplet applet){
    super(applet);
    // The cast needs an AppliedGridsApplet; any other MApplet throws a ClassCastException here.
    this.applet = (AppliedGridsApplet)applet;
  } /* Constructor PercentGridMathlet */
}
