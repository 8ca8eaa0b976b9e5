/*
 * Runs a puzzle board that starts from four values of one number kind, chosen by mode (1 whole
 * numbers, 2 integers, 3 fractions, 4 decimals, 5 money), and asks for repeated differences.
 * Starting values come either from per-mode lists filled before use by DiffyLoader through
 * addProblem, addFractionProblem and generateProblems, or are drawn fresh each time when
 * customProblems is false. Button and radio-button events set the board's first-row setting or the
 * mode, then updateBoard rebuilds the board from that shared state. In loaded mode, problemIndex
 * walks round the current mode's list.
 */
package nlvm.diffy;

import matti.f.GraphElement;
import matti.f.RandomUtil;
import matti.g.StatusLabel;
import matti.gui.Colours;
import matti.gui.Font2;
import matti.gui.Frame2;
import matti.gui.MApplet;
import matti.gui.c.Button;
import matti.gui.c.ButtonGroup;
import matti.gui.c.ButtonListener;
import matti.gui.c.ClickListener;
import matti.gui.c.Clickable;
import matti.gui.c.RadioButton;

public class DiffyApplet extends MApplet implements ButtonListener, ClickListener {

	DiffyWorkspace board;
	Frame2 header;
	StatusLabel statusLabel;
	Button newProblemButton;
	Button createProblemButton;
	Button clearButton;
	/**
	 * Current number kind, using the same codes as the problem-type arguments: 1 whole, 2 integer,
	 * 3 fraction, 4 decimal, 5 money.
	 */
	int mode = 1;
	
	RadioButton wholeNumbersButton;
	RadioButton integersButton;
	RadioButton fractionsButton;
	RadioButton decimalsButton;
	RadioButton moneyButton;
	
	/**
	 * Position of the next loaded problem to show; it is shared across modes, so selectMode sets
	 * it back to 0.
	 */
	int problemIndex = 0;
	/**
	 * Fraction denominators are drawn only from this table, so generated fractions always have one
	 * of these six denominators.
	 */
	int[] denominators = {1, 2, 3, 4, 6, 12};
	
	/**
	 * Per-mode problem lists: the double lists hold four values each, while fractionProblems holds
	 * four numerator/denominator pairs each.
	 */
	GraphElement wholeProblems = new GraphElement();
	GraphElement integerProblems = new GraphElement();
	GraphElement decimalProblems = new GraphElement();
	GraphElement moneyProblems = new GraphElement();
	GraphElement fractionProblems = new GraphElement();
	
	/**
	 * Set by the loader once a config element is found; while false, updateBoard generates a new
	 * problem on every call.
	 */
	private boolean customProblems = false;
	
	public void addFractionProblem(int[][] pair)
	{
		fractionProblems.add(pair);
	}
	
	/**
	 * Types 1, 2, 4 and 5 are stored; type 3 and any other code are dropped with no error, since
	 * fractions go through addFractionProblem.
	 */
	public void addProblem(int problemType, double[] problem)
	{
		switch(problemType)
		{
			case 1:
				wholeProblems.add(problem);
				break;
			case 2:
				integerProblems.add(problem);
				break;
			case 4:
				decimalProblems.add(problem);
				break;
			case 5:
				moneyProblems.add(problem);
				break;
		}
	}
	
	@Override
	public void buttonPressed(Clickable component) {
		
	}
	
	@Override
	public void buttonReleased(Clickable component)
	{
		// New Problem switches the first row to setting 1, given values; Create Problem switches
		// to setting 2, where the user types their own; Clear only empties the board without
		// changing mode or problem.
		if(component == newProblemButton)
		{
			board.setFirstRow(1);
			updateBoard();
			updateStatusText();
		}
		else if(component == createProblemButton)
		{
			board.setFirstRow(2);
			updateStatusText();
			updateBoard();
		}
		else if(component == clearButton)
		{
			board.reset();
		}
	}
	
