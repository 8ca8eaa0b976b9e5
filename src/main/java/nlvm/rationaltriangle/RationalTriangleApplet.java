/*
 * Runs a five-step sequence of activities about the rational triangle. initialize lays out a
 * description box, a drawing board and a row of four buttons, and postInitialize then opens
 * activity 1. setActivity maps each activity number to its description text, to whether Hint and
 * New Problem are enabled, and to the board's mode. Button releases either move the activity up or
 * down or pass Hint and New Problem to the board. The activity stays between 1 and maxActivity
 * because the button that would leave that range is disabled.
 */
package nlvm.rationaltriangle;

import matti.elements.GraphElement;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

public class RationalTriangleApplet extends MApplet implements ButtonListener {
    GraphElement descriptionBox ;
    RationalTriangleBoard triangleCanvas ;
    Button newProblemButton ;
    Button previousButton ;
    Button nextButton ;
    Button hintButton ;
    Font2 font = new Font2("Helvetica", 1, 13);
    /**
     * Current activity, from 1 to maxActivity. Only setActivity writes it, and the Previous and
     * Next buttons are disabled at the two ends so it stays in range.
     */
    int activity ;
    int maxActivity = 5 ;
    /**
     * Only button releases act; presses are ignored.
     */
    public void buttonPressed(Clickable button) {}
    public void buttonReleased(Clickable button) {
        if (button == hintButton) {
            // The board shows its hint, then Hint stays disabled until setActivity turns it back
            // on when activity 1 or 2 is entered.
            triangleCanvas.refreshPrompt() ;
	    hintButton.setEnabled(false) ;
        } else if (button == nextButton) {
	    // setActivity runs first so the end check sees the new value: from activity 4, Next moves
	    // to 5, which equals maxActivity, so Next is disabled.
	    setActivity(activity + 1) ;
            if (activity == maxActivity) nextButton.setEnabled(false) ;
	    previousButton.setEnabled(true) ;
        } else if (button == previousButton) {
	    setActivity(activity - 1) ;
            // Going back from 2 lands on 1, the lower end, so Previous is disabled. Next is
            // re-enabled on every step back because a step back leaves room to go forward.
            if (activity == 1) previousButton.setEnabled(false) ;
            nextButton.setEnabled(true) ;
        } else if (button == newProblemButton) {
           triangleCanvas.nextProblem() ;
        }
    }
    protected void initialize() {
        int margin = 2 ;
        int topMargin = margin ;
        int buttonHeight = 28 ;
        int boxLeft = margin ;
        // The box spans the full width less one margin on each side, so it is 596 pixels wide on a
        // 600-pixel applet.
        int boxWidth = getWidth() - 2 * margin ;
        int boxHeight = 73 ;
        descriptionBox = new GraphElement(this) ;
        descriptionBox.setBounds(boxLeft, topMargin, boxWidth, boxHeight) ;
        descriptionBox.setFont(new Font2("Helvetica", 0, 15)) ;
        descriptionBox.setBorderVisible(true) ;
        int boardY = topMargin + boxHeight ;
        int boardX = margin ;
        int boardWidth = getWidth() - 2 * margin ;
        // The board takes the height left over by the box, the button row and two margins. On a
        // 400-pixel-tall applet that is 400 - (73 + 28 + 4) = 295 pixels, starting just below the
        // box at y = 75.
        int boardHeight = getHeight() - (boxHeight + buttonHeight + 2 * margin) ;
        triangleCanvas = new RationalTriangleBoard(this) ;
        triangleCanvas.setBounds(boardX, boardY, boardWidth, boardHeight) ;
        int previousWidth = 160 ;
        int hintWidth = 65 ;
        int newWidth = 130 ;
        int nextWidth = 160 ;
        int gap = 6 ;
        // Width of the four buttons plus three gaps, 160 + 65 + 130 + 160 + 18 = 533, used to
        // center the row. On a 600-pixel applet the first button starts at (600 - 533) / 2 = 33.
        int buttonsWidth = previousWidth + hintWidth + newWidth + nextWidth + 3 * gap ;
        int leftPosition = (getWidth() - buttonsWidth) / 2;
        int buttonTop = getHeight() - buttonHeight - margin ;
        previousButton = new Button(this, "<< Previous Activity") ;
        previousButton.setBounds(leftPosition, buttonTop, previousWidth, buttonHeight) ;
        previousButton.setFont(font) ;
        previousButton.addButtonListener(this) ;
        previousButton.setEnabled(false) ;
        // Each button's left edge is the previous one's plus its width and one gap, giving the
        // order Previous, Hint, New Problem, Next.
        leftPosition += previousWidth + gap ;
        hintButton = new Button(this, "Hint") ;
        hintButton.setBounds(leftPosition, buttonTop, hintWidth, buttonHeight) ;
        hintButton.setFont(font) ;
        hintButton.addButtonListener(this) ;
        leftPosition += hintWidth + gap ;
        newProblemButton = new Button(this, "New Problem") ;
        newProblemButton.setBounds(leftPosition, buttonTop, newWidth, buttonHeight) ;
        newProblemButton.setFont(font) ;
        newProblemButton.addButtonListener(this) ;
        leftPosition += newWidth + gap ;
        nextButton = new Button(this, "Next Activity >>") ;
        nextButton.setBounds(leftPosition, buttonTop, nextWidth, buttonHeight) ;
        nextButton.setFont(font) ;
        nextButton.addButtonListener(this) ;
    }
    protected void postInitialize() {
        // Must run after initialize because setActivity writes to the box, the buttons and the
        // board created there.
        setActivity(1) ;
    }
    private final void setActivity(int desiredActivity) {
        activity = desiredActivity ;
        String text ;
        // A value outside 1 to 5 matches no case, so only the field changes and the screen keeps
        // its old text and mode.
        switch(activity) {
            case 1 :
                text = "Here are the first 5 rows of the rational triangle "
                      +"which contains all positive rational numbers. "
                      +"Guess the rule for building the rational triangle, "
                      +"then click Next Activity to see if you are correct." ;
                descriptionBox.setText(text) ;
		hintButton.setEnabled(true) ;
                // Activity 1 only shows the triangle, so New Problem is off; activities 2 to 5
                // turn it on, and activities 3 to 5 turn Hint off.
                newProblemButton.setEnabled(false) ;
                triangleCanvas.setMode(1) ;
            break ;
            case 2 :
                text = "Here is a cell in the rational triangle. Type the two "
                      +"\"children\" for this cell, then check your answer. "
		      +"Click Previous Activity to review the triangle." ;
                descriptionBox.setText(text) ;
	        hintButton.setEnabled(true) ;
                newProblemButton.setEnabled(true) ;
                triangleCanvas.setMode(2) ;
            break ;
            case 3 :
                text = "Here is a cell. Decide whether its \"parent\" is on "
                      +"the left or right side of this cell, then type "
                      +"the \"parent\" fraction. Continue until you reach "
                      +"the fraction 1/1." ;
                descriptionBox.setText(text) ;
	        hintButton.setEnabled(false) ;
                newProblemButton.setEnabled(true) ;
                triangleCanvas.setMode(3) ;
            break ;
            case 4 :
                text = "Enter any reduced fraction, then click Continue. "
                      +"Enter its \"parent\" and continue, following the chain up to 1/1." ;
                descriptionBox.setText(text) ;
	        hintButton.setEnabled(false) ;
                newProblemButton.setEnabled(true) ;
                triangleCanvas.setMode(4) ;
            break ;
            case 5 :
                text = "Enter any non-reduced fraction, then click Continue. "
                      +"Enter its \"parent\" and continue, following the chain as "
                      +"high as you can. Can you reach the fraction 1/1?" ;
                descriptionBox.setText(text) ;
	        hintButton.setEnabled(false) ;
                newProblemButton.setEnabled(true) ;
                triangleCanvas.setMode(5) ;
            break ;
        }
    }
    public RationalTriangleApplet() {
        // Sets the autoStart flag inherited from MApplet.
        autoStart = true ;
    }
}
