/*
 * Runs a counterfeit-coin puzzle around a CoinProblemScene balance. Applet parameters choose the
 * problem type and whether the instruction panel and problem radio buttons exist. setProblemType
 * stores the coin count, the weighings allowed and how the fake coin differs, and newCoinSet
 * passes these to the scene. startWeighing and onWeighPressed each schedule a 100 ms task and
 * enable or disable the Weigh button. onTaskDone stops that task once the scene's bin is empty.
 */
package nlvm.coinproblem;

import matti.util.Task;
import matti.util.TaskListener;
import matti.gui.MApplet;
import matti.gui.Font2;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;

public class CoinProblemApplet extends MApplet implements ButtonListener, TaskListener, RadioListener{
	private static final int EIGHT_COINS = 8;
	private static final int NINE_COINS = 9;
	private static final int TWELVE_COINS = 12;
	private static final int CHALLENGE_COINS = 20;

	private CoinProblemScene scale;
	private CoinProblemTextPanel statementPanel;
	private Button weighButton;
	private Button newCoinSetButton;
	private RadioButton coins8Button;
	private RadioButton coins9Button;
	private RadioButton coins12Button;
	private RadioButton challengeButton;
	private Task pendingTask = null;
	/**
	 * These starting values match the EIGHT_COINS case, so no problem_type parameter gives the
	 * 8-coin puzzle.
	 */
	private int coinCount = 8;
	private int coinsInSet = 8;
	private int weighingsAllowed = 2;
	private boolean counterfeitLighter = true;
	private boolean counterfeitEither = false;
	private boolean specialChallenge = false;
	private boolean showInstructions = true;
	private boolean showProblemButtons = true;


	public void buttonPressed(Clickable b) {
	}

	public void buttonReleased(Clickable b) {
		if(b == weighButton){
			onWeighPressed();
		}else if(b == newCoinSetButton){
			newCoinSet();
		}
	}


	protected void initialize() {

		// Only the exact text "false" turns a feature off; a missing parameter is null, fails
		// equals and leaves it on.
		String showInstructionsValue = getParameter("show_instructions");
		if("false".equals(showInstructionsValue))
			showInstructions = false;

		String showProblemValue = getParameter("show_problem_buttons");
		if("false".equals(showProblemValue))
			showProblemButtons = false;

		// The type is set before the radio buttons are built so the matching button starts
		// selected; unknown values keep the 8-coin defaults.
		String problemType = getParameter("problem_type");
		if("nine".equals(problemType)){
			setProblemType(NINE_COINS);
		}else if("twelve".equals(problemType)){
			setProblemType(TWELVE_COINS);
		}else if("challenge".equals(problemType)){
			setProblemType(CHALLENGE_COINS);
		}

		Font2 plainFont = new Font2("Serif", 0, 16);
		Font2 boldFont = new Font2("Serif", 1, 16);

		if(showInstructions){
			statementPanel = new CoinProblemTextPanel(this);
		}

		if(showProblemButtons){

			coins8Button = new RadioButton(this, "8 Coins");
			coins8Button.addRadioListener(this);
			if(coinCount == 8){
				coins8Button.setSelected(true);
			}
			coins8Button.setFont(plainFont);

			coins9Button = new RadioButton(this, "9 Coins");
			coins9Button.addRadioListener(this);
			if(coinCount == 9){
				coins9Button.setSelected(true);
			}
			coins9Button.setFont(plainFont);

			coins12Button = new RadioButton(this, "12 Coins");
			coins12Button.addRadioListener(this);
			if(coinCount == 12){
				coins12Button.setSelected(true);
			}
			coins12Button.setFont(plainFont);

			challengeButton = new RadioButton(this, "Challenge");
			challengeButton.addRadioListener(this);
			if(coinCount == 20){
				challengeButton.setSelected(true);
			}
			challengeButton.setFont(plainFont);

			// The four buttons are grouped so that selecting one problem type clears the others.
			RadioGroup problemButtonGroup =
				new RadioGroup();
			problemButtonGroup.addButton(coins8Button);
			problemButtonGroup.addButton(coins9Button);
			problemButtonGroup.addButton(coins12Button);
			problemButtonGroup.addButton(challengeButton);
		}

		scale = new CoinProblemScene(this, 600);

		weighButton = new Button(this, "Weigh Coins");
		weighButton.setActive(false);
		weighButton.addButtonListener(this);
		weighButton.setFont(boldFont);

		newCoinSetButton = new Button(this, "New Coin Set");
		newCoinSetButton.addButtonListener(this);
		newCoinSetButton.setFont(boldFont);

		layoutComponents();
		// Runs after layout so the scene has its region; before start, newCoinSet neither restarts
		// the scene nor updates the text, which onStart does later.
		newCoinSet();
	}