	/**
	 * Always resets the board first. With first row setting 1 it loads either the next listed
	 * problem or a new random one; otherwise it just passes the mode to the board and resets
	 * again.
	 */
	private final void updateBoard()
	{
		board.reset();
		if(board.getFirstRow() == 1)
		{
			if(customProblems == true)
			{
				// cycle through the loaded problems of the current mode
				int problemCount = 0;
				switch(mode)
				{
					case 1:
						board.setAnswers(mode, (double[]) wholeProblems.getItem(problemIndex));
						problemCount = wholeProblems.size();
						break;
					case 2:
						board.setAnswers(mode, (double[]) integerProblems.getItem(problemIndex));
						problemCount = integerProblems.size();
						break;
					case 3:
						board.setPairAnswers((int[][]) fractionProblems.getItem(problemIndex));
						problemCount = fractionProblems.size();
						break;
					case 4:
						board.setAnswers(mode, (double[]) decimalProblems.getItem(problemIndex));
						problemCount = decimalProblems.size();
						break;
					case 5:
						board.setAnswers(mode, (double[]) moneyProblems.getItem(problemIndex));
						problemCount = moneyProblems.size();
						break;
				}
				// Advances with wrap-around, so with 3 loaded problems the index runs 0, 1, 2, 0.
				if(problemIndex < (problemCount-1))
				{
					problemIndex++;
				}
				else
				{
					problemIndex = 0;
				}
			}
			else
			{
				if(mode == 3)
				{
					int pairs[][] = generateFractionProblem();
					board.setPairAnswers(pairs);
				}
				else
				{
					double answers[] = generateDoubleProblem(mode);
					board.setAnswers(mode, answers);
				}
			}
		}
		else
		{
			board.setMode(mode);
			board.reset();
		}
	}
	
	/**
	 * Appends howMany random problems to the list for problemType; an unknown type or a howMany of
	 * zero or less adds nothing.
	 */
	public void generateProblems(int problemType, int howMany)
	{
		for(int index = 0; index < howMany; index++)
		{
			switch(problemType)
			{
				case 1:
					wholeProblems.add(generateDoubleProblem(1));
					break;
				case 2:
					integerProblems.add(generateDoubleProblem(2));
					break;
				case 3:
					fractionProblems.add(generateFractionProblem());
					break;
				case 4:
					decimalProblems.add(generateDoubleProblem(4));
					break;
				case 5:
					moneyProblems.add(generateDoubleProblem(5));
					break;
			}
		}
	}
	
	/**
	 * Returns four values that are pairwise distinct: each do-while redraws until its value
	 * differs from every earlier one.
	 */
	private final double[] generateDoubleProblem(int problemType)
	{
		double[] values = new double[4];
		if(problemType == 1)
		{
			values[0] = RandomUtil.randomInt(2, 20);
			do
			{
				values[1] = RandomUtil.randomInt(2, 20);
			} while(values[1] == values[0]);
			do
			{
				values[2] = RandomUtil.randomInt(2, 20);
			} while((values[2] == values[1]) || (values[2] == values[0]));
			do
			{
				values[3] = RandomUtil.randomInt(2, 20);
			} while((values[3] == values[2]) || (values[3] == values[1]) || (values[3] == values[0]));
		}
		else if(problemType == 2)
		{
			// Math.pow(-1, 1 or 2) gives -1 or +1, so each integer value gets a random sign.
			values[0] = RandomUtil.randomInt(2, 20) * Math.pow(-1, RandomUtil.randomInt(1, 2));
			do
			{
				values[1] = RandomUtil.randomInt(2, 20) * Math.pow(-1, RandomUtil.randomInt(1, 2));
			} while(values[1] == values[0]);
			do
			{
				values[2] = RandomUtil.randomInt(2, 20) * Math.pow(-1, RandomUtil.randomInt(1, 2));
			} while((values[2] == values[1]) || (values[2] == values[0]));
			do
			{
				values[3] = RandomUtil.randomInt(2, 20) * Math.pow(-1, RandomUtil.randomInt(1, 2));
			} while((values[3] == values[2]) || (values[3] == values[1]) || (values[3] == values[0]));
		}
		else if(problemType == 4)
		{
			int decimalPlaces = 1;
			values[0] = RandomUtil.randomDouble(2.0, 20.0);
			// Truncates, not rounds, to one decimal place: the factor is 10 * 1 = 10, so 7.389
			// becomes 73.89, then 73, then 7.3.
			values[0] = (double)(int)(values[0] * 10 * decimalPlaces) / (10 * decimalPlaces);
			
			do
			{
				values[1] = RandomUtil.randomDouble(2.0, 20.0);
				values[1] = (double)(int)(values[1] * 10 * decimalPlaces) / (10 * decimalPlaces);
			} while(values[1] == values[0]);
			do
			{
				values[2] = RandomUtil.randomDouble(2.0, 20.0);
				values[2] = (double)(int)(values[2] * 10 * decimalPlaces) / (10 * decimalPlaces);
			} while((values[2] == values[1]) || (values[2] == values[0]));
			do
			{
				values[3] = RandomUtil.randomDouble(2.0, 20.0);
				values[3] = (double)(int)(values[3] * 10 * decimalPlaces) / (10 * decimalPlaces);
			} while((values[3] == values[2]) || (values[3] == values[1]) || (values[3] == values[0]));
		}
		else
		{
			int decimalPlaces = 2;
			double scale = Math.pow(10, decimalPlaces);
			values[0] = RandomUtil.randomDouble(2.0, 20.0);
			// The factor here is 10 to the power 2 = 100, so values fall on whole cents. For
			// example, 7.389 * 100 = 738.9 becomes 738, then 7.38.
			values[0] = (double)(int)(values[0] * scale) / scale;
			
			do
			{
				values[1] = RandomUtil.randomDouble(2.0, 20.0);
				values[1] = (double)(int)(values[1] * scale) / scale;
			} while(values[1] == values[0]);
			do
			{
				values[2] = RandomUtil.randomDouble(2.0, 20.0);
				values[2] = (double)(int)(values[2] * scale) / scale;
			} while((values[2] == values[1]) || (values[2] == values[0]));
			do
			{
				values[3] = RandomUtil.randomDouble(2.0, 20.0);
				values[3] = (double)(int)(values[3] * scale) / scale;
			} while((values[3] == values[2]) || (values[3] == values[1]) || (values[3] == values[0]));
		}
		return values;
	}
	
