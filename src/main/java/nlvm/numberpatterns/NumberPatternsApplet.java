/*
 * Builds the applet screen: a title, a PatternPanel that runs the exercise, and two buttons that
 * forward to it. initialize creates the parts and then lays them out. startApplet asks the panel
 * for its first problem, and button releases call checkAnswer or newProblem. The panel is exposed
 * so the XML loader can reach it.
 */
package nlvm.numberpatterns;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class NumberPatternsApplet
    extends MApplet
    implements ButtonListener {
    private PatternPanel patternPanel;
    private Label2 titleLabel;
    private Button checkButton, newButton;

    /**
     * Called when a button is pressed
     */
    public void buttonPressed(Clickable buttn) {
    }

    /**
     * Called when a button is released
     */
    public void buttonReleased(Clickable buttn) {
	// Actions fire on release only, since buttonPressed does nothing.
	if (buttn == checkButton) {
	    patternPanel.checkAnswer();
	}
	else if (buttn == newButton) {
	    patternPanel.newProblem();
	}
    }

    /**
     * The loader fetches the panel in its constructor, so initialize must have run first or the
     * loader keeps null.
     */
    public PatternPanel getPatternPanel() { return patternPanel; }

    /**
       Creates the title, the pattern panel and the buttons
     */
    protected void initialize() {
	Font2 tl = new Font2("Serif", 1, 20);
	titleLabel =
	    new Label2(this, "Complete the pattern");
	titleLabel.setFont(tl);

 	patternPanel = new PatternPanel(this);
 	patternPanel.setBackgroundColor(Color2.PANEL);

  	checkButton =
 	    new Button(this, "Check Answer");
 	checkButton.addButtonListener(this);

 	newButton = new Button(this, "New Problem");
 	newButton.addButtonListener(this);

	layoutComponents();
     }

    public void layoutComponents() {
	int xGap = 5;
	int yGap = 5;
	int cntLt = 5;
	int cntTp = 5;

	int cntWidth = getWidth() - xGap * 2;
	int bHeight = 30;
	int widthOfButton = cntWidth;

	int labelHeight = 35;
	titleLabel.setRegion(cntLt, cntTp, widthOfButton, labelHeight);

	int include = yGap * 3;

	int panelTop = cntTp + labelHeight + yGap;
	int heightOfContent = getHeight();
	// Subtracts the title, the button row and four 5-pixel gaps; e.g. a 400-pixel-high applet
	// gives a panel 315 high, from y 45 to 360.
	int panelHeight = heightOfContent - labelHeight - bHeight - include - yGap;
	patternPanel.setRegion(cntLt, panelTop, widthOfButton, panelHeight);

	int buttonWidth = 150;

	int buttonTop = super.height - bHeight - yGap;
        // Splits the width left after two 150-pixel buttons into three equal gaps; e.g. width 600
        // gives 100, so the buttons start at x 100 and 350.
        int extraSpace = (super.width - 2 * buttonWidth) / 3;
	checkButton.setRegion(extraSpace, buttonTop, buttonWidth, bHeight);

	int xPos = super.width - (extraSpace + buttonWidth);
 	newButton.setRegion(xPos, buttonTop, buttonWidth, bHeight);
    }

    public void startApplet() {
	patternPanel.newProblem();
    }

}
