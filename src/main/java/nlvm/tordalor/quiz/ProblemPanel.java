package nlvm.tordalor.quiz;

import matti.gui.button.ButtonListener;
import matti.gui.Color2;
import matti.gui.Font;

import app.tordalor.Term;
import app.tordalor.TriangleState;

import matti.input.InputField;
import matti.input.KeyListener;
import matti.input.AnswerField;

import matti.gui.button.Button;
import matti.gui.button.Clickable;

import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.focus.FocusEvent;
import matti.gui.focus.FocusListener;
import matti.gui.label.Label;
import matti.util.StringVector;

/**
 * Six rows of prompt, answer field and optional check button. Rows 0-2 hold the sides and rows 3-5
 * the angles, and every array below is indexed the same way.
 */
public class ProblemPanel extends StepPanel implements ButtonListener, KeyListener, FocusListener {

	/**
	 * Row count for all the arrays; the layout height and the focus search both assume exactly six
	 * rows.
	 */
	private static final int PROBLEM_COUNT = 6;

	/**
	 * The current triangle.
	 */
	private TriangleState currentProblem;

	/**
	 * Labels showing the answer parts.
	 * <p>Index 0-2 are the measurements.
	 * <p>Index 3-5 are the internal angles.
	 */
	private Label[] prompts;

	/**
	 * Answer fields.
	 * <p>Index 0-2 are the measurements.
	 * <p>Index 3-5 are the internal angles.
	 */
	private AnswerField[] answerFields;

	/**
	 * Buttons.
	 * <p>Index 0-2 are the measurements.
	 * <p>Index 3-5 are the internal angles.
	 */
	private Button[] checkButtons;

	/**
	 * Style for given answers.
	 */
	private Color2 givenStyle = Color2.gray;

	/**
	 * Style for correct answers.
	 */
	private Color2 correctStyle = Color2.blue;

	/**
	 * Style for wrong answers.
	 */
	private Color2 wrongStyle = Color2.red;

	/**
	 * Style for default answer fields.
	 */
	private Color2 defaultStyle = Color2.inactive;

	/**
	 * Current answer keys.
	 * The keys are side or angle symbols.
	 */
	private String[] answerKeys;

	/**
	 * Flag on if this problem is already solved.
	 */
	private boolean justSolved = false;

	/**
	 * Flag on if we should just check the answer.
	 */
	private boolean checkMode = false;

	public void buttonPressed(Clickable button) {

		// Focus moves on press so the field holds focus when the release runs the check.
		for (int i = 0; i < PROBLEM_COUNT; i++) {
			if (button == checkButtons[i]) {
				answerFields[i].requestFocus();
				break;
			}
		}
	}

	public void buttonReleased(Clickable button) {

		// match the button

		int index = -1;

		for (int i = 0; i < PROBLEM_COUNT; i++) {
			if (button == checkButtons[i]) {
				index = i;
				break;
			}
		}

		if (index != -1) {
			checkAnswer(index);

		}
	}

	/**
	 * Check the given answer.
	 * @param index The index of this answer.
	 */
	public void checkAnswer(int index) {

		Double answer = answerFields[index].getValue();

		if (answer == null) {
			solver.showMessage("Please enter your answer.", false);
			return; // ***** EARLY RETURN *****
		}

		String symbol = answerKeys[index];

		// check the answer

		if (solver.isCloseEnough(answer.doubleValue(), symbol)) {

			// record the answer
			solver.recordAnswer(symbol);
			// Refetched after recording so that isComplete reflects the answer just accepted.
			currentProblem = solver.getProblem();

			// we are solved
			String message;
			if (currentProblem.isAllSolved()) {
				message = "Correct (within 1%)! "
						+ "Click the New Problem button to solve another problem.";
			} else {
				message = "Correct (within 1%)!";
			}

			solver.showMessage(message, true);

			answerFields[index].setTextColor(correctStyle);
			answerFields[index].setEditable(false);

			// clear the buttons

			checkButtons[index].setEnabled(false);

			// set the flag

			justSolved = true;

			// go back to the next answer

			focusNextAnswer(index);
		} else {
			// wrong answer
			solver.showMessage("Please try again.", false);
		}
	}

	public void onStart() {

		// clear the answers

		for (int i = 0; i < PROBLEM_COUNT; i++) {
			answerFields[i].setText("");
		}
	}

	/**
	 * Clears the user message pane.
	 */
	public void clearMessage() {
		solver.showMessage("", false);
	}

	public void onAnswerTyped(InputField field, char theKey) {
		clearMessage();
	}

