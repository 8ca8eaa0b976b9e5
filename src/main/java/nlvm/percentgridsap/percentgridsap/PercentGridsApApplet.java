/*
 * Drives a percent-grid lesson. It holds a mode, three step slots filled through addStep, and the
 * grid, text and button components, and it rearranges them whenever the mode or step changes. The
 * loader calls resetSteps, addStep, setMode and showStep in that order: setMode records the mode
 * and shows or hides the step controls through layoutComponents, and showStep copies a step's
 * text, units and grid settings into the components. Button releases arrive through buttonReleased
 * and choice clicks through onChoiceClicked. The grid reports answers through onAnswerChecked,
 * which moves the counter that sets how hard the next random problem is.
 */
package nlvm.percentgridsap.percentgridsap;

import java.util.Vector;

import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Choice;
import matti.gui.controls.ChoiceListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.ToggleButton;
import matti.text.KeyEvent;
import matti.text.TextBox;
import matti.util.ItemVector;
import nlvm.percentgrids.ProgressListener;

public class PercentGridsApApplet extends MApplet implements ChoiceListener, ButtonListener, ProgressListener
{

	private static final int MARGIN = 5;
	private static final int WIDE_SIZE = 100;
	private static final Font2 TITLE_FONT = new Font2("SansSerif", 1, 22);
	private static final Font2 BUTTON_FONT = new Font2("SansSerif", 1, 14);
	private static final int INPUT_WIDTH = 50;
	private static final int ROW_HEIGHT = 20;
	/**
	 * Height of the strip below the grid: with MARGIN 5 and ROW_HEIGHT 20 it is 30 pixels.
	 */
	private static final int BUTTON_ROW_HEIGHT = ROW_HEIGHT + 2 * MARGIN;

	private static final int ROW_SPACING = WIDE_SIZE;
	private static final int BUTTON_WIDTH = WIDE_SIZE + INPUT_WIDTH;
	private static final int TOP_PANEL_HEIGHT = ROW_SPACING;
	private static final int BUTTON_HEIGHT = ROW_HEIGHT + 2 * MARGIN;

	/**
	 * Slot numbers passed to addStep: a single problem statement step, then the ordered solution
	 * and practice step lists.
	 */
	public static final int SLOT_STATEMENT = 1;
	public static final int SLOT_SOLUTION = 2;
	public static final int SLOT_PRACTICE = 3;
	
	//
	// UI components:
	//
	private TextBox statementBox;
	private boolean showStatement = true;
	private PracticeGrid gridPanel;
	private Button previousButton;
	private Button nextStepButton;
	private KeyEvent percentInput;
	private Label percentLabel;
	private Button checkButton;
	private Button nextProblemButton;
	private Choice[] choiceButtons;

	/**
	 * A choice index (0 to 2) or one of PracticeGrid.MODE_*.
	 */
	private int mode = 0;

	/**
	 * Raised on each correct answer and lowered on each wrong one, so it can drop below zero.
	 * newRandomProblem reads it to pick a percent range.
	 */
	private int correctCount = 0;
	private int targetPercent;
	// Nothing sets it later, and the button row (the step and choose buttons) gets room below
	// the grid only while it is on.
	private boolean showSummary = true;
	private boolean showGrid = true;
	private boolean showSolutionControls = false;
	private boolean canChange = false;
	private ProblemStep chooseStep;
	private ItemVector solutionSteps;
	private ItemVector practiceSteps;
	/**
	 * Either solutionSteps or practiceSteps, chosen by setMode; stepIndex indexes into it.
	 */
	private ItemVector activeSteps;
	private int stepIndex;
	private Button showMeButton;
	private Button letMeSolveButton;
	private ConversionPanel conversionPanel;
	private SchoolsPanel schoolsPanel;


	/**
	 * SLOT_STATEMENT keeps only the latest step. The two list slots create their list on first use
	 * and append steps in load order. Any other slot value is ignored.
	 */
	public void addStep(ProblemStep step, int slot)
	{
		switch (slot)
		{
		case SLOT_STATEMENT:
			chooseStep = step;
			break;
		case SLOT_SOLUTION:
			if (solutionSteps == null)
			{
				solutionSteps = new ItemVector();
			}
			solutionSteps.add(step);
			break;
		case SLOT_PRACTICE:
			if (practiceSteps == null)
			{
				practiceSteps = new ItemVector();
			}
			practiceSteps.add(step);
			break;
		}
	}

