package nlvm.mastermind;

import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Checkbox;
import matti.gui.controls.Clickable;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SpinnerListener;
import matti.text.TextBox;

/**
 * The main program class for Mastermind.
 */
public class MastermindApplet extends MApplet implements ButtonListener, SpinnerListener {
	/**
	 * The Start button cycles the modes START, GIVE_UP, NEW_GAME and back to START. setMode shows
	 * the controls that belong to each mode.
	 */
	public static final int MODE_START = 1;
	public static final int MODE_GIVE_UP = 2;
	public static final int MODE_NEW_GAME = 3;
	
	/**
	 * Color count
	 */
	private TextLabel colorCountLabel;
	private MouseEvent colorCountSpinner;
	private int colorCount = 6;
	
	private Checkbox autoSubmitCheckbox;
	
	/**
	 * The game board.
	 */
	private GameBoard board;

	/**
	 * A text area for displaying messages to the user.
	 */
	private TextBox messageArea;
	
	/**
	 * Whether the Submit button is used; otherwise a filled row is submitted automatically.
	 */
	private boolean submitAllowed = true;
	
	/**
	 * The current mode:
	 * MODE_START: in start mode, Start button is shown.
	 * MODE_GIVE_UP: user can click the Submit button and give up, in which
	 * the answer will be shown
	 * MODE_NEW_GAME: in win or lost mode, New Game button is shown.
	 */
	private int mode = MODE_START;
	
	/**
	 * Buttons.
	 */
	private PegView[] guessRows = new PegView[6];
	
	/**
	 * Solution row.
	 */
	private PegRow solutionRow;
	
	Button submitButton;

	Button startButton;

	/**
	 * The palette of colors to use.
	 */
	Color2[] palette = new Color2[6];
	
	public final Color2 colorGreen = new Color2(10, 135, 82);
	public final Color2 colorYellow = new Color2(227, 227, 4);
	public final Color2 colorLightBlue = new Color2(129, 217, 250);
	public final Color2 colorRed = new Color2(231, 56, 83);
	public final Color2 colorPurple = new Color2(124, 9, 172);
	public final Color2 colorBlue = new Color2(80, 72, 219);
	public final Color2 colorViolet = new Color2(180, 107, 252);
	public final Color2 colorOrange = new Color2(255, 112, 43);

	/**
	 * Fonts:
	 */
	public final Font2 largeFont = new Font2("SansSerif", 1, 18);
	
	private final int guessCount = 6;
	/**
	 * Color button i sits at rowsTop + i*rowSpacing. For example, button 5 is at 112 + 5*55 = 387.
	 */
	private final int rowsTop = 112;
	private final int rowHeight = 49;
	private final int rowWidth = 115;
	private final int rowSpacing = 55;

	public void buttonPressed(Clickable sender) {
	}

	/**
	 * An action is triggered by pushing or releasing a button.
	 * 
	 * @param sender     The clickable item that was clicked.
	 */
	public void buttonReleased(Clickable sender) {
		// The Submit button is enabled only once placeColor reports a full row, and submitRow
		// ignores a partial row.
		if (sender == submitButton)
			board.submitRow();
		else
		if (sender instanceof PegView) {
			// placeColor fills the selected peg and reports whether all four pegs of the current
			// row are now filled. With auto submit a full row is evaluated at once; otherwise the
			// player confirms it with Submit.
			if (board.placeColor(((PegView)sender).getPegColor())) { //the row is filled
				if (submitAllowed)
					submitButton.setEnabled(true);
				else
					board.submitRow();
			}
			else //empty peg is still available. select it.
				board.selectFirstEmptyPeg();
		}
		else
		if (sender == startButton)
			switch (mode) {
				case MODE_START:
					setMode(MODE_GIVE_UP);
					break;
				// Pressing during GIVE_UP means giving up. board.won is still false, so NEW_GAME
				// reveals the solution.
				case MODE_GIVE_UP:
					setMode(MODE_NEW_GAME);
					break;
				case MODE_NEW_GAME:
					setMode(MODE_START);
					break;
				default:
			}
		
		// Repaint after any click so that a filled or newly selected peg shows.
		board.repaint();
	}