	public void onAnswerEntered(InputField field) {

		// match the field

		for (int i = 0; i < PROBLEM_COUNT; i++) {
			if (field == answerFields[i]) {

				// mode 2 checks each answer
				if (solver.getAppletType() == 2) {
					// check this answer
					checkAnswer(i);
				} else {
					// go back to the next answer
					focusNextAnswer(i);
				}
				break;
			}
		}
	}

	public void onFocusLost(FocusEvent e) {

		// Only the first focus loss after a correct answer is skipped; any later one clears the
		// message as usual.
		if (justSolved) {
			justSolved = false;
		} else {
			// clear the status listener
			clearMessage();
		}
	}

	public void onFocusGained(FocusEvent e) {
	}

	/**
	 * Searches forward and then wraps to the top, never choosing index itself. If no other field
	 * is editable, focus stays where it is.
	 */
	private final void focusNextAnswer(int index) {

		// go back to the next answer

		for (int i = index + 1; i < PROBLEM_COUNT; i++) {
			if (answerFields[i].isEditable()) {
				answerFields[i].requestFocus();
				return; // ***** EARLY RETURN *****
			}
		}

		// start from the top

		for (int i = 0; i < index; i++) {
			if (answerFields[i].isEditable()) {
				answerFields[i].requestFocus();
				return; // ***** EARLY RETURN *****
			}
		}
	}

	/**
	 * Sets the visible values of the non-given answers.
	 *
	 * @param keys The non-given keys.
	 * @param values The values.
	 */
	public void setAnswerValues(String[] keys, String[] values) {

		// mode 4 is the demo mode
		boolean checkMode = (solver.getAppletType() == 4);

		// Keys and values are parallel arrays and must have the same length. A key that matches no
		// row is ignored.
		for (int k = 0; k < keys.length; k++) {

			String key = keys[k];
			String value = values[k];

			// match the field

			for (int i = 0; i < PROBLEM_COUNT; i++) {
				if (answerKeys[i].equals(key)) {
					answerFields[i].setText(value);

					if (checkMode) {
						// check the value
						double doubleValue = (new Double(value)).doubleValue();
						Color2 style
							= solver.isCloseEnough(doubleValue, key)
								? correctStyle
								: wrongStyle;

						answerFields[i].setTextColor(style);
						answerFields[i].setEditable(false);
					}
				}
			}
		}
	}

	public void setProblem(TriangleState state) {

		// Set first, because configureAnswerField reads the given and solved flags from
		// currentProblem.
		currentProblem = state;

		// outside of mode 2, free answers are locked

		boolean checkMode = (solver.getAppletType() != 2);

		// update the measurements

		for (int i = 0; i < 3; i++) {

			String measurementSymbol = state.symbols[i];
			prompts[i].setText(measurementSymbol + " = ");

			// update the labels

			answerKeys[i] = measurementSymbol;
			// answerKeys[i] must be set before this call so later checks look up the right symbol.
			configureAnswerField(i, false);

			// if this is a free answer, disable editing

			if (checkMode
					&& !state.isKnown(measurementSymbol)
					&& !state.isComplete(measurementSymbol)) {

				answerFields[i].setEditable(false);
				answerFields[i].setColor(defaultStyle);
			}

			// update the angles

			int j = 3 + i;
			String angleSymbol = state.ids[i];
			prompts[j].setText(angleSymbol + " = ");

			// update the labels

			answerKeys[j] = angleSymbol;
			configureAnswerField(j, true);

			// if this is a free answer, disable editing

			if (checkMode
					&& !state.isKnown(angleSymbol)
					&& !state.isComplete(angleSymbol)) {

				answerFields[j].setEditable(false);
				answerFields[j].setColor(defaultStyle);
			}
		}

		// focus the first editable answer

		for (int i = 0; i < PROBLEM_COUNT; i++) {
			if (answerFields[i].isEditable()) {
				answerFields[i].requestFocus();
				break;
			}
		}

		revalidate();
	}

	public void configureAnswerField(int index, boolean isAngle) {

		// index is the index in the array
		int fieldId = index;
		// Maps a row to its triangle slot, so row 4 uses slot 1. Angles read solved[], while sides
		// read answered[].
		index = index % 3;

		boolean solvedItem =
			isAngle
				? currentProblem.solved[index]
				: currentProblem.answered[index];

		// we are given or solved this answer

		if (solvedItem) {

			String value =
				isAngle
					? solver.formatValue(currentProblem.values[index]) + "" + "\u00ba"
					: solver.formatValue(currentProblem.texts[index]);

			// put the value in the field and lock it

			answerFields[fieldId].setText(value);
			answerFields[fieldId].setTextColor(givenStyle);
			answerFields[fieldId].setEditable(false);
			setFieldMode(answerFields[fieldId], false);

			// no button

			if (checkMode) {
				((Canvas2) checkButtons[fieldId]).setVisible(false);
			}
		} else {
			// clear the field and unlock it

			answerFields[fieldId].setTextColor(Color2.TEXT);
			answerFields[fieldId].setText("");
			answerFields[fieldId].setEditable(true);
			setFieldMode(answerFields[fieldId], true);

			if (checkMode) {
				checkButtons[fieldId].setEnabled(true);
				((Canvas2) checkButtons[fieldId]).setVisible(true);
			}
		}

		// if we are demo mode, lock the answers

		if (solver.getAppletType() == 4) {
			answerFields[fieldId].setEditable(false);
		}
	}