	/**
	 * Returns four numerator/denominator pairs. Only numerators are kept distinct; denominators
	 * may repeat, so equal values such as 1/2 and 2/4 can both appear.
	 */
	private final int[][] generateFractionProblem()
	{
		int[][] pairs = new int[4][2];
		pairs[0][0] = RandomUtil.randomInt(1, 9);
		pairs[0][1] = denominators[RandomUtil.randomInt(0, denominators.length-1)];
		do
		{
			pairs[1][0] = RandomUtil.randomInt(1, 9);
			pairs[1][1] = denominators[RandomUtil.randomInt(0, denominators.length-1)];
		} while(pairs[1][0] == pairs[0][0]);
		do
		{
			pairs[2][0] = RandomUtil.randomInt(1, 9);
			pairs[2][1] = denominators[RandomUtil.randomInt(0, denominators.length-1)];
		} while((pairs[2][0] == pairs[0][0]) || (pairs[2][0] == pairs[1][0]));
		do
		{
			pairs[3][0] = RandomUtil.randomInt(1, 9);
			pairs[3][1] = denominators[RandomUtil.randomInt(0, denominators.length-1)];
		} while((pairs[3][0] == pairs[0][0]) || (pairs[3][0] == pairs[1][0]) || (pairs[3][0] == pairs[2][0]));
		return pairs;
	}
	
	@Override
	public void initialize() {
		Font2 headerFont = new Font2("SansSerif", 1, 18);
		Font2 statusFont = new Font2("SansSerif", 0, 14);
		Font2 buttonFont = new Font2("SansSerif", 1, 14);
		Font2 radioButtonFont = new Font2("SansSerif", 0, 14);
		
		header = new Frame2(this, "Diffy");
		header.setCentered();
		header.setFont(headerFont);
		
		statusLabel = new StatusLabel(this);
		statusLabel.setFont(statusFont);
		statusLabel.setEditable(false);
		statusLabel.setTextColour(Colours.TEXT);
		statusLabel.setBackgroundColour(getBackgroundColour());
		// Runs before board exists, which is why updateStatusText treats a null board as the
		// given-values case.
		updateStatusText();
		
		board = new DiffyWorkspace(this);
		
		newProblemButton = new Button(this, "New Problem");
		newProblemButton.setFont(buttonFont);
		newProblemButton.addButtonListener(this);
		
		createProblemButton = new Button(this, "Create Problem");
		createProblemButton.setFont(buttonFont);
		createProblemButton.addButtonListener(this);
		
		clearButton = new Button(this, "Clear");
		clearButton.setFont(buttonFont);
		clearButton.addButtonListener(this);
		
		wholeNumbersButton = new RadioButton(this, "Whole Numbers");
		wholeNumbersButton.setFont(radioButtonFont);
		wholeNumbersButton.setChecked((mode == 1));
		wholeNumbersButton.addClickListener(this);
		
		integersButton = new RadioButton(this, "Integers");
		integersButton.setFont(radioButtonFont);
		integersButton.setChecked((mode == 2));
		integersButton.addClickListener(this);
		
		fractionsButton = new RadioButton(this, "Fractions");
		fractionsButton.setFont(radioButtonFont);
		fractionsButton.setChecked((mode == 3));
		fractionsButton.addClickListener(this);
		
		decimalsButton = new RadioButton(this, "Decimals");
		decimalsButton.setFont(radioButtonFont);
		decimalsButton.setChecked((mode == 4));
		decimalsButton.addClickListener(this);
		
		moneyButton = new RadioButton(this, "Money");
		moneyButton.setFont(radioButtonFont);
		moneyButton.setChecked((mode == 5));
		moneyButton.addClickListener(this);
		
		// Putting the five radio buttons in one group keeps just one mode checked; the initial
		// check comes from the mode field's starting value.
		ButtonGroup group = new ButtonGroup();
		group.add(wholeNumbersButton);
		group.add(integersButton);
		group.add(fractionsButton);
		group.add(decimalsButton);
		group.add(moneyButton);
		
		layoutComponents();
	}
	
