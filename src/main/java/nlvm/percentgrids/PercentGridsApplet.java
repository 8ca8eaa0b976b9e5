/*
 * Runs the percent-grid activity: it builds an instruction pane, the grid panel, an answer field
 * with Check and Next Problem buttons, and three mode radio buttons, then stacks them top to
 * bottom. The mode value indexes the mode buttons, modeDescriptions and problemsPerMode, and the
 * same value is passed to the panel's setMode. Next Problem and mode clicks go through
 * nextProblem, which picks a random target and hands it to the panel's showTarget. Check goes
 * through submitAnswer to the panel's checkAnswer. A streak, reset on every mode change, widens
 * the range of targets in the show mode.
 */
package nlvm.percentgrids;

import matti.geom.Point2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioListener;
import matti.widgets.IntegerField;
import matti.widgets.TextPane;

public class PercentGridsApplet extends MApplet implements RadioListener, ButtonListener {
	private static final int MARGIN = 5, GRID_SIZE = 100;

	private static final Font2 explore_font = new Font2("SansSerif",
			0, 22);

	private static final Font2 represent_font = new Font2("SansSerif",
			0, 20);

	private static final Font2 name_font
		= new Font2("SansSerif", 0, 20);

	private static final Font2 button_font
		= new Font2("SansSerif", 1, 14);

	private static final int answerFieldWidth = 60,
		buttonGap = 20,
		buttonHeight = 30,
		checkButtonWidth = 90,
		nextButtonWidth = 150,
		controlHeight = buttonHeight;

	/**
	 * Ordered by the panel's mode values, so index 0 is explore, 1 represent and 2 name; setMode
	 * reads it by mode.
	 */
	protected static final String[] modeDescriptions = new String[] {
		"Each 10 x 10 grid represents 100%."
			+ " Click in a grid to show a percent value.",

		"Click in a grid to show the percentage."
			+ " Click the arrows below the grid to change"
			+ " how many grids are shown.",

		"Type the percentage shown and click Check."
	};

	public static final int MODE_REPRESENT = 1;
	public static final int MODE_NAME = 2;
	public static final int MODE_EXPLORE = 3;

	private TextPane instructionPane;

	/**
	 * Text insets of the instruction pane.
	 */
	private Point2 exploreInset = new Point2(10, 25);
	private Point2 nameInset = new Point2(10, 30);

	private PercentGridsPanel problemPanel;

	private IntegerField answerField;

	private TextLabel percentLabel;
	private Button checkButton;
	private Button nextButton;
	private RadioButton[] modeButtons;

	/**
	 * Holds a PercentGridsPanel mode value from 0 to 2; an absent or unknown mode parameter leaves
	 * it at represent.
	 */
	private int mode = PercentGridsPanel.MODE_REPRESENT;
	/**
	 * Net count of correct minus wrong answers since the last mode change; it can go negative and
	 * is only read when picking represent-mode targets.
	 */
	private int streak = 0;
	private int currentValue;

	private boolean showModeButtons = true;

	/**
	 * Number of problems generated so far in each mode.
	 */
	protected int[] problemsPerMode = new int[] {
		0,
		0,
		0
	};

	public void buttonReleased(Clickable button) {
		if (button == nextButton) {
			nextProblem();
		} else if (button == checkButton) {
			submitAnswer();
		}
	}

	private final void submitAnswer() {
		Integer valueObject = answerField.getInteger();
		// A blank or unreadable entry gives null and is checked as 0.
		int value = valueObject == null ? 0 : valueObject.intValue();

		problemPanel.checkAnswer(value);
		problemPanel.redraw();
	}

	public void buttonPressed(Clickable button) {
		return;
	}

