/*
 * Lays out one row of a Pythagorean equation, leg² + leg² = hypotenuse², as three symbol fields
 * joined by exponent and operator labels, and checks each symbol a user enters. setupComponent
 * builds the row left to right from the inherited cursorX and fills inputs so that index 2 is the
 * result field. isValidEntry relies on that order through activeIndex: it requires the hypotenuse
 * in field 2, rejects it in fields 0 and 1, and rejects the same leg in both. Each rejection is
 * reported through the inherited feedback object before false is returned.
 */
package nlvm.tordalor.equation;

import matti.gui.Canvas2;
import matti.gui.widgets.Label;

import app.tordalor.SymbolField;

public class PythagoreanEquation extends EquationPanel {
	private static final String useHypotenuseMessage = 
				"You should use the hypotenuse in this part of the equation.";
	private static final String avoidHypotenuseMessage = 
				"You should not use the hypotenuse in this part of the equation.";

	private Label resultExponent;
	private Label secondExponent;
	private Label firstExponent;
	private Label equalsSign;
	private Label plusSign;

	private SymbolField resultField;
	private SymbolField firstTerm;
	private SymbolField secondTerm;

//*****************************************************************************
//********************************* CONSTRUCTORS ******************************
//*****************************************************************************

	public PythagoreanEquation(Canvas2 parent) {
		super(parent);
	}  // Constructor

//*****************************************************************************
//********************************* INHERITED METHODS *************************
//*****************************************************************************

	public boolean isValidEntry(String entry) {
		// The hypotenuse is the side symbol stored at the index the tokenizer reports for the
		// right angle, and it is looked up again on every call.
		int hypIndex = tokenizer.rightAngleIndex();
		String hypotenuse = tokenizer.symbols[hypIndex];
		// the last field of the equation holds the hypotenuse
		if (activeIndex == 2) {
			if (!hypotenuse.equals(entry)) {
				feedback.showMessage(useHypotenuseMessage, false);
				return false;
			}
		}
		else if (hypotenuse.equals(entry)) {
			feedback.showMessage(avoidHypotenuseMessage, false);
			return false;
		}
		else if ((activeIndex == 0 && entry.equals(entries[1])) ||
					(activeIndex == 1 && entry.equals(entries[0]))) {
			feedback.showMessage("You should not use the same side twice.", false);
			return false;
		}

		return true;
	}
		
	public void setupComponent() {
		final int operatorFieldWidth = 12;
		final int exponentFieldWidth = 8;
		super.setupComponent();
		
		rowY = centeredY;
		int exponentY = rowY - 6;  // exponents are raised above the row

		// Every symbol field gets the same setup: no border, fieldWidth by fieldHeight, the editor
		// both set and added as a handler, and no highlight. Fields take this panel in their
		// constructor, while labels are attached with add.
		firstTerm = new SymbolField(this);
		firstTerm.setBorderVisible(false);
		firstTerm.setBounds(cursorX, rowY, fieldWidth, fieldHeight);
		firstTerm.selectThirdOption();
		firstTerm.setHandler(editor);
		firstTerm.addHandler(editor);
		firstTerm.setHighlighted(false);

		// cursorX advances by each piece's width so the pieces sit side by side; with fieldWidth
		// 30 starting at x, the exponent lands at x+30, the plus sign at x+38 and the second term
		// at x+50.
		cursorX += fieldWidth;


		firstExponent = new Label("2");
		// The exponent and operator labels start hidden.
		firstExponent.setVisible(false);
		firstExponent.setRect(cursorX, exponentY, 
				exponentFieldWidth, textHeight);
		firstExponent.setFont(smallFont);
		this.add(firstExponent);

		cursorX += exponentFieldWidth;

		plusSign   = new Label(" + ");
		plusSign.setVisible(false);
		plusSign.setRect(cursorX, rowY,  
				operatorFieldWidth, textHeight);
		plusSign.setFont(mainFont);
		this.add(plusSign);

		cursorX += operatorFieldWidth;

		secondTerm = new SymbolField(this);
		secondTerm.setBorderVisible(false);
		secondTerm.setBounds(cursorX, rowY, fieldWidth, fieldHeight);
		secondTerm.selectThirdOption();
		secondTerm.setHandler(editor);
		secondTerm.addHandler(editor);
		secondTerm.setHighlighted(false);

		cursorX += fieldWidth;

		secondExponent = new Label("2");
		secondExponent.setVisible(false);
		secondExponent.setRect(cursorX, exponentY, 
				exponentFieldWidth, textHeight);
		secondExponent.setFont(smallFont);
		this.add(secondExponent);

		cursorX += exponentFieldWidth;

		equalsSign   = new Label(" = ");
		equalsSign.setVisible(false);
		equalsSign.setRect(cursorX, rowY,  
				operatorFieldWidth, textHeight);
		equalsSign.setFont(mainFont);
		this.add(equalsSign);

		cursorX += operatorFieldWidth;

		resultField = new SymbolField(this);
		resultField.setBorderVisible(false);
		resultField.setBounds(cursorX, rowY, fieldWidth, fieldHeight);
		resultField.selectThirdOption();
		resultField.setHandler(editor);
		resultField.addHandler(editor);
		resultField.setHighlighted(false);

		cursorX += fieldWidth;

		resultExponent = new Label("2");
		resultExponent.setVisible(false);
		resultExponent.setRect(cursorX, exponentY, 
				exponentFieldWidth, textHeight);
		resultExponent.setFont(smallFont);
		this.add(resultExponent);

		cursorX += exponentFieldWidth;

		// Slot order must match isValidEntry, which treats activeIndex 2 as the hypotenuse slot,
		// so resultField has to be third.
		inputs[0] = firstTerm;
		inputs[1] = secondTerm;
		inputs[2] = resultField;
		inputCount = 3;
	}  // setupComponent

}  // PythagoreanEquation
