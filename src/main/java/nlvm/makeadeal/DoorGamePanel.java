package nlvm.makeadeal;

import matti.geom.Point;
import matti.geom.Rect;
import matti.graph.GraphElement;
import matti.gui.Alignment;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.InteractiveCanvas;
import matti.gui.Picture;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.util.MathUtil;
import matti.util.Timer;
import matti.util.TimerListener;

/**
 * This panel animates the progression of each play of the game.
 */
public class DoorGamePanel extends InteractiveCanvas implements TimerListener, ButtonListener { 
	static final int DOOR_COUNT = 3;
	MakeADealApplet applet;
	GraphElement[] doorLabels = new GraphElement[DOOR_COUNT];
	GraphElement messageLabel;
	Button stickButton;
	Button switchButton;
	Button playAgainButton;
	boolean layoutDone = false; // Indicates whether layout has been set up.

	// Animation phases.
	static final int PHASE_NONE = -1;
	static final int PHASE_START = 0;
	static final int PHASE_ANIMATING_START = 1;
	static final int PHASE_SETTLED_PICK = 2;
	static final int PHASE_ANIMATING_GUESSING = 3;
	static final int PHASE_OPENING_GUESS = 4;
	static final int PHASE_OPENING_OTHER = 5;
	static final int PHASE_SETTLED_CHOICE = 6;
	static final int PHASE_WAIT_SWITCH_CHOICE = 9;
	static final int PHASE_EXECUTE_SWITCH = 11;
	static final int PHASE_OPENING_CHOSEN = 13;
	// Images for the doors and prizes.
	Picture[] doorImages = new Picture[4]; // Images for the four stages of door opening animation.
	Picture[] doorFaces = new Picture[DOOR_COUNT]; // The images currently being shown on the doors.
	int[] doorStages = new int[DOOR_COUNT];
	Picture leftArrow;
	Picture rightArrow;
	Picture selectBox;
	Picture prizeBase;
	int goodPrizeCount = 6; // The number of prizes for a real win.
	Picture[] goodPrizes = new Picture[goodPrizeCount];
	int badPrizeCount = 3; // The number of consolation prizes.
	Picture[] badPrizes = new Picture[badPrizeCount];
	Picture[] prizeImages = new Picture[DOOR_COUNT]; // The door prizes currently showing on the stage.
	
	int phase = PHASE_START; // Holds the game progression phase.

	Timer timer;
	int selectedDoor = -1;
	Rect[] doorBounds = new Rect[DOOR_COUNT];
	final int doorInset = 37;
	int revealedDoor;
	boolean[] doorHasPrize = new boolean[DOOR_COUNT];

	
	public void buttonPressed(Clickable b) {
	}

	/**
	 * Button callback to take appropriate action when user clicks on the stick, switch or play again button.
	 */
	public void buttonReleased(Clickable b) {
		// Stick and Switch are shown only once phase is 10. Switch moves it to 11
		// (PHASE_EXECUTE_SWITCH), and Stick adds 3 to reach 13 (PHASE_OPENING_CHOSEN), skipping
		// the switch and the pause at 12.
		if (b == switchButton && phase == 10) phase++;
		else if (b == stickButton && phase == 10) phase += 3;
		else if (b == playAgainButton) {
			startRound();
		}
	}

	/**
	 * Animates the closing of the doors.
	 * @return true if a door is still animating; false once all doors are closed.
	 */
	private final boolean stepDoorsClosing() { 
		// This stays true only if no door moved on this call, so the method returns true while any
		// door is still stepping toward stage 0.
		boolean doorsClosed = true;
		for (int i = 0; i < DOOR_COUNT; i++) {
			if (doorStages[i] > 0) {
				doorStages[i]--;
				doorFaces[i] = doorImages[doorStages[i]];
				doorsClosed = false;
			}
		}
		return !doorsClosed;
	}

