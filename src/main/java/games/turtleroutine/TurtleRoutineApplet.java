/*
 * Runs an interactive turtle animation: four sliders set the height change, width change, angle
 * change and number of rectangles, a vertical slider sets speed, and run, pause and reset buttons
 * drive a TurtleAnimator that also updates a RoutineView preview. Changing any parameter slider
 * goes through applyValues, which restarts the animator with the rounded slider values and clears
 * the started and paused flags. Run schedules the first step only while started is false, so later
 * presses just unpause; a speed change after start reschedules instead of restarting. The press
 * and release handlers keep the toggle buttons and both flags in step.
 */
package games.turtleroutine;

import java.awt.Font;

import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.util.MathUtil;

public class TurtleRoutineApplet extends MApplet implements SliderListener, ButtonListener
{
    public TurtleRoutineApplet() 
    {
        // Fixed applet size; initialize and the create methods lay out controls from width and
        // height.
        setSize(500,425);
    }

    private TurtleAnimator canvas;
    private RoutineView preview;
    
    private HorizontalSlider  
        lengthSlider, 
        widthSlider, 
        angleSlider, 
        rectangleSlider;
        
    private VerticalSlider 
        speedSlider; 
        
    private Label2 
        lengthLabel, 
        widthLabel, 
        angleLabel,
        rectangleLabel, 
        speedLabel;
    
    Font2 labelFont = new Font2("SansSerif",Font.PLAIN,12);
    
    final int canvasInset = 50;
    final int panelWidth = 40;
    final int defaultRectangles = 15;
    final int maxLength = 50;
    final int sliderStep = 10;
    final int defaultLength = 6;
    final int maxRectangles = 10;
    final int defaultWidth = 3;
    /**
     * Upper bound of the angle slider's range.
     */
    final int maxAngle = 45;
    final int defaultAngle = 15;
        
    private Button runButton, pauseButton, resetButton;
    /**
     * paused mirrors the pause toggle; started records that the first step has been scheduled
     * since the last applyValues or reset.
     */
    private boolean paused = false;
    private boolean started = false;
        
    /**
     * Nothing happens during a drag; labels follow onValueChanged and the animation follows
     * onAdjusted.
     */
    public void onChange(Slider s) 
    {
    }

    /**
     * Press handlers only keep the toggle buttons and the paused flag consistent; the animator is
     * told on release.
     */
    public void buttonPressed(Clickable b) 
    {
        if (b == runButton) 
        {
            pauseButton.setSelected(paused = false);
        } 
        else if (b == resetButton) 
        {
            pauseButton.setSelected(false);
            runButton.setSelected(false);
        } 
        else if (b == pauseButton) 
        {
            // Pause can only be turned on while run is selected; otherwise it is forced off.
            if (runButton.isSelected())
            {
                pauseButton.setSelected(paused = !paused);
            }
            else
                pauseButton.setSelected(paused = false);
        }
    }
    
    public void buttonReleased(Clickable b) 
    {
        if (b == runButton) 
        {
            // Unpausing comes first so that pressing run after a pause resumes the animation.
            canvas.setPaused(paused = false);
            // Only the first run after a restart schedules a step, at the rounded speed; later
            // presses skip this.
            if (!started)
            {
                canvas.scheduleStep(MathUtil.round(speedSlider.getValue()),true);
            }
            started = true;
        } 
        else if (b == resetButton) 
        {
            applyValues();
        } 
        else if (b == pauseButton)
        {
            // buttonPressed has just set this selection, so the animator receives the new pause
            // state.
            canvas.setPaused(pauseButton.isSelected());
        }
    }

    public void onAdjusted(Slider source) 
    {
        // Speed changes after start only reschedule the step. Before start, or for any other
        // slider, the animation restarts from current values and both toggles are cleared.
        // Example: moving the angle slider mid-run calls canvas.start with the new angle and
        // leaves run and pause unselected, so run must be pressed again.
        if (started && speedSlider == source)
        {
            canvas.scheduleStep(MathUtil.round(speedSlider.getValue()), false);
        }
        else
        {
            applyValues();
    	    runButton.setSelected(false);
    	    pauseButton.setSelected(false);
    	}
    }
    
    private final void createButtons()
    {
        // Buttons sit in the right-hand column at x = width - 110: run on top, pause and reset
        // side by side below it, each 51 wide.
        runButton = new ArrowButton(this, 0);
        runButton.setBounds(width-110,5, 105, 45);
        runButton.setToggle(true);
        runButton.addButtonListener(this);

        pauseButton = new ArrowButton(this, 1);
        pauseButton.setBounds(width-110,55,51,40);
        pauseButton.setToggle(true);
        pauseButton.addButtonListener(this);

        // reset is not a toggle, so it does not stay selected after release.
        resetButton = new ArrowButton(this, 2);
        resetButton.setBounds(width-55,55,51,40);
        resetButton.addButtonListener(this);

    }
            
