/*
 * Hosts the puzzle: it stacks the intro panel, the puzzle canvas and a centred row of three
 * buttons, and keeps puzzleIndex, which cycles 0, 1, 0. Button releases advance the puzzle, reset
 * it or strip the triangles from the canvas. The canvas calls onPuzzleSolved back when its pieces
 * fill both targets. The Remove Triangles button is shown only on the second puzzle and enabled
 * only after that puzzle is solved.
 */
package nlvm.pythagorean;

import matti.gui.Border;
import matti.gui.MApplet;
import matti.gui.MFont;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class PythagoreanApplet extends MApplet implements ButtonListener
{
	private PuzzleCanvas puzzleView;

	private IntroPanel introPanel;

	private Button removeButton;

	private Button nextButton;

	private Button resetButton;

	private String successMessage = "Good job!";

	private int puzzleCount = 2;

	/**
	 * Held in 0 to puzzleCount - 1 by the modulo in advancePuzzle.
	 */
	private int puzzleIndex = 0;

	public void buttonPressed(Clickable button)
	{
	}

	public void buttonReleased(Clickable button)
	{
		if (button == removeButton)
		{
			// Clears the triangles but keeps the squares, then shows the success message and
			// disables the button until the next solve.
			puzzleView.resetPieces();
			puzzleView.setMessage(successMessage);
			removeButton.setEnabled(false);
		}
		else if (button == nextButton)
		{
			advancePuzzle();
		}
		else if (button == resetButton)
		{
			// Disabled because the fresh pieces are unsolved.
			removeButton.setEnabled(false);
			puzzleView.reset();
		}
	}

	protected void initialize()
	{
		final int margin = 4;
		final int gap = 4;
		int x;
		int y = 2;
		int width = getWidth() - 2 * margin;
		int height = 200;

		introPanel = new IntroPanel(this);
		introPanel.setBounds(margin, y, width, height);
		introPanel.setBorder(Border.FRAMED);
		introPanel.setBackground(getPanelColor());
		y += height + gap;
		height = 250;

		puzzleView = new PuzzleCanvas(this);
		puzzleView.setBounds(margin, y, width, height);
		y += height + gap;

		int buttonWidth = 160;
		int buttonHeight = 30;
		int buttonGap = 20;
		// With a 500-high applet y is 460 here, so availableHeight is 500 - 460 - 30 - 4 = 6 and
		// the buttons sit at y = 463.
		int availableHeight = getHeight() - y - buttonHeight - gap;
		y += availableHeight / 2;
		int buttonFontSize = 14;

		MFont buttonFont = new MFont("Serif", 1, buttonFontSize);

		int buttonCount = 3;
		int totalWidth = buttonCount * buttonWidth + (buttonCount - 1) * buttonGap;
		// Three 160-wide buttons with two 20-wide gaps make 520, so a 550-wide applet starts the
		// row at x = 15.
		x = (getWidth() - totalWidth - 0) / 2;

		nextButton = new Button(this, "");
		// Needs nextButton to exist, hence the call right after its construction.
		updateNextLabel();
		nextButton.setBounds(x, y, buttonWidth, buttonHeight);
		nextButton.setFont(buttonFont);
		nextButton.addListener(this);

		x += buttonWidth + buttonGap;

		resetButton = new Button(this, "Reset");
		resetButton.setBounds(x, y, buttonWidth, buttonHeight);
		resetButton.setFont(buttonFont);
		resetButton.addListener(this);

		x += buttonWidth + buttonGap;

		removeButton = new Button(this, "Remove Triangles");
		removeButton.setBounds(x, y, buttonWidth, buttonHeight);
		removeButton.setVisible(false);
		removeButton.setEnabled(false);
		removeButton.setFont(buttonFont);
		removeButton.addListener(this);

		x += buttonWidth + buttonGap;
	}

	private final void advancePuzzle()
	{
		puzzleIndex = (puzzleIndex + 1) % puzzleCount;
		updateNextLabel();
		// Every change disables Remove Triangles, since the new puzzle starts unsolved.
		removeButton.setEnabled(false);
		if (puzzleIndex == 0)
		{
			removeButton.setVisible(false);
		}
		else
		{
			removeButton.setVisible(true);
		}
		puzzleView.setPuzzleIndex(puzzleIndex);
		introPanel.setMode(puzzleIndex);
	}

	public void onPuzzleSolved()
	{
		// On the second puzzle, success only enables Remove Triangles; the message waits for that
		// button.
		if (puzzleIndex == 1)
		{
			removeButton.setEnabled(true);
		}
		else
		{
			puzzleView.setMessage(successMessage);
		}
	}

	private final void updateNextLabel()
	{
		// Shows the number of the puzzle that pressing will load: index 0 gives 2, index 1 gives
		// 1.
		int nextIndex = 1 + (puzzleIndex + 1) % puzzleCount;
		String label = format("Go to Puzzle #{p0}", nextIndex);
		nextButton.setLabel(label);
	}

	public PythagoreanApplet()
	{
		setSize(550, 500);
	}
}