	protected void initialize() {
		String modeText = getParameter("mode");

		// Any other value of the mode parameter keeps the default mode.
		if ("represent".equals(modeText)) {
			mode = PercentGridsPanel.MODE_REPRESENT;
		} else if ("name".equals(modeText)) {
			mode = PercentGridsPanel.MODE_NAME;
		} else if ("explore".equals(modeText)) {
			mode = PercentGridsPanel.MODE_EXPLORE;
		}

		// Only the exact string "false" hides the mode buttons; a missing parameter shows them.
		showModeButtons = !"false".equals(getParameter("show_mode_buttons"));

		instructionPane = new TextPane(this);
		instructionPane.setWordWrap(true);
		instructionPane.setEditable(false);
		instructionPane.setBackgroundColor(Color2.INFO_BACKGROUND);

		problemPanel = new PercentGridsPanel(this);

		answerField = new IntegerField(this);
		answerField.setColumns(3);
		answerField.setNumeric();
		answerField.setMaxLength(4);
		answerField.setShown(false);

		percentLabel = new TextLabel(this, "%");
		percentLabel.setFont(button_font);
		percentLabel.setShown(false);

		checkButton = new Button(this, "Check");
		checkButton.setFont(button_font);
		checkButton.addButtonListener(this);
		checkButton.setShown(false);

		// Each button's index equals the mode value it selects, which onModeSelected relies on.
		modeButtons = new RadioButton[3];

		modeButtons[0] = new RadioButton(this, "Explore");
		modeButtons[1] = new RadioButton(this, "Show");
		modeButtons[2] = new RadioButton(this, "Name");

		ButtonGroup group = new ButtonGroup();

		group.add(modeButtons[0]);
		group.add(modeButtons[1]);
		group.add(modeButtons[2]);

		modeButtons[0].setFont(button_font);
		modeButtons[1].setFont(button_font);
		modeButtons[2].setFont(button_font);

		modeButtons[0].addListener(this);
		modeButtons[1].addListener(this);
		modeButtons[2].addListener(this);

		if (!showModeButtons) {
			setModeButtonsVisible(false);
		}

		nextButton = new Button(this, "Next Problem");
		nextButton.setFont(button_font);
		nextButton.addButtonListener(this);

		// setMode must follow the creation of the mode buttons, panel and instruction pane, since
		// it uses all three; layout comes last so it sees the mode's inset and shown controls.
		setMode(mode);
		layoutComponents();
	}

	/**
	 * Updates the shown controls based on the current mode.
	 */
	private final void updateControls() {
		switch (mode) {
			case PercentGridsPanel.MODE_EXPLORE:
				instructionPane.setInset(exploreInset);
				break;

			case PercentGridsPanel.MODE_REPRESENT:
				instructionPane.setInset(exploreInset);
				break;

			case PercentGridsPanel.MODE_NAME:
				answerField.focusField();
				instructionPane.setInset(nameInset);
				break;

			default:
				break;
		}

		// Next Problem is hidden only in explore mode; the answer field, percent sign and Check
		// button appear only in name mode.
		nextButton.setShown(mode != PercentGridsPanel.MODE_EXPLORE);
		answerField.setShown(mode == PercentGridsPanel.MODE_NAME);
		percentLabel.setShown(mode == PercentGridsPanel.MODE_NAME);
		checkButton.setShown(mode == PercentGridsPanel.MODE_NAME);
	}

	protected void layoutComponents() {
		int x = MARGIN,
		y = MARGIN,
		w = width - (2 * MARGIN),
		h = GRID_SIZE;

		int currentX, currentY;

		// Measure the mode button labels in the button font.
		Graphics2 g = getGraphics2();

		// The font is set before the radio labels are measured, so the widths match the font the
		// buttons use.
		g.setFont(button_font);
		h = GRID_SIZE;

		updateControls();

		instructionPane.setBounds(x, y, w, h);

		currentX = MARGIN;
		currentY = y + GRID_SIZE + MARGIN;
		w = width - (2 * MARGIN);
		// The panel takes all height left after one control row and margins; with height 500,
		// currentY is 110 and h is 350, putting the controls at y 465 and ending 5 above the
		// bottom.
		h = height - (currentY + buttonHeight + (2 * MARGIN));
		problemPanel.setBounds(currentX, currentY, w, h);

		// Controls.
		currentY = currentY + h + MARGIN;
		h = controlHeight;
		currentX = MARGIN + 5;
		// Each radio width is its localized label width plus buttonGap and 5, leaving room beside
		// the text.
		w = g.stringWidth(localize("Explore")) + buttonGap + 5;
		modeButtons[0].setBounds(currentX, currentY, w, h);
		currentX += w + 5;
		w = g.stringWidth(localize("Show")) + buttonGap + 5;
		modeButtons[1].setBounds(currentX, currentY, w, h);
		currentX += w + 5;
		w = g.stringWidth(localize("Name")) + buttonGap + 5;
		modeButtons[2].setBounds(currentX, currentY, w, h);
		currentX += w + 10;
		w = answerFieldWidth;
		answerField.setBounds(currentX, currentY, w, h);
		currentX += w;
		w = buttonGap;
		percentLabel.setBounds(currentX, currentY, w, h);
		percentLabel.setFont(new Font2(16));
		currentX += w;
		w = checkButtonWidth;
		checkButton.setBounds(currentX, currentY, w, h);
		checkButton.setFont(button_font);
		// Next Problem is right-aligned, independent of the widths of the controls to its left.
		currentX = width - (MARGIN + nextButtonWidth);
		w = nextButtonWidth;
		nextButton.setBounds(currentX, currentY, w, h);

		redrawAll();
	}

