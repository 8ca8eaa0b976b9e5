/*
 * Applet that shows a peg puzzle board with four buttons below it, each restarting the game with
 * 2, 4, 6 or 8 pegs. initialize loads an optional fanfare sound, builds the board with four pegs
 * and the buttons, then lays them out. The board fills the top 330 pixels inside a 5-pixel margin,
 * and the buttons are centred in the space beneath it.
 */
package nlvm.pegpuzzle;

import java.applet.AudioClip;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Scene;

public class PegPuzzleApplet extends MApplet implements ButtonListener {

	private Board board;
	Button twoPegsButton;
	Button fourPegsButton;
	Button sixPegsButton;
	Button eightPegsButton;

	public AudioClip fanfare;

	public PegPuzzleApplet() {
		setBackgroundColor(Color2.BACKGROUND);
	}

	protected void initialize() {
		try {
			// Failures are swallowed, so fanfare stays null when the clip cannot be loaded.
			fanfare = getAudioClip(getCodeBase(), "fanfare2.au");
		}
		catch (Exception e) {
		}

		int boardSize = 100;
		int newGamePegs = 4;

		board = new Board(this, boardSize, newGamePegs);

		Font2 font = new Font2("Serif", 1, 16);
		twoPegsButton = new Button(this, "Two Pegs");
		twoPegsButton.setFont(font);
		twoPegsButton.addButtonListener(this);

		fourPegsButton = new Button(this, "Four Pegs");
		fourPegsButton.setFont(font);
		fourPegsButton.addButtonListener(this);

		sixPegsButton = new Button(this, "Six Pegs");
		sixPegsButton.setFont(font);
		sixPegsButton.addButtonListener(this);

		eightPegsButton = new Button(this, "Eight Pegs");
		eightPegsButton.setFont(font);
		eightPegsButton.addButtonListener(this);

		layoutComponents();
	}

	protected void layoutComponents() {
		int margin = 5;
		((Scene)board).placeAt(
			margin, margin, getWidth() - margin * 2,
			330
		);

		// Board ends at y = 335, its top margin plus its fixed height.
		int boardbottom = margin + 330;

		int buttonWidth = 129;
		int buttonHeight = 30;
		int intercomponentSpacing = 8;
		int xlocation = 0;

		// Center the four buttons in blank space below board
		int buttonCount = 4;
		int totalSpacing = intercomponentSpacing * (buttonCount - 1);
		// Example: applet 600 by 400 gives x = (600 - 516 - 24) / 2 = 30 and, below, y = 335 +
		// (400 - 335 - 30) / 2 = 352.
		xlocation = (getWidth() - 4 * buttonWidth - totalSpacing) / 2;
		int ylocation = boardbottom + (getHeight() - boardbottom - buttonHeight) / 2;

		twoPegsButton.placeAt(
			xlocation, ylocation, buttonWidth, buttonHeight
		);
		xlocation += buttonWidth + intercomponentSpacing;

		fourPegsButton.placeAt(
			xlocation, ylocation, buttonWidth, buttonHeight
		);
		xlocation += buttonWidth + intercomponentSpacing;

		sixPegsButton.placeAt(
			xlocation, ylocation, buttonWidth, buttonHeight
		);
		xlocation += buttonWidth + intercomponentSpacing;

		eightPegsButton.placeAt(
			xlocation, ylocation, buttonWidth, buttonHeight
		);
		xlocation += buttonWidth + intercomponentSpacing;
	}

	public void buttonPressed(Clickable b) {
	}

	/**
	 * Games start on release rather than press; any other clickable is ignored.
	 */
	public void buttonReleased(Clickable b) {
		if (b == twoPegsButton) {
			board.startGame(2);
		} else if (b == fourPegsButton) {
			board.startGame(4);
		} else if (b == sixPegsButton) {
			board.startGame(6);
		} else if (b == eightPegsButton) {
			board.startGame(8);
		}
	}
}
