package nlvm.powerten;

import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.NumberField;
import matti.g.TextArea2;
import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

/**
 * Powers of Ten: converts numbers between standard form and
 * scientific notation.
 */
public class PowerTenApplet2 extends MApplet
  implements ButtonListener, DecimalPointChecker, KeyListener
{

  private final static int MAX_EXPONENT = 11;
  private final static int MIN_EXPONENT = -11;

  // Constants for component placement
  private final static int BUTTON_WIDTH = 120;
  private final static int BUTTON_HEIGHT = 30;
  private final static int GAP = 8;
  private final static int MARGIN = 10;

  // Constants for the program's state
  private final static int STATE_ENTERING = 1;  // When the user enters data
  private final static int STATE_SHOWING = 2;   // Showing the results.

  // Program modes
  private final static int MODE_STANDARD = 1;
  private final static int MODE_SCIENTIFIC = 2;

  // The hint box where instructions and hints are displayed:
  private TextArea2 hintPanel;

  // Labels and fields to enter and display results:
  private Label2 modeLabel, alternateLabel;
  private Label2 standardFormLabel, scientificFormLabel, decimalPointLabel, timesTenLabel;
  private Label2 resultPrefixLabel; // "The final answer is:"

  // Buttons for displaying and clearing data

  private Button displayButton, resetButton;

  // GUI components that show the conversion
  private ScientificDisplay exponentDisplay, resultDisplay;
  private Label2 messageLabel;
  private PowerDigitRow digitRow;
  private NumberField standardInput, mantissaInput, fractionInput, exponentInput;

  // The position of the decimal point:
  private int exponent = 0;
  private int decimalIndex = 0;
  private int exponentValue = 0;
  private String digits = "";
  private double parsedValue;

  // The current mode:
  private int mode = MODE_SCIENTIFIC;

  // The maximum number of digits allowed in the number
  private int maxDigits = 14;

  // The program's state:
  private int state = STATE_ENTERING;

  private Font2 titleFont = new Font2("SansSerif", 1, 15);
  private Font2 labelFont = new Font2("SansSerif", 0, 14);
  private Font2 messageFont = new Font2("SansSerif", 1, 14);
  private Font2 buttonFont = new Font2("SansSerif", 1, 14);
  private Font2 symbolFont = new Font2("SansSerif", 1, 20);

  private String resultPrefix = "The final answer is:";

  // DecimalPointChecker INTERFACE ============================================

  /**
   * SETS THE DECIMAL POINT ACCORDING TO THE PLACE THAT
   * THE USER WANTS TO MOVE THE DECIMAL POINT; SHOWS THE
   * PROPER RESULTS; AND DISPLAYS A MESSAGE TO THE
   * USER ABOUT HER PROGRESS.
   */
  public void checkDecimalPoint() {

    int EXPONENT = 0;

    // Get the decimal point position
    int selectedIndex = digitRow.getSelectedIndex();

    // Make sure that all input components have lost
    // focus, so all their values are valid.
    clearFocus();

    /*
     * Calculate the exponent and check whether the decimal
     * point is in the expected position.
     */
    boolean correctResult;
    if (mode == MODE_STANDARD) {
      // decimalIndex is the digit index just before the typed point, so index 0 means the form
      // x.xxx. Picking decimalIndex itself gives exponent 0, and each place to the left adds one:
      // "345" has decimalIndex 2, and index 0 gives 3.45 × 10^2.
      exponent = decimalIndex - selectedIndex;

      // Set the exponent value and check the result
      exponentDisplay.setExponentValue(exponent);
      double scaledValue = parsedValue * Math.pow(10, -exponent);
      // Correct when the shifted value has one non-zero digit before the point, so 345 with
      // exponent 2 gives 3.45. Zero counts as correct, though submitInput never accepts a zero
      // entry.
      correctResult = (scaledValue == 0 || (scaledValue >= 1 && scaledValue < 10));

    } else {

      // Pad numbers with zeros and spaces to make sure the
      // selected index can vary freely
      padDigits();

      // Calculate the exponent and result:
      exponent = exponentValue + (decimalIndex - selectedIndex);

      // Set the exponent value and check the result
      exponentDisplay.setExponentValue(exponent);
      // exponentValue is the typed exponent. The answer is right when the point has moved exactly
      // that many places, which brings the remaining exponent to 0. For 1.7 × 10^3, decimalIndex
      // is 0, so index 3 gives 0.
      correctResult = (exponent == 0);

    }

    // Depending on the result, show proper messages:
    if (correctResult) {

      // Show congratulations
      messageLabel.setTextColor(Color2.SUCCESS);
      messageLabel.setText("Good job! The decimal point is in the correct position.");
      // Set the value display by using proper formatting and rounding.
      showResult();

      // The final answer stays visible only while the point is in the right place.
      setMessagesVisible(true);

    } else {

      messageLabel.setText("");

      setMessagesVisible(false);

    }

  }

  // KeyListener INTERFACE ================================================

  /**
   * Notifies the listener that the user has typed a key.
   */
  public void keyTyped(KeyEvent e, char sy) {
    // Any keystroke after Display goes back to entering and hides the conversion, so no result is
    // shown next to edited input.
    if (state != STATE_ENTERING) {
      state = STATE_ENTERING;
      updateHint();
      setResultsVisible(false);
      setMessagesVisible(false);
      messageLabel.setText("");
    }
  }

  /**
   * Empty.
   */
  public void keyPressed(KeyEvent e) {
    /* Empty */
  }

  // ButtonListener INTERFACE ==============================================

  /**
   * Empty.
   */
  public void buttonPressed(Clickable b) {
    /* Empty */
  }

  /**
   * SHOWS EITHER THE RAW NUMBER ENTERING PHASE OR RESULTS
   * DEPENDING ON WHICH BUTTON WAS PRESSED.
   */
  public void buttonReleased(Clickable b) {

    if (b == displayButton) {
      submitInput();

    } else if (b == resetButton) {

      resetAll();

    }

  }

  // PRIVATE METHODS ============================================================

  /**
   * SHOWS THE ORIGINAL USER INPUT BY THE USER OR ERROR MESSAGE.
   */
  private final void submitInput() {

    // Messages:
    String messageInvalidValue = "The number you entered is not valid. Please, try again.";

    String messageMissingExponent = "You need to enter the exponent. Please, try again.";

    // {p0} and {p1} are filled with MIN_EXPONENT and MAX_EXPONENT below.
    String messageExponentRange = "The exponent should be between {p0} "
      + "and {p1}. Try again.";

    String messageMoreThanZero = "You need to enter a positive number. Please, try again.";

    // Data that will be filled in, if the input is valid
    boolean validInput = true;
    // These locals shadow the fields digits and exponent. The fields are written only once the
    // input is known to be valid, further down.
    String digits = "";
    int exponent = 0;
    String errorMessage = "";

    // Proceed with checks, depending on which mode is used
    if (mode == MODE_STANDARD) {

      // Keep track of how many digits the user has entered on the text field
      String userInput = standardInput.getText();

      // Count the digits in the input
      int length = userInput.length(), numChars = 0;
      for (int i = 0; i < length; i++) {
        if (Character.isDigit(userInput.charAt(i))) {
          numChars++;
        }
      }

      // If the user has entered more digits than allowed, shorten the string
      if (numChars >= maxDigits) {
        // Cuts the text to maxDigits - 1, which is 13 characters. The count above covers digits
        // only, but the cut counts characters, so a point in the text takes one of the 13 places.
        standardInput.setText(userInput.substring(0, maxDigits - 1));
      }

      // Check the result of the user's input
      Double v = standardInput.getDouble();
      String rawValue = standardInput.getText();

      // If the value is not valid, show an error message
      if (v == null) {
        validInput = false;
        errorMessage = messageInvalidValue;

      } else {
        // Set the value, identify the position of the decimal point, adjust
        // it for each number.
        parsedValue = v.doubleValue();
        // Clears the exponent left over from an earlier check.
        this.exponent = 0;

        // A zero value is not accepted
        if (parsedValue == 0) {
          validInput = false;
          errorMessage = messageMoreThanZero;
        }

        // Remove the decimal point in order to get the decimal point
        // position. If the text does not contain a point, the point is
        // at the end of the string.
        if (rawValue.indexOf('.') < 0) {

          // Without a point, the point sits after the last digit. "345" gives decimalIndex 2, two
          // places right of the x.xxx position.
          decimalIndex = rawValue.length() - 1;
          digits = rawValue;

        } else {

          // Remove the decimal point; a missing integer part becomes "0".
          decimalIndex = rawValue.indexOf('.');
          String leftOfPoint = rawValue.substring(0, decimalIndex);
          String rightOfPoint = rawValue.substring(decimalIndex + 1);
          if ("".equals(leftOfPoint)) {
            leftOfPoint = "0";
            // The inserted "0" shifts every digit one place right, so the point's index moves with
            // it. ".5" gives digits "05" and, after the decrement below, decimalIndex 0.
            decimalIndex++;
          }
          // "12.5" gives digits "125" with decimalIndex 2 here and 1 after the decrement, which is
          // 1.25 × 10^1.
          digits = leftOfPoint + rightOfPoint;

          // Decrease the decimal index, so that initially it's zero for the
          // value x.xxxxx...
          decimalIndex--;

        }
        // end of if for test on whether there is a "."

      }
      // end of if else test on value

    } else {
      // Values and variables
      String mantissaValue, fractionValue;
      Integer exponentWrapper;

      // Get values and the decimal point position
      String mantissaRawValue = mantissaInput.getText();
      String fractionRawValue = fractionInput.getText();

      // A null result is reported as a missing exponent below.
      exponentWrapper = exponentInput.getInteger();

      if (mantissaRawValue == null) {
        mantissaValue = "";

      } else {
        mantissaValue = mantissaRawValue;
      }

      if (fractionRawValue == null) {
        fractionValue = "";

      } else {
        fractionValue = fractionRawValue;
      }

      if (exponentWrapper == null) {
        exponent = 0;

      } else {
        exponent = exponentWrapper.intValue();
      }

      // Does the user have inserted something at all?
      if ("".equals(mantissaValue) && "".equals(fractionValue)) {
        validInput = false;
        errorMessage = messageInvalidValue;

      } else if (exponentWrapper == null) {
        validInput = false;
        errorMessage = messageMissingExponent;
        // Moves focus to the field that needs correcting.
        exponentInput.requestFocus();

      } else if (exponent < MIN_EXPONENT || exponent > MAX_EXPONENT) {
        validInput = false;
        // The accepted range is -11 to 11 inclusive.
        errorMessage = formatMessage(messageExponentRange, MIN_EXPONENT, MAX_EXPONENT);
        exponentInput.requestFocus();

      } else {

        // Set the point's position and assemble the digits:
        decimalIndex = 0;

        // If there's only the fraction but no mantissa
        if ("".equals(mantissaValue) && !"".equals(fractionValue)) {
          mantissaValue = "0";
        }

        // If the exponent is negative, cut off fractional digits so
        // that the padded number still fits.
        if (exponent < 0)
        // How many fraction digits can be kept
        {
          // Keeps at most 12 + exponent fraction digits, between 1 and 11 for the allowed
          // exponents. Exponent -5 keeps 7, leaving room in the 13-place row to move the point 5
          // places left.
          int numExtraZeros = maxDigits - 2 + exponent;

          if (numExtraZeros < fractionValue.length()) {
            fractionValue = fractionValue.substring(0, numExtraZeros);
          }
        }

        // Assemble the digits in the string
        digits = mantissaValue + fractionValue;
        // The digits carry no point, so this value only shows whether the entry is all zeros. Only
        // standard mode reads parsedValue later.
        parsedValue = new Double(digits).doubleValue();

        if (parsedValue == 0) {
          validInput = false;
          errorMessage = messageMoreThanZero;

        } else {
          // Remove the focus, not just from current component:
          mantissaInput.loseFocus();
          fractionInput.loseFocus();
          exponentInput.loseFocus();

        }
        // end of if then else test for value
      }
      // end of if then else using exponentvalue
    }
    // end of if then else for kind of conversion

    // Show results or an error message, depending on the data
    if (validInput) {

      // Store the evaluated digits for padding later on
      this.digits = digits;

      digitRow.setSymbols(digits);
      digitRow.setSelectedIndex(decimalIndex);
      exponentDisplay.setExponentValue(exponent);

      // padDigits branches on exponentValue and reads this.digits and the row's selected index, so
      // all three must be set before it runs.
      exponentValue = exponent;

      padDigits();

      clearFocus();
      setResultsVisible(true);
      messageLabel.setText("");
      state = STATE_SHOWING;
      updateHint();

    } else {

      setResultsVisible(false);
      messageLabel.setTextColor(Color2.ERROR);
      messageLabel.setText(errorMessage);
      state = STATE_ENTERING;
      updateHint();

    }
    // end of if then else using valid input

    setMessagesVisible(false);

  }

  /*
   * Initializes all components that compose the applet's GUI.
   */
  // INITIALIZATION ===========================================================

  protected void initialize() {

    // Get the applet's mode.
    if (getParameter("mode") == null) {
      String value = "standard";

    }
    // Any value other than "standard", including a missing parameter, selects scientific mode.
    if ("standard".equals(getParameter("mode"))) {
      mode = MODE_STANDARD;

    } else {
      mode = MODE_SCIENTIFIC;

    }

    // Create and initialize hint box
    hintPanel = new TextArea2(this);
    hintPanel.setFont(titleFont);
    hintPanel.setBorder(Border2.PLAIN);
    hintPanel.setBackgroundColor(getBackgroundColor());
    hintPanel.setEditable(false);
    hintPanel.setScrollable(false);
    hintPanel.setTextColor(Color2.HIGHLIGHT);
    updateHint();

    // Buttons:

    displayButton = new Button(this, "Display");
    displayButton.setFont(buttonFont);
    displayButton.addButtonListener(this);

    // Components to display standard values to the user
    digitRow = new PowerDigitRow(this);
    digitRow.addListener(this);

    exponentDisplay = new ScientificDisplay(this);
    exponentDisplay.setBorder(Border2.PLAIN);
    exponentDisplay.setValueVisible(false);
    exponentDisplay.setExponentVisible(true);

    resultPrefixLabel = new Label2(this, resultPrefix);
    resultPrefixLabel.setFont(labelFont);
    resultPrefixLabel.setBorder(Border2.PLAIN);
    resultPrefixLabel.setVisible(false);

    resultDisplay = new ScientificDisplay(this);
    resultDisplay.setFont(titleFont);
    resultDisplay.setColor(Color2.HIGHLIGHT);
    resultDisplay.setBorder(Border2.PLAIN);
    resultDisplay.setVisible(false);

    // Component to display messages to the user
    messageLabel = new Label2(this);
    messageLabel.setFont(messageFont);
    messageLabel.setBorder(Border2.PLAIN);

    // Reset button
    resetButton = new Button(this, "Reset");
    resetButton.setFont(buttonFont);
    resetButton.addButtonListener(this);

    // Create the components for the standard form input
    standardFormLabel = new Label2(this, "Standard form:");
    standardFormLabel.setFont(labelFont);

    standardInput = new NumberField(this);
    standardInput.setDecimalAllowed(true);
    standardInput.setNegativeAllowed(false);
    standardInput.setMaxLength(maxDigits);
    standardInput.addKeyListener(this);

    // Now, create the components for the scientific form input
    scientificFormLabel = new Label2(this, "Scientific notation:");
    scientificFormLabel.setFont(labelFont);

    // mantissa value
    mantissaInput = new NumberField(this);
    mantissaInput.setDecimalAllowed(false);
    mantissaInput.setNegativeAllowed(false);
    mantissaInput.setMaxLength(1);
    mantissaInput.addKeyListener(this);

    decimalPointLabel = new Label2(this, ".");
    decimalPointLabel.setFont(symbolFont);

    // fraction value
    fractionInput = new NumberField(this);
    fractionInput.setDecimalAllowed(false);
    fractionInput.setNegativeAllowed(false);
    // One mantissa digit plus at most 11 fraction digits keeps the digit string to 12 characters,
    // one short of the 13-place padded row.
    fractionInput.setMaxLength(11);
    fractionInput.addKeyListener(this);

    String times = "\u00d7";
    timesTenLabel = new Label2(this, "\u00d7 10");
    timesTenLabel.setFont(symbolFont);

    // exponent value
    exponentInput = new NumberField(this);
    // Three characters allow a sign and two digits, enough for -11.
    exponentInput.setMaxLength(3);
    exponentInput.setDecimalAllowed(false);
    exponentInput.setNegativeAllowed(true);
    exponentInput.setColumns(3);
    exponentInput.addKeyListener(this);

    // Set default labels to show, depending on the mode
    if (mode == MODE_STANDARD) {
      // Each mode shows the other form as its final answer. Standard input ends in scientific
      // notation, which needs the exponent; scientific input ends in standard form, which has
      // none.
      modeLabel = standardFormLabel;
      alternateLabel = scientificFormLabel;
      resultDisplay.setExponentVisible(true);

    } else {
      modeLabel = scientificFormLabel;
      alternateLabel = standardFormLabel;
      resultDisplay.setExponentVisible(false);

    }

    layoutControls();

  }

  /*
   * Positions all components on the applet's display area. This method is used by initialize().
   */
  // COMPONENT RENDERING & LAYOUT =============================================

  protected void layoutControls() {

    // The top positions for each open area
    int x = MARGIN, y = MARGIN, w = width - MARGIN - MARGIN, h = 45;

    // Place the hint box where instructions and hints appear:
    hintPanel.setBounds(x, y, w, h);
    y += h + GAP;

    // Place the mode's label and other items
    modeLabel.setBounds(x, y, w, 20);
    modeLabel.alignLeft();
    y += 20 + GAP;

    // Place the input components:
    if (mode == MODE_STANDARD) {
      standardInput.setBounds(x, y, 220, 30);
      x += 220;

    } else {
      mantissaInput.setBounds(x, y, 25, 30);
      x += 25 + 5;
      decimalPointLabel.setBounds(x, y, 5, 30);
      x += 5 + 5;
      fractionInput.setBounds(x, y, 150, 30);
      x += 150 + 5;
      timesTenLabel.setBounds(x, y, 45, 30);
      x += 45 + 5;
      // The exponent field sits 10 px higher and is shorter, like a superscript after "× 10".
      exponentInput.setBounds(x, y - 10, 35, 25);
      x += 35;

    }

    // Place the Display button to the right of the input components.
    displayButton.setBounds(x + GAP, y, BUTTON_WIDTH, BUTTON_HEIGHT);
    x = 10;
    // Moves past the 30 px input row and Display button with 16 px to spare.
    y += 20 + 26;

    // Place the components that display the result's standard
    // or scientific form
    alternateLabel.setVisible(false);
    alternateLabel.setBounds(x, y, w, 20);
    alternateLabel.alignLeft();
    y += 20 + GAP;

    // Place components that display values
    digitRow.setVisible(false);
    digitRow.setBounds(x, y, 350, 50);
    exponentDisplay.setVisible(false);
    exponentDisplay.setBounds(x + 350 + GAP, y, 75, 50);
    y += 50 + GAP;

    // Place message label
    messageLabel.setBounds(x, y, w, 20);
    messageLabel.alignCenter();
    y += 20 + 16;

    // Place result components
    Graphics2 g = getGraphics2();
    g.setFont(labelFont);
    // The prefix label is as wide as its text in labelFont plus 10, and the result display starts
    // right after it.
    w = g.stringWidth(resultPrefix) + 10;
    resultPrefixLabel.setBounds(x, y, w, 20);
    resultDisplay.setBounds(x + w + GAP, y, 200, 20);

    // Place reset button
    y += 20 + 24;
    resetButton.setBounds(((width - MARGIN - MARGIN - 120) / 2), y, 120, 30);

  }

  /**
   * RETURNS THE SUPPLIED STRING WITHOUT ITS TRAILING ZEROS.
   *
   * @param text a String of digits that may end with one or more zeros
   * @return the cleared String
   */
  private final String stripTrailingZeros(String text) {

    // Remove the trailing zeros from the text.
    int length = text.length();
    // Counting stops at the first non-zero character, so "3.400" gives "3.4", "3.000" gives "3."
    // and "000" gives "". Every caller passes text with a point or a bare fraction, so integer
    // zeros are never removed.
    int numZeros = 0;

    // Check how many zeros we have at the end
    for (int i = length - 1; i >= 0 && text.charAt(i) == '0'; i--) {
      numZeros++;
    }

    // Remove the zeros.
    return text.substring(0, length - numZeros);

  }

  /**
   * Sets the focus to the appropriate start component.
   */
  public void setInitialFocus() {

    if (mode == MODE_STANDARD) {
      standardInput.requestFocus();

    } else {
      mantissaInput.requestFocus();

    }

  }

  // UTILITY METHODS ========================================================

  /**
   * REMOVES FOCUS FROM INPUT FIELDS.
   */
  private final void clearFocus() {

    standardInput.loseFocus();
    mantissaInput.loseFocus();
    fractionInput.loseFocus();
    exponentInput.loseFocus();

  }

  /**
   * RESETS THE APPLET TO INITIAL STATE.
   */
  private final void resetAll() {

    // Reset the input components
    standardInput.setText("");
    mantissaInput.setText("");
    fractionInput.setText("");
    exponentInput.setText("");

    // Clear the messages
    messageLabel.setText("");
    setMessagesVisible(false);
    setResultsVisible(false);

    // Set focus to the input component that is visible
    if (mode == MODE_STANDARD) {
      standardInput.requestFocus();

    } else {
      mantissaInput.requestFocus();

    }

    // Update the hint and state
    state = STATE_ENTERING;
    updateHint();

  }

  /**
   * SHOW OR HIDES COMPONENTS THAT ARE ASSOCIATED WITH RESULTS.
   */
  private final void setResultsVisible(boolean b) {

    alternateLabel.setVisible(b);
    digitRow.setVisible(b);
    exponentDisplay.setVisible(b);

  }

  /**
   * SHOWS OR HIDES THE FINAL ANSWER COMPONENTS.
   */
  private final void setMessagesVisible(boolean b) {

    resultPrefixLabel.setVisible(b);
    resultDisplay.setVisible(b);

  }

  /**
   * PADS THE DIGITS WITH SPACES AND ZEROS TO MAKE THE NUMBER CONSIST OF 13 CHARACTERS.
   */
  private final void padDigits() {

    String bars = digits;
    int index = digitRow.getSelectedIndex();
    int digitsLength = digits.length();

    // The padded length
    final int desiredLength = maxDigits - 1;

    // In case we're in standard mode, return; no padding is needed:
    if (mode == MODE_STANDARD) {
      // Standard mode shows the typed digits without padding.
      return;
    }

    // In case we're in scientific mode, proceed by padding with zeros:
    // If the exponent is positive, it must be padded with trailing zeros:
    if (exponentValue > 0) {
      // The point starts at index 0 and can move right over the added zeros. "17" becomes
      // "1700000000000", and for 1.7 × 10^3 index 3 gives exponent 0.
      for (int i = digitsLength; i < desiredLength; i++) {

        bars = bars + "0";

      }
      digitRow.setSymbols(bars);

      // Otherwise, pad the beginning of the string with spaces and zeros to
      // make it possible to move the decimal point to the left.
    } else {
      // In case we're setting digits for the first time, place the
      // decimal index after the padding.

      boolean decimalIndexSetup = (!(decimalIndex != 0));

      // If we're setting up things for the first time:
      if (decimalIndexSetup) {

        // decimalIndex is 0 only right after submitInput. The digits never exceed 12 characters,
        // so the value set here is at least 1 and later calls keep it. "25" gives 11.
        decimalIndex = desiredLength - digitsLength;
        index = decimalIndex;

      }

      bars = "";

      // Spaces before the selected index, zeros after it
      for (int i = 0; i < desiredLength - digitsLength; i++) {
        // Places left of the selected index stay blank, and those between it and the digits become
        // zeros. For "25" with exponent -2, the correct index 9 gives 9 spaces, "00", then "25".
        int code = (i < index) ? 32 : 48;
        bars = bars + (char) code;
      }

      // Add the digits
      bars = bars + digits;

      // Show the padded digits:
      digitRow.setSymbols(bars);

      // Set the index (which has changed because of the padding)
      if (decimalIndexSetup) {
        // Only on the first call; later calls leave the user's chosen index in place.
        digitRow.setSelectedIndex(decimalIndex);
      }

    }
    // end of if then else using exponent value

  }

  /**
   * SHOWS THE RESULT OF THE CONVERSION.
   */
  private final void showResult() {

    /*
     * Build the result as a string of the other form, together with the
     * number of fraction digits used for formatting.
     */
    int exponent;
    int numFractionDigits;
    String s;

    if (mode == MODE_STANDARD) {
      // Get input, and find the decimal point position
      String input = standardInput.getText();
      int decimalIndex = input.indexOf('.');

      if (decimalIndex == -1) {
        // No decimal point, so everything is the integer part:
        String integerPart = input.replaceFirst("^0+(?=\\d)", "");
        String fractionPart = "";
        // "3400" gives exponent 3 and s "3.400", trimmed to "3.4" with 1 fraction digit. "3000"
        // trims to "3." with 0.
        exponent = integerPart.length() - 1;
        s = integerPart.substring(0, 1) + ".";
        s = s + integerPart.substring(1, exponent + 1);
        s = stripTrailingZeros(s);
        numFractionDigits = s.length() - 2;

      } else {
        // The left of the point is the integer part. For example:
        // 0.00312 would be 3.12E-3.
        s = stripTrailingZeros(input);
        // Both branches below replace this count.
        numFractionDigits = s.length() - decimalIndex;
        String integerPart = s.substring(0, decimalIndex);
        String fractionPart = s.substring(decimalIndex + 1);

        if (integerPart.length() == 0) {
          integerPart = "0";

        }
        // Leading zeros in the integer part drop out here, so "012.5" is handled like "12.5".
        long integer = new Long(integerPart).longValue();

        if (integer <= 0) {
          // At least 0 as a part
          int firstNonZero = 0;

          // Figure out the position of the first non-zero digit in the fractional part
          for (int i = 0; i < numFractionDigits; i++) {

            // firstNonZero is 1-based. For fraction "00312" it stops at 3; that "3" becomes the
            // leading digit and the exponent is -3.
            firstNonZero++;
            if (fractionPart.charAt(i) != '0') {
              break;

            }
          }

          // Separate the digits with decimal point
          String integerDigits = fractionPart.substring(firstNonZero - 1, firstNonZero);
          fractionPart = fractionPart.substring(firstNonZero, fractionPart.length());
          numFractionDigits = fractionPart.length();
          s = integerDigits + "." + fractionPart;
          exponent = -firstNonZero;
        } else {
          // Above 0, and the exponent is just the length - 1
          s = new StringBuffer("").append(integer).toString();
          // "12.5" gives s "12" and exponent 1, then "1.25" with 2 fraction digits.
          exponent = s.length() - 1;
          s = s.substring(0, 1) + "." + s.substring(1, exponent + 1) + fractionPart;
          numFractionDigits = exponent + fractionPart.length();

        }

      }

      // Show the exponent only if it is not zero
      if (exponent == 0) {
        resultDisplay.setExponentVisible(false);

      } else {
        // setExponentValue also shows the exponent again after an earlier zero hid it.
        resultDisplay.setExponentValue(exponent);

      }
    } else {
      // Get input
      String integer = mantissaInput.getText();
      String fraction = fractionInput.getText();
      exponent = exponentInput.getInteger().intValue();

      // Strip input from trailing zeros.
      fraction = stripTrailingZeros(fraction);
      numFractionDigits = fraction.length();

      // The number is evaluated according to the exponent
      if (exponent == 0) {
        // When the exponent is zero, the left of the string is the integer
        // part and the right is the fraction part. For example: 1.37e0 would
        // be 1.37.
        s = integer + "." + fraction;

      } else if (exponent <= 0) {
        // Negative exponent: prepend zeros after "0."
        s = integer + fraction;

        // Adds -exponent - 1 zeros, and "0." supplies the last one. 2.5 × 10^-3 gives "0025", then
        // "0.0025" with 4 fraction digits.
        for (int i = 0; i < -exponent - 1; i++) {
          s = "0" + s;
          numFractionDigits++;

        }
        numFractionDigits++;
        s = "0." + s;

      } else {
        // Positive exponent: the decimal point moves either past all
        // fraction digits or somewhere inside the fraction.
        if (exponent >= numFractionDigits) {
          // Pad the fraction with zeros; no fraction digits remain
          for (int i = 0; i < exponent - numFractionDigits; i++) {
            fraction = fraction + "0";

          }
          numFractionDigits = 0;

          // The decimal point goes away altogether:
          // "1.700e5" => "170000"
          s = integer + fraction;

        } else {

          // The decimal point is inside the fraction's position
          numFractionDigits -= exponent;
          // 1.2345 × 10^2 gives "123" and "45", with 2 fraction digits left.
          String integerPart = integer + fraction.substring(0, exponent);
          String fractionPart = fraction.substring(exponent);
          s = integerPart + "." + fractionPart;

        }
        // end of if then test for testing position of exponent
      }
      // end of if then else using exponent = 0
    }
    // end of if than else using mode

    // Show the value.
    s = formatNumber(new Double(s).doubleValue(), numFractionDigits);
    resultDisplay.setValueText(s);

  }

  /**
   * The hint depends on both mode and state, so it is updated after every state change.
   */
  private final void updateHint() {

    String hint;

    if (mode == MODE_STANDARD) {
      if (state == STATE_ENTERING) {
        hint = "Enter a positive number in standard form and click Display.";

      } else {
        hint = "Now, express the number in scientific notation "
          + "by clicking where the decimal point should be.";

      }

    } else {
      if (state == STATE_ENTERING) {
        hint = "Enter a positive number in scientific notation and click Display.";

      } else {
        hint = "Now, express the number in standard form by "
          + "clicking where the decimal point should be.";

      }

    }

    hintPanel.setText(hint);

  }

}