	/**
	 * Displays the solution.
	 */
	public void showSolution() {
		showMessage("Solution:", Color2.MESSAGE);
		solutionRow.addPegs(board.getSecretCode());
		solutionRow.setVisible(true);
	}	
	
	/**
	 * Initializes the applet.
	 */
	protected void initialize() {
		// This order must match the buckets in GameBoard.countColorMatches (red, orange, yellow,
		// green, blue, purple). Colors are compared by reference, so only these six field
		// instances are counted. With fewer colors the first entries are used, so 3 colors gives
		// red, orange and yellow.
		palette[0] = colorRed;
		palette[1] = colorOrange;
		palette[2] = colorYellow;
		palette[3] = colorGreen;
		palette[4] = colorBlue;
		palette[5] = colorPurple;

		/**
		 * Start and Give Up / New Game button
		 */

		Font2 labelFont = new Font2("SansSerif", 1, 14);
		Font2 buttonFont = new Font2("SansSerif", 1, 14);
		int rowLeft = 6;
		
		messageArea = new TextBox(this);
		messageArea.setBounds(rowLeft, 130, rowWidth, 100);
		messageArea.setFont(largeFont);
		messageArea.setBackgroundColor(new Color2(getBackground()));
		messageArea.setEditable(false);
		messageArea.setStyle(Style.LABEL);
		messageArea.setWrapText(true);

		colorCountLabel = new TextLabel(this);
		// colorCountLabel must be created before this call, because updateColorLabel writes to it.
		updateColorLabel(colorCount);
		colorCountLabel.setBounds(rowLeft + 22, 41, 87, 30);
		colorCountLabel.setFont(labelFont);
		colorCountLabel.setBackgroundColor(new Color2(getBackground()));
		colorCountLabel.setStyle(Style.LABEL);
		
		colorCountSpinner = new MouseEvent(this);
		// The range 2..6 keeps colorCount within the six palette entries and the six color
		// buttons.
		colorCountSpinner.setValue(6);
		colorCountSpinner.setRange(2, 6);
		colorCountSpinner.setBounds(rowLeft, 44, 20, 26);
		colorCountSpinner.addSpinnerListener(this);
		
		startButton = new Button(this, "Start Playing");
		startButton.setBounds(rowLeft, 70 + 6, rowWidth, 30);
		startButton.setFont(buttonFont);
		startButton.addButtonListener(this);
		
		/**
		 * Guess Row buttons
		 */
		for (int index = 0; index < 6; index++) {
			// Button i shows palette[i], so button order and secret-code colors share one index.
			guessRows[index] = new PegView(this, palette[index], rowLeft, rowsTop + index * rowSpacing, rowWidth, rowHeight);
			guessRows[index].addButtonListener(this);
			}
		/**
		 * Submit button
		 */		
		submitButton = new Button(this, "Submit");
		// 442 = rowsTop + 6*rowSpacing, just below the sixth button. setMode moves the button up
		// when fewer colors are used.
		submitButton.setBounds(rowLeft, 442, rowWidth, 30);
		submitButton.setFont(buttonFont);
		submitButton.addButtonListener(this);
		
		/**
		 * Game Board
		 */
		int boardX = rowLeft + rowWidth + 5;
		int boardY = 8;
		int boardScene2dWidth = 286;
		int boardScene2dHeight = 468;
		
		board = new GameBoard(this, palette);
		board.setBounds(boardX, boardY, boardScene2dWidth, boardScene2dHeight);
		
		autoSubmitCheckbox = new Checkbox(this, "Auto Submit");
		autoSubmitCheckbox.setBounds(boardX, boardY+boardScene2dHeight+5, 
				boardScene2dWidth, 20);
		autoSubmitCheckbox.setFont(labelFont);
        // Checked means auto submit. The setting is read only when a game starts.
        autoSubmitCheckbox.setChecked(true);
		
		/**
		 * Solution row.
		 */
		solutionRow = new PegRow(this);
		solutionRow.setBounds(rowLeft, 160, rowWidth, 40);
		solutionRow.setBackgroundColor(new Color2(getBackground()));
		
		// This runs last because setMode touches every control created above.
		setMode(MODE_START);
	}
	
