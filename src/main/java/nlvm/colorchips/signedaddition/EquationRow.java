/*
 * Shows one equation row as five equal slots: first operand, a sign toggle, second operand, an
 * equals label and a result box. setupComponent has to run before the other methods, since it
 * creates every child and lays them out. setMode then switches between showing fixed operands,
 * asking the user for the result, and free play, where the operands and the sign are editable.
 * setOperands fills the fixed operands, getResultText reads the answer, and buildProblem turns
 * free-play input into a Problem, leaving a message in errorMessage when it fails. The isSigned
 * flag is shared with the toggle, and true shows the plus sign.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.shape.TextShape;
import matti.text.NumberField;

public class EquationRow extends Canvas2
                         implements ButtonListener {
	static final int MODE_ADDITION_INPUT = 1, MODE_USER_INPUT = 2, MODE_FREE_PLAY = 3;

	private static final char MINUS_CHAR = '\u2212';
	private static final String MINUS_SIGN_TEXT = " " + MINUS_CHAR + " ",
			PLUS_SIGN_TEXT = " + ";

	private NumberField firstBox;
	private SignToggleButton signToggle;
	private NumberField secondBox;
	private TextShape equalsLabel;
	private NumberField resultBox;

	private int mode = MODE_ADDITION_INPUT;
	private String errorMessage;
	/**
	 * Read in setupComponent to choose the toggle's starting sign, so a setSigned call made before
	 * setup still takes effect.
	 */
	private boolean isSigned = true;
  
  public void buttonPressed(Clickable c) {
  }
  
  /**
   * Each release flips the sign; outside free play the toggle is set not clickable.
   */
  public void buttonReleased(Clickable c) {
	setSigned(!isSigned);
  }

	/**
	 * An invalid entry is wiped from the box and reported as null, so the user retypes from an
	 * empty field.
	 */
	public String getResultText() {
		if (!resultBox.hasValidInput()) {
			resultBox.setText("");
			return null;
		}
		return resultBox.getText();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Reads both boxes in order and stops at the first that holds no integer or a value above 9,
	 * setting errorMessage and returning null. On success the Problem has no steps and a font size
	 * of 0, so it gets no font.
	 */
	public Problem buildProblem() {
		Integer n = firstBox.getInteger();
		if (n == null || n.intValue() > 9) {
			errorMessage =
					"The number in the first box must be " + "between -9 and 9.";
			return null;
		}
		int n1 = n.intValue();
		n = secondBox.getInteger();
		if (n == null || n.intValue() > 9) {
			errorMessage =
					"The number in the second box must be " + "between -9 and 9.";
			return null;
		}
		int n2 = n.intValue();
		Problem p = new Problem(isSigned, n1, n2, null, 0);
		return p;
	}
  
  public boolean isSigned() {
  	return isSigned;
  }

	/**
	 * Centres five 55 px slots across the row: for a 400 px wide row x starts at (400 - 275) / 2 =
	 * 62, giving slots at 62, 117, 172, 227 and 282.
	 */
	public void layoutRow() {
		int x, y, width = 55, height;
		y = 0;
		height = this.height;
		int fontSize = height / 10;
		x = (this.width - 5 * width) / 2;
		firstBox.setArea(x, y, width, height);
		x += width;
		// The toggle is inset 7 px on each side and 3 px top and bottom, so it is 41 px wide
		// inside its slot.
		signToggle.setArea(x + 7, y + 3, width - 14, height - 6);
		x += width;
		secondBox.setArea(x, y, width, height);
		x += width;
		// The equals label is raised by a tenth of the row height, for example 5 px for a 50 px
		// row.
		equalsLabel.setRect(x, y - fontSize, width, height);
		x += width;
		resultBox.setArea(x, y, width, height);
	}

	/**
	 * Any value other than the three mode constants is only stored and changes nothing on screen.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
			case MODE_ADDITION_INPUT:
				firstBox.setEditable(false);
				firstBox.setBackgroundColor(getBackgroundColor());
				firstBox.setBorder(BorderStyle.PLAIN);
				secondBox.setEditable(false);
				secondBox.setBackgroundColor(getBackgroundColor());
				secondBox.setBorder(BorderStyle.PLAIN);
				equalsLabel.setVisible(false);
				resultBox.setDisplayed(false);
				resultBox.setEditable(false);
				signToggle.setBorder(BorderStyle.PLAIN);
				signToggle.setClickable(false);
				redraw();
				break;
			case MODE_USER_INPUT:
				firstBox.setEditable(false);
				firstBox.setBackgroundColor(getBackgroundColor());
				firstBox.setBorder(BorderStyle.PLAIN);
				secondBox.setEditable(false);
				secondBox.setBackgroundColor(getBackgroundColor());
				secondBox.setBorder(BorderStyle.PLAIN);
				equalsLabel.setVisible(true);
				resultBox.setDisplayed(true);
				resultBox.setEditable(true);
				signToggle.setBorder(BorderStyle.PLAIN);
				signToggle.setClickable(false);
				redraw();
				// Focus moves to the result box so the answer can be typed at once.
				resultBox.takeFocus();
				break;
			case MODE_FREE_PLAY:
				// Free play clears both operands and makes them editable; the raised border makes
				// the toggle highlight its sign.
				firstBox.setText("");
				secondBox.setText("");
				firstBox.setBackgroundColor(Color2.editBackground);
				firstBox.setBorder(BorderStyle.INSET);
				firstBox.setDisplayed(true);
				firstBox.setEditable(true);
				secondBox.setBackgroundColor(Color2.editBackground);
				secondBox.setBorder(BorderStyle.INSET);
				secondBox.setDisplayed(true);
				secondBox.setEditable(true);
				equalsLabel.setVisible(false);
				resultBox.setDisplayed(false);
				resultBox.setEditable(false);
				signToggle.setBorder(BorderStyle.RAISED);
				signToggle.setClickable(true);
				redraw();
				firstBox.takeFocus();
		}
	}

	/**
	 * Negative operands are wrapped in brackets, so -3 shows as (-3) and 4 as 4; the result box is
	 * cleared for a new answer.
	 */
	public void setOperands(int n1, int n2) {
		firstBox.setText(
			(n1 < 0)
				? ("(" + n1 + ")")
				: ("" + n1));
		secondBox.setText(
			(n2 < 0)
				? ("(" + n2 + ")")
				: ("" + n2));
		resultBox.setText("");
	}

	/**
	 * The toggle is only updated once the row is ready; before that only the flag changes.
	 */
	public void setSigned(boolean isSigned) {
		this.isSigned = isSigned;
		if (isReady()) {
			signToggle.setSigned(isSigned);
		}
	}
 
	public void setupComponent() {
		setBorder(BorderStyle.PLAIN);
		firstBox = new NumberField(this);
		firstBox.setFontSize(28);
		firstBox.centerText();
		firstBox.setTextColor(Color2.textColor);
		// Two characters allow a sign and one digit, such as -9.
		firstBox.setMaxLength(2);
		firstBox.setAllowDecimal(false);
		firstBox.setAllowNegative(true);
		Font2 font = new Font2("Serif", 1, 28);
    signToggle = new SignToggleButton(this, isSigned ? PLUS_SIGN_TEXT : MINUS_SIGN_TEXT);
    signToggle.setFont(font);
    signToggle.setSigned(isSigned);
    signToggle.addButtonListener(this);
		secondBox = new NumberField(this);
		secondBox.setFontSize(28);
		secondBox.centerText();
		secondBox.setTextColor(Color2.textColor);
		secondBox.setMaxLength(2);
		secondBox.setAllowDecimal(false);
		secondBox.setAllowNegative(true);
		equalsLabel = new TextShape(" = ");
		equalsLabel.setFont(font);
		addShape(equalsLabel);
		resultBox = new NumberField(this);
		resultBox.setFontSize(28);
		resultBox.centerText();
		resultBox.setTextColor(Color2.textColor);
		// Three characters leave room for a negative two-digit answer such as -18.
		resultBox.setMaxLength(3);
		resultBox.setAllowDecimal(false);
		resultBox.setAllowNegative(true);

		// Starts with the same look as the fixed-operand mode, but the toggle keeps the plain
		// border its constructor sets.
		firstBox.setEditable(false);
		firstBox.setBackgroundColor(getBackgroundColor());
		firstBox.setBorder(BorderStyle.PLAIN);
		secondBox.setEditable(false);
		secondBox.setBackgroundColor(getBackgroundColor());
		secondBox.setBorder(BorderStyle.PLAIN);
		equalsLabel.setVisible(false);
		resultBox.setDisplayed(false);
		resultBox.setEditable(false);

		layoutRow();
	}

	/**
	 * Neither constructor creates the child fields; setupComponent does that.
	 */
	public EquationRow(MApplet applet) {
	  super(applet);
	}
	
	public EquationRow(Canvas2 parent) {
		super(parent);
	}

}
