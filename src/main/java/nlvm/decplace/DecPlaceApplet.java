/*
 * Runs a decimal-point placement exercise: a message header, a ProblemPanel showing one digit
 * string at a time, a Next Problem button that cycles through the question list, and a timer that
 * counts answers. DecPlaceLoader fills the list through addQuestion and then calls nextProblem.
 * ProblemPanel calls problemSolved when the right gap is chosen, and while the timer runs Next
 * stays disabled until then.
 */
package nlvm.decplace;

import matti.gui.MApplet;
import matti.gui.c.ButtonListener;
import matti.gui.DisplayFont;
import matti.gui.PaintGraphics;

public class DecPlaceApplet extends MApplet implements ButtonListener {

	// Layout parameter constants
	private static final DisplayFont questionFont =
		new DisplayFont("SansSerif", 0, 18);
	// Display message
	private matti.g.MessageLabel messageLabel;

	private static final int HEADER_HEIGHT = 60;
	// UI elements	
	private ProblemPanel problemPanel;

	private static final int BUTTON_WIDTH = 150;
	private static final int BUTTON_HEIGHT = 30;
	private static final int MARGIN = 5;
	
	// UI elements
	private matti.gui.c.PencilButton nextButton;
	
	private matti.gui.c.PencilButton timerButton;
	private boolean timerRunning = false;

	private TimerPanel timerPanel;

	// Question database		
	private matti.util.ObjectList questions = new matti.util.ObjectList();
	
	private int currentIndex = 0;

	// Set once the current question is answered correctly
	private boolean solved = false;

	// Adds a question; called by DecPlaceLoader while reading the questions file
	public void addQuestion(String clue, String digits, int position) {
		// The stored answer is a gap index counted from the left: digits "12345" with position 2
		// give 3, the gap after the third digit, as in 123.45.
		questions.add(new Question(clue, digits, digits.length()-position));
	}
	
	public void buttonPressed(matti.gui.c.Clickable button) {
		
	}
	
	public void buttonReleased(matti.gui.c.Clickable button) {
		
		if (button == nextButton)
			nextProblem();
		else if (button == timerButton) {
			timerPanel.setVisible(true);
			// This flag and the panel's own running state both start false and flip together; the
			// panel becomes visible on the first press and stays so.
			timerRunning = !timerRunning;
			timerButton.setLabel((timerRunning) ? "Stop Timer" : "Start Timer");
			timerPanel.toggleTimer();
		}
		
		// Reapplied after every release: enabled when the timer is off or the question is solved.
		nextButton.setEnabled(!timerRunning || solved);
	}

	public void problemSolved() {
		solved = true;
		nextButton.setEnabled(true);

		// Answers count toward the panel's total only while the timer runs.
		if (timerRunning)
			timerPanel.recordAnswer();
	}

	protected void initialize() {

		// Display message
		messageLabel = new matti.g.MessageLabel(this);
		messageLabel.setFont(questionFont);
		messageLabel.setBorder(matti.gui.Appearance.RAISED);
		messageLabel.setBackgroundColor(getBackgroundColor());
		messageLabel.setBorderVisible(false);
		// Used only to measure the font height for the label's top margin.
		PaintGraphics g = getGraphics2();
		g.setFont(questionFont);
		messageLabel.setTextMargin(
			new matti.d.PixelPos(0, g.getFontHeight() * 1));
		messageLabel.setWordWrap(true);
		
		// Panel displaying the question and answer options
		problemPanel = new ProblemPanel(this);
		
		DisplayFont buttonFont =
			new DisplayFont("SansSerif", 1, 16);
		
		// Timer control button
		timerButton = new matti.gui.c.PencilButton(this, "Start Timer");
		timerButton.addButtonListener(this);
		timerButton.setFont(buttonFont);
		
		// Next button
		nextButton = new matti.gui.c.PencilButton(this, "Next Problem");
		nextButton.addButtonListener(this);
		nextButton.setFont(buttonFont);

		// Time display panel
		timerPanel = new TimerPanel(this);
		
		layoutComponents();
	}

	protected void layoutComponents() {
		
		int x = MARGIN;
		int y = MARGIN;
		
		// Display message
		int width = super.width-2*MARGIN;
		int Y = HEADER_HEIGHT;
		messageLabel.setBounds(x, y, width, Y);
		
		// Problem panel
		y += Y;
		Y = height - BUTTON_HEIGHT - 4*MARGIN - 90;
		problemPanel.setBounds(x, y, width, Y);

		// Timer button
		y += Y+MARGIN;
		Y = BUTTON_HEIGHT;		
		// Both buttons are set in from the sides by the same amount; at width 600 the timer
		// button's x is 76 and the next button's x is 600 - 226 = 374.
		x = (super.width-300+MARGIN)/4;
		width = BUTTON_WIDTH;
		timerButton.setBounds(x, y, width, Y);

		// 'Next' button
		x = super.width - (x + width);
		nextButton.setBounds(x, y, width, Y);

		// Time display
		y += BUTTON_HEIGHT+MARGIN;
		x = MARGIN;
		width = super.width-10;
		timerPanel.setBounds(x, y, width, BUTTON_HEIGHT);
		timerPanel.setVisible(false);
		}

	public void nextProblem() { 
		solved = false;
		// Shows the question at currentIndex, then advances and wraps to 0 after the last one, so
		// the list repeats.
		showQuestion((Question)questions.peek(currentIndex++));
		if (currentIndex >= questions.size())
			currentIndex = 0;
	}
	
	public void showQuestion(Question q) {
		problemPanel.showQuestion(q);
	}
	
	public void showMessage(String message, int fontSize) {
		messageLabel.setFont(new DisplayFont(
			"SansSerif", 0, fontSize));
		
		messageLabel.setText(message);
		
		messageLabel.showChanges();
	}
}