	public void buttonPressed(Clickable button)
	{
	}

	/**
	 * Buttons are matched by identity. Both mode buttons switch the grid mode and restart at the
	 * first step of the matching list.
	 */
	public void buttonReleased(Clickable button)
	{
		if (button == nextProblemButton)
		{
			newRandomProblem();
		}
		else if (button == checkButton)
		{
			submitPercent();
		}
		else if (button == previousButton)
		{
			previousStep();
		}
		else if (button == nextStepButton)
		{
			nextStep();
		}
		else if (button == showMeButton)
		{
			setMode(PracticeGrid.MODE_DEMO);
			showStep(0);
		}
		else if (button == letMeSolveButton)
		{
			setMode(PracticeGrid.MODE_PRACTICE);
			showStep(0);
		}
	}

	private final void submitPercent()
	{
		// A null value from the field is checked as 0.
		Integer p = percentInput.getIntegerValue();
		int value = (p == null) ? 0 : p.intValue();
		gridPanel.checkPercent(value);
		gridPanel.repaint();
	}

	/**
	 * Clears only the two lists and the active list; chooseStep keeps its last value until a new
	 * statement step replaces it.
	 */
	public void resetSteps()
	{
		solutionSteps = null;
		practiceSteps = null;
		activeSteps = null;
	}
	protected void initialize()
	{
		// The mode parameter selects choose or demo; any other value, including none, starts in
		// practice mode.
		String modeStr = getParameter("mode");
		if ("choose".equals(modeStr))
		{
			mode = PracticeGrid.MODE_CHOOSE;
		}
		else if ("demo".equals(modeStr))
		{
			mode = PracticeGrid.MODE_DEMO;
		}
		else
		{
			mode = PracticeGrid.MODE_PRACTICE;
		}
		
		statementBox = new TextBox(this);
		statementBox.setFont(TITLE_FONT);
		statementBox.setWrapText(true);
		statementBox.setEditable(false);
		statementBox.setBounds(MARGIN, MARGIN,
				        width - MARGIN - MARGIN,
				        TOP_PANEL_HEIGHT);

		previousButton = new Button(this, "Previous Step");
		previousButton.setFont(BUTTON_FONT);
		previousButton.addButtonListener(this);

		nextStepButton = new Button(this, "Next Step");
		nextStepButton.setFont(BUTTON_FONT);
		nextStepButton.addButtonListener(this);

		gridPanel = new PracticeGrid(this);
		gridPanel.setProgressListener(this);
		gridPanel.setBorder(matti.gui.BorderStyle.FRAMED);

		percentInput = new KeyEvent(this);
		percentInput.setColumns(3);
		percentInput.selectAll();
		// The input, label, check button and the two solution buttons start hidden;
		// layoutComponents decides their visibility from the mode.
		percentInput.setVisible(false);

		percentLabel = new Label(this, "%");
		percentLabel.setFont(BUTTON_FONT);
		percentLabel.setVisible(false);

		checkButton = new Button(this, "Check");
		checkButton.setFont(BUTTON_FONT);
		checkButton.addButtonListener(this);
		checkButton.setVisible(false);

		nextProblemButton = new Button(this, "Next Problem");
		nextProblemButton.setFont(BUTTON_FONT);
		nextProblemButton.addButtonListener(this);

		showMeButton = new Button(this, "Show Me How");
		showMeButton.setFont(BUTTON_FONT);
		showMeButton.setVisible(false);
		showMeButton.addButtonListener(this);

		letMeSolveButton = new Button(this, "Let Me Solve It");
		letMeSolveButton.setFont(BUTTON_FONT);
		letMeSolveButton.setVisible(false);
		letMeSolveButton.addButtonListener(this);

		conversionPanel = new ConversionPanel(this);
		conversionPanel.setVisible(false);

		schoolsPanel = new SchoolsPanel(this);
		schoolsPanel.setVisible(false);
		
		layoutComponents();
	}