	public final void layoutComponents(){
		int pad = 5;
		int w = getWidth()-(pad*2);
		int x = pad;
		int y = pad;

		// Components stack downward from y = 5; with both options on, the panel spans 5 to 85, the
		// radio row starts at 90, and the scale starts at 125 and ends at 395.
		if(showInstructions){
			int h = 80;
			statementPanel.setRegion(x, y, w, h);
			y += h+pad;
		}

		if(showProblemButtons){
			int h = 30;
			int space = 25;
			int btnW8 = coins8Button.getLabelSize().getWidth();
			int btnW9 = coins9Button.getLabelSize().getWidth();
			int btnW12 = coins12Button.getLabelSize().getWidth();
			int btnWC = challengeButton.getLabelSize().getWidth();
			// Centres the four labels plus three 25-pixel gaps, using each label's measured width
			// as its button width.
			int btnX = (getWidth() - (btnW8+btnW9+btnW12+btnWC+(4-1)*space))/2;

			coins8Button.setRegion(btnX, y, btnW8, h);
			btnX += btnW8+space;
			coins9Button.setRegion(btnX, y, btnW9, h);
			btnX += btnW9+space;
			coins12Button.setRegion(btnX, y, btnW12, h);
			btnX += btnW12+space;
			challengeButton.setRegion(btnX, y, btnWC, h);
			y += h+pad;
		}

		int h = 270;
		scale.setRegion(x, y, w, h);
		y += h;

		int space = 50;
		w = 140;
		h = 30;
		// Buttons are centred across the width and vertically in the space left under the scale:
		// for 600 x 444 and y = 395, x = (600 - 330) / 2 = 135 and y = 395 + (444 - 395 - 30) / 2
		// = 404.
		x = (super.width - (w*2+space))/2;
		y += (getHeight()-y-h)/2;
		weighButton.setRegion(x, y, w, h);
		newCoinSetButton.setRegion(x+w+space, y, w, h);
	}

	protected void onStart() {
		updateInstructions();
	}

	/**
	 * Configures the puzzle: 8 coins with a lighter fake, or 9 with a heavier one, each in 2
	 * weighings; 12 coins with either kind in 4; or the challenge of 12 coins with either kind in
	 * 3. Any other value changes only coinCount.
	 */
	private final void setProblemType(int type){
		coinCount = type;
		switch(type){
			case EIGHT_COINS:
				coinsInSet = 8;
				weighingsAllowed = 2;
				counterfeitLighter = true;
				counterfeitEither = false;
				specialChallenge = false;
				break;

			case NINE_COINS:
				coinsInSet = 9;
				weighingsAllowed = 2;
				counterfeitLighter = false;
				counterfeitEither = false;
				specialChallenge = false;
				break;

			case TWELVE_COINS:
				coinsInSet = 12;
				weighingsAllowed = 4;
				counterfeitEither = true;
				counterfeitLighter = false;
				specialChallenge = false;
				break;

			case CHALLENGE_COINS:
				coinsInSet = 12;
				weighingsAllowed = 3;
				counterfeitEither = true;
				counterfeitLighter = false;
				specialChallenge = true;
				break;
		}
	}

	/**
	 * Maps the chosen radio button to its problem type; every call, matched or not, ends with a
	 * fresh coin set.
	 */
	public void onProblemButton(RadioButton b){
		if(b == coins8Button){
			setProblemType(EIGHT_COINS);
		}else if(b == coins9Button){
			setProblemType(NINE_COINS);
		}else if(b == coins12Button){
			setProblemType(TWELVE_COINS);
		}else if(b == challengeButton){
			setProblemType(CHALLENGE_COINS);
		}
		newCoinSet();
	}

	private final void newCoinSet(){
		scale.clearBoard();
		scale.configure(coinsInSet, weighingsAllowed,
			counterfeitLighter, counterfeitEither, specialChallenge);
		// Restart and instruction updates wait until the applet has started.
		if(isStarted())
			scale.restart();
		scale.redraw();
		// Weighing stays disabled until startWeighing enables it.
		weighButton.setActive(false);

		//Set the instruction panel to match the problem.
		if(isStarted()){
			updateInstructions();
		}
	}

	/**
	 * Empties the scene's bin and enables the Weigh button.
	 */
	public void startWeighing(){
		//Schedule a callback after 100 ms.
		pendingTask = scheduleTask(this, 100);
		scale.clearBin();
		weighButton.setActive(true);
	}

	/**
	 * Reacts only to the task this applet scheduled last, and stops it once the scene reports an
	 * empty bin.
	 */
	public void onTaskDone(Task process) {
		if(process == pendingTask){
			if(scale.isBinEmpty()){
				pendingTask.stop();
			}
		}
	}

	private final void updateInstructions(){
		// Returns early because statementPanel is only created when instructions are shown.
		if(showInstructions == false)
			return;

		String s;
		if(specialChallenge){
			s = "Special Challenge! Here are {p0} coins. One is counterfeit.";
		}else{
			s = "Here are {p0} coins. One is counterfeit.";
		}
		// localizeFormat fills {p0} with the number, so the challenge reads "Special Challenge!
		// Here are 12 coins. One is counterfeit."
		String puzzleDescription = localizeFormat(s, coinsInSet);
		if(counterfeitEither){
			s = "The counterfeit coin may be either lighter or heavier than the good coins.";
		}else{
			if(counterfeitLighter){
				s = "The counterfeit coin is lighter than the good coins.";
			}else{
				s = "The counterfeit coin is heavier than the good coins.";
			}
		}
		String countFeitDescription = localize(s);
		if(specialChallenge){
			s = "Use the balance scale to find the counterfeit coin in only {p0} weighings.";
		}else{
			s = "Use the balance scale to find the counterfeit coin in {p0} weighings.";
		}
		String weighingsAllowedDescription =
			localizeFormat(s, weighingsAllowed);
		statementPanel.setLines(puzzleDescription,
			countFeitDescription,
			weighingsAllowedDescription);
	}


	public void onWeighPressed(){
		// Counts the weighing in the scene and disables the button until startWeighing enables it
		// again.
		pendingTask = scheduleTask(this, 100);
		scale.countWeighing();
		weighButton.setActive(false);
	}

	public CoinProblemApplet() {
		super();
		// These sizes are what layoutComponents centres against; 444 leaves room below the
		// 270-pixel scale for the buttons.
		setSize(600, 444);
	}
}