	@Override
	public void layoutComponents() {
		int pad = 2;
		int gap = 3;
		
		header.setBounds(0, pad, getWidth(), 24);
		
		// Fixed vertical stack: header from y=2, height 24, then status from y=29, height 50, and
		// board from y=82, each spaced by the 3-pixel gap.
		int statusTop = pad + (24 + gap);
		statusLabel.setBounds(7, statusTop, getWidth()-14, 50);
		
		int boardTop = statusTop + (50 + gap);
		int buttonHeight = 22;
		int buttonTop = getHeight() - buttonHeight - 5;
		int wNL = wholeNumbersButton.getLabel().getPreferredWidth();
		int iL = integersButton.getLabel().getPreferredWidth();
		int fL = fractionsButton.getLabel().getPreferredWidth();
		int dL = decimalsButton.getLabel().getPreferredWidth();
		int oL = moneyButton.getLabel().getPreferredWidth();
		int padding = 8;
		
		// Centres the radio row: the sum of the five label widths plus four 8-pixel gaps is taken
		// from the width, and half the remainder goes on the left.
		int rbLeft = (getWidth() - wNL - iL - fL - dL - oL - (padding * 4)) / 2;
		wholeNumbersButton.setBounds(rbLeft, buttonTop, wNL, buttonHeight);
		
		rbLeft = rbLeft + wNL + padding;
		integersButton.setBounds(rbLeft, buttonTop, iL, buttonHeight);
		
		rbLeft = rbLeft + iL + padding;
		fractionsButton.setBounds(rbLeft, buttonTop, fL, buttonHeight);
		 
		rbLeft = rbLeft + fL + padding;
		decimalsButton.setBounds(rbLeft, buttonTop, dL, buttonHeight);
		
		rbLeft = rbLeft + dL + padding;
		moneyButton.setBounds(rbLeft, buttonTop, oL, buttonHeight);
		
		int actionButtonWidth = 145;
		int actionButtonHeight = 25;
		int actionButtonPad = 10;
		int actionButtonTop = (buttonTop-gap-actionButtonHeight);
		
		// Three 145-pixel buttons with two 10-pixel gaps make 455 pixels, so on a 480-pixel-wide
		// applet they start at x=12.
		int totalWidth = actionButtonWidth * 3 + actionButtonPad * 2;
		
		int actionLeft = (getWidth() - totalWidth) / 2;
		newProblemButton.setBounds(actionLeft, actionButtonTop, actionButtonWidth, actionButtonHeight);
		
		actionLeft += actionButtonWidth + actionButtonPad;
		createProblemButton.setBounds(actionLeft, actionButtonTop, actionButtonWidth, actionButtonHeight);
		
		actionLeft += actionButtonWidth + actionButtonPad;
		clearButton.setBounds(actionLeft, actionButtonTop, actionButtonWidth, actionButtonHeight);
		
		totalWidth = actionButtonWidth * 3 + actionButtonPad * 2;
		// The board fills the space between the status label and the action buttons, minus two
		// gaps, and is as wide and left-aligned as the button row.
		int boardHeight = (actionButtonTop - boardTop - (gap * 2));
		int boardLeft = (getWidth() - totalWidth) / 2;
		board.setBounds(boardLeft, boardTop, totalWidth, boardHeight);
	}
	
	@Override
	public void redrawBoard()
	{
		// Goes through updateBoard, so in loaded mode each redraw also moves on to the next
		// problem.
		updateBoard();
	}
	
	public void selectMode(RadioButton button)
	{
		if(button == wholeNumbersButton)
		{
			mode = 1;
		}
		else if(button == integersButton)
		{
			mode = 2;
		}
		else if(button == fractionsButton)
		{
			mode = 3;
		}
		else if(button == decimalsButton)
		{
			mode = 4;
		}
		else if(button == moneyButton)
		{
			mode = 5;
		}
		// The index must be reset because the new mode's list may be shorter than the old one's.
		problemIndex = 0;
		updateBoard();
	}
	
	private final void updateStatusText()
	{
		String message;
		// The board is null only before initialize creates it.
		if((board == null) || (board.getFirstRow() == 1))
		{
			message = "Fill in the blanks with the differences (larger minus the smaller) " +
					  "until all circles are filled.";
		}
		else
		{
			message = "Enter your own starting values, then fill in the differences.";
		}
		statusLabel.setText(message);
	}
	
	public void setCustomProblems(boolean flag)
	{
		customProblems = flag;
	}
}
