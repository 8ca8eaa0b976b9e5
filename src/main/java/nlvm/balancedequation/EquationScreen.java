/*
 * A dialog in which the user types the numbers of an equation Ax + B = Cx + D and hands it to the
 * owning EquationBuilder. setupComponent stacks instructions, an equation row, a message box and
 * three buttons, and filterInput trims each field as the user types. Begin runs buildEquation,
 * which reads the fields, applies any operator signs, computes the solution and validates it; the
 * dialog hides only when that yields an Equation. isMinusMode, fixed at construction, picks the
 * instructions, the layout, the accepted characters and the sign handling.
 */
package nlvm.balancedequation;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Dialog2;
import matti.gui.Font2;
import matti.gui.Image;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.shapes.TextLabel;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.text.TextBox;

public class EquationScreen extends Dialog2 
	implements ButtonListener, KeyListener {

	/**
	 * Owner that receives each accepted Equation and whose controls Cancel re-enables.
	 */
	private EquationBuilder manipulative;
	/**
	 * Set only in the constructor; when true, the operators are editable fields, signed numbers
	 * are accepted and equations with a negative solution pass validation.
	 */
	private boolean isMinusMode;
	
	private String basicInstructions = "Enter an equation of the form Ax + B = Cx + D, where A, B, C, and D are non-negative integers. For a single x, type 1 as the coefficient.";
	private String minusInstructions = "Enter an equation of the form Ax + B = Cx + D, where A, B, C, and D are integers. You can also change the operator on either side of the equation to minus. For a single x, type 1 as the coefficient.";
	private TextBox instructionsBox;
	private TextBox messageBox;
	
	/**
	 * Input fields for A, B, C and D; operatorB and operatorD are created only by
	 * layoutMinusEquation and stay null in basic mode.
	 */
	private KeyEvent coefA;
	private TextLabel xLabelLeft;
	private TextLabel plusSignLeft;
	private KeyEvent operatorB;
	private KeyEvent constB;
	private TextLabel equalsLabel;
	private KeyEvent coefC;
	private TextLabel xLabelRight;
	private TextLabel plusSignRight;
	private KeyEvent operatorD;
	private KeyEvent constD;

	private Button beginButton;
	private Button cancelButton;
	private Button clearButton;
	
	public void buttonPressed(Clickable btn) {}
	/**
	 * Begin closes the dialog only when buildEquation returns an Equation; on rejection the dialog
	 * stays open with the reason in messageBox. Cancel closes without an equation, and Clear
	 * empties the fields while staying open.
	 */
	public void buttonReleased(Clickable btn) 
	{ 
		if (btn == beginButton) {
			Equation eqn = buildEquation();
			if (eqn != null) {
				manipulative.setEquation(eqn);
				setVisible(false);
			}
		} else if (btn == cancelButton) {
			manipulative.enableControls();
			setVisible(false);
		} else if (btn == clearButton) {
			resetFields();
		}
	}

	/**
	 * The field's text is handled as already ending with the typed character: a rejected character
	 * is removed by dropping the last character, and accepted input is cut back so each number
	 * field holds one digit with an optional leading sign. The message box is cleared first, so a
	 * rejection message disappears once the user types again.
	 */
	public void filterInput(KeyEvent field, char typed) { // handles all input
		messageBox.setText("");
		
		String temp = field.getText();
		if (isMinusMode) {
			// Allow only numbers, plus signs and minus signs
			// (including for the coefficients).  Also need to
			// enforce only one minus sign/plus sign.
			if (field == coefA || field == constB ||
				field == coefC || field == constD) {
				
				if ((typed >= '0' && typed <= '9') ||
					(typed == '+' || typed == '-')) {
					
					// With a leading sign, the sign and the next character are kept unless that
					// character is a second sign: "-57" becomes "-5", "+-" becomes "+"; without a
					// sign, "57" becomes "5".
					if (temp.length() > 1) {
						if ((temp.startsWith("-") || temp.startsWith("+")) &&
							temp.length() > 1) {
							
							temp = temp.substring(0,2);
							if (temp.charAt(1) == '+' || temp.charAt(1) == '-')
								temp = temp.substring(0,1);
							field.setText(temp);
						} else {
							// without a sign only one digit is kept
							temp = temp.substring(0,1);
							field.setText(temp);
						}
					}
				} else {
					temp = temp.substring(0, temp.length() - 1);
					field.setText(temp);
				}
			}
			
			// -------------------------------
			
			if (field == operatorB || field == operatorD) {
				// Operator fields accept only + or -, and only their first character is kept, so
				// typing "-" after "+" leaves "+".
				if (typed != '+' && typed != '-') {
					field.setText(temp.substring(0, temp.length() - 1));
				} 
				else {
					if (temp.length() > 1) {
						field.setText(temp.substring(0,1));
					}
				}
			}
		}
		else {
			if (field == coefA || field == constB ||
				field == coefC || field == constD) {
				
				// Basic mode accepts digits only and keeps the first: typing 3 into a field
				// showing 7 gives "73", cut to "7".
				if (typed >= '0' && typed <= '9') {
					// all is well
					if (temp.length() > 1) 
						field.setText(temp.substring(0,1));
				} else {
					field.setText(temp.substring(0,temp.length()-1));
				}
			}
		}
		
		refresh();
	}
	
	/**
	 * Restores both operators to "+" and empties the number fields and the message; each field is
	 * null-checked because setVisible calls this even for fields that were never built, such as
	 * the operators in basic mode.
	 */
	private final void resetFields() {
	
		if (this.operatorB != null) this.operatorB.setText("+");
		if (this.operatorD != null) this.operatorD.setText("+");
		if (this.coefA != null) this.coefA.setText("");
		if (this.constB != null) this.constB.setText("");
		if (this.coefC != null) this.coefC.setText("");
		if (this.constD != null) this.constD.setText("");
		if (this.messageBox != null) this.messageBox.setText("");
		
		refresh();
		
	}
	
	public void onFieldChanged(KeyEvent field) {
	}

	/**
	 * Fields whose getInteger returns null count as 0, so an empty field means 0. Returns null
	 * when isValidEquation rejects the numbers, which leaves the reason in messageBox.
	 */
	private final Equation buildEquation() {
		
		Equation eq = null;
		
		int coef_A = 0;
		Integer tempA = coefA.getInteger();
		if (tempA != null) coef_A = tempA.intValue();
		
		int const_B = 0;
		Integer tempB = constB.getInteger();
		if (tempB != null) const_B = tempB.intValue();
		
		int coef_C = 0;
		Integer tempC = coefC.getInteger();
		if (tempC != null) coef_C = tempC.intValue();
		
		int const_D = 0;
		Integer tempD = constD.getInteger();
		if (tempD != null) const_D = tempD.intValue();
		
		// The operator sets the sign of the constant: operator "-" with B typed as 3 gives -3, and
		// with B typed as -3 gives 3.
		if (isMinusMode) {
			if (operatorB.getText().equals("-"))
				const_B = -const_B;
			
			if (operatorD.getText().equals("-"))
				const_D = -const_D;
		}
		
		// x is (D - B) / (A - C) truncated toward zero, and stays 0 when A equals C; for 2x + 1 =
		// x + 4 it is (4 - 1) / (2 - 1) = 3.
		int x_soln = 0;
		if (coef_A - coef_C != 0)
			x_soln = (int)( (double) (const_D - const_B) / (coef_A - coef_C) );
		
		if (isValidEquation(coef_A, const_B, coef_C, const_D)) {
			
			eq = new Equation(coef_A, const_B, coef_C, const_D, x_soln);
		}
				
		refresh();
		
		return eq;
	}
	
	/**
	 * Every check runs and each failure overwrites messageBox, so when several fail the last
	 * failing check's message is shown; the result is true only if none fail.
	 */
	private final boolean isValidEquation(int c_A, int c_B, int c_C, int c_D) {
		
		boolean valid = true;
		
		// When A equals C and B does not equal D, the equation is rejected. When B also equals D,
		// it passes this check.
		double div = (double)(c_D-c_B)/(c_A-c_C);
		// The integer remainder is tested. For example, 7/2 leaves 1, which is rejected.
		int soln = (c_A != c_C) ? (c_D-c_B) % (c_A-c_C) : (c_D-c_B);
		// div is a floating-point division, so A equal to C gives an infinity or NaN instead of an
		// exception, and the negative-solution check below reads it.
		if (soln != 0) {
			valid = false;
			messageBox.setText("This equation doesn't have an integer value for its solution, so it cannot be solved using this manipulative.");
		} 
		
		// The sums use the signed constants, so in minus mode 8x - 5 counts as 3; in basic mode 3x
		// + 8 gives 11 and is rejected.
		if (((c_A + c_B) > 10) || ((c_C + c_D) > 10)) {
			valid = false;
			messageBox.setText("This equation won't fit on the scale! Make sure that A+B is not more than 10 and C+D is not more than 10.");
		}
		
		// With both coefficients 0 there is no x, so the equation is rejected even when the
		// constants match.
		if (c_A == 0 && c_C == 0) {
			valid = false;
			messageBox.setText("You need to enter an equation with a variable x in it.");
		}
		
		// As long as a minus mode is turned off, the solution must be positive
		// so that the equation can be balanced.
		if (div < 0 && !isMinusMode) {
			// For x + 5 = 3, div is (3 - 5) / (1 - 0) = -2, so basic mode rejects it; minus mode
			// skips this check.
			valid = false;
			messageBox.setText("This equation has a negative value for its solution, so it cannot be solved using this manipulative.");
		}
		
		return valid;
	}

	/**
	 * Sections are stacked with y: instructions at 2, the equation row at 147, the message box at
	 * 202; the buttons are placed from the dialog's bottom edge instead. width is the dialog's
	 * inherited field.
	 */
	public void setupComponent() {
		
		int leftMargin = 10;
		int y = 2;
		int gap = 15;
		
		Font2 paraFont = new Font2("Sans Serif", 0, 18);
		Font2 labelFont = new Font2("Sans Serif", 1, 15);
		int msgHeight = 70;
		int paraHeight = 130;
		
		// Instructions - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

		instructionsBox = new TextBox(this);
		instructionsBox.setBounds(leftMargin, y, width-20, paraHeight);
		instructionsBox.setFont(paraFont);
		instructionsBox.setBorder(Border.FIELD);
		instructionsBox.setBackground(getBackground());
		instructionsBox.setEditable(false);
		y += (paraHeight + gap);
		if (isMinusMode)
			instructionsBox.setText(minusInstructions);
		else
			instructionsBox.setText(basicInstructions);
		
		// Equation layout - -- - - - - - - - - - - - - - - - - - - - - - - - - - 
		
		int equationHeight = 40;
		
		if (isMinusMode) layoutMinusEquation(y);
		else layoutSimpleEquation(y);
		y += (equationHeight + gap);
		
		// Message - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		
		messageBox = new TextBox(this, "");
		messageBox.setBounds(leftMargin, y, width-20, msgHeight);
		messageBox.setFont(labelFont);
		messageBox.setBorder(Border.FIELD);
		messageBox.setBackground(getBackground());
		messageBox.setEditable(false);
		messageBox.setWordWrap(true);
		messageBox.setTextColor(Color2.ALERT);
		y += msgHeight;
		
		// ---------

		addButtons();
	}
	
	/**
	 * Centres three 125-wide buttons with 15-pixel gaps, 405 in all, 6 pixels above the bottom
	 * edge: a 500-wide dialog starts them at (500 - 405) / 2 = 47. The local width shadows the
	 * dialog's width.
	 */
	private final void addButtons() {
		
		Image btnNormal, btnDown; 
		
		Font2 font = new Font2("Sans Serif", 1, 14);
		
		int width = 125;
		int height = 25;
		int gap = 15;
		int countBtn = 3;
		
		int startX = (getWidth()-(countBtn*width)-(countBtn-1)*gap)/2; // center the buttons
		int startY = getHeight()-height-6;


		// clear button
		clearButton = new Button(this, "Clear");
		clearButton.setBounds(startX, startY, width, height);
		btnNormal = loadImage("BlankBtn_120_N.gif");
		btnDown = loadImage("BlankBtn_120_D.gif");
		clearButton.setImages(btnNormal, btnDown);
		clearButton.setFont(font);
		clearButton.addButtonListener(this);
		
		// begin button
		startX += width+gap;
		beginButton = new Button(this, "Begin");
		beginButton.setBounds(startX, startY, width, height);
		btnNormal = loadImage("BlankBtn_120_N.gif");
		btnDown = loadImage("BlankBtn_120_D.gif");
		beginButton.setImages(btnNormal, btnDown);
		beginButton.setFont(font);
		beginButton.addButtonListener(this);
		
		// cancel button
		startX += width+gap;
		cancelButton = new Button(this, "Cancel");
		cancelButton.setBounds(startX, startY, width, height);
		btnNormal = loadImage("BlankBtn_120_N.gif");
		btnDown = loadImage("BlankBtn_120_D.gif");
		cancelButton.setImages(btnNormal, btnDown);
		cancelButton.setFont(font);
		cancelButton.addButtonListener(this);
	}
	
	/**
	 * Places four 50-wide fields and five 25-wide labels left to right, advancing startX by each
	 * width plus a gap of 5, or 15 after each plus sign; the start is centred from 4 * 55 + 5 * 30
	 * = 370.
	 */
	private final void layoutSimpleEquation(int y) {
		
		Font2 equFont = new Font2("Serif", 3, 24);
		
		int fieldCount = 4; 
		int labelCount = 5;
		int fieldHeight = 40;
		int labelHeight = 40;
		int fieldWidth = 50;
		int labelWidth = 25;
		int gap = 5;
		
		int startX = (getWidth()-fieldCount*(fieldWidth+gap)-labelCount*(labelWidth+gap))/2;
		int startY = y;
	
		// coefA
		coefA = new KeyEvent(this);
		coefA.setBounds(startX, startY, fieldWidth, fieldHeight);
		coefA.centerText();
		coefA.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// xLabelLeft
		xLabelLeft = new TextLabel("x");
		xLabelLeft.setRect(startX, startY, labelWidth, labelHeight);
		xLabelLeft.setTextFont(equFont);
		addLabel(xLabelLeft);
		startX += labelWidth+gap;
		
		// plusSignLeft
		plusSignLeft = new TextLabel("+");
		plusSignLeft.setRect(startX, startY, labelWidth, labelHeight);
		plusSignLeft.setTextFont(equFont);
		addLabel(plusSignLeft);
		startX += labelWidth+3*gap;
		
		// constB
		constB = new KeyEvent(this);
		constB.setBounds(startX, startY, fieldWidth, fieldHeight);
		constB.centerText();
		constB.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// equalsLabel
		equalsLabel = new TextLabel("=");
		equalsLabel.setRect(startX, startY, labelWidth, labelHeight);
		equalsLabel.setTextFont(equFont);
		addLabel(equalsLabel);
		startX += labelWidth+gap;
		
		// coefC
		coefC = new KeyEvent(this);
		coefC.setBounds(startX, startY, fieldWidth, fieldHeight);
		coefC.centerText();
		coefC.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// xLabelRight
		xLabelRight = new TextLabel("x");
		xLabelRight.setRect(startX, startY, labelWidth, labelHeight);
		xLabelRight.setTextFont(equFont);
		addLabel(xLabelRight);
		startX += labelWidth+gap;
		
		// plusSignRight
		plusSignRight = new TextLabel("+");
		plusSignRight.setRect(startX, startY, labelWidth, labelHeight);
		plusSignRight.setTextFont(equFont);
		addLabel(plusSignRight);
		startX += labelWidth+3*gap;
		
		// constD
		constD = new KeyEvent(this);
		constD.setBounds(startX, startY, fieldWidth, fieldHeight);
		constD.centerText();
		constD.addKeyListener(this);
		startX += fieldWidth+gap;
	}
	
	/**
	 * Same row as the basic layout, but with six 45-wide fields, since the operators are editable
	 * fields in place of the plus labels, and with right-aligned x labels; the start is centred
	 * from 6 * 50 + 3 * 30 = 390.
	 */
	private final void layoutMinusEquation(int y) {

		Font2 equFont = new Font2("Serif", 3, 24);
		
		int fieldCount = 6; 
		int labelCount = 3;
		int fieldHeight = 40;
		int labelHeight = 40;
		int fieldWidth = 45;
		int labelWidth = 25;
		int gap = 5;
		
		int startX = (getWidth()-fieldCount*(fieldWidth+gap)-labelCount*(labelWidth+gap))/2;
		int startY = y;
	
		// coefA
		coefA = new KeyEvent(this);
		coefA.setBounds(startX, startY, fieldWidth, fieldHeight);
		coefA.centerText();
		coefA.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// xLabelLeft
		xLabelLeft = new TextLabel("x");
		xLabelLeft.setRect(startX, startY, labelWidth, labelHeight);
		xLabelLeft.setTextFont(equFont);
		xLabelLeft.alignRight();
		addLabel(xLabelLeft);
		startX += labelWidth+gap;
		
		// operatorB
		operatorB = new KeyEvent(this, "+");
		operatorB.setBounds(startX, startY, fieldWidth, fieldHeight);
		operatorB.centerText();
		operatorB.addKeyListener(this);
		startX += fieldWidth+3*gap;
		
		// constB
		constB = new KeyEvent(this);
		constB.setBounds(startX, startY, fieldWidth, fieldHeight);
		constB.centerText();
		constB.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// equalsLabel
		equalsLabel = new TextLabel("=");
		equalsLabel.setRect(startX, startY, labelWidth, labelHeight);
		equalsLabel.setTextFont(equFont);
		addLabel(equalsLabel);
		startX += labelWidth+gap;
		
		// coefC
		coefC = new KeyEvent(this);
		coefC.setBounds(startX, startY, fieldWidth, fieldHeight);
		coefC.centerText();
		coefC.addKeyListener(this);
		startX += fieldWidth+gap;
		
		// xLabelRight
		xLabelRight = new TextLabel("x");
		xLabelRight.setRect(startX, startY, labelWidth, labelHeight);
		xLabelRight.setTextFont(equFont);
		xLabelRight.alignRight();
		addLabel(xLabelRight);
		startX += labelWidth+gap;
		
		// operatorD
		operatorD = new KeyEvent(this, "+");
		operatorD.setBounds(startX, startY, fieldWidth, fieldHeight);
		operatorD.centerText();
		operatorD.addKeyListener(this);
		startX += fieldWidth+3*gap;
		
		// constD
		constD = new KeyEvent(this);
		constD.setBounds(startX, startY, fieldWidth, fieldHeight);
		constD.centerText();
		constD.addKeyListener(this);
		startX += fieldWidth+gap;

	}
	
	/**
	 * Every show and every hide also resets the fields, so the dialog opens with empty numbers,
	 * "+" operators and no message.
	 */
	public void setVisible(boolean visible) {
		
		super.setVisible(visible);
		resetFields();
	}
	
	/**
	 * Stores the owner and mode and styles the dialog; the fields and buttons are created later,
	 * in setupComponent.
	 */
	public EquationScreen(EquationBuilder owner, boolean minusMode) {
		
		super(owner);
		manipulative = owner;
		isMinusMode = minusMode;
		setBackground(Color2.BACKGROUND);
		setBorder(Border.WINDOW);
	}
}
