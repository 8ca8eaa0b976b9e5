/*
 * Runs a clock-setting exercise: problems are stored as String[11] arrays through addProblem, and
 * loadProblem shows them one at a time in a cycle. A face problem shows a read-only face clock
 * beside an editable one. A digital problem does the same with two digital panels. The user
 * changes the editable clock, and the Check Answer button makes checkAnswer compare it with the
 * stored target time. The result is shown in feedbackLabel with a sound, and syncClocks hides that
 * label again.
 */
package nlvm.clock.newtimeclocks;

import matti.util.ObjectVector;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Picture;
import matti.gui.SpritePanel;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.geom.IntPoint;
import matti.text.TextBox;

import app.clock.ClockApplet;
import app.clock.ClockBase;
import app.clock.ClockFace;
import app.clock.ClockPanel;
import app.clock.ImageSprite;

public class NewTimeClocksApplet extends ClockApplet implements ButtonListener{

	/**
	 * Read-only clocks that show the problem's starting time; digitalClock sits left of the
	 * editable linkedClock and faceClock left of the editable mainClock.
	 */
	protected ClockPanel digitalClock;
	protected ClockFace faceClock;
	TextBox problemLabel;
	TextBox feedbackLabel;
	Button checkButton;
	Button newProblemButton;
	SpritePanel leftArrow;

	//problem info
	boolean faceMode;
	/**
	 * Target time the edited clock must reach; an empty expectedAmPm means am/pm is not compared,
	 * which is always the case for face problems.
	 */
	int expectedHour;
	int expectedMinute;
	int expectedSecond;
	String expectedAmPm;
	/**
	 * Index of the next problem that loadProblem will show; it wraps to 0 after the last one, so
	 * the problems cycle in the order they were added.
	 */
	int problemIndex = 0;
	/**
	 * Each entry is a String[11] filled by addProblem, with elements in the same order as its
	 * parameters.
	 */
	ObjectVector problems = new ObjectVector(); //xml loader has to add problems.

     /**
      * Add a problem to the problem list.
      * @param problemStatement set this to tell user what to do.
      * @param type "face" for the face clock, anything else for digital
      * @param startHour starting hour
      * @param startMinute starting minute
      * @param startSecond starting second
      * @param startAmPm "pm" adds 12 to the starting hour (only matters for digital)
      * @param expectedHour correct hour
      * @param expectedMinute correct minute
      * @param expectedSecond correct second
      * @param expectedAmPm correct am-pm to be in digital clock
      * @param showSeconds 'true' to show seconds
      */
	public void addProblem(String problemStatement,
                           String type,
                           String startHour,
						   String startMinute,
                           String startSecond,
                           String startAmPm,
                           String expectedHour,
                           String expectedMinute,
                           String expectedSecond,
                           String expectedAmPm,
                           String showSeconds){
		// Values stay raw strings here and are parsed only in loadProblem, so a non-numeric hour
		// fails when that problem is shown, not when it is added.
		String[] problem = new String[11];
		problem[0] = problemStatement;
		problem[1] = type;
		problem[2] = startHour;
		problem[3] = startMinute;
		problem[4] = startSecond;
		problem[5] = startAmPm;
		problem[6] = expectedHour;
		problem[7] = expectedMinute;
		problem[8] = expectedSecond;
		problem[9] = expectedAmPm;
		problem[10] = showSeconds;
		problems.add(problem);
	}

	public void buttonPressed(Clickable b) {

	}

	public void buttonReleased(Clickable b) {
		if(b == checkButton){
			checkAnswer();
		}else if (b == newProblemButton){
			loadProblem();
		}
	}

	/**
	 * Sees if the clock matches the expected values and shows the feedback.
	 */
	private final void checkAnswer(){

		// An hour of 0 on the face clock is turned into 12 before comparing, so a target of 12
		// matches a clock set to twelve o'clock.
		if(mainClock.getHour() == 0){
			mainClock.setHour(12, false);
		}

		// Checks run in order: hour, then minute, then seconds only when showSeconds is set, then
		// am/pm only when expectedAmPm is non-empty; the first mismatch shows "Try again".
		if(((faceMode && mainClock.getHour() == expectedHour) ||
			(!faceMode && linkedClock.getHour() == expectedHour)) == false){
			showIncorrect();
		}else{
			if(((faceMode && mainClock.getMinute() == expectedMinute) ||
			(!faceMode && linkedClock.getMinute() == expectedMinute))){
				if(showSeconds &&
				( (faceMode && mainClock.getSecond() != expectedSecond) ||
				(!faceMode && linkedClock.getSecond() != expectedSecond))){
					showIncorrect();
				}else{
					// The am/pm text is compared case-insensitively with the linked digital clock,
					// so "PM" matches "pm".
					if(expectedAmPm.length() > 0){
						if(expectedAmPm.equalsIgnoreCase(linkedClock.getAmPm())){
							showCorrect();
						}else{
							showIncorrect();
						}
					}else{
						showCorrect();
					}
				}
			}else{
				showIncorrect();
			}
		}
	}


