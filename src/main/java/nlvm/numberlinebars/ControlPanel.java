/*
 * Builds a strip of controls and forwards their events to the applet. setupComponent creates the
 * controls at fixed pixel positions, left to right. Button presses, slider moves and color choices
 * are handled here and passed on as calls to NumberLineBarsApplet. The applet can also push state
 * back through setRange, setStepSize and setButtonState, and these may be called before
 * setupComponent has run. draw paints the panel and then the current step size beside the slider.
 */
package nlvm.numberlinebars;

import matti.text.KeyEvent;
import matti.text.TextField;
import matti.text.ValueField;
import matti.gui.Align;
import matti.gui.Color2;
import matti.gui.Font;
import matti.gui.Graphics2;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ColorChooser;
import matti.gui.controls.ColorListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.SliderListener;
import matti.gui.widgets.ZoomControl;
import matti.geom.Frame;
import matti.geom.IntPoint;

/**
 * The control panel holds the buttons for new bars, deleting, clearing and
 * zooming, the bar color chooser and the step size slider.
 */
public class ControlPanel extends Panel
                          implements ButtonListener, SliderListener, ColorListener 
                                                                                   {

    private NumberLineBarsApplet applet;

    private Font titleFont;
    
    private TextField inputField;
    private Button newBarButton;
    private Button clearButton;
    private Button deleteButton;
    private Button zoomInButton;
    private Button zoomOutButton;
    private ValueField stepSizeField;
    private ZoomControl zoomGroup;
    
    /**
     * These flags hold the enabled state asked for through setButtonState, even before the buttons
     * exist. setupComponent creates each button with its flag, so an earlier request is not lost.
     * Only zoom out starts enabled.
     */
    private boolean clearEnabled = false;
    private boolean deleteEnabled = false;
    private boolean zoomInEnabled = false;
    private boolean zoomOutEnabled = true;
    
    private MouseEvent stepSlider;
    /**
     * Default slider range of -11 to 9. setRange replaces these bounds, and setupComponent applies
     * whatever they hold when it builds the slider.
     */
    private int minValue = -11;
    private int maxValue = 9;
    /**
     * Step size drawn by draw. It is separate from the slider position and changes only through
     * setStepSize.
     */
    private int stepSize = 1;
    
    private ColorChooser colorChooser;
    
    public ControlPanel (NumberLineBarsApplet applet) {
        super (applet);
        this.applet = applet;
        this.titleFont = new Font ("SansSerif", 0, 13);
    }

    /**
     * Must run before draw or getSliderValue, because both read stepSlider, which stays null until
     * this method creates it.
     */
    public void setupComponent() {

        // Allocate the new Bar buttons.
        
        Font buttonFont = new Font ("SansSerif", 1, 12);
    
        inputField = new TextField (this, "2");
        // The field starts at "2" and cannot be edited. buttonReleased reads its integer value
        // when New Bar is released.
        inputField.setEditable (false);
        inputField.setVisible (true);
        inputField.setColumns (3);
        inputField.setBounds (5, 10, 30, 25);
        inputField.setMargin (3);
        
        newBarButton = new Button (this, "New Bar");
        newBarButton.setBounds (40, 10, 95, 25);
        newBarButton.setFont (buttonFont);
        newBarButton.addButtonListener(this);

        // Allocate the Step Size field.

        stepSizeField = new ValueField (this, "step size");
        stepSizeField.setBounds (145, 5, 60, 40);
        stepSizeField.setFont (titleFont);
        stepSizeField.setForeground (getForeground());
        stepSizeField.setEditable (false);
        stepSizeField.add (Align.CENTER);
        stepSizeField.setLabelPosition (new IntPoint(5, 15));
        stepSizeField.setVisible (true);

        // Allocate the Step Size slider.

        stepSlider = new MouseEvent (this);
        
        stepSlider.setBounds (210, 5, 20, 40);
        stepSlider.setRange (minValue, maxValue);
        // The slider starts at 0 rather than minValue. A later setRange call moves it to the new
        // minimum.
        stepSlider.setValue (0);
        stepSlider.addSliderListener (this);
        stepSlider.setForeground (getForeground());

        // Allocate the Zoom Panel contents.
        
        zoomGroup = new ZoomControl ("Zoom");
        zoomGroup.setBounds (265, 8, 55, 30);
        zoomGroup.setFont (titleFont);
        zoomGroup.pack();
        add (zoomGroup);

        Font buttonSymbolFont = new Font ("SansSerif", 1, 14);

        zoomInButton = new Button (this, "+");
        zoomInButton.setBounds (325, 5, 20, 20);
        zoomInButton.setFont (buttonSymbolFont);
        zoomInButton.addButtonListener(this);
        zoomInButton.setEnabled (zoomInEnabled);
        
        zoomOutButton = new Button (this, "-");
        zoomOutButton.setBounds (325, 26, 20, 20);
        zoomOutButton.setFont (buttonSymbolFont);
        zoomOutButton.addButtonListener(this);
        zoomOutButton.setEnabled (zoomOutEnabled);

        // Allocate the Color Chooser.

        colorChooser = new ColorChooser (this, applet.barColors);
        // The chooser is built from the applet's barColors array. Its choice reaches the applet
        // through setColor.
        colorChooser.setBounds (358, 14, 100, 20);
        colorChooser.pack();
        // Four 20x20 cells in a row across the 100x20 bounds.
        colorChooser.setSize (20, 20);
        colorChooser.addColorListener(this);
        
        // Allocate the Delete button.
        
        deleteButton = new Button (this, "Delete");
        deleteButton.setBounds (460, 11, 75, 25);
        deleteButton.setFont (buttonFont);
        deleteButton.addButtonListener(this);
        deleteButton.setEnabled (deleteEnabled);

        // Allocate the Clear button.
        
        clearButton = new Button (this, "Clear");
        clearButton.setBounds (540, 11, 75, 25);
        clearButton.setFont (buttonFont);
        clearButton.addButtonListener(this);
        clearButton.setEnabled (clearEnabled);
    }

    /**
     * Before setupComponent this only stores the bounds. After it, the slider also jumps to the
     * new minimum. For example, setRange(-5, 5) on a built panel leaves the slider at -5.
     */
    public void setRange (int min, int max) {
        minValue = min;
        maxValue = max;
        if (stepSlider != null) {
            stepSlider.setRange(min, max);
            stepSlider.setValue(min);
        }
    }
    
    /**
     * The drawn step and the slider position are set from two separate arguments, so the caller
     * decides how they match.
     */
    public void setStepSize (int step, int value) {
        stepSize = step;
        if (stepSlider != null)
            stepSlider.setValue(value);
    }
    
    /**
     * Button names must match "clear", "delete", "zoomin" or "zoomout" exactly. Any other name
     * changes nothing.
     */
    public void setButtonState (String button, boolean state) {
        if (button.equals ("clear")) {
            clearEnabled = state;
            if (clearButton != null)
                clearButton.setEnabled (state);
        } else if (button.equals ("delete")) {
            deleteEnabled = state;
            if (deleteButton != null)
                deleteButton.setEnabled (state);
        } else if (button.equals ("zoomin")) {
            zoomInEnabled = state;
            if (zoomInButton != null)
                zoomInButton.setEnabled (state);
        } else if (button.equals ("zoomout")) {
            zoomOutEnabled = state;
            if (zoomOutButton != null)
                zoomOutButton.setEnabled (state);
        }
    }
    
    /**
     * Forwards the chosen color to the applet, which owns the bar colors.
     */
    public void setColor (Color2 c_) {
        applet.setBarColor (c_);
    }
    
    public int getSliderValue() {
        // Throws a NullPointerException if setupComponent has not yet created the slider.
        return stepSlider.getValue();
    }

    public void draw (Graphics2 k1) {
        super.draw (k1);

        k1.setColor (Color2.BLACK);
        k1.setFont (titleFont);
        int ascent = k1.getAscent ();
        // The text goes just right of the slider frame, with its baseline near the frame's
        // vertical middle. With a frame height of 40 and an ascent of 12, integer division gives a
        // baseline of 20 + 4 = 24. A step of zero or less is drawn with drawLabels from "1" and
        // the negated step, so -4 gives "1" and "4".
        Frame frm = stepSlider.getFrame();
        // Show the step size next to the slider; negative steps are drawn as a stacked label.
        if (stepSize > 0)
            k1.drawString (""+stepSize, 
                frm.x + frm.width + 4, frm.height/2 + ascent/3);
        else 
            k1.drawLabels (new IntPoint (frm.x + frm.width + 6, frm.height/2), "1", ""+(-stepSize));
    }

    // --------------------------- Event Handling --------------------------------

    public void onStepChanged (MouseEvent source) {
        // Passes every slider change to the applet with the flag set to true. Updating the drawn
        // step is left to the applet.
        applet.setStep (source.getValue(), true);
    }
    
    public void buttonReleased (Clickable source) {
        if (source == newBarButton) {
            Integer input = ((KeyEvent) inputField).getIntValue();
            // If the field holds no integer value, releasing the button does nothing.
            if (input != null) 
                applet.removeBarAt (input);
        } else if (source == clearButton) {
            applet.clearBars ();
        } else if (source == deleteButton) {
            applet.hideMessage ();
        } else if (source == zoomInButton) {
            applet.recenterView (true);
        } else if (source == zoomOutButton) {
            applet.recenterView (false);
        }
    }
    
    /**
     * Presses are ignored because every action runs on release.
     */
    public void buttonPressed (Clickable source) {
        // Ignored because we use buttonReleased.
    }

}
