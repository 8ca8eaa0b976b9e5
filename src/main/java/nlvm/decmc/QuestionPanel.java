package nlvm.decmc;

import matti.gui.MApplet;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.NotebookPanel;
import matti.gui.Palette;
import matti.gui.controls.Button;
import matti.gui.controls.Clickable;
import matti.gui.controls.ButtonListener;
import matti.gui.labels.TextLabel;

// Class QuestionPanel

public class QuestionPanel extends NotebookPanel implements ButtonListener {

	// Fonts
	
	private static final Font2 questionFont = new Font2("SansSerif", 1, 26);
	private static final Font2 choiceFont = new Font2("SansSerif", 1, 36);
	private static final Font2 feedbackFont = new Font2("SansSerif", 0, 18);
	
	// UI components
	
	private TextLabel titleLabel;
	private TextLabel feedbackLabel;
	
	// Data
	
	private int correctIndex;
	boolean answered = false;
	
	// Constants
	
	private static final int margin = 5;
	private static final int titleHeight = 60;
	private static final int choiceHeight = 54;
	private static final int gap = 10;
	
	// Choice buttons
	
	private Button[] choiceButtons;

	///////////////////////////////////////
	// updateLayout
	///////////////////////////////////////
	
	public void updateLayout() {
		int x = 0;
		int y = 0;
		int w = panelWidth;
		int h = titleHeight;
		titleLabel.setBounds(x, y, w, h);
		// Feedback starts below the choice row, which sits a third of the way down, and the gap.
		// With a panel height of 284: y = 158 and h = 126.
		y = panelHeight / 3 + choiceHeight + gap;
		h = panelHeight - y;
		feedbackLabel.setBounds(x, y, w, h);
	}
	
	///////////////////////////////////////
	// buttonPressed
	///////////////////////////////////////
	
	public void buttonPressed(Clickable button) {
	}

	///////////////////////////////////////
	// checkAnswer
	///////////////////////////////////////
	
	private final void checkAnswer(int choiceIndex) {
		if (answered) {
			return;
		}
		// The index is the button's position, 0 to 2, so an answerIndex outside that range never
		// matches.
		if (choiceIndex == correctIndex) {
			feedbackLabel.setText("Good job!");
			feedbackLabel.setColor(Color2.GREEN);
			DecMCApplet dapplet = (DecMCApplet) getOwnerApplet();
			// Only a correct answer calls enableNext(). A wrong answer leaves the Next button's
			// state unchanged.
			answered = true;
			dapplet.enableNext();
		} else {
			feedbackLabel.setText("Sorry. Try again.");
			feedbackLabel.setColor(Color2.RED);
		}
		redraw();
	}
	
	///////////////////////////////////////
	// buttonReleased
	///////////////////////////////////////
	
	public void buttonReleased(Clickable button) {
		// The pressed button is identified by reference among the choice buttons.
		for (int i = 0; i < choiceButtons.length; i++) {
			if (button == choiceButtons[i]) {
				checkAnswer(i);
				return;
			}
		}
	}

	///////////////////////////////////////
	// showQuestion
	///////////////////////////////////////
	
	public void showQuestion(Question question) {
		
		// Set flag initially
		
		answered = false;
		
		// Set title
		
		titleLabel.setText(question.clues[0]);
		
		// Clear feedback label
		
		feedbackLabel.setText("");
		
		// Choices
		
		int i;
		// Every button reads choices[i] when present; buttons beyond the available choices are
		// left blank. Any extra choices are ignored.
		for (i = 0; i < choiceButtons.length; i++) {
			choiceButtons[i].setLabel(i < question.choices.length ? question.choices[i] : "");
		}
		
		// Correct choice
		
		correctIndex = question.answerIndex;
		
		// Refresh display
		
		redraw();
	}
	
	///////////////////////////////////////
	// setupComponent
	///////////////////////////////////////
	
	public void setupComponent() {
		
		// Panel settings
		
		setPalette(Palette.PLAIN);
		
		// Title label
		
		titleLabel = new TextLabel();
		titleLabel.setColor(Color2.BLUE);
		titleLabel.setFont(questionFont);
		add(titleLabel);
		
		// Choice buttons
		
		int i;
		// Three buttons share the width with four gaps. With a panel width of 490: cw = 150, and x
		// is 10, 170 and 330.
		int numChoices = 3;
		choiceButtons = new Button[numChoices];
		int cw = (panelWidth - ((numChoices + 1) * gap)) / numChoices;
		int x = gap;
		// The buttons sit a third of the way down. They are sized once here, and updateLayout()
		// does not move them.
		int y = panelHeight / 3;
		for (i = 0; i < choiceButtons.length; i++) {
			choiceButtons[i] = new Button(this, "");
			choiceButtons[i].setFont(choiceFont);
			choiceButtons[i].place(x, y, cw, choiceHeight);
			choiceButtons[i].addButtonListener(this);
			x += cw + gap;
		}
		
		// Feedback label
		
		feedbackLabel = new TextLabel();
		feedbackLabel.setFont(feedbackFont);
		add(feedbackLabel);
		
		updateLayout();
	}

	///////////////////////////////////////
	// QuestionPanel
	///////////////////////////////////////
	
	public QuestionPanel(MApplet applet) {
		super(applet);
	}

	///////////////////////////////////////
	// QuestionPanel
	///////////////////////////////////////
	
	public QuestionPanel(Canvas2 panel) {
		super(panel);
	}
}