	public void draw(Graphics2 graphics) {
		// Get the size of this drawing surface.
		Rect bounds = getBounds();
		
		/*
		 * Define the door bounds on the first pass. Once positions are defined, they
		 * will not change.
		 */
		if (!layoutDone) {
			// Each door opening is the image narrowed by doorInset on both sides and shortened by
			// 31. For a 200-pixel-wide image, the opening is 126 wide, and the door image is drawn
			// 37 pixels to its left.
			doorBounds[0] = new Rect(bounds.width / 2 - doorFaces[0].getWidth() / 2 + doorInset, 35 + 6,
					doorFaces[0].getWidth() - 2 * doorInset, doorFaces[0].getHeight() - 31);
			doorBounds[1] = new Rect(47, 120 - 60 + doorFaces[1].getHeight(), doorFaces[1].getWidth() - 2 * doorInset,
					doorFaces[1].getHeight() - 31);
			doorBounds[2] = new Rect(bounds.width / 2 + 5 + doorInset, 120 - 60 + doorFaces[2].getHeight(), 
					doorFaces[2].getWidth() - 2 * doorInset, doorFaces[2].getHeight() - 31);
			// The layout is only locked in once the door image reports a height above zero, so
			// bounds built from an image that has not loaded yet are rebuilt on the next draw.
			if (doorFaces[0].getHeight() > 0) layoutDone = true;
		}

		for (int i = 0; i < DOOR_COUNT; i++) {
			// Draw the prize images first.
			graphics.drawImage(prizeImages[i], doorBounds[i].getLocation().translated(0, 1));
			// Draw the door, shifted left so the door image is centered on the door opening.
			graphics.drawImage(doorFaces[i], doorBounds[i].translated(-doorInset, 1).getLocation());
		}
		
		// If there's a door selected, draw the appropriate arrow to the left or right of the door.
		if (selectedDoor > -1) {
			Point point;
			// Door 1 gets the right-pointing arrow placed to its left, and the other doors get the
			// left-pointing arrow placed to their right.
			if (selectedDoor == 1) 
				point = new Point(doorBounds[selectedDoor].x - leftArrow.getWidth(), doorBounds[selectedDoor].y - rightArrow.getHeight()); 
			else
				point = new Point(doorBounds[selectedDoor].x + doorBounds[selectedDoor].width, doorBounds[selectedDoor].y - leftArrow.getHeight()); 
			if (selectedDoor == 1) {
				graphics.drawImage(rightArrow, point);
			} else {
				graphics.drawImage(leftArrow, point);
			}
			// Draw the selection box framing the selected door.
			if (doorStages[selectedDoor] == 0)
				graphics.drawImage(selectBox, doorBounds[selectedDoor].getLocation());
		}
	}
	 
	/**
	 * Randomly decides which of the doors will open to the winning prize.
	 */
	public void chooseWinningDoor() {
		// Randomly pick a door between 0 and 2, which will have the winning prize.
		int winningDoor = MathUtil.randomInt(0, DOOR_COUNT - 1);
		
		// Mark which door is the winner.
		for (int i = 0; i < DOOR_COUNT; i++) {
			// Hide the door label.
			doorLabels[i].setVisible(false);
			if (i == winningDoor) {
				doorHasPrize[i] = true;
			} else {
				doorHasPrize[i] = false;
			}
		}
	}
 
	/**
	 * This must only be called once a door is selected, because selectedDoor is -1 between rounds
	 * and indexing with it throws ArrayIndexOutOfBoundsException.
	 */
	public boolean isSelectedDoorWinner() {
		return doorHasPrize[selectedDoor];
	}

	/**
	 * Records the door chosen by the player when a door is clicked.
	 */
	public void mousePressed(Point point) {
		// Clicks count only while waiting for the first pick, and a click outside every door
		// leaves the phase unchanged.
		if (phase != PHASE_SETTLED_PICK) {
			return;
		}
		
		// See which of the doors was clicked and, if so, set that to the selected door.
		for (int i = 0; i < DOOR_COUNT; i++) {
			// If door bounds overlap, the highest-numbered door containing the point wins.
			if (doorBounds[i].contains(point)) {
				selectedDoor = i; // Remember the user's selected door.
				phase = PHASE_ANIMATING_GUESSING;  // Proceed to next step, showing a door opening which isn't the winner.
			}
		}
		this.repaint(); // Refresh image, which could have changed the door that's selected.
	}

	/**
	 * Animates the opening of the specified door.
	 * @param doorNumber Number of the door to open.
	 * @return true if the door is still animating; false once the door is fully open.
	 */
	private final boolean openDoor(int doorNumber) {
		// Advance the door opening stage.
		boolean doorOpened = true;
		// Stages run from 0 (closed) to 3 (fully open), matching the four doorImages, and the
		// method returns true while the door still advanced a stage.
		if (doorStages[doorNumber] < 3) {
			doorStages[doorNumber]++;
			doorFaces[doorNumber] = doorImages[doorStages[doorNumber]];
			doorOpened = false;
		}
		return !doorOpened;
	}
	
