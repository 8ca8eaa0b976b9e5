package nlvm.tordalor.quiz;

import matti.d.DoublePoint;
import matti.f.e;
import matti.f.m;
import matti.gui.c_2;
import matti.gui.d_2;
import matti.gui.g;
import matti.gui.p;

import app.tordalor.SolverPanel;

/*** 
 * Superclass for the panels that create each step in the 
 * quiz, such as MethodPanel.
 */
public class StepPanel
    extends p
    implements e
{
    /**
     * Holds the same object as the canvas given to the constructor, cast to SolverPanel;
     * setBlinking casts it back to g to reach its timer source.
     */
    protected SolverPanel solver;
    private boolean active = true;
    private boolean locked = false;
    private int methodIndex;
    private matti.gui.d.a topText,
        bottomText;
    //font variables
    protected d_2 plainFont = new d_2("SansSerif", 0, 13),   //font used for the top line
        boldFont = new d_2("SansSerif", 1, 13),    //font used for bottom texts
        labelFont = new d_2("SansSerif", 0, 13),
        smallBoldFont = new d_2("SansSerif", 1, 12);
    protected c_2 topTextColor = c_2.char_,
        bottomTextColor = c_2.al;

    private matti.gui.Color2 normalColor = SolverPanel.COLOR_BACKGROUND,
        selectedColor = SolverPanel.COLOR_HIGHLIGHT,
        pressedColor = SolverPanel.COLOR_TEXT,
        disabledColor = SolverPanel.COLOR_BORDER,
        blinkColor = SolverPanel.COLOR_TEXT;

    //scaling variables
    protected final int marginX = 5,   //margin in pixels on either side of text 
	marginY = 5;
    protected int panelWidth; //the width in pixels of the panel
    protected int rowGap = 20,
	rowHeight = 16,
	labelWidth = 15,
	bottomX = marginX + labelWidth,
	bottomY;
    
    //variables for blinking the panel
    private int blinkPhase = 0;
    /**
     * Set on every press, even when inactive or locked, so the blink callback pauses whatever the
     * panel state.
     */
    private boolean pressed = false;
    private m timer;  //the timer object that fires the blinking animation for the panel

    
    public void onStart() {}

    public boolean isActive() {
        return active;
    }
    
    public boolean isLocked() {
        return locked;
    }
    
    // marks the panel as pressed and shows the pressed colour
    public void ae(DoublePoint point)
    {
	pressed = true;
	if (active && !locked) {
	    W(pressedColor);
	    a(matti.gui.b_2.a);
	    gl();
	}
    }

    // clears the pressed state and restores the normal style
    public void ai(DoublePoint point)
    {
	pressed = false;
	if (active && !locked) {
	    a(matti.gui.b_2.byte_);
	    gl();
	}
    }

    // stops blinking and hands this step to the solver
    public void ad(DoublePoint point)
    {
	// Blinking stops on every release, before the active and locked check, so even an inactive
	// panel stops blinking.
	setBlinking(false);
	if (active && !locked) {
	    solver.handleStep(methodIndex);
	}
    }
    
    public void setActive(boolean value) {
	active = value;
    }
    
    public void setLocked(boolean value) {
	locked = value;
	if (locked) {
	    W(disabledColor);
	    a(matti.gui.b_2.a);
	    V(selectedColor);
	} else {
	    a(matti.gui.b_2.byte_);
	    V(normalColor);
	}
	gl();
    }

    public int getMethodIndex() {
	return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
	this.methodIndex = methodIndex;
    }

    public void setBottomText(String text) {
	bottomText.do_(text);
    }

    public void setTopText(String text) {
	topText.do_(text);
    }
    
    /**
     * Any running timer is cancelled first, so repeated calls with true never leave two timers,
     * and false only cancels. The phase restarts at 0 either way.
     */
    public void setBlinking(boolean value) {
	blinkPhase = 0;
	if (timer != null) {
	    timer.a();
	    timer = null;
	}
	if (value) timer = ((matti.gui.Canvas2) solver).f1().a(this, 600);
    }

    /**
     * Prepares the StepPanel for display. 
     */
    public void setupComponent()
    {
	int x, y;
	
	// Leaves 5 pixels on each side, matching the x = 5 start of the top line.
	panelWidth = gm() - 10; //10 pixels margin
	
	//set to default drawing styles
	a(matti.gui.b_2.byte_);
	V(normalColor);

	//initialize and place top line
	x = 5;
	y = 5;
	topText = new matti.gui.d.a();
	topText.if_(plainFont);
	topText.goto_(topTextColor);
	topText.a(x, y, panelWidth, rowHeight);
	topText.ba();
	a(topText);
	
        //initialize and place bottom line, on the bottom 
	y += rowHeight + marginY;
        bottomY = y;
        // The bottom text starts at bottomX = 5 + 15 = 20, so the label width is taken off its
        // width.
        int fieldWidth = panelWidth - labelWidth;
        bottomText = new matti.gui.d.a();
        bottomText.if_(boldFont);
        bottomText.goto_(bottomTextColor);
        bottomText.a(bottomX, y, fieldWidth, rowHeight);
        bottomText.ba();
        a(bottomText);
    }

    // timer callback: alternates the panel between its normal style and the blink colour
    public void do_(m evt) {
	// While pressed, ticks change nothing visible; phase 1 makes the first tick after release use
	// the blink colour.
	if (pressed) {
	    blinkPhase = 1;
	    return;
	} else if (blinkPhase == 0) {
	    a(matti.gui.b_2.byte_);
	} else {
	    W(blinkColor);
	    a(matti.gui.b_2.a);
	} 
	gl();
	// Three-step cycle: phase 0 shows the normal style and phases 1 and 2 the blink colour, so the
	// blink colour holds for two ticks out of three.
	blinkPhase = (blinkPhase + 1) % 3;
    }
    
    public StepPanel(matti.gui.Canvas2 canvas) {
	super(canvas);
	solver = (SolverPanel)canvas;
    }
    
}
