package nlvm.tordalor.quiz;

import matti.d.DoublePoint;
import matti.f.TimerCallback;
import matti.timer.BaseTimer;
import matti.gui.PaletteColor;
import matti.gui.DisplayFont;
import matti.gui.g;
import matti.gui.p;

import app.tordalor.SolverPanel;

/*** 
 * Superclass for the panels that create each step in the 
 * quiz, such as MethodPanel.
 */
public class StepPanel
    extends p
    implements TimerCallback
{
    /**
     * Holds the same object as the canvas given to the constructor, cast to SolverPanel;
     * setBlinking casts it back to g to reach its timer source.
     */
    protected SolverPanel solver;
    private boolean active = true;
    private boolean locked = false;
    private int methodIndex;
    private matti.gui.d.PlainLabel topText,
        bottomText;
    //font variables
    protected DisplayFont plainFont = new DisplayFont("SansSerif", 0, 13),   //font used for the top line
        boldFont = new DisplayFont("SansSerif", 1, 13),    //font used for bottom texts
        labelFont = new DisplayFont("SansSerif", 0, 13),
        smallBoldFont = new DisplayFont("SansSerif", 1, 12);
    protected PaletteColor topTextColor = PaletteColor.BLACK,
        bottomTextColor = PaletteColor.BLUE;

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
    private BaseTimer timer;  //the timer object that fires the blinking animation for the panel

    
    public void onStart() {}

    public boolean isActive() {
        return active;
    }
    
    public boolean isLocked() {
        return locked;
    }
    
    // marks the panel as pressed and shows the pressed colour
    public void onPressed(DoublePoint point)
    {
	pressed = true;
	if (active && !locked) {
	    setForeground(pressedColor);
	    setBorder(matti.gui.Appearance.LOWERED);
	    showChanges();
	}
    }

    // clears the pressed state and restores the normal style
    public void onReleased(DoublePoint point)
    {
	pressed = false;
	if (active && !locked) {
	    setBorder(matti.gui.Appearance.RAISED);
	    showChanges();
	}
    }

    // stops blinking and hands this step to the solver
    public void onClicked(DoublePoint point)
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
	    setForeground(disabledColor);
	    setBorder(matti.gui.Appearance.LOWERED);
	    setBackgroundColor(selectedColor);
	} else {
	    setBorder(matti.gui.Appearance.RAISED);
	    setBackgroundColor(normalColor);
	}
	showChanges();
    }

    public int getMethodIndex() {
	return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
	this.methodIndex = methodIndex;
    }

    public void setBottomText(String text) {
	bottomText.setText(text);
    }

    public void setTopText(String text) {
	topText.setText(text);
    }
    
    /**
     * Any running timer is cancelled first, so repeated calls with true never leave two timers,
     * and false only cancels. The phase restarts at 0 either way.
     */
    public void setBlinking(boolean value) {
	blinkPhase = 0;
	if (timer != null) {
	    timer.stop();
	    timer = null;
	}
	if (value) timer = ((matti.gui.Canvas2) solver).getApplet().startTimer(this, 600);
    }

    /**
     * Prepares the StepPanel for display. 
     */
    public void setupComponent()
    {
	int x, y;
	
	// Leaves 5 pixels on each side, matching the x = 5 start of the top line.
	panelWidth = width() - 10; //10 pixels margin
	
	//set to default drawing styles
	setBorder(matti.gui.Appearance.RAISED);
	setBackgroundColor(normalColor);

	//initialize and place top line
	x = 5;
	y = 5;
	topText = new matti.gui.d.PlainLabel();
	topText.setFont(plainFont);
	topText.setColor(topTextColor);
	topText.setBounds(x, y, panelWidth, rowHeight);
	topText.alignLeft();
	add(topText);
	
        //initialize and place bottom line, on the bottom 
	y += rowHeight + marginY;
        bottomY = y;
        // The bottom text starts at bottomX = 5 + 15 = 20, so the label width is taken off its
        // width.
        int fieldWidth = panelWidth - labelWidth;
        bottomText = new matti.gui.d.PlainLabel();
        bottomText.setFont(boldFont);
        bottomText.setColor(bottomTextColor);
        bottomText.setBounds(bottomX, y, fieldWidth, rowHeight);
        bottomText.alignLeft();
        add(bottomText);
    }

    // timer callback: alternates the panel between its normal style and the blink colour
    public void timerTicked(BaseTimer evt) {
	// While pressed, ticks change nothing visible; phase 1 makes the first tick after release use
	// the blink colour.
	if (pressed) {
	    blinkPhase = 1;
	    return;
	} else if (blinkPhase == 0) {
	    setBorder(matti.gui.Appearance.RAISED);
	} else {
	    setForeground(blinkColor);
	    setBorder(matti.gui.Appearance.LOWERED);
	} 
	showChanges();
	// Three-step cycle: phase 0 shows the normal style and phases 1 and 2 the blink colour, so the
	// blink colour holds for two ticks out of three.
	blinkPhase = (blinkPhase + 1) % 3;
    }
    
    public StepPanel(matti.gui.Canvas2 canvas) {
	super(canvas);
	solver = (SolverPanel)canvas;
    }
    
}