	/**
	 * Decides what the door will be that's opened to show a consolation prize.
	 */
	public void chooseRevealedDoor() {
		revealedDoor = -1;
		// This needs a valid selectedDoor and exactly one door with a prize, as set up in
		// startRound.
		if (doorHasPrize[selectedDoor]) {
			// This is the case where user has already selected the winning door, so randomly decide which of
			// the two remaining doors should open to show a consolation prize.
			if (MathUtil.randomInt(0, 1) > 0) {
				// Scanning downward leaves the lowest losing index and scanning upward leaves the
				// highest, so the coin flip picks either losing door with equal chance.
				for (int i = DOOR_COUNT - 1; i > -1; i--) { 
					if (!doorHasPrize[i]) {
						revealedDoor = i;
					}
				}
			} else {
				for (int i = 0; i < DOOR_COUNT; i++) {
					if (!doorHasPrize[i]) {
						revealedDoor = i;
					}
				}
			}
		} else {
			// This is the case where user has selected a losing door, so the other losing door is opened to reveal a consolation prize.
			for (int i = 0; i < DOOR_COUNT; i++) {
				// When the pick is a loser, exactly one door is neither the winner nor the pick.
				if (!doorHasPrize[i] && i != selectedDoor) { 
					revealedDoor = i;
				}
			}
		}
	}

	/**
	 * Randomly chooses a door number to represent the door selection.
	 */
	public void pickRandomDoor() {
		selectedDoor = MathUtil.randomInt(0, DOOR_COUNT - 1);
	}

	/**
	 * Based on the game phase, shows appropriate prompt to the user.
	 */
	private final void promptSelectDoor() {
		switch (phase) {
		// This is called right after the phase moves from 1 to 2, so it sets the prompt once the
		// doors have closed.
		case PHASE_SETTLED_PICK:
			messageLabel.setText("Select a door.");
			break;
		}
	}
	
	/**
	 * Randomly assigns winning and consolation prizes to doors; winning doors show winning prize and losing doors show consolation prize.
	 */
	private final void assignPrizes() {
		// Prizes are only assigned once every door is back at stage 0, and since doors are drawn
		// over prizes, the new prizes stay hidden until a door opens.
		for (int i = 0; i < DOOR_COUNT; i++) {
			if (doorHasPrize[i]) {
				prizeImages[i] = goodPrizes[MathUtil.randomInt(0, goodPrizeCount - 1)];
			} else {
				prizeImages[i] = badPrizes[MathUtil.randomInt(0, badPrizeCount - 1)];
			}
		}
	}
	
	/**
	 * Creates and lays out the door game panel, which includes creating the labels for the doors and creating the
	 * board labels and buttons.
	 */
	public void setupComponent() {
		// Get the size of this drawing surface.
		Rect bounds = getBounds();

		// The message label at the bottom of the play screen.
		messageLabel = new GraphElement(this);
		messageLabel.setBounds(2, bounds.height - 40, bounds.width - 4, 38);
		messageLabel.setBackground(this.getBackground());
		messageLabel.setBordered(false);
		messageLabel.setFont(new Font2("TimesRoman", 1, 18));
		messageLabel.setWordWrap(true);
		messageLabel.setAlignment(Alignment.CENTER);

		// The three buttons at the bottom of the play screen.
		int buttonSpacing = 40;
		int buttonWidth = 140;
		int buttonHeight = 30;
		int buttonTop = bounds.height - buttonHeight - 5;
		
		// With a width of 400, Play Again sits at 130, Stick at 50 and Switch at 230.
		int leftButtonLeft = (bounds.width - buttonWidth) / 2;
		playAgainButton = new Button(this, "Play Again");
		playAgainButton.setVisible(false); // This button is initially invisible until user is supposed to click it.
		playAgainButton.setBounds(leftButtonLeft, buttonTop, buttonWidth, buttonHeight);
		playAgainButton.addButtonListener(this);
		
		int midButtonLeft = (bounds.width - 2 * buttonWidth - 20) / 2;
		stickButton = new Button(this, "Stick");
		stickButton.setVisible(false); 
		stickButton.setBounds(midButtonLeft, buttonTop, buttonWidth, buttonHeight);
		stickButton.addButtonListener(this);
		
		int rightButtonLeft = midButtonLeft + (buttonWidth + buttonSpacing);
		switchButton = new Button(this, "Switch");
		switchButton.setVisible(false); 
		switchButton.setBounds(rightButtonLeft, buttonTop, buttonWidth, buttonHeight);
		switchButton.addButtonListener(this);

		// The labels to the doors.
		int topDoorLabelWidth = 100;
		int topDoorLabelHeight = 25;
		int topDoorLabelLeft = (bounds.width - topDoorLabelWidth) / 2;
		int topDoorLabelTop = 162;
		doorLabels[0] = new GraphElement(this);
		doorLabels[0].setBounds(topDoorLabelLeft, topDoorLabelTop, topDoorLabelWidth, topDoorLabelHeight);
		
		int bottomDoorLabelWidth = 100;
		int bottomDoorLabelHeight = 25;
		int bottomDoorLabelLeft = 1 * bounds.width / 4 - bottomDoorLabelWidth / 2;
		int bottomDoorLabelTop = bounds.height - 80;
		doorLabels[1] = new GraphElement(this);
		doorLabels[1].setBounds(bottomDoorLabelLeft, bottomDoorLabelTop, bottomDoorLabelWidth, bottomDoorLabelHeight);
		
		bottomDoorLabelLeft = 3 * bounds.width / 4 - bottomDoorLabelWidth / 2;
		doorLabels[2] = new GraphElement(this);
		doorLabels[2].setBounds(bottomDoorLabelLeft, bottomDoorLabelTop, bottomDoorLabelWidth, bottomDoorLabelHeight);

		// Common setup for door labels.
		Font2 doorLabelFont = new Font2("TimesRoman", 1, 14);
		for (int i = 0; i < DOOR_COUNT; i++) {
			doorLabels[i].setBordered(false);
			doorLabels[i].setWordWrap(true);
			doorLabels[i].setFont(doorLabelFont);
			doorLabels[i].setAlignment(Alignment.CENTER);
			doorLabels[i].setBackground(this.getBackground());
		}

		// This must run after the buttons and labels are created, because startRound changes their
		// visibility.
		this.startRound();
	}