	/**
	 * Sets visibility from the flags and the mode, then stacks the statement, the grid and the
	 * bottom strip vertically, and places buttons right to left from the right margin.
	 */
	protected void layoutComponents()
	{
		int y = 0;

		getPaintContext().setFont(BUTTON_FONT);
		
		statementBox.setVisible(showStatement);

		gridPanel.setVisible(showGrid);

		setStepButtonsEnabled(showSolutionControls);
		nextProblemButton.setVisible(canChange);

		setSolutionButtonsEnabled(mode == PracticeGrid.MODE_CHOOSE);
		
		switch (mode)
		{
		case PracticeGrid.MODE_CHOOSE:
		case PracticeGrid.MODE_DEMO:
		case PracticeGrid.MODE_PRACTICE:
			if (!showGrid)
			{
				y = height - 45;
			}
			setChoiceButtonsEnabled(false);

			// The spinner follows the current step's canChange flag, and stays off when no list is
			// active.
			if (activeSteps != null)
			{
				ProblemStep s = (ProblemStep) activeSteps.itemAt(stepIndex);
				gridPanel.setSpinnerEnabled(s.canChange);
			}
			else
			{
				gridPanel.setSpinnerEnabled(false);
			}
			break;
		}

		percentInput.setVisible(mode == 2);
		percentLabel.setVisible(mode == 2);
		checkButton.setVisible(mode == 2);

		// With the statement shown and showSummary on, top = 110 and slop = 40. A 500 pixel tall
		// applet therefore gets a 350 pixel grid and a bottom row at y = 465.
		int top = showStatement ? TOP_PANEL_HEIGHT + 2 * MARGIN : MARGIN;
		int slop = MARGIN + (showSummary ? BUTTON_HEIGHT + MARGIN : 0);
		int gridHeight = height - (top + slop);
		gridPanel.setBounds(MARGIN, top, width - 2 * MARGIN, gridHeight);
		y = top + gridHeight + MARGIN;
		int row1Y = y;
		
		int x = MARGIN;
		conversionPanel.setBounds(x, y, width - 2 * MARGIN, BUTTON_ROW_HEIGHT);
		// The schools panel sits one strip plus two margins below the conversion panel (y = 505 in
		// the example above), with a height of 50.
		y += BUTTON_ROW_HEIGHT + 2 * MARGIN;

		schoolsPanel.setBounds(x, y, width - 2 * MARGIN, (BUTTON_ROW_HEIGHT - MARGIN) * 2);

		// Buttons are right-aligned. With BUTTON_WIDTH 150, Next Problem starts 155 pixels left of
		// the right edge, and each further button steps another 155 pixels to the left.
		x += width - 2 * MARGIN - BUTTON_WIDTH;

		y = row1Y;

		nextProblemButton.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);

		if (mode >= PracticeGrid.MODE_DEMO)
		{
			x -= BUTTON_WIDTH + MARGIN;
			nextStepButton.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
			x -= BUTTON_WIDTH + MARGIN;
			previousButton.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
		}
		else if (mode == PracticeGrid.MODE_CHOOSE)
		{
			if (practiceSteps != null)
			{
				x -= BUTTON_WIDTH + MARGIN;
				letMeSolveButton.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
			}
			if (solutionSteps != null)
			{
				x -= BUTTON_WIDTH + MARGIN;
				showMeButton.setBounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
			}
		}