	public void syncClocks(ClockBase time){
		// Hides the previous verdict before handing the time to the superclass, so "Correct!" does
		// not stay up for a time that was changed afterwards.
		feedbackLabel.setShowing(false);
		super.syncClocks(time);
	}

	protected void initialize() {
		Font2 labelFont = new Font2("Helvetica", 1, 14);
		Font2 feedbackFont = new Font2("Helvetica", 1, 16);
		Font2 buttonFont = new Font2("Helvetica", 1, 14);

		problemLabel = new TextBox(this);
		problemLabel.setBorderStyle(BorderStyle.NONE);
		problemLabel.setFont(labelFont);
		problemLabel.setTextColor(Color2.PROMPT);
		problemLabel.setEditable(false);

		feedbackLabel = new TextBox(this);
		feedbackLabel.setFont(feedbackFont);
		feedbackLabel.setEditable(false);
		feedbackLabel.setBorderStyle(BorderStyle.NONE);
		feedbackLabel.setCentered(true);
		feedbackLabel.setShowing(false);

		// All four clocks start hidden; refreshClocks decides which pair to show once loadProblem
		// has set the mode.
		faceClock = new ClockFace(this);
		faceClock.setSecondsShown(showSeconds);
		faceClock.setDigitalShown(false);
		faceClock.setEditable(false);
		faceClock.setShowing(false);

		// Editability of mainClock and linkedClock is left to loadProblem, which enables only the
		// one for the current mode.
		mainClock = new ClockFace(this);
		mainClock.setSecondsShown(showSeconds);
		mainClock.setDigitalShown(false);
		mainClock.setShowing(false);

		digitalClock = new ClockPanel(this);
		digitalClock.setSecondsShown(showSeconds);
		digitalClock.setEditable(false);
		digitalClock.setDigitalShown(false);
		digitalClock.setShowing(false);

		linkedClock = new ClockPanel(this);
		linkedClock.setSecondsShown(showSeconds);
		linkedClock.setDigitalShown(false);
		linkedClock.setShowing(false);

		leftArrow = new SpritePanel(this);
		leftArrow.setBorderStyle(BorderStyle.NONE);
		Picture img = leftArrow.loadImage("LeftArrow.gif");
		ImageSprite box = new ImageSprite(new IntPoint(1, 1), img);
		leftArrow.addSprite(box);
		leftArrow.setShowing(true);

		checkButton = new Button(this, "Check Answer");
		checkButton.setImages("BlankBtn_150_N.gif",
			"BlankBtn_150_D.gif");
		checkButton.setBackgroundColor(getAppletBackground());
		checkButton.setFont(buttonFont);
		checkButton.addButtonListener(this);

		newProblemButton = new Button(this, "New Problem");
		newProblemButton.setImages("BlankBtn_150_N.gif",
			"BlankBtn_150_D.gif");
		newProblemButton.setBackgroundColor(getAppletBackground());
		newProblemButton.setFont(buttonFont);
		newProblemButton.addButtonListener(this);

		// A sound that fails to load leaves its field as it was, and showCorrect and showIncorrect
		// then call play on it regardless.
		try{
			tickSound = getAudioClip(getCodeBase(), "resources/clock/alarmbell.au");
			chimeSound = getAudioClip(getCodeBase(), "resources/clock/boing.au");
		}catch(Exception e){
			//sounds that fail to load are ignored.
		}

		layoutComponents();
	}

	public final void layoutComponents(){
		int gap = 4;
		int pad = 5;

		int x = pad;
		int y = 2;
		// The problem text gets a 75-pixel band at the top, and feedback goes just below it at y =
		// 2 + 75 + 4 = 81, indented 45 pixels on each side.
		problemLabel.setRegion(pad, y, getWidth()-pad*2, 75);
		y += 75 + gap;
		x = 45;
		feedbackLabel.setRegion(x,y, width-x*2, 28);

		y = 115;
		int digitalX = 40;
		int digitalY = 160;
		int digitalWidth = 230;
		int digitalHeight = 160;
		// Each editable clock is placed 300 pixels right of its reference clock, so the starting
		// time is on the left and the answer on the right.
		faceClock.setRegion(2, y, 300, 300);
		mainClock.setRegion(300, y, 300, 300);
		digitalClock.setRegion(digitalX, digitalY, digitalWidth, digitalHeight);
		linkedClock.setRegion(300+digitalX, digitalY,
			digitalWidth, digitalHeight);

		leftArrow.setRegion(width-40, 84, 31, 31);

		int buttonW = 150;
		int buttonH = 25;
		int buttonY = getHeight()-buttonH-pad;
		int numButtons = 2;
		int space = 50;
		// The two buttons and the 50-pixel space between them are centred; for a width of 600 this
		// gives x = (600 - 300 - 50) / 2 = 125 and 325.
		int buttonX = (getWidth() - numButtons*buttonW - (numButtons-1)*space)/2;
		checkButton.setRegion(buttonX, buttonY, buttonW, buttonH);
		newProblemButton.setRegion(buttonX+buttonW+space, buttonY, buttonW, buttonH);
	}

