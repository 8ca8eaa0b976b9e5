/*
 * Drives a step-by-step lesson on adding and subtracting signed numbers with colour chips. The
 * action button checks the learner's chips against the two terms and advances a step counter. Each
 * setStep call updates the workspace's visible tools, the instruction text and the button.
 * Practice mode generates random problems, solve mode builds one from the equation row the learner
 * fills in, and free mode only reports the running sum. The workspace calls back through
 * onSumChanged after drops, which can also advance the solve step.
 */
package nlvm.colorchips.signedaddition;

import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.text.TextBox;

public class SignedAdditionPanel extends Canvas2
	implements ButtonListener, SumListener
{
	/**
	 * Vertical gap in pixels between the stacked rows in layoutComponents.
	 */
	private static int gap = 5;
	private static int labelHeight = 30;
	private static final Color2 wrongColor = Color2.ERROR;
	private static final Color2 rightColor = Color2.SUCCESS;
	
	/**
	 * The step values are consecutive because checkStep advances with step + 1 and step + 2; they
	 * also index problem.steps and are passed unchanged to the workspace.
	 */
	public static final int STEP_CREATE = 0;
	public static final int STEP_REPRESENT = 1;
	public static final int STEP_ADD_PAIRS = 2;
	public static final int STEP_TAKE_AWAY = 3;
	public static final int STEP_SOLVE = 4;
	public static final int STEP_ANSWER = 5;
	
	
	/**
	 * Height of the problem text row at the top.
	 */
	private static final int chipRowHeight = 90;

	/**
	 * Mode values are also passed to the workspace's setChipMode and, for PRACTICE and SOLVE, to
	 * the equation row's setMode.
	 */
	public static final int MODE_PRACTICE = 1;

	public static final int MODE_SOLVE = 2;

	public static final int MODE_FREE = 3;
	


	protected SignedAdditionApplet applet;
	protected ChipWorkspace workspace; 
	protected TextBox problemText;
	protected Button actionButton;
	
	/**
	 * Terms of the current problem, written by generateProblem and setTerms and read by every
	 * check and instruction.
	 */
	protected int firstTerm;
	protected int secondTerm;
	
	Font2 textFont = new Font2("Serif", 0, 19);
	
	protected TextBox feedbackText;
	protected int step = STEP_CREATE;
	private String[] stepNames = {
			"Create",
			"Represent",
			"Add Pairs",
			"Take Away",
			"Solve",
			"Answer"
		};
	private EquationRow answerPanel;
	/**
	 * Loaded problem whose per-step hint texts replace the default instructions; it is null for
	 * generated problems.
	 */
	private Problem problem;
	/**
	 * True for addition and false for subtraction; it picks the branch that checkStep and the
	 * instructions use.
	 */
	private boolean addMode = true;
	private int mode = MODE_PRACTICE;


	public void buttonPressed(Clickable o) {
	}

	/**
	 * Only the action button is handled: in the answer step it checks the typed number, and in any
	 * other step it checks the chips.
	 */
	public void buttonReleased(Clickable o)
	{
		if (o == actionButton)
		{
			if (step == STEP_ANSWER)
			{
				checkAnswer();
			}
			else
			{
				checkStep();
			}
		}
	}

	/**
	 * The expected answer is firstTerm + secondTerm, or firstTerm - secondTerm when subtracting.
	 * An answer with the right size but the wrong sign gets the color hint: for -5 + 2 = -3,
	 * typing 3 gets it, and for 5 + -2 = 3, typing -3.
	 */
	private final void checkAnswer()
	{
		String text = answerPanel.getResultText();
		if (text != null && text.length() > 0)
		{
			int result = Integer.parseInt(text);
			// For example, 4 - -2 in subtraction mode expects 6, and typing -6 gets the colour
			// hint.
			int sum = addMode ? firstTerm + secondTerm : firstTerm - secondTerm;
			if (result == sum)
			{
				feedbackText.setTextColor(rightColor);
				feedbackText.setMessage("Good job! Click New Problem to try another problem.");
			}
			else if (Math.abs(result) == Math.abs(sum))
			{
				feedbackText.setTextColor(wrongColor);
				feedbackText.setMessage("Check the color of the chips and type a different answer.");
			}
			else
			{
				feedbackText.setTextColor(wrongColor);
				feedbackText.setMessage("Count the chips in the circle and try again.");
			}
		}
		else
		{
			feedbackText.setTextColor(wrongColor);
			feedbackText.setMessage("You need to type the answer into the box.");
		}
	}

	protected void checkStep()
	{
		// In solve mode the first press only reads the learner's own problem, and no chips are
		// checked yet.
		if (mode == MODE_SOLVE && step == STEP_CREATE)
		{
			loadSelectedProblem();
			return;
		}
		
		if (addMode)
		{
			// Addition checks the whole tray against both terms at every step.
			if (workspace.canRepresent(firstTerm, secondTerm))
			{
				switch (step)
				{
				case STEP_REPRESENT:
					// setStep updates the step field first, so the step + 1 below means
					// STEP_ANSWER: 2 + 3 (product 6) and 0 + -4 (product 0) skip simplifying,
					// while -3 + 5 (product -15) stays in SOLVE.
					setStep(STEP_SOLVE);
					
					// terms with the same sign have nothing to cancel, so go straight to the answer
					if (firstTerm * secondTerm >= 0)
					{
						setStep(step + 1);
					}
					break;
				default:
					setStep(step + 1);
					break;
				}
			}
			else // chips were incorrect in circle
			{
				feedbackText.setTextColor(wrongColor);
				feedbackText.setMessage("Your chips don't represent the problem shown.");
			}
		}
		else // subtraction
		{
			switch (step)
			{
			case STEP_REPRESENT:
				// A subtraction starts with only the first term in the tray, so the second
				// argument is 0.
				if (workspace.canRepresent(firstTerm, 0))
				{
					setStep(step + 1);
				}
				else
				{
					feedbackText.setTextColor(wrongColor);
					feedbackText.showFormatted("Make sure the chips in the circle represent the first term: {p0}.", firstTerm);
				}
				break;
			case STEP_ADD_PAIRS:
				boolean enough;
				// The tray must hold at least |secondTerm| chips of the second term's colour; for
				// 3 - 5, the three plus chips need two +,- pairs to reach five. A second term of 0
				// takes the minus branch and is compared with 0.
				if (secondTerm > 0)
				{
					enough = workspace.plusCount() < secondTerm ? false : true;
				}
				else
				{
					enough = workspace.minusCount() < -secondTerm ? false : true;
				}
				if (enough)
				{
					setStep(step + 1);
				}
				else
				{
					feedbackText.setTextColor(wrongColor);
					if (secondTerm > 0)
					{
						if (secondTerm == 1)
						{
							feedbackText.showFormatted("You need to add enough +,- pairs to be able to take away one plus chip.", secondTerm);
						}
						else
						{
							feedbackText.showFormatted("You need to add enough +,- pairs to be able to take away {p0} plus chips.", secondTerm);
						}
					}
					else
					{
						if (secondTerm == -1)
						{
							feedbackText.showFormatted("You need to add enough +,- pairs to be able to take away one minus chip.", -secondTerm);
						}
						else
						{
							feedbackText.showFormatted("You need to add enough +,- pairs to be able to take away {p0} minus chips.", -secondTerm);
						}
					}
				}
				break;
			case STEP_TAKE_AWAY:
				// The bin must hold exactly |secondTerm| chips of the second term's colour, and
				// only that colour is counted.
				int minusRemoved = workspace.takeAwayMinusCount();
				int plusRemoved = workspace.takeAwayPlusCount();
				feedbackText.setTextColor(wrongColor);
				if (secondTerm < 0 && minusRemoved != -secondTerm)
				{
					feedbackText.showFormatted("You need to take away {p0} minus chips.", -secondTerm);
				}
				else if (secondTerm > 0 && plusRemoved != secondTerm)
				{
					feedbackText.showFormatted("You need to take away {p0} plus chips.", secondTerm);
				}
				else
				{
					// only one color left means there is nothing to simplify
					if (workspace.plusCount() == 0 || workspace.minusCount() == 0)
					{
						// step + 2 skips STEP_SOLVE: for 2 - 5 with three pairs added, taking five
						// plus away leaves three minus chips and the lesson goes to the answer
						// step. With four pairs, one plus and four minus chips remain, so step + 1
						// opens SOLVE.
						setStep(step + 2);
					}
					else
					{
						setStep(step + 1);
					}
				}
				break;
			}
		}
	}

	/**
	 * The workspace calls this after drops with the tray's counts. Free mode shows their
	 * difference, so 4 plus and 6 minus chips show Sum = -2; the other modes clear any earlier
	 * feedback.
	 */
	public void onSumChanged(int plusCount, int minusCount)
	{
		if (mode == MODE_FREE)
		{
			feedbackText.showFormatted("Sum = {p0}", plusCount - minusCount);
		}
		else
		{
			feedbackText.setMessage("");
		}
		switch (step)
		{
		case STEP_SOLVE:
			// STEP_SOLVE has no active button, so it ends here: once merging leaves only one
			// colour in the tray, the answer step opens.
			if (mode != MODE_FREE && (plusCount == 0 || minusCount == 0))
			{
				setStep(step + 1);
			}
			break;
		}
	}

	/**
	 * The rows are stacked top to bottom: the problem text (90 high) at y 0, feedback at y 95 (34
	 * high), the equation row at y 134 (300 wide, centred then moved 50 right), the 30-high button
	 * right-aligned and centred on that 40-high row at y 139, and the workspace filling everything
	 * below y 179.
	 */
	public void layoutComponents()
	{
		int x = 0;
		int y = 0;
		int width = boundsWidth;
		int height = chipRowHeight;
		problemText.setFrame(x, y, width, height);

		height = 34;
		y += chipRowHeight + gap;
		feedbackText.setFrame(x, y, width, height);

		y += height + gap;
		height = 40;
		width = 300;
		x = (boundsWidth - width)/2 + 50;
		answerPanel.setFrame(x, y, width, height);

		width = 100;
		height = 30;
		y += (40 - height)/2;
		actionButton.setFrame( boundsWidth - width, y, width, height);
		
		y += height + 2 * gap;
		x = 0;
		height = boundsHeight - y;
		width = boundsWidth;
		workspace.setFrame(x, y, width, height);
	}
	
	/**
	 * (int)(random * 6 + 1) gives a size from 1 to 6, and the second term takes the sign opposite
	 * the first, as in 4 + -2 or -5 + 3; problem is cleared so no hints apply.
	 */
	public void generateProblem()
	{
		problem = null;
		double range = 6;
		if (Math.random() < 0.5)
		{
			firstTerm = (int)(Math.random() * range + 1);
		}
		else
		{
			firstTerm = -(int)(Math.random() * range + 1);
		}
		if (firstTerm < 0)
		{
			secondTerm = (int)(Math.random() * range + 1);
		}
		else
		{
			secondTerm = -(int)(Math.random() * range + 1);
		}

		setTerms(firstTerm, secondTerm);
		// setTerms already set the step field, but only setStep refreshes the workspace and the
		// texts.
		setStep(STEP_REPRESENT);
	}

	private final boolean showProblemHint()
	{
		// Returns false when the problem has no hint for this step, so the caller shows its
		// default text; the hint is formatted with both terms.
		if (problem != null && problem.steps != null && 
				problem.steps[step] != null)
		{
			problemText.setMessage(getFormatter().format(
					problem.steps[step],
					firstTerm, secondTerm));
			return true;
		}
		return false;
	}

	/**
	 * problem.signed becomes the add mode and problem.count is the step the lesson opens at.
	 */
	public void loadProblem(Problem problem)
	{
		this.problem = problem;
		setAddMode(problem.signed);
		setTerms(problem.term1, problem.term2);
		setStep(problem.count);
	}

	public void setMode(int mode)
	{
		this.mode = mode;
		switch (mode)
		{
		case MODE_PRACTICE:
			// Practice keeps the operation chosen in the equation row, then starts with a new
			// random problem.
			setAddMode(answerPanel.isSigned());
			answerPanel.setActive(true);
			actionButton.setActive(true);
			generateProblem();
			break;
		case MODE_SOLVE:
			workspace.setChipMode(MODE_SOLVE);
			// Solve mode starts at STEP_CREATE, where the learner types a problem and Continue
			// loads it.
			setStep(STEP_CREATE);
			answerPanel.setActive(true);
			answerPanel.setMode(3);
			actionButton.setActive(true);
			break;
		case MODE_FREE:
			workspace.setChipMode(MODE_FREE);
			answerPanel.setActive(false);
			problemText.setMessage("Click and drag chips onto the workspace to represent and solve problems. Click and drag minus chips onto plus chips to cancel them out.");
			feedbackText.setMessage("");
			feedbackText.setTextColor(Color2.NEUTRAL);
			actionButton.setActive(false);
			break;
		}
		redraw();
	}

	public void setTerms(int firstTerm, int secondTerm)
	{
		this.firstTerm = firstTerm;
		this.secondTerm = secondTerm;
		// The step is reset without calling setStep; the callers shown follow with setStep
		// themselves.
		step = STEP_REPRESENT;
		// When isReady() is false only the fields change, and the workspace and equation row are
		// left alone.
		if (isReady())
		{
			// Resetting the chip mode empties the tray for the new terms.
			workspace.setChipMode(mode);
			answerPanel.setOperands(firstTerm, secondTerm);
			feedbackText.setMessage("");
			redraw();
		}
	}
	
	public void setAddMode(boolean mode)
	{
		addMode = mode;
		if (isReady())
		{
			answerPanel.setSigned(addMode);
		}
	}
	

	protected void setStep(int step)
	{
		// The workspace is updated first so its tools match the step before any text changes.
		this.step = step;
		workspace.setStep(step);
		
		switch (step)
		{
		case STEP_CREATE:
			feedbackText.setMessage("");				
			// Practice never waits in STEP_CREATE: a new problem is generated and the represent
			// step is shown.
			if (mode == MODE_PRACTICE)
			{
				generateProblem();
				setStep(STEP_REPRESENT);
			}
			else
			{
				actionButton.setCaption("Continue");
				actionButton.setActive(true);
				problemText.setMessage("Enter a problem to solve. Click the button between the number fields to change the operation.");
			}
			break;
		case STEP_REPRESENT:
			// A loaded problem may carry its own font for the instructions.
			if (problem != null && problem.font != null)
			{
				problemText.setFont(problem.font);
			}
			if (!showProblemHint())
			{
				if (addMode)
				{
					problemText.setMessage("Click and drag chips to the circle to represent the problem. Then click the Continue button.");
				}
				else
				{
					if (firstTerm < 0)
					{
						problemText.showFormatted("Click and drag minus chips to the circle to represent the first term of the problem, {p0}. Then click the Continue button.", firstTerm);
					}
					else
					{
						problemText.showFormatted("Click and drag plus chips to the circle to represent the first term of the problem, {p0}. Then click the Continue button.", firstTerm);
					}
				}
			}
			// The equation row gets MODE_PRACTICE while chips are being placed and MODE_SOLVE only
			// in the answer step.
			answerPanel.setMode(MODE_PRACTICE);
			actionButton.setCaption("Continue");
			actionButton.setActive(true);
			break;
		case STEP_ADD_PAIRS:
			if (!showProblemHint())
			{
				// The instructions name the colour of the second term, because those are the chips
				// that will be taken away.
				if (secondTerm < 0)
				{
					if (secondTerm == -1)
					{
						problemText.showFormatted("Click and drag enough pairs of +,- chips to the circle so that you can take away one of the minus chips. Then click the Continue button.", -secondTerm);
					}
					else
					{
						problemText.showFormatted("Click and drag enough pairs of +,- chips to the circle so that you can take away {p0} minus chips. Then click the Continue button.", -secondTerm);
					}
				}
				else
				{
					if (secondTerm == 1)
					{
						problemText.showFormatted("Click and drag enough pairs of +,- chips to the circle so that you can take away one of the plus chips. Then click the Continue button.", secondTerm);
					}
					else
					{
						problemText.showFormatted("Click and drag enough pairs of +,- chips to the circle so that you can take away {p0} plus chips. Then click the Continue button.", secondTerm);
					}
				}
			}
			answerPanel.setMode(MODE_PRACTICE);
			actionButton.setCaption("Continue");
			actionButton.setActive(true);
			break;
		// The button keeps the Continue caption and active state set in the add-pairs step.
		case STEP_TAKE_AWAY:
			if (!showProblemHint())
			{
				if (secondTerm < 0)
				{
					if (secondTerm == -1)
					{
						problemText.showFormatted("Take away one of the minus chips by dragging it to the take away bin. Then click the Continue button.", -secondTerm);
					}
					else
					{
						problemText.showFormatted("Take away {p0} minus chips by dragging them to the take away bin. Then click the Continue button.", -secondTerm);
					}
				}
				else
				{
					if (secondTerm == 1)
					{
						problemText.showFormatted("Take away one of the plus chips by dragging it to the take away bin. Then click the Continue button.", secondTerm);
					}
					else
					{
						problemText.showFormatted("Take away {p0} plus chips by dragging them to the take away bin. Then click the Continue button.", secondTerm);
					}
				}
			}
			break;
		case STEP_SOLVE:
			if (!showProblemHint())
			{
				problemText.setMessage("Simplify by dragging minus chips onto plus chips.");
			}
			// With the button off, onSumChanged moves the lesson on once the tray is simplified.
			actionButton.setActive(false);
			redraw();
			break;
		case STEP_ANSWER:
			if (!showProblemHint())
			{
				problemText.setMessage("Type in the answer and click the Check button.");
			}
			// From here on the button runs checkAnswer instead of checkStep.
			actionButton.setCaption("Check");
			actionButton.setActive(true);
			answerPanel.setMode(MODE_SOLVE);
			redraw();
			break;
		}
	}

	public void setupComponent()
	{
		// Every child is created before layoutComponents, which positions them all, and the
		// workspace gets this panel as its sum listener.
		step = STEP_REPRESENT;
		
		setBorderStyle(Border.DEFAULT);
		problemText = new TextBox(this);
		problemText.setFont(textFont);
		problemText.setWrapping(false);
		feedbackText = new TextBox(this);
		feedbackText.setCentered(true);
		feedbackText.setBackgroundColor(getBackgroundColor());
		feedbackText.setBorderStyle(Border.DEFAULT);
		feedbackText.setFont(textFont);
		feedbackText.setTextColor(wrongColor);
		
		answerPanel = new EquationRow(this);
		answerPanel.setSigned(addMode);
		
		actionButton = new Button(this, "Continue");
		actionButton.addButtonListener(this);
		workspace = new ChipWorkspace(this);
		workspace.addSumListener(this);
		
		layoutComponents();
	}


	private final boolean loadSelectedProblem()
	{
		// A null problem means the equation row rejected the input; its error text is shown and
		// the lesson stays at STEP_CREATE.
		Problem problem = answerPanel.buildProblem();
		if (problem == null)
		{
			feedbackText.setForegroundColor(wrongColor);
			feedbackText.setMessage(answerPanel.getErrorMessage());
			return false;
		}
		loadProblem(problem);
		return true;
	}
	
	
	public SignedAdditionPanel(MApplet applet)
	{
		super(applet);
		// The applet must be a SignedAdditionApplet, or the cast throws ClassCastException.
		this.applet = (SignedAdditionApplet) applet;
	}


}
