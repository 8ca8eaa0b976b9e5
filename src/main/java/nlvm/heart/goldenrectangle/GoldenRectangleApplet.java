/*
 * Hosts a rectangle display beside a 140-pixel control column with a turn button, two checkboxes
 * and a slider, and routes each control to the display. The turn button flips `turned`, rebuilds
 * the displayed rectangle in that orientation and resets the slider range. The checkboxes toggle
 * outlines and the spiral-center lines, and the slider value becomes the rectangle size. Play,
 * pause and reset callbacks from the base class start, pause or clear the display's animation.
 * `initialize` must create the slider before `updateSliderRange` and all controls before
 * `layoutComponents`.
 */
package nlvm.heart.goldenrectangle;

import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Checkbox;
import matti.gui.controls.CheckboxListener;
import matti.gui.controls.Clickable;
import matti.gui.slider.AbstractSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.gui.Scene;

import nlvm.heart.HeartApplet;

/**
 * Golden Rectangle is an applet for demonstrating golden rectangles.
 */
public class GoldenRectangleApplet
    extends HeartApplet
    implements CheckboxListener, ButtonListener, SliderListener
{
    /** The display area showing the rectangle. */
    private RectangleCanvas canvas;

    private Button turnButton;
    /**
     * Starts true, the same orientation the display uses for its first rectangle, so the first
     * press switches to portrait.
     */
    private boolean turned       = true;
    private Checkbox outlinesCheckbox;
    private Checkbox spiralCheckbox;

    private Slider slider;

    /**
     * Creates the applet without the speed control.
     */
    public GoldenRectangleApplet()
    {
        hasSpeedControl = false;
    }

    /** Callback when the slider thumb is being dragged. */
    public void sliderChanging(AbstractSlider sliderInput)
    {

    }

    /**
     * Callback when a push button is pressed.
     *
     * @param source the button that was pressed
     */
    public void buttonPressed(Clickable source)
    {
        super.buttonPressed(source);
    }


    /**
     * Callback when a push button is released.
     *
     * @param source the button that was released
     */
    public void buttonReleased(Clickable source)
    {
        if (source == turnButton)
        {
            setStoppedControls();
            // The toggled value is both stored and passed on, and setTurned replaces the rectangle
            // and cancels any running animation, so the play controls are put in the stopped state
            // first.
            canvas.setTurned(turned = !turned);
            updateSliderRange();
        }
        else
        {
            super.buttonReleased(source);
        }
    }

    public void checkboxChanged(Checkbox checkbox)
    {
        if (checkbox == outlinesCheckbox)
        {
            canvas.setShowOutlines(outlinesCheckbox.isChecked());
        }
        else
        {
            // Only two checkboxes register this listener, so anything other than the outlines box
            // is the spiral box.
            canvas.setShowSpiral(spiralCheckbox.isChecked());
        }
    }

    /**
     * Callback for when the slider thumb has been released.
     *
     * @param sliderInput the slider
     */
    public void sliderReleased(AbstractSlider sliderInput)
    {
    }

    /**
     * Called when the applet is constructed.
     */
    protected void initialize()
    {
        super.initialize();

        Font2 buttonFont =
            new Font2("Serif", 1, 16);
        Font2 checkFont =
            new Font2("Serif", 0, 14);

        canvas = new RectangleCanvas(this);

        turnButton = new Button(this, "Turn Rectangle");

        turnButton.addButtonListener(this);
        ((Canvas2)turnButton).setBackgroundColor(Color2.CONTROL);
        ((Canvas2)turnButton).setFont(buttonFont);

        outlinesCheckbox = new Checkbox(this, "Show Outlines");
        outlinesCheckbox.setChecked(true);
        outlinesCheckbox.addListener(this);
        outlinesCheckbox.setFont(checkFont);

        spiralCheckbox = new Checkbox(this, "Spiral Center");
        spiralCheckbox.setChecked(false);
        spiralCheckbox.addListener(this);
        spiralCheckbox.setFont(checkFont);

        slider = new Slider(this);
        ((AbstractSlider)slider).addListener(this);
        slider.setThumbSize(15);

        updateSliderRange();

        layoutComponents();
    }

    public final void layoutComponents()
    {
        int spacing = 3;
        int controlSpace = 5;

        int y = spacing;
        int controlWidth = 140;
        // The display fills everything left of the control column. With an applet width of 600 it
        // is 457 wide from x=3, and the column starts at 460.
        int width = ((MApplet)this).width - controlWidth -
            spacing;

        // Position the canvas


        ((Scene)canvas).setFrame(spacing, y, width,
                     ((MApplet)this).height - spacing * 2);

        // Position the button

        int turnButtonTop = 150;
        int turnButtonWidth = 130;
        int turnButtonHeight = 40;
        // Centers the button in the column: 600 - 140 + (140 - 130) / 2 = 465.
        int turnButtonLeft = ((MApplet)this).width -
            controlWidth + (controlWidth -
                            turnButtonWidth) / 2;
        turnButton.setFrame(turnButtonLeft, turnButtonTop,
                           turnButtonWidth, turnButtonHeight);

        // Position the checkbox

        int outlinesTop = turnButtonTop + turnButtonHeight +
            controlSpace * 3;
        int outlinesWidth = outlinesCheckbox.getTextSize().width();

        int spiralWidth = spiralCheckbox.getTextSize().width();

        // Both checkboxes share one left edge, centered on the wider label, so they line up even
        // though each frame keeps its own label width.
        int checkWidth = Math.max(outlinesWidth,
                                   spiralWidth);

        int checkLeft = ((MApplet)this).width -
            controlWidth + (controlWidth - checkWidth) / 2;

        int fontHeight = 25;
        ((Canvas2)outlinesCheckbox).setFrame(checkLeft, outlinesTop,
                                     outlinesWidth, fontHeight);

        // The spiral box sits one row (25) plus a 5-pixel gap below the outlines box.
        int spiralTop = outlinesTop + (fontHeight + controlSpace);

        ((Canvas2)spiralCheckbox).setFrame(checkLeft, spiralTop,
                                   spiralWidth, fontHeight);

        // Position the slider

        int sliderTop = spiralTop + (fontHeight + controlSpace * 3);
        int sliderWidth = 25;
        int sliderHeight = 150;

        // Integer division centers the slider: 600 - 140 + 115 / 2 = 517.
        int sliderLeft = ((MApplet)this).width -
            controlWidth + (controlWidth - sliderWidth) / 2;
        ((Canvas2)slider).setFrame(sliderLeft, sliderTop,
                           sliderWidth, sliderHeight);
    }

    protected void onPausedChanged(boolean b)
    {
        canvas.setPaused(b);
    }

    public void sliderValueChanged(AbstractSlider sliderInput)
    {
        // setSize resets the rectangle, which cancels any running animation, so the play controls
        // are shown stopped first.
        setStoppedControls();

        canvas.setSize(sliderInput.getValue());
    }

    protected void onPlayToggled(boolean on)
    {
        if (on)
        {
            canvas.startAnimation();
        }
        else
        {
            // Stopping only pauses. The animation task stays scheduled, so startAnimation later
            // just clears the pause and resumes instead of restarting.
            canvas.setPaused(true);
        }
    }

    protected void onReset()
    {
        // Cancels the animation, clears the drawn history and returns the rectangle's stroke to
        // the plain path color.
        canvas.resetRectangle();
    }

    private final void updateSliderRange()
    {
        // The defaults of 16 and 8 equal the sizes a new landscape or portrait rectangle starts
        // with. The display keeps its old size if a slider value would not fit its view.
        if (turned)
        {
            ((AbstractSlider)slider).setRange(2.0, 18.0);
            slider.setValue(16.0);
        }
        else
        {
            ((AbstractSlider)slider).setRange(1.0, 13.0);
            slider.setValue(8.0);
        }
    }
}