	public void setupComponent() {

		super.setupComponent();

		Font labelFont = new Font("SansSerif", 0, 17);

		// Check buttons exist only in mode 2. Otherwise their array entries stay null, and every
		// use of them is guarded by checkMode.
		checkMode = solver.getAppletType() == 2;

		for (int i = 0; i < PROBLEM_COUNT; i++) {

			// add the label

			prompts[i] = new Label();
			prompts[i].setFont(labelFont);
			prompts[i].pack();
			add(prompts[i]);

			// add and answer field

			answerFields[i] = new AnswerField(this);
			answerFields[i].setEnabled(true);
			answerFields[i].setBordered(false);
			answerFields[i].setColumns(6);
			// As many characters as columns, so a decimal answer such as 53.13 is typed whole.
			answerFields[i].setMaxLength(6);
			answerFields[i].reset();

			answerFields[i].addKeyListener(this);
			answerFields[i].addFocusListener(this);

			if (checkMode) {

				// add a check button

				checkButtons[i] = new Button(this, "Check");
				checkButtons[i].setFont(smallBoldFont);
				checkButtons[i].addButtonListener(this);
			}
		}

		layoutComponents();
	}

	public void layoutComponents() {

		int labelHeight = 26;
		int margin = 10;

		int labelWidth = 25;
		int answerWidth = 70;
		int checkWidth = 90;

		// With six rows this gives 6*26 + 5*10 = 206 pixels of height.
		int height = (PROBLEM_COUNT * labelHeight) + ((PROBLEM_COUNT - 1) * margin);
		// The width is 25 + 70 + 90 + 3*10 = 215. The x steps below add up to the same total: 35
		// before the field, 90 before the button, and 90 for the button.
		int width = labelWidth + answerWidth + checkWidth + 3 * margin;

		int startX = (getWidth() - width) / 2;
		int x = startX;
		int y = (getHeight() - height) / 2;

		for (int i = 0; i < PROBLEM_COUNT; i++) {

			// label

			prompts[i].setBounds(x, y - 4, labelWidth, labelHeight);
			x += labelWidth + margin;

			// field

			answerFields[i].setBounds(x, y, answerWidth, labelHeight);
			x += answerWidth + 2 * margin;

			// button

			if (checkMode) {
				checkButtons[i].setBounds(x, y, checkWidth, labelHeight);
			}

			// next row

			x = startX;
			y += labelHeight + margin;
		}
	}

	/**
	 * Sets the border style of this answer field.
	 * @param doEdit Whether the field is editable.
	 */
	private final void setFieldMode(AnswerField field, boolean doEdit) {

		if (doEdit) {
			field.setBorderStyle(Border2.NONE);
			field.setColor(Color2.fieldFill);
		} else {
			field.setBorderStyle(Border2.BORDER);
			field.setColor(getDefaultColor());
		}
	}

	public void setLocked(boolean locked) {

		super.setLocked(locked);

		// focus the first field so we can use the keypad
		answerFields[0].requestFocus();
	}

	/**
	 * Reports the current answers to the given term.
	 *
	 * @param term The term that should contain the answers.
	 */
	public void reportAnswers(Term term) {

		if (currentProblem == null) {
			return; // ***** EARLY RETURN *****
		}

		if (term == null) {
			return; // ***** EARLY RETURN *****
		}

		StringVector names = new StringVector();
		StringVector values = new StringVector();

		for (int i = 0; i < PROBLEM_COUNT; i++) {

			// if we don't know it, we can't send it
			if (!currentProblem.isKnown(answerKeys[i])) {
				continue;
			}

			String text = answerFields[i].getText();
			if (!text.equals("")) {
				names.addElement(answerKeys[i]);
				values.addElement(text);
			}
		}

		// tell the quiz about the answers

		term.setSets(names, values);
	}

	public ProblemPanel(Canvas2 parent) {

		super(parent);

		// The arrays are sized here and filled by setupComponent, which must run before setProblem
		// or layoutComponents.
		prompts = new Label[PROBLEM_COUNT];
		answerFields = new AnswerField[PROBLEM_COUNT];
		checkButtons = new Button[PROBLEM_COUNT];
		answerKeys = new String[PROBLEM_COUNT];
	}
}