	/** 
	 * Displays the result of the game play:  a winner or a loser.
	 */
	private final void showResult() {
		// Only the door label and the applet's door visibility are changed here; the win and loss
		// counts are not updated.
		if (doorHasPrize[selectedDoor]) { 
			doorLabels[selectedDoor].setText("A winner!");
			applet.setDoorsVisible(true);
		} else {
			doorLabels[selectedDoor].setText("A loser!");
			applet.setDoorsVisible(false);
		}
		doorLabels[selectedDoor].setVisible(true);
	}
	
	/**
	 * Starts a new round of the game showing doors in their initial closed state.
	 */
	public void startRound() {
		stickButton.setVisible(false);
		switchButton.setVisible(false);
		playAgainButton.setVisible(false);
		
		messageLabel.setVisible(true);
		// Randomly pick a door between 0 and 2, which will have the winning prize.
		int winningDoor = MathUtil.randomInt(0, DOOR_COUNT - 1);
		
		// Mark which door is the winner.
		for (int i = 0; i < DOOR_COUNT; i++) {
			// Hide the door label.
			doorLabels[i].setVisible(false);
			if (i == winningDoor) {
				doorHasPrize[i] = true;
			} else {
				doorHasPrize[i] = false;
			}
		}

		// Reset to allow user selection of door.
		phase = PHASE_ANIMATING_START;
		// Door stages are not reset here; the closing animation in phase 1 steps any open door
		// back to stage 0.
		selectedDoor = -1;
		// Cancelling and removing the old timer keeps a single timer driving advance, even if Play
		// Again is pressed mid-round.
		if (timer != null) {
			timer.cancel();
			applet.removeTimer(timer);
		}
		timer = applet.scheduleTimer(this, 100);
		this.repaint(); // Refresh image, which could have changed the door that's selected.
	}
	
	/**
	 * This stops the timer and closes the doors at once, but does not change the phase; advance
	 * only runs again after startRound schedules a timer.
	 */
	public void resetGame() {
		if (timer != null) {
			timer.cancel();
			applet.removeTimer(timer);
			timer = null;
		}

		selectedDoor = -1;
		stickButton.setVisible(false);
		switchButton.setVisible(false);
		// Set each door to its initial state, and hide the labels.
		for (int i = 0; i < DOOR_COUNT; i++) {
			doorLabels[i].setVisible(false);
			doorLabels[i].setText("");
			doorStages[i] = 0;
			doorFaces[i] = doorImages[doorStages[i]];
			prizeImages[i] = prizeBase;
		}
		this.repaint(); // Refresh image, which could have changed the door that's selected.
	}
	