	/**
	 * Updates the label that shows number of colors
	 * @param colorCount
	 */
	public void updateColorLabel(int colorCount) {
		colorCountLabel.setFormattedText("{p0} Colors", colorCount);
	}
	
	/**
	 * Shows a message to the user.
	 * @param text
	 */
	public void showMessage(String text, Color2 color) {
		messageArea.setTextColor(color);
		messageArea.setText(text);
		messageArea.setVisible(true);
	}
	
	/**
	 * Sets the mode of operation:
	 * MODE_START is the initial state where the user chooses color count.
	 * MODE_GIVE_UP has a button for giving up on the current game.
	 * MODE_NEW_GAME has a button for starting a new game.
	 * 
	 * @param newMode
	 */
	void setMode(int newMode) {
		mode = newMode;
		switch (newMode) {
			case MODE_START:
				startButton.setLabel("Start Playing");

				submitButton.setVisible(false);

				messageArea.setVisible(false);
				solutionRow.setVisible(false);
				setGuessRowsVisible(true);
				setGuessButtonsEnabled(false);
				// Clears the pegs of the previous game.
				board.removeAllShapes();
				board.setInteractive(false);
				colorCountLabel.setVisible(true);
				colorCountSpinner.setVisible(true);
				autoSubmitCheckbox.setVisible(true);
				break;
			case MODE_GIVE_UP:
				startButton.setLabel("I Give Up");
				// newGame must run before setInteractive(true). It creates the new first row and
				// selection, which setInteractive then highlights and makes selectable.
				board.newGame(colorCount);			
				messageArea.setVisible(false);
				solutionRow.setVisible(false);
				setGuessButtonsEnabled(true);
				setGuessRowsVisible(true);
				board.setInteractive(true);

				colorCountLabel.setVisible(false);
				colorCountSpinner.setVisible(false);
				autoSubmitCheckbox.setVisible(false);

				// Places Submit under the last visible color button. For example, 4 colors gives
				// 112 + 4*55 = 332.
				submitButton.setLocation(new ScreenPoint(6, rowsTop + colorCount*rowSpacing));
				// The checkbox is hidden during play, so this choice holds for the whole game.
				submitAllowed = !autoSubmitCheckbox.isChecked();
				submitButton.setVisible(submitAllowed);
				// Submit stays disabled until the row is filled.
				setSubmitEnabled(false);
				break;
			case MODE_NEW_GAME:
				startButton.setLabel("New Game");
				submitButton.setVisible(false);
				setGuessRowsVisible(false);
				board.setInteractive(false);
				
				// On a win, GameBoard has already set the message text before switching mode.
				// Otherwise (give up, or all eight rows used) the solution is revealed.
				if (board.won)
				{
					solutionRow.setVisible(false);
					messageArea.setVisible(true);
				}
				else
					showSolution();

				colorCountLabel.setVisible(false);
				colorCountSpinner.setVisible(false);
				autoSubmitCheckbox.setVisible(false);
				
				break;
		}
	}

	private final void setGuessButtonsEnabled(boolean enabled) {
				// All six buttons are switched; those beyond colorCount are kept hidden by
				// setGuessRowsVisible.
				for (int index = 0; index < 6; index++) {
						guessRows[index].setEnabled(enabled);
						}
	}

	private final void setGuessRowsVisible(boolean visible) {
		for (int index = 0; index < 6; index++) {
			// Buttons for colors beyond colorCount are always hidden, whatever visible says.
			if (index < colorCount)
			guessRows[index].setVisible(visible);
			else
				guessRows[index].setVisible(false);
		}
	}
	
	/**
	 * Sets submit button availability
	 * @param enabled
	 */
	public void setSubmitEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	/**
	 * Takes over the color count chosen with the spinner.
	 */
	public void onColorCountChanged(MouseEvent peer) {
		// The spinner is shown only in START mode, so a new count takes effect from the next game.
		colorCount = peer.getValue();
		updateColorLabel(colorCount);
		setGuessRowsVisible(true);
	}
}
