/*
 * Keeps one exponent between -6 and 6 and shows 10 to that power in a PowerDigitRow and a
 * PowerNameRow. The divide and multiply buttons step the exponent by one, and clicking a digit
 * cell sets it from the cell index through checkDecimalPoint. Both paths end in updateExponent,
 * which rebuilds the digit string, moves the selection, enables or disables the buttons and
 * updates the name panel.
 */
package nlvm.powerten;

import matti.gui.MApplet;
import matti.gui.controls.ButtonListener;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;

/**
 * Shows a power of ten as a row of digits and by name.
 */
public class PowerTenApplet extends MApplet implements ButtonListener,
    DecimalPointChecker {

  /**
   * These bounds also fix the digit string at 13 characters, with the 1 always at index 6.
   */
  private static final int MAX_EXPONENT = 6;
  private static final int MIN_EXPONENT = -MAX_EXPONENT;
  private static final int BUTTON_WIDTH = 170;
  private static final int BUTTON_HEIGHT = 30;
  private static final int PADDING = 5;
  private static final int GAP = 5;

  private Button decButton;
  private Button incButton;
  private PowerDigitRow component;
  private PowerNameRow namePanel;
  private int exponent = 1;
  private boolean zeroPadding = true;

  public void buttonPressed(Clickable c) {
  }

  public void buttonReleased(Clickable c) {
    if (c == decButton) {
      exponent--;
      updateExponent();
    } else if (c == incButton) {
      exponent++;
      updateExponent();
    }
  }

  public void checkDecimalPoint() {
    // Inverse of the selection index set in updateDigits: clicking cell 9 gives exponent 3, and
    // cells 0 to 12 map to -6 to 6.
    exponent = component.getSelectedIndex() - MAX_EXPONENT;
    updateExponent();
  }

  /**
   * Creates the buttons, the digit row and the name panel.
   */
  protected void initialize() {
    new Font2("SansSerif", 0, 17);
    Font2 bold = new Font2("SansSerif", 1, 14);
    decButton = new Button(this, "<< Divide by 10");
    decButton.addButtonListener(this);
    decButton.setFont(bold);
    incButton = new Button(this, "Multiply by 10 >>");
    incButton.addButtonListener(this);
    incButton.setFont(bold);
    component = new PowerDigitRow(this);
    component.addListener(this);
    namePanel = new PowerNameRow(this);
    layoutComponents();
  }

  /**
   * Assign locations for all components.
   */
  protected void layoutComponents() {
    int x = PADDING, y = 20;
    int w = this.width - 2 * x;
    w = 350;
    int h = 55;
    // Both rows are 350 wide and centred horizontally.
    x = (this.getWidth() - w) / 2;
    namePanel.setRegion(x, y, w, h);
    y += h + 20;
    w = 350;
    h = 75;
    x = (this.width - w) / 2;
    component.setRegion(x, y, w, h);
    y += h + 20;
    // For an applet 500 wide this gives (500 - 340 + 5) / 4 = 41; the increase button is then
    // placed at 500 - (41 + 170) = 289, mirroring the left margin.
    x = (this.width - BUTTON_WIDTH * 2 + GAP) / 4;
    decButton.setRegion(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
    x = this.width - (x + BUTTON_WIDTH);
    incButton.setRegion(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
    y += 45;
  }

  /**
   * Redraws the digits.
   */
  public void refresh() {
    // Only the digit row is rebuilt; the buttons and the name panel keep their state.
    updateDigits();
  }

  private final void updateExponent() {
    updateDigits();
    // A button is disabled at the bound it moves toward, so at exponent 6 only dividing remains.
    decButton.setActive(exponent > MIN_EXPONENT);
    incButton.setActive(exponent < MAX_EXPONENT);
    namePanel.setExponent(exponent);
  }

  private final void updateButtons() {
    decButton.setActive(exponent > MIN_EXPONENT);
    incButton.setActive(exponent < MAX_EXPONENT);
  }

  private final void updateDigits() {
    String txt = "";
    // Negative exponents get exponent + 6 spaces, then -exponent zeros and the 1; for -2 that is 4
    // spaces and 00 before the 1, which lands at index 6.
    if (exponent < 0) {
      for (int i = 0; i < exponent - MIN_EXPONENT; i++)
        txt += " ";
      for (int i = 0; i < -exponent; i++)
        txt += "0";
      txt += "1";
      int padChar = zeroPadding ? '0' : ' ';
      for (int i = 0; i < MAX_EXPONENT; i++)
        txt += (char) padChar;
    } else { // exponent >= 0
      // Non-negative exponents get six spaces, the 1, exponent zeros and 6 - exponent padding
      // characters, again 13 in total.
      for (int i = 0; i < MAX_EXPONENT; i++)
        txt += " ";
      txt += "1";
      for (int i = 0; i < exponent; i++)
        txt += "0";
      int padChar = zeroPadding ? '0' : ' ';
      for (int i = 0; i < MAX_EXPONENT - exponent; i++)
        txt += (char) padChar;
    }
    // setSymbols must come first because setSelectedIndex reads the cell centers it lays out; the
    // selection is exponent + 6, so exponent 2 selects index 8.
    component.setSymbols(txt);
    component.setSelectedIndex(exponent - MIN_EXPONENT);
  }

}
