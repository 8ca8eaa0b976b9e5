/*
 * Draws an interactive percent proportion: a 0 to 100 slider whose knob carries the num1 and den1
 * fields, with num2 and den2 fixed at the slider's right end, so num1/num2 and den1/den2 both
 * equal the slider value over 100. setupComponent builds every widget and must run before
 * setProblem, which loads a PercentProblem, presets and locks fields and positions the slider.
 * Slider moves and keystrokes flow through sliderMoved, updateSubmitState and updateFieldValues,
 * which recompute the program-filled fields and decide whether submitting is allowed. The submit
 * button checks entries against the problem's correct values in a one-step or two-step flow,
 * tracked by solveStep, and either shows feedback or notifies the CompletionListener. The answer
 * button either reveals the solution or posts the answers to the server.
 */
package nlvm.percentslider;

import java.applet.Applet;
import java.net.URL;

import matti.f.Numbers;
import matti.g.KeyEvent;
import matti.g.KeyListener;
import matti.g.NumberField;
import matti.g.TextBox;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.b.GraphElement;
import matti.gui.b.PointsListener;
import matti.gui.b.Slider;
import matti.gui.b.ValueElement;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

import nlvm.percentslider.appliedpercents.AppliedPercentsSaver;

public class PercentSlider extends Canvas2
implements PointsListener, KeyListener, ButtonListener 
{
  // layout variables
  private final int sliderX = 50;  // the x-coordinate of the slider
  /**
   * Spacing below the slider for the den1 field; sliderMoved adds a fifth of it for den1 and a
   * quarter of it for the percent label.
   */
  private final int verticalGap = 40;
  private final int fieldHeight = 23;
  private final int fieldWidth = 65;
  private final int buttonHeight = 30;
  private final int buttonWidth = 160;

  // a constant for the number of ticks on the slider
  private final int tickCount = 9;

  // indices for the array of fields
  private final int num1Index = 0;
  private final int den1Index = 1;
  private final int num2Index = 2;
  private final int den2Index = 3;

  // colors 
  private final Color2 correctColor = Color2.CORRECT;
  private final Color2 wrongColor = Color2.INCORRECT;

  // messages
  private final String wrongMessage = "Sorry, that is not correct. Try again.";
  private final String rightMessage = "That's right!";
  /**
   * Index 0 is shown while a two-step problem is being set up (solveStep 1), index 1 once the
   * setup is accepted and the unknown must be solved.
   */
  private final String setupHints[] = {
      "Set up the problem.", "Solve for the unkown."};
  /**
   * Submit labels for the two-step flow outside check mode: index 0 while setting up, index 1
   * while solving, where a press returns to setup.
   */
  private final String buttonLabels[] = {"Ready to Solve", "Change Setup"};
  private final String checkLabel = new String("Check Answer");

  protected Slider slider;
  /**
   * Indexed by num1Index through den2Index and created in setupComponent, so every method that
   * reads them needs that call first.
   */
  protected NumberField[] inputFields;
  protected Label2 percentLabel;
  protected Label2 rightPercentLabel;
  protected Label2 zeroLabel;
  protected Label2 feedbackLabel;
  protected TextBox messageBox;
  /**
   * Top y of the slider, (canvasHeight - 40) / 2, which centres the 40-pixel slider vertically;
   * the fields that follow the knob are placed relative to it.
   */
  protected int sliderTop;
  protected Button submitButton;
  protected Button answerButton;
  /**
   * True while the right or wrong message is up; the next call to updateSubmitState clears it and
   * restores the buttons.
   */
  protected boolean feedbackShown;
  /**
   * A true entry marks a field the program fills from its partner in updateFieldValues, not one
   * the learner types.
   */
  protected boolean fieldShown[];

  protected boolean fieldEnabled[];
  /**
   * Initial visibility of the submit button, taken from a constructor argument and copied into
   * buttonEnabledStates[0] by setupComponent.
   */
  protected boolean defaultSubmitEnabled;

  // there are two possible flags.
  // buttonEnabledStates[0] is the default for the submit button
  //                  [1] is the default for the 'show answer' button
  protected boolean buttonEnabledStates[];
  protected PercentProblem problem;
  protected MApplet applet;
  protected CompletionListener completionListener;
  /**
   * True (the setupComponent default) makes the buttons check and reveal answers; false makes
   * submit report completion and the answer button post answers.
   */
  protected boolean checkMode;
  /**
   * 1 while a two-step problem is being set up, 2 while its unknown is being solved; only
   * consulted when problem.twoStep is set.
   */
  protected int solveStep;
  /**
   * When true, a correct one-step answer skips the right-answer message and goes straight to the
   * completion listener.
   */
  protected boolean finishOnCorrect;
  
  public void setFinishOnCorrect(boolean bool)
  {
    finishOnCorrect = bool;
  }

  /**
   * fieldNum follows the num1Index to den2Index order, and the text is returned without parsing.
   */
  public String getFieldText(int fieldNum)
  {
    return inputFields[fieldNum].getContent();
  }

  /**
   * The registered listener receives onCompletion from the submit handling in buttonReleased.
   */
  public void setCompletionListener(CompletionListener applet)
  {
    completionListener = applet;
  }

  // calculate and insert into the text fields the right values
  // based on the value of the slider
  public void updateFieldValues()
  {
    // a field left empty or improperly formed clears
    // the fields calculated from it
    Double values[] = new Double[4];
    // All four values are read before any field is rewritten, so each computed field uses its
    // partner's old value, even when both fields of a pair are shown.
    values[num1Index] = inputFields[num1Index].getNumber();
    values[den1Index] = inputFields[den1Index].getNumber();
    values[num2Index] = inputFields[num2Index].getNumber();
    values[den2Index] = inputFields[den2Index].getNumber();
    // num2 = num1 * 100 / slider: with the slider at 25 and num1 = 5, num2 becomes 5 / 25 * 100 =
    // 20, formatted to one decimal.
    if ( fieldShown[num2Index] ) 
    {
      if ( values[num1Index] == null )
      {
        inputFields[num2Index].setContent("");
      }
      else 
      {
        inputFields[num2Index].setContent(
            Numbers.format(
            values[num1Index] / slider.getValue() * 100.0,
        1));

      }
    }
    // The same scaling for the denominators: den1 = 8 at 25 gives den2 = 32.
    if ( fieldShown[den2Index] )
    {
      if ( values[den1Index] == null )
      {
        inputFields[den2Index].setContent("");
      }
      else 
      {
        inputFields[den2Index].setContent(
            Numbers.format(
            values[den1Index] / slider.getValue() * 100.0,
        1));
      }
    }



    // do calculations for num1 and den1 for fields which are shown
    if ( fieldShown[num1Index] )
    {
      if ( values[num2Index] == null )
      {
        inputFields[num1Index].setContent("");
      }
      else 
      {
        // The inverse, num1 = num2 * slider / 100: num2 = 20 at 25 gives num1 = 5.
        inputFields[num1Index].setContent(
            Numbers.format(
            values[num2Index]/ 100.0 * slider.getValue(),
        1));
      }
    }

    if ( fieldShown[den1Index] )
    {
      if ( values[den2Index] == null )
      {
        inputFields[den1Index].setContent("");
      }
      else 
      {
        inputFields[den1Index].setContent(
            Numbers.format(
            values[den2Index]/ 100.0 * slider.getValue(),
        1));
      }
    }


  }

  protected boolean isAnswerCorrect()
  {
    boolean correct = true;
    // Empty or unparseable fields keep the array default of 0.0, so they pass only when the
    // correct value is exactly 0.
    double values[] = new double[4];
    
    for ( int i = 0 ; i < 4 ; i++ ) {
      if ( inputFields[i].getNumber() != null)
      {
        values[i] = inputFields[i].getNumber().doubleValue();
      }
    }

    for ( int i = 0 ; i < 4 ; i++ ) {

      if ( problem.correctValues[i] != null ) {
        // Exact double equality against the correct value; fields whose correct value is null are
        // not checked. During two-step setup (solveStep 1) the focus field is exempt because the
        // unknown is still blank.
        if ( ( values[i] == problem.correctValues[i].doubleValue() ) ||
            ( problem.twoStep && ( i == problem.focusIndex) &&
                ( solveStep == 1) ) ) 
        {
          continue;
        }
        else {
          correct = false;
        }
      } 
    }
    
    return correct;
  }

  public void pointDragged(GraphElement p){};

  public void buttonPressed(Clickable b){};

  /**
   * Hides both buttons until the learner edits something; updateSubmitState then restores them
   * from buttonEnabledStates.
   */
  void showWrongFeedback() 
  {
    feedbackLabel.setText(wrongMessage);
    feedbackLabel.setTextColor(wrongColor);
    submitButton.setShown(false);
    answerButton.setShown(false);
    feedbackLabel.setShown(true);
    feedbackShown = true;
    refresh();
  }

  /**
   * Also locks the slider and makes all four fields read-only, fixing the solved state on screen.
   */
  void showCorrectFeedback()
  {
    feedbackLabel.setText(rightMessage);
    feedbackLabel.setTextColor(correctColor);
    slider.setLocked(true);
    for ( int i = 0; i < 4; i++) {
      setFieldState(inputFields[i], true);
    }
    submitButton.setShown(false);
    answerButton.setShown(false);
    feedbackLabel.setShown(true);
    feedbackShown = true;
    refresh();
  }

  /**
   * Three separate checks on the pressed button; the first two split the answer button's behaviour
   * by checkMode.
   */
  public void buttonReleased(Clickable button) {
    if ( (button == answerButton) &&
        (problem != null)  && checkMode )
    {
      // put the correct values in the input fields 
      // (for submitting or showing the correct answer)
      for ( int i = 0; i < 4; i++) {
        // Only fields that have a known correct value are filled; the others keep what was typed.
        if ( problem.correctValues[i] != null ) {
          inputFields[i].setContent(formatNumber(problem.correctValues[i].doubleValue(), 1));
        }
      }

      // put the correct position for the slider
      if (  problem.correctValues[den2Index] != null &&
          problem.correctValues[den1Index] != null ) {
        ((ValueElement)slider).setValue(
            100.0 * problem.correctValues[den1Index] /
            problem.correctValues[den2Index]);

        sliderMoved(slider);
      }
      // Runs the submit check again now that the fields are filled.
      updateSubmitState();
    }

    /* Submit the values back to the server, show the next question
    */
    if (button == answerButton && !checkMode) {
      try {
        // Acts only when the applet has a save_params parameter; its value is forwarded both with
        // the saved answers and with the request for the next question.
        String saveParams= getApplet()
            .getParameter("save_params");

        if (saveParams != null) {
          String codeBase = getApplet().getCodeBase()
              .toString();
          // Posts the answers to the submit page relative to the code base and tags the request
          // with rt=mathlet.
          AppliedPercentsSaver s = new AppliedPercentsSaver(getApplet());
          s.writeToURL(codeBase + "../nav/submitanswers.jsp",
              saveParams + "&rt=mathlet");

          // Then opens the next-question page in the frame named workspace.
          URL u = new URL(codeBase + "../nav/nextquestion.jsp?" +
              saveParams);

          ((Applet)getApplet())
          .getAppletContext()
          .showDocument(u,
          "workspace");
        } // end if saveParams
      }
      catch(Exception e) {
        // Any failure in saving or navigating is only printed, and the canvas stays as it was.
        System.out.println("saveXml: " + e.toString());
      }
    }

    if ( button == submitButton )
    {
      // if we have a one-step problem, 
      // short circuit the stepwise process here, 
      // return correct or incorrect feedback
      // and return back to the 'old' state
      if ( problem == null ) return;
      // isAnswerCorrect reads problem.correctValues, which is why a null problem returns just
      // above.
      boolean correct = isAnswerCorrect();
      if ( !problem.twoStep )
      {
        feedbackLabel.setTextColor(correctColor);
        if ( !correct && checkMode )
        {
          showWrongFeedback();
        }

        if ( correct && checkMode
            && !finishOnCorrect// Just show feedback on correct
                // if the finishedonCorrect is not true
                // otherwise just call the onCompletion
        )
        {
          showCorrectFeedback();
        }

        // Outside check mode any press completes, whether or not the answer is correct.
        // completionListener stays null until setCompletionListener is called, so it must be
        // registered before either completion path runs.
        if ( correct  && finishOnCorrect) {
          completionListener.onCompletion();
        }

        // not in check mode: report completion
        else if ( ! checkMode )
        {
          completionListener.onCompletion();
        }
      }
      else 
      {
        // 2 step mode
        // we are either getting the setUp or solving for the first time
        //suspend screen painting until all updates are complete
        if ( !correct && checkMode )
        {
          // A wrong answer at either step stops here, before painting is suspended, so solveStep
          // does not advance.
          showWrongFeedback();
          return;
        }

        suspendPaint(true);
        switch ( solveStep ) 
        {
        // Step 1 accepts the setup: every field except the focus field (the unknown) becomes
        // read-only, so only the unknown remains to fill.
        case 1:
          // this is called when the 'ready to solve' button
          // is clicked
          for ( int i = 0; i < 4; i++)
          {
            if ( i != problem.focusIndex) {
              setFieldState(inputFields[i], true);
            }
          }
          messageBox.setMessage(setupHints[1]);
          if ( checkMode ) {
            submitButton.setLabel(checkLabel);
          }
          else 
          {
            submitButton.setLabel(buttonLabels[1]);
          }
          solveStep = 2;
          break;

        case 2:
          // called when the button is pressed in the solving step
          if ( checkMode ) {
            showCorrectFeedback();
          } else { // go back to base selection state
            // Unlocks all four fields, including ones the problem preset, and restarts at step 1.
            for ( int i = 0; i< 4; i++) {
              setFieldState(inputFields[i], false);
            }
            messageBox.setMessage(setupHints[0]);
            submitButton.setLabel(buttonLabels[0]);
            solveStep = 1;
          }
          break;
        }
        suspendPaint(false);
        refresh();

      }

    }

  }

  /**
   * Every keystroke in an input field re-evaluates the submit button and recomputes the dependent
   * fields.
   */
  public void keyTyped(KeyEvent keyEvent, char keyChar){
    updateSubmitState();
  }

  public void pointPressed(GraphElement p){};

  /**
   * A key press while submit is active acts as if the submit button had been released.
   */
  public void keyPressed(KeyEvent event){
    if ( submitButton.isActive() )
    {
      // An enabled button has been pushed.
      // submit the values
      buttonReleased(submitButton);
    }
  }

  public Slider getSlider(){return slider;}

  public void updateSubmitState()
  {
    // Submit is enabled only when the required fields parse: all four when there is no problem;
    // otherwise each unlocked field that has a correct value, except the blank unknown of a
    // two-step problem.
    boolean submitEnabled = true;

    for ( int i = 0; i <4; i++) 
    {
      if ( problem == null )
      {
        if ( inputFields[i].getNumber() == null ) 
        {
          submitEnabled = false;
        }
      } else {
        // locked fields are not considered when checking the
        // enabled state of the submit button

        if ( !problem.lockedFlags[i] ) {
          if ( (problem.correctValues[i] != null) 
              && 
              (inputFields[i].getNumber() == null) 

          ) {
            if ( 
                problem.twoStep == true &&
                i == problem.focusIndex
            ) {
              // do nothing
            } else {
              // no good
              submitEnabled = false;
            }
          }
        }
      }
      // Editing after feedback resets each field's input color.
      if (feedbackShown) {
        inputFields[i].setInputColor(Color2.FOREGROUND);
      }

    }

    // The active state is toggled only when it differs from the computed one.
    if (submitEnabled == true &&
        !submitButton.isActive() )
    {

      submitButton.setActive(true);
    }
    if (submitEnabled == false &&
        submitButton.isActive() )
    {
      submitButton.setActive(false);

    }

    // Leaving feedback restores the buttons to the visibility last set through setButtonStates.
    if ( feedbackShown ) {
      feedbackShown = false;
      feedbackLabel.setShown(false);
      submitButton.setShown(buttonEnabledStates[0]);
      answerButton.setShown(buttonEnabledStates[1]);
      refresh();
    }

    // put the calculated values into the boxes
    updateFieldValues();
  }

  /**
   * correct = true draws a read-only, flat field on the background; false draws an editable input
   * box.
   */
  protected void setFieldState(KeyEvent textField, boolean correct)
  {
    if (correct == true) {
      textField.setEditable(false);
      textField.setBorder(Border.FLAT);
      textField.setFillColor(Color2.BACKGROUND);
      textField.setDisabledColor(Color2.FOREGROUND);
    } else {
      textField.setEditable(true);
      textField.setBorder(Border.INPUT);
      textField.setFillColor(Color2.INPUT_BACKGROUND);
      textField.setInputColor(Color2.FOREGROUND);
    }
  }

  /**
   * Shown fields are program-computed, so they become read-only before updateFieldValues fills
   * them from their partners.
   */
  protected void setFieldsShown(boolean num1, boolean den1, 
      boolean num2, boolean den2)
  {
    fieldShown[num1Index] = num1;
    fieldShown[den1Index] = den1;
    fieldShown[num2Index] = num2;
    fieldShown[den2Index] = den2;

    // make sure that shown fields are marked as correct
    if (num1)
    setFieldState(inputFields[num1Index], true);
    if (den1)
    setFieldState(inputFields[den1Index], true);
    if (num2)
    setFieldState(inputFields[num2Index], true);
    if (den2)
    setFieldState(inputFields[den2Index], true);

    updateFieldValues();
  }

  protected void showMessage(String message)
  {
    // Does nothing until setupComponent has created the message box.
    if ( messageBox != null) {
      messageBox.setMessage(message);
    }
  }

  // every field which is passed in as a valid value
  // will be set as correct.
  // null values are allowed for no preset

  protected void setFieldValues(Double num1, Double den1, 
      Double num2, Double den2)
  {
    // Each preset is written with one decimal and made read-only; a null leaves its field
    // untouched.
    if (num1 != null) {
      inputFields[num1Index].setContent(formatNumber(num1.doubleValue(), 1));
      setFieldState(inputFields[num1Index], true);
    }

    if (den1 != null) {
      inputFields[den1Index].setContent(formatNumber(den1.doubleValue(), 1));
      setFieldState(inputFields[den1Index], true);
    }

    if (num2 != null) {
      inputFields[num2Index].setContent(formatNumber(num2.doubleValue(), 1));
      setFieldState(inputFields[num2Index], true);
    }

    if (den2 != null) {
      inputFields[den2Index].setContent(formatNumber(den2.doubleValue(), 1));
      setFieldState(inputFields[den2Index], true);
    }
  }

  public void setProblem(PercentProblem prob)
  {
    problem = prob;

    // suspend painting while the fields are reset
    suspendPaint(true);

    // Every field is reset to an empty, editable input before the presets are applied, so nothing
    // carries over from the previous problem.
    for ( int i = 0; i < 4; i++) {
      setFieldState(inputFields[i], false);
      inputFields[i].setEditable(true);
      inputFields[i].setContent("");
    }

    if ( problem != null ) {
      messageBox.setMessage(prob.prompt);
      // Order matters: presets are written first, then the computed fields overwrite themselves
      // from their partners, then the locked fields are styled.
      setFieldValues(prob.presetValues[0],prob.presetValues[1],
          prob.presetValues[2], prob.presetValues[3]);
      setFieldsShown(prob.presetFlags[0], prob.presetFlags[1],
          prob.presetFlags[2], prob.presetFlags[3]);
      updateLabelStates(prob.lockedFlags[0], prob.lockedFlags[1], 
          prob.lockedFlags[2], prob.lockedFlags[3]);
    }
    else 
    {
      messageBox.setMessage("");
      setFieldValues(null,null,null,null);
      setFieldsShown(false,false,false,false);
      updateLabelStates(false,false,false,false);
    }

    // activate slider's initial state
    if ( problem != null && problem.initialSlider != null) {
      ((ValueElement)slider).setValue(problem.initialSlider.doubleValue());
      // A preset slider position is locked so the learner cannot move it; otherwise the slider
      // starts at 0 and is free to move.
      slider.setLocked(true);
    }
    else
    {
      ((ValueElement)slider).setValue(0.0);
      slider.setLocked(false);
    }
    // Places the knob fields for the new value, recomputes the fields and re-evaluates submit.
    sliderMoved(slider);
    updateSubmitState();

    // set the appropriate text for the two step stuff.
    if ( problem != null && problem.twoStep ) 
    {
      // Two-step problems replace the prompt with the setup hint and restart at step 1.
      messageBox.setMessage(setupHints[0]);
      submitButton.setLabel(buttonLabels[0]);
      solveStep = 1;
    }
    suspendPaint(false);
    refresh();
  }

  /**
   * Builds every widget from canvasWidth and canvasHeight; it must run before any method that uses
   * the fields, buttons or buttonEnabledStates.
   */
  public void setupComponent(){
    Font2 labelFont = new Font2("Serif", 0,
    16);
    Font2 percentFont = labelFont;

    suspendPaint(true);

    feedbackShown = false;
    checkMode = true;
    // The answer button starts hidden; setButtonStates later overwrites both entries.
    buttonEnabledStates = new boolean[] {defaultSubmitEnabled, false};

    fieldShown = new boolean[4];
    for ( int i =0; i < 4; i++) {
      fieldShown[i] = false;
    }

    slider = new Slider(this);
    // With canvasHeight = 300 the slider spans y 130 to 170 and runs from x = 50 across
    // canvasWidth - 165 pixels, which leaves room for the right-hand fields.
    sliderTop = (canvasHeight - 40) / 2;
    slider.place(
        50,
    sliderTop,
    canvasWidth - 100 - 65,
    40);
    ((ValueElement)slider).setTickCount(tickCount);
    slider.setScale(100); //Scale of points
    slider.setTickLengths(10, 5);
    ((GraphElement)slider).setRange( 0.0,100.0 );
    ((GraphElement)slider).addPointsListener(this);



    percentLabel = new Label2(this);
    percentLabel.place( 
        91,
    (canvasHeight + 40) / 2 + 10,    
    65,
    23);
    percentLabel.centerText();
    percentLabel.setFont(percentFont);
    percentLabel.setText("%");


    inputFields = new NumberField[4];
    // num1 and den1 get provisional positions here; sliderMoved places them over the knob.
    for ( int i = 0; i < 2; i++ ) {
      inputFields[i] = new NumberField(this);
      inputFields[i].place(
          18,
      (canvasHeight - 40) / 2 - fieldHeight - 10 + 83 * i,
      fieldWidth,
      fieldHeight);
      inputFields[i].setColumns(5);
      inputFields[i].addKeyListener(this);
      inputFields[i].numericOnly();
      inputFields[i].setAlignment(3);
    }

    rightPercentLabel = new Label2(this);
    rightPercentLabel.place(
        canvasWidth - 50 + 10,
    canvasHeight / 2 + 4,
    20,
    23);
    rightPercentLabel.setFont(percentFont);
    rightPercentLabel.setFillColor(Color2.BACKGROUND);
    rightPercentLabel.setLineColor(Color2.FOREGROUND);
    rightPercentLabel.centerText();
    rightPercentLabel.setText("%");

    zeroLabel = new Label2(this);
    zeroLabel.place(
        35,
    (canvasHeight) / 2,
    10,
    23);
    zeroLabel.setFont(percentFont);
    zeroLabel.setFillColor(Color2.BACKGROUND);
    zeroLabel.setLineColor(Color2.FOREGROUND);
    zeroLabel.centerText();
    zeroLabel.setText("0");

    // num2 sits just above the vertical centre at the slider's right end and den2 just below it,
    // mirroring num1 over den1.
    inputFields[2] = new NumberField(this);
    inputFields[2].place(
        canvasWidth - 50 - fieldWidth + 5,
    canvasHeight / 2 -  fieldHeight - 4,
    fieldWidth,
    fieldHeight);
    inputFields[2].setColumns(5);
    inputFields[2].addKeyListener(this);
    inputFields[2].numericOnly();
    inputFields[2].setAlignment(3);

    inputFields[3] = new NumberField(this);
    inputFields[3].place(
        canvasWidth - 50 - fieldWidth + 5,
    canvasHeight / 2 + 4,
    fieldWidth,
    fieldHeight);
    inputFields[3].setColumns(5);
    inputFields[3].addKeyListener(this);
    inputFields[3].numericOnly();
    inputFields[3].setAlignment(3);

    // Starts inactive; updateSubmitState activates it once the required fields are filled.
    submitButton = new Button(this, checkLabel);
    submitButton.setShown(defaultSubmitEnabled);
    submitButton.setActive(false);
    submitButton.place(
        (canvasWidth - buttonWidth) / 2,
    canvasHeight - 10 - buttonHeight, 
    buttonWidth,
    buttonHeight);
    submitButton.addButtonListener(this);

    // Has no label until setButtonStates chooses Show Answer or Submit Answer.
    answerButton = new Button(this, "");

    answerButton.setShown(false);
    answerButton.place( canvasWidth - buttonWidth - 5,
    canvasHeight - 10 - buttonHeight,
    buttonWidth,
    buttonHeight);
    answerButton.addButtonListener(this);

    Font2 feedbackFont = new Font2("Serif", 1,
    18);
    Font2 messageFont = new Font2("Serif", 0,
    18);

    feedbackLabel = new Label2(this);
    feedbackLabel.setShown(false);
    feedbackLabel.setFont(feedbackFont);
    feedbackLabel.place(
        50,
    canvasHeight - 10 - fieldHeight,
    canvasWidth - 100,
    fieldHeight);
    feedbackLabel.setFillColor(Color2.BACKGROUND);
    feedbackLabel.setTextColor(Color2.CORRECT);

    messageBox = new TextBox(this);
    messageBox.setFont(messageFont);
    messageBox.setInputEnabled(false);
    messageBox.setMessage("");
    messageBox.setBorder(Border.FLAT);
    messageBox.setWrapped(true);
    messageBox.setFillColor(Color2.BACKGROUND);
    messageBox.setFontColor(Color2.MESSAGE_TEXT);

    // The bottom of the message box ends one pixel above the num1 field, whose top is at sliderTop
    // - fieldHeight - 8.
    messageBox.place(5, 5, canvasWidth - 10, sliderTop - fieldHeight - 10 - 4);

    ((ValueElement)slider).setValue(0.0);
  }

  protected void updateLabelStates(boolean num1Highlighted, 
      boolean den1Highlighted, 
      boolean num2Highlighted, 
      boolean den2Highlighted)
  {
    // The highlight flags come from the problem's locked flags. Each highlighted field becomes
    // read-only with its disabled color set to the background, and a highlighted den1 or den2 also
    // turns its neighbouring percent sign to the background color.
    boolean flags[] = new boolean[] {num1Highlighted, den1Highlighted,
                                      num2Highlighted, den2Highlighted};

    for ( int i = 0; i < 4; i++) {
      if ( flags[i] == true ) {
        if ( inputFields[i].isEditable() == true ) { setFieldState(inputFields[i], true); }
        inputFields[i].setDisabledColor(Color2.BACKGROUND);
      }
    }

    if ( den1Highlighted == true) percentLabel.setTextColor(Color2.BACKGROUND);
    else percentLabel.setTextColor(Color2.FOREGROUND);

    if ( den2Highlighted == true) rightPercentLabel.setTextColor(Color2.BACKGROUND);
    else rightPercentLabel.setTextColor(Color2.FOREGROUND);

    return;
  }

  /**
   * Stores the defaults that updateSubmitState restores after feedback, then applies them; the
   * answer button reads Submit Answer only for a two-step problem outside check mode.
   */
  public void setButtonStates(boolean enableSubmit, boolean enableAnswer)
  {
    buttonEnabledStates[0] = enableSubmit;
    buttonEnabledStates[1] = enableAnswer;
    submitButton.setShown(buttonEnabledStates[0]);
    answerButton.setShown(buttonEnabledStates[1]);

    if ( problem != null && !checkMode && problem.twoStep ) {
      answerButton.setLabel("Submit Answer");
    }
    else 
    {
      answerButton.setLabel("Show Answer");

    }
  }

  public void sliderMoved(GraphElement point)
  {
    // Keeps num1 centred above the knob and den1 below it: a knob at pixel 120 puts both at x = 50
    // + 120 + 4 - 32 = 142.
    inputFields[num1Index].place(
        50 + ((Slider)point).getPointX() + 4 - fieldWidth/2,
    sliderTop - fieldHeight - 8,
    fieldWidth,
    fieldHeight);
    inputFields[den1Index].place(
        50 + ((Slider)point).getPointX() + 4 - fieldWidth/ 2,
    sliderTop + verticalGap + verticalGap / 5,
    fieldWidth,
    fieldHeight);
    percentLabel.place(
        50 + ((Slider)point).getPointX() + 4 + fieldWidth/2 + 5,
    sliderTop + verticalGap + verticalGap / 4,
    fieldWidth,
    fieldHeight);

    updateFieldValues();

    updateSubmitState();
    refresh();
  }

  public void setCheckMode(boolean check)
  {
    // Turning check mode off leaves the submit label as it is.
    checkMode = check;
    if (check) {
      submitButton.setLabel(checkLabel);
    }
  }

  // fill the empty input fields
  // with the given default values.
  public void setDefaultValues(String vals[])
  {

    // vals needs at least four entries in num1 to den2 order. Only empty fields are filled, and
    // then the dependent fields and submit state are refreshed.
    for ( int i = 0; i < 4; i++) {
      if ( inputFields[i].getContent().equals("") )
      {
        inputFields[i].setContent(vals[i]);
      }
    }

    updateSubmitState();
  }

  // Constructor
  public PercentSlider(MApplet owner, boolean bPercentSign){
    super(owner);



    finishOnCorrect=false;   
    solveStep = 1;   // Default to the first step
    applet=owner;
    // bPercentSign becomes defaultSubmitEnabled, the submit button's initial visibility; no
    // widgets exist until setupComponent runs.
    defaultSubmitEnabled = bPercentSign;
    completionListener = null;
  }

  /**
   * Same as the two-argument form, but with the submit button shown by default.
   */
  public PercentSlider(MApplet owner){
    super(owner);
    applet=owner;
    finishOnCorrect=false;   
    solveStep = 1;   // Default to the first step
    defaultSubmitEnabled = true;
    completionListener = null;

  }

}