	/**
	 * Pick the alternative door to that which was initially chosen.
	 */
	public void pickSwitchDoor() {
		// This relies on chooseRevealedDoor having run, and keeps the current door if no third
		// door is found.
		int switchDoor = selectedDoor;
		for (int i = 0; i < DOOR_COUNT; i++) {
			if (i != selectedDoor && i != revealedDoor) {
				switchDoor = i;
			}
		}
		selectedDoor = switchDoor;
	}

	/**
	 * Moves the game logic of the panel forward one iteration.
	 */
	public void advance(Timer source) {
		
		// Phases 2 and 10 have no case because they wait for a door click or a button press. Every
		// other phase is moved forward by this timer callback, one step per tick.
		switch (phase) {
		
		case PHASE_ANIMATING_START:
			// At the start, we animate the closing of the doors.
			boolean doorsClosed = stepDoorsClosing();
			// A true result means a door moved this tick, so only a repaint is needed; false means
			// every door is at stage 0.
			if (doorsClosed) {
				this.repaint(); // Doors not closed, so move to next stage of
				// animation.
			} else {
				phase++; // All doors are shut, so go to next game phase.
				promptSelectDoor();
				assignPrizes();
			}
			break;
		case PHASE_ANIMATING_GUESSING:
			chooseRevealedDoor();
			phase++; // Advance to the next phase.
			break;
		case PHASE_OPENING_GUESS:
			phase++; // Advance to next stage where doors start opening.
			break;
		case PHASE_OPENING_OTHER:
			// Animate the opening of the revealed door.
			boolean doorOpened = openDoor(revealedDoor);
			// A true result means the door advanced a stage this tick.
			if (doorOpened) {
				this.repaint(); // Door still opening, so move to next stage of
				// animation.
			} else {
				phase++; // Door is open, so go to next game phase.
			}
			break;
		case PHASE_SETTLED_CHOICE:
		case 7: // Wait three iterations before letting the switch/stay buttons be clickable.
		case 8:
			phase++;
			break;
		case PHASE_WAIT_SWITCH_CHOICE:
			messageLabel.setVisible(false);
			stickButton.setVisible(true);
			switchButton.setVisible(true);
			phase = 10;
			break;
		case PHASE_EXECUTE_SWITCH:
			pickSwitchDoor();
			this.repaint();
			phase = 12;
			break;
		case 12: // Pause one cycle before opening the chosen door.
			phase++;
			break;
		case PHASE_OPENING_CHOSEN:
			stickButton.setVisible(false); 
			switchButton.setVisible(false);
			boolean opened = openDoor(selectedDoor);
			if (opened) {
				this.repaint();
			} else {
				phase = 14;
			}
			break;
		case 14: // Show the result.
			showResult();
			phase++;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			phase++;
			break; // Let it stay visible for 9 cycles, then allow Play Again.
		case 24: 
			stickButton.setVisible(false); 				
			switchButton.setVisible(false);
			playAgainButton.setVisible(true);
			phase = PHASE_NONE;
			// After this, advance is not called again until startRound schedules a new timer.
			timer.cancel();
			applet.removeTimer(timer);
			break;
		}
	}
	
	public DoorGamePanel(MakeADealApplet applet) {
		super(applet);
		this.applet = applet;

		// Load the door images and consolation prize images.
		doorImages[0] = loadImage("Door_01.gif");
		doorImages[1] = loadImage("Door_02.gif");
		doorImages[2] = loadImage("Door_03.gif");
		doorImages[3] = loadImage("Door_04.gif");
		prizeBase = loadImage("PrizeBase.gif");

		// Load the good prizes.
		for (int i = 0; i < goodPrizeCount; i++) {
			goodPrizes[i] = loadImage("PrizeGood_" + (i + 1) + ".gif");
		}
		// Load the uninspiring prizes.
		for (int i = 0; i < badPrizeCount; i++) {
			badPrizes[i] = loadImage("PrizeBad_" + (i + 1) + ".gif");
		}
		// Load the arrows to indicate what was chosen.
		leftArrow = loadImage("LeftArrow.gif");
		rightArrow = loadImage("RightArrow.gif");
		selectBox = loadImage("SelectBox.gif");

		// Set each door to its initial state.
		for (int i = 0; i < DOOR_COUNT; i++) {
			doorStages[i] = 0;
			doorFaces[i] = doorImages[doorStages[i]];
			prizeImages[i] = prizeBase;
		}
	}
}