	/**
	 * Generates a new problem for the current mode and shows it.
	 */
	private final void nextProblem() {
		// The count rises before the choice, so the first problem in a mode sees 1.
		problemsPerMode[mode]++;

		switch (mode) {
			case PercentGridsPanel.MODE_EXPLORE:
				break;

			case PercentGridsPanel.MODE_REPRESENT:

				// Math.random() times 99 truncates to 0 through 98, so adding 1 gives 1 through
				// 99.
				if (problemsPerMode[mode] < 4) {
					// The first three problems stay below 100%.
					currentValue = 1 + (int)(Math.random() * 99.0d);
				} else if (streak < 6) {
					// While the streak is below 6 the target is 0 through 199; from 6 on it is 0
					// through 399.
					currentValue = (int)(Math.random() * 200.0d);
				} else {
					currentValue = (int)(Math.random() * 400.0d);
				}

				problemPanel.showTarget(currentValue);
				break;

			default:

				// Name mode: problems 1 to 5 give 1 through 99, problems 6 to 9 give 0 through
				// 199, and later ones 0 through 799.
				if (problemsPerMode[mode] < 6) {
					// The first five problems stay below 100%.
					currentValue = 1 + (int)(Math.random() * 99.0d);
				} else if (problemsPerMode[mode] < 10) {
					currentValue = (int)(Math.random() * 200.0d);
				} else {
					currentValue = (int)(Math.random() * 800.0d);
				}

				problemPanel.showTarget(currentValue);
				// Clears the previous answer so the new problem starts empty.
				answerField.setText("");
				break;
		}
	}

	public void restart() {
		nextProblem();
	}

	public void onModeSelected(RadioButton button) {
		// The clicked radio is matched by identity; its index is the mode value passed to setMode.
		for (int m = 0; m < modeButtons.length; m++) {
			if (button == modeButtons[m]) {
				setMode(m);
				break;
			}
		}

		// A fresh problem is generated on every mode pick, even when no button matched.
		nextProblem();
	}

	/**
	 * Changes the instruction mode between explore, represent, and name.
	 *
	 * @param mode  the new instruction mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// Each mode change restarts the difficulty ramp that the streak drives.
		streak = 0;

		// Guards the index into the three mode buttons.
		if (mode < 3) {
			modeButtons[mode].setSelected(true);
		}

		problemPanel.setMode(mode);

		switch (mode) {
			case PercentGridsPanel.MODE_EXPLORE:
				instructionPane.setFont(explore_font);
				instructionPane.setText(modeDescriptions[mode]);
				break;

			case PercentGridsPanel.MODE_REPRESENT:
				instructionPane.setFont(represent_font);
				instructionPane.setText(modeDescriptions[mode]);
				break;

			case PercentGridsPanel.MODE_NAME:
				instructionPane.setFont(name_font);
				instructionPane.setText(modeDescriptions[mode]);
				break;

			default:
				break;
		}

		updateControls();
	}

	/**
	 * Hides or shows the 3 mode buttons.
	 *
	 * @param visible  true to show them, false to hide them.
	 */
	private final void setModeButtonsVisible(boolean visible) {
		modeButtons[0].setShown(visible);
		modeButtons[1].setShown(visible);
		modeButtons[2].setShown(visible);
	}

	/**
	 * Raises the streak for a correct answer and lowers it for a wrong one.
	 */
	public void answerChecked(int mode, int target, int answer) {
		// A correct answer adds one and a wrong one subtracts one; for example two right and one
		// wrong leaves the streak at 1.
		if (target == answer) {
			streak++;
		} else {
			streak--;
		}
	}
}
