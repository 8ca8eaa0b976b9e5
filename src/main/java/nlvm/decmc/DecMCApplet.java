/*
 * Runs a multiple-choice drill. Questions are stored through addQuestion, and nextQuestion shows
 * them one at a time in a QuestionPanel, going back to the first after the last. The timer button
 * starts or stops a TimerPanel. While the timer runs, Next stays inactive until QuestionPanel
 * reports a correct answer through enableNext, which also adds to the timer's answer count.
 * initialize creates every component before layoutComponents places them.
 */
package nlvm.decmc;

import matti.geom.Offset;
import matti.gui.Graphics2;
import matti.gui.Font2;
import matti.gui.Palette;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.text.TextPanel;
import matti.util.ObjectList;

// Class DecMCApplet

public class DecMCApplet extends matti.gui.MApplet implements ButtonListener {
	
	// UI Components
	
	private TextPanel titleField;
	private QuestionPanel questionPanel;
	private Button nextButton;
	private Button timerButton;
	/**
	 * Mirrors TimerPanel's own running flag, since both flip together on each release of the timer
	 * button.
	 */
	private boolean timerRunning = false;
	private TimerPanel timerPanel;
	
	// Questions
	
	private ObjectList questions;
	/**
	 * Index of the question nextQuestion will show next, not of the one on screen.
	 */
	private int currentIndex = 0;
	
	// Fonts
	
	private static final Font2 titleFont =
		new Font2("SansSerif", 0, 18);
	
	// Constants
	
	private static final int topBarHeight = 36;
	private static final int buttonWidth = 150;
	private static final int buttonHeight = 30;
	private static final int margin = 5;
	
	///////////////////////////////////////
	// layoutComponents
	///////////////////////////////////////
	
	protected void layoutComponents() {
		
		// Title field
		
		int x = margin;
		int y = margin;
		int w = width - (2 * margin);
		int h = topBarHeight;
		titleField.place(x, y, w, h);
		y += h;
		
		// Question panel
		
		h = height - (2 * margin + topBarHeight + margin + buttonHeight + margin + buttonHeight);
		questionPanel.place(x, y, w, h);
		y += h + margin;
		
		// Buttons
		
		int bw = buttonWidth;
		int bh = buttonHeight;

		// Gives both buttons the same outer space: with a width of 500, the timer button sits at x
		// = (500 - 300 + 5) / 3 = 68 and Next at x = 500 - 218 = 282, leaving 68 on the right.
		x = (width - (bw + bw) + margin) / 3;
		timerButton.place(x, y, bw, bh);
		
		x = width - (bw + x);
		nextButton.place(x, y, bw, bh);
		y += bh + margin;
		
		// TimerPanel

		x = margin;
		w = width - 2 * margin;
		timerPanel.place(x, y, w, buttonHeight);
		// The panel stays hidden until the timer button is first released; for a height of 400 it
		// sits at y = 365, just below the buttons.
		timerPanel.setShown(false);
	}

	///////////////////////////////////////
	// showQuestion
	///////////////////////////////////////
	
	public void showQuestion(Question question) {
		questionPanel.showQuestion(question);
	}
	
	///////////////////////////////////////
	// setInstructions
	///////////////////////////////////////
	
	public void setInstructions(String text) {
		titleField.setText(text);
		titleField.redraw();
	}
	
	///////////////////////////////////////
	// enableNext
	///////////////////////////////////////
	
	public void enableNext() {
		nextButton.setActive(true);
		// Only correct answers given while a timed session runs are counted.
		if (timerRunning) {
			timerPanel.recordAnswer();
		}
	}
	
	///////////////////////////////////////
	// addQuestion
	///////////////////////////////////////
	
	public void addQuestion(
		String[] clues, String[] choices, int answerIndex
	) {
		Question q = new Question(clues, choices, answerIndex);
		questions.add(q);
	}
	
	///////////////////////////////////////
	// nextQuestion
	///////////////////////////////////////
	
	public void nextQuestion() {
		// Post-increment shows the question at the old index and then moves on; with the wrap
		// below, three questions show in the order 0, 1, 2, 0.
		showQuestion((Question) questions.itemAt(currentIndex++));
		if (currentIndex >= questions.size()) {
			currentIndex = 0;
		}
	}
	
	///////////////////////////////////////
	// buttonPressed
	///////////////////////////////////////
	
	public void buttonPressed(Clickable button) {
	}
	
	///////////////////////////////////////
	// buttonReleased
	///////////////////////////////////////
	
	public void buttonReleased(Clickable button) {
		if (button == nextButton) {
			nextQuestion();
		} else if (button == timerButton) {
			timerPanel.setShown(true);
			// The flag and label flip first, and then toggleTimer flips the panel's matching flag
			// and starts or stops its clock.
			timerRunning = !timerRunning;
			timerButton.setLabel(timerRunning ? "Stop Timer" : "Start Timer");
			timerPanel.toggleTimer();
		}
		// While the timer runs, Next stays inactive until enableNext() is called after a correct
		// answer, or a question already answered before the timer started. Without the timer,
		// Next is always active.
		nextButton.setActive(!timerRunning || questionPanel.answered);
	}

	///////////////////////////////////////
	// initialize
	///////////////////////////////////////
	
	protected void initialize() {
		
		// Title field
		
		titleField = new TextPanel(this);
		titleField.setFont(titleFont);
		titleField.setPalette(Palette.TOOLBAR);
		titleField.setBackgroundColor(getBackgroundColor());
		titleField.setEditable(false);
		Graphics2 f = getGraphics2();
		f.setFont(titleFont);
		// Moves the title text down by one line height of the title font.
		titleField.setOffset(new Offset(0, f.getLineHeight() * 1));
		titleField.setWordWrap(true);
		
		// Question panel
		
		questionPanel = new QuestionPanel(this);
		
		// Timer button
		
		Font2 buttonFont = new Font2("SansSerif", 1, 16);
		timerButton = new Button(this, "Start Timer");
		timerButton.addButtonListener(this);
		timerButton.setFont(buttonFont);
		
		// Next button
		
		nextButton = new Button(this, "Next Problem");
		nextButton.addButtonListener(this);
		nextButton.setFont(buttonFont);
		
		// Timer panel
		
		timerPanel = new TimerPanel(this);

		// Layout everything
		
		layoutComponents();
	}

	///////////////////////////////////////
	// DecMCApplet
	///////////////////////////////////////
	
	public DecMCApplet() {
		// The list exists before anything can call addQuestion.
		timerRunning = false;
		questions = new ObjectList();
		currentIndex = 0;
	}
}