		repaintAll();
	}

	/**
	 * For choice indexes the range grows with correctCount: below 3 it draws 1 to 99, below 5 it
	 * draws 0 to 199, and from 5 on it draws 100 to 399, since Math.random() stays below 1.
	 */
	private final void newRandomProblem()
	{
		// The three grid modes return here without picking a problem.
		switch (mode)
		{
		case PracticeGrid.MODE_CHOOSE:
		case PracticeGrid.MODE_DEMO:
		case PracticeGrid.MODE_PRACTICE:
			return;
		}
		if (correctCount < 3)
		{
			targetPercent = 1 + (int) (Math.random() * 99);
		}
		else if (correctCount < 5)
		{
			targetPercent = (int) (Math.random() * 200);
		}
		else
		{
			targetPercent = 100 + (int) (Math.random() * 300);
		}
		gridPanel.newProblem(targetPercent);
	}

	/**
	 * The clicked button's index in choiceButtons becomes the mode. If no button matches, the mode
	 * is left as it was, but a new problem is still requested.
	 */
	public void onChoiceClicked(Choice button)
	{
		for (int i = 0; i < choiceButtons.length; i++)
		{
			if (button == choiceButtons[i])
			{
				setMode(i);
				break;
			}
		}
		newRandomProblem();
	}
	/**
	 * Resets correctCount, shows the step controls only for demo and practice, hides the grid only
	 * in choose mode, and then re-lays out the components.
	 */
	public void setMode(int newMode)
	{
		mode = newMode;
		
		correctCount = 0;
		// Only choice indexes below MODE_CHOOSE have a toggle button to select.
		if (newMode < PracticeGrid.MODE_CHOOSE)
		{
			((ToggleButton) choiceButtons[newMode]).setSelected(true);
		}
		
		showSolutionControls = newMode >= PracticeGrid.MODE_DEMO;
		showGrid = newMode != PracticeGrid.MODE_CHOOSE;
		gridPanel.setMode(newMode);
		
		layoutComponents();
		
		// Choose mode leaves activeSteps unchanged.
		switch (newMode)
		{
		case PracticeGrid.MODE_DEMO:
			activeSteps = solutionSteps;
			break;
		case PracticeGrid.MODE_PRACTICE:
			activeSteps = practiceSteps;
			break;
		}
	}

	public void setCanChange(boolean changeable)
	{
		canChange = changeable;
	}
	/**
	 * Each solution button needs both the flag and a loaded list, so a problem without practice
	 * steps never shows Let Me Solve It.
	 */
	private final void setSolutionButtonsEnabled(boolean enabled)
	{
		showMeButton.setVisible(enabled && solutionSteps != null);
		letMeSolveButton.setVisible(enabled && practiceSteps != null);
	}
	
	private final void setChoiceButtonsEnabled(boolean enabled)
	{
		if (choiceButtons != null)
		{
			choiceButtons[0].setVisible(enabled);
			choiceButtons[1].setVisible(enabled);
			choiceButtons[2].setVisible(enabled);
		}
	}
	
	/**
	 * Stops at the last step; the buttons are refreshed even when the index does not move.
	 */
	public void nextStep()
	{
		if (stepIndex < ((Vector) activeSteps).size() - 1)
		{
			showStep(stepIndex + 1);
		}
		updateStepButtons();
	}
	public void previousStep()
	{
		if (stepIndex > 0)
		{
			showStep(stepIndex - 1);
		}
		updateStepButtons();
	}
	/**
	 * In choose mode the index is stored, but the statement step is shown whatever its value.
	 */
	public void showStep(int index)
	{
		stepIndex = index;
		ProblemStep step = (mode == PracticeGrid.MODE_CHOOSE)
						? chooseStep :
						(ProblemStep) activeSteps.itemAt(stepIndex);
		// The step's instructions were read by the loader but never shown.
		statementBox.setText(step.instructions);
		// The grid is refreshed only for steps that show it; the visibility itself is applied by
		// the layoutComponents call below.
		showGrid = step.show;
		if (step.show)
		{
			gridPanel.showStep(step);
		}
		updateStepButtons();

		// Both panels take the step's units, which are null when the step had no workspace
		// element.
		conversionPanel.setUnits(step.gridUnits);
		schoolsPanel.setUnits(step.gridUnits);
		layoutComponents();
	}

	private final void setStepButtonsEnabled(boolean enabled)
	{
		previousButton.setVisible(enabled);
		nextStepButton.setVisible(enabled);
	}

	/**
	 * Only the second and third values are compared; equal values count as correct.
	 */
	public void onAnswerChecked(int percentGiven, int d, int p)
	{
		if (d == p)
		{
			correctCount++;
		}
		else
		{
			correctCount--;
		}
	}
	
	public void onGridCountChanged(int percent)
	{
	}

	/**
	 * str2 reaches both panels: the conversion panel gets it beside the message, and the schools
	 * panel uses it as its units.
	 */
	public void showFeedback(String message, String str1, String str2, String str3)
	{
		conversionPanel.setFeedback(message, str1, str2);
		conversionPanel.setVisible(true);

		schoolsPanel.setFeedback(str2, str3);
		schoolsPanel.setVisible(true);
	}

	/**
	 * Only demo and practice modes touch these buttons. With three steps at index 2, Previous Step
	 * is enabled and Next Step is disabled.
	 */
	private final void updateStepButtons()
	{
		if (mode >= PracticeGrid.MODE_DEMO)
		{
			previousButton.setEnabled(stepIndex > 0);
			nextStepButton.setEnabled(stepIndex < ((Vector) activeSteps).size() - 1);
		}
	}
}