    public void loadProblem(){

		feedbackLabel.setShowing(false);

		// Expects at least one problem to have been added, since it reads the entry at
		// problemIndex.
		String[] problem = (String[])problems.itemAt(problemIndex);
		problemLabel.setText(problem[0]);
		faceMode = problem[1].equalsIgnoreCase("face");
		showSeconds = problem[10].equalsIgnoreCase("true");
		linkedClock.setEditable(!faceMode);
		mainClock.setEditable(faceMode);

		if(problem[1].equalsIgnoreCase("face")){
			showLinkedClock = false;
			showMainClock = true;
			// Face problems copy the starting time to both face clocks and ignore the am/pm
			// entries problem[5] and problem[9].
			faceClock.setHour(Integer.parseInt(problem[2]), false);
			faceClock.setMinute(Integer.parseInt(problem[3]), false);
			faceClock.setSeconds(Integer.parseInt(problem[4]), false);
			faceClock.setEditable(false);
			faceClock.setSecondsShown(showSeconds);
			mainClock.setHour(Integer.parseInt(problem[2]), false);
			mainClock.setMinute(Integer.parseInt(problem[3]), false);
			mainClock.setSeconds(Integer.parseInt(problem[4]), false);
			mainClock.setSecondsShown(showSeconds);
			mainClock.setEditable(true);
			expectedHour = Integer.parseInt(problem[6]);
			expectedMinute = Integer.parseInt(problem[7]);
			expectedSecond = Integer.parseInt(problem[8]);
			expectedAmPm = "";
		}else{
			showLinkedClock = true;
			showMainClock = false;
			int hour;
			// A "pm" start maps to a 24-hour value: start hour 3 gives 3 % 12 + 12 = 15, and 12
			// gives 12; any other am/pm text keeps the hour as given.
			if(problem[5].equalsIgnoreCase("pm")){
				hour = Integer.parseInt(problem[2])%12+12;
			}else{
				hour = Integer.parseInt(problem[2]);
			}
			digitalClock.setHour(hour, false);
			digitalClock.setMinute(Integer.parseInt(problem[3]), false);
			digitalClock.setSecond(Integer.parseInt(problem[4]), false);
			digitalClock.setAmPm(problem[5]);
			digitalClock.setSecondsShown(showSeconds);
			digitalClock.setEditable(false);
			linkedClock.setHour(hour, false);
			linkedClock.setMinute(Integer.parseInt(problem[3]), false);
			linkedClock.setSecond(Integer.parseInt(problem[4]), false);
			linkedClock.setAmPm(problem[5]);
			linkedClock.setSecondsShown(showSeconds);
			linkedClock.setEditable(true);
			expectedHour = Integer.parseInt(problem[6]);
			expectedMinute = Integer.parseInt(problem[7]);
			expectedSecond = Integer.parseInt(problem[8]);
			expectedAmPm = problem[9];
		}

		// The index moves on after loading, so the next New Problem press shows the following
		// entry; with 3 problems the order is 0, 1, 2, 0.
		problemIndex++;
		if(problemIndex >= problems.size()){
			problemIndex = 0;
		}
		leftArrow.setShowing(true);
		refreshClocks();
    }

    public void onStart() {
    }

    public void resetProblems() {
    	problems = new ObjectVector();
    	problemIndex = 0;
    }

    protected void refreshClocks(){
    	super.refreshClocks();
    	// The reference clocks follow the same flags as the editable ones, and only the one shown
    	// is redrawn.
    	digitalClock.setShowing(showLinkedClock);
    	faceClock.setShowing(showMainClock);
    	if(showLinkedClock)
    		digitalClock.redraw();
    	if(showMainClock)
    		faceClock.redraw();
    }

    private final void showCorrect(){
    	feedbackLabel.setText("Correct!");
    	feedbackLabel.setTextColor(Color2.SUCCESS);
    	feedbackLabel.setShowing(true);
		tickSound.play();
    }

    private final void showIncorrect(){
    	feedbackLabel.setText("Try again");
    	feedbackLabel.setTextColor(Color2.FAILURE);
    	feedbackLabel.setShowing(true);
		chimeSound.play();
    }

    public void onReset() {
    }

	public NewTimeClocksApplet() {
		super();
		// Read by initialize, so the clocks start with seconds hidden until loadProblem reads the
		// problem's use_seconds value.
		linkClocks = false;
		showSeconds = false;
	}

}