    private final void createSliders()
    {
        int controlWidth = 105;
        int controlHeight = 25;
        int labelHeight = 20;
        int sliderKnob = 12;
        
        // Each slider column has three rows: title at height - 75, value label at height - 55,
        // slider at height - 30. Columns are 105 wide and 10 apart, starting at x 5, 120, 235 and
        // 350.
        int lowerLine = height-30; 
        int upperLine = height-75; 
        int midLine = height-55;
        int x = 5;
        int space = 10;   
        
        Label2 label = new Label2(this, "Change in Height");
        label.center();
        label.setBounds(x, upperLine, controlWidth, labelHeight);
        label.setFont(labelFont);
        // Each value label starts with text matching its slider's initial value, and
        // onValueChanged only updates it after a change, so the two must be edited together.
        lengthLabel = new Label2(this, "6");
        lengthLabel.center();
        lengthLabel.setBounds(x, midLine, controlWidth, labelHeight);
        
        lengthSlider = new HorizontalSlider(this);
        lengthSlider.setBounds(x, lowerLine, controlWidth, controlHeight);
        lengthSlider.setKnobWidth(sliderKnob);
        lengthSlider.setRange(0.0, 10.0);
        lengthSlider.setValue(6.0);
        lengthSlider.addSliderListener(this);
        
        x += controlWidth + space;
        
        label = new Label2(this, "Change in Width");
        label.center();
        label.setBounds(x, upperLine, controlWidth, labelHeight);
        label.setFont(labelFont);
        widthLabel = new Label2(this, "3");
        widthLabel.center();
        widthLabel.setBounds(x, midLine, controlWidth, labelHeight);
        
        widthSlider = new HorizontalSlider(this);
        widthSlider.setBounds(x, lowerLine, controlWidth, controlHeight); 
        widthSlider.setKnobWidth(sliderKnob);
        widthSlider.setRange(0.0, 10.0);
        widthSlider.setValue(3.0);
        widthSlider.addSliderListener(this);
        
        x += controlWidth + space;
        
        label = new Label2(this, "Change in Angle");
        label.center();
        label.setBounds(x, upperLine, controlWidth, labelHeight);
        label.setFont(labelFont);
        angleLabel = new Label2(this, "15");
        angleLabel.center();
        angleLabel.setBounds(x, midLine, controlWidth, labelHeight);
        
        angleSlider = new HorizontalSlider(this);
        angleSlider.setBounds(x, lowerLine, controlWidth, controlHeight);
        angleSlider.setKnobWidth(sliderKnob);
        // The angle slider runs from 0 to maxAngle (45).
        angleSlider.setRange(0.0, (double)maxAngle);
        angleSlider.setValue(15.0);
        angleSlider.addSliderListener(this);
        
        x += controlWidth + space;
        
        label = new Label2(this, "Number of Rectangles");
        label.center();
        // The rectangle column is 30 wider for its longer title; its slider is shifted 15 to sit
        // centred under it.
        label.setBounds(x, upperLine, controlWidth+30, labelHeight);
        label.setFont(labelFont);
        rectangleLabel = new Label2(this, "15");
        rectangleLabel.center();
        rectangleLabel.setBounds(x, midLine, controlWidth+30, labelHeight);
        
        rectangleSlider = new HorizontalSlider(this);
        rectangleSlider.setBounds(x+15, lowerLine, controlWidth, controlHeight);
        rectangleSlider.setKnobWidth(sliderKnob);
        rectangleSlider.setRange(1.0,50.0);
        rectangleSlider.setValue(15.0);
        rectangleSlider.addSliderListener(this);
    }
    
    protected void initialize() 
    {
        // The preview must exist before the animator, which takes it in its constructor.
        preview = new RoutineView(this) ;
        preview.setBounds(width-110, 100, 105, 185);
        
        canvas = new TurtleAnimator(this, preview);
        // The animator fills the area left of the right-hand column and above the slider rows.
        canvas.setBounds(5, 5, width - 120, height-80); 
        
        speedSlider = new VerticalSlider(this);
        speedSlider.setBounds(width - 110,290,20,55);
        speedSlider.setKnobHeight(10);
        speedSlider.setRange(1.0, 10.0); 
        speedSlider.setValue(5.0);
        speedSlider.addSliderListener(this);
        
        Label2 label = new Label2(this);
        label.setText("Speed");
        label.setBounds(width - 110 + 25, 295, 80, 20);
        label.setFont(labelFont);
        label.center();
        
        speedLabel = new Label2(this,"5");
        speedLabel.setBounds(width - 110 + 25, 315, 80, 20);
        speedLabel.center();
        
        // Buttons and sliders are created last; the handlers reference them, and applyValues reads
        // all four parameter sliders.
        createButtons();
        createSliders();
    }

    /**
     * Clears both flags and deselects the toggles without restarting the animator.
     */
    void reset()
    {
        started = false;
        paused = false;
        runButton.setSelected(false);
        pauseButton.setSelected(false);
    }
    
    protected void onReset()
    {
        applyValues();
    }

    /**
     * The local width shadows the applet's width field within this method only.
     */
    private final void applyValues() 
    {
        int width = MathUtil.round(widthSlider.getValue());
        int length = MathUtil.round(lengthSlider.getValue());
        int angle = MathUtil.round(angleSlider.getValue());
        int rectangles = MathUtil.round(rectangleSlider.getValue());
        // Argument order is angle, width, length, rectangles; length comes from the "Change in
        // Height" slider.
        canvas.start(angle, width, length, rectangles);
        started = false;
        paused = false;
    }

    /**
     * Keeps each of the five value labels showing its slider's value as rounded by MathUtil.round.
     */
    public void onValueChanged(Slider source) 
    {
        int value = MathUtil.round(source.getValue());
        if (source == widthSlider) 
        {
            widthLabel.setText(""+value);
        } 
        else if (source == rectangleSlider) 
        {
            rectangleLabel.setText(""+value);
        } 
        else if (source == angleSlider) 
        {
            angleLabel.setText(""+value);
        } 
        else if (source == lengthSlider) 
        {
            lengthLabel.setText(""+value);
        } 
        else if (source == speedSlider) 
        {
            speedLabel.setText(""+value);
        }
    }
}
