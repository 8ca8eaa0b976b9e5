/*
 * Builds a fixed 600×450 layout with the solid canvas on the left and a 135-pixel control column
 * on the right, then routes every control event to the canvas. New Shape, Reset Shape, the
 * transparency box, the color picker and the rotation slider each change canvas state and trigger
 * a reset or redraw. Counts flow back the other way: the canvas reports selection totals through
 * updateCounts, which passes them to the stats panel.
 */
package nlvm.heart.platonicsolids;

import matti.gui.Color2;
import matti.gui.control.ColorPicker;

public class PlatonicSolidsApplet extends matti.gui.MApplet
implements matti.gui.control.ButtonListener,
           matti.gui.control.CheckBoxListener,
           matti.gui.slider.SliderListener,
           matti.gui.control.ColorListener {

    // ANIMATION
    private final int initialRotation = 50;

    // BUTTONS
    private matti.gui.control.Button newShapeButton,
                                resetButton;

    // CANVAS
    private SolidCanvas canvas;

    // ROTATION SLIDER
    private matti.gui.slider.SliderBar rotationSlider;

    // STATS PANEL
    private StatsPanel statsPanel;

    // PRESS BUTTON
    public void buttonPressed(matti.gui.control.Clickable cl) {}

    // BUTTON JUST RELEASED
    public void buttonReleased(matti.gui.control.Clickable cl) {
        // Slider and canvas rotation go back to the midpoint 50 before nextShape, so each new
        // solid starts at the same angle. nextShape cycles through five solids and clears all
        // selections.
        if ( cl == newShapeButton ) {
            rotationSlider.setValue(50.0);
            canvas.setRotation(50.0);
            canvas.nextShape();
        } else if ( cl == resetButton )
            canvas.resetShape();
    }

    // TRANSPARENT BOX
    public void checkBoxChanged(matti.gui.control.CheckBox tbb) {
        // setTransparent already resets the shape, so faces take the new transparency and all
        // selections are cleared.
        canvas.setTransparent(tbb.isChecked());
        canvas.resetShape();
    }

    // ANIMATION
    public void sliderReleased(matti.gui.slider.Slider s) {}
    public void sliderPressed(matti.gui.slider.Slider s) {}

    // INITIALIZE
    protected void initialize() {

        // SCENE MARGIN
        int sm
        = 5;

        // POSITION OF CURRENT BUTTON
        // IN THE CANVAS LAYOUT
        int bx = sm;
        int by = sm;

        // CANVAS
        int cw = width-3*sm-135;
        // With the 600×450 size set in the constructor, cw = 600-15-135 = 450 and ch = 440,
        // leaving the right column for controls.
        int ch = height-2*sm;
        canvas = new SolidCanvas(this);
        canvas.setBounds(bx,by,cw,ch);
        canvas.setRotation((double)initialRotation);

        // BUTTON WIDTH
        bx += cw + sm;
        // The column starts at bx = 5+450+5 = 460, and every control placed at bx shares this x.
        int bw = 135;

        // NEW SHAPE BUTTON
        int bh = 35;
        newShapeButton = new matti.gui.control.Button(this,"New Shape");
        newShapeButton.setBounds(bx,by,bw,bh);
        newShapeButton.addButtonListener(this);

        // RESET BUTTON
        by += bh + sm;
        resetButton = new matti.gui.control.Button(this,"Reset Shape");
        resetButton.setBounds(bx,by,bw,bh);
        resetButton.addButtonListener(this);

        // COLORS
        Color2[] cs
        = new Color2[9];
        cs[0] = new Color2(87,238,79);
        cs[1] = new Color2(78,200,108);
        cs[2] = new Color2(255,255,0);
        cs[3] = new Color2(64,151,255);
        cs[4] = Color2.PRESET;
        cs[5] = new Color2(255,0,0);
        cs[6] = new Color2(192,192,192);
        cs[7] = new Color2(112,112,112);
        cs[8] = new Color2(255,128,64);

        // COLOR PICKER
        by += bh + sm;
        ColorPicker colorPicker
        = new ColorPicker(this,cs);
        colorPicker.setColumns(3);
        colorPicker.setCellSize(31,31);
        colorPicker.setGap(2,2);
        colorPicker.setBounds(width-121, 85, 100, 100);
        colorPicker.setOutline(true, 5);
        colorPicker.addColorListener(this);
        // Seeds the canvas with the picker's initial selection, so a face picked before any color
        // change still gets a highlight color.
        canvas.setHighlightColor(colorPicker.selectedColor());

        // ROTATION SLIDER
        rotationSlider = new matti.gui.slider.SliderBar(this);
        rotationSlider.setBounds(width-90,190,30,90);
        rotationSlider.setKnobSize(15);
        rotationSlider.addSliderListener(this);
        // The 0–100 range puts 50 at the midpoint, matching the canvas's initial rotation.
        rotationSlider.setRange(0.0,100.0);
        rotationSlider.setValue(50.0);

        // TRANSPARENT BOX
        matti.gui.control.CheckBox tbb = new matti.gui.control.CheckBox(this,"Transparent");
        tbb.setBounds(bx,280,bw,30);
        tbb.addCheckBoxListener(this);

        // STATS PANEL
        statsPanel
        = new StatsPanel(this);
        // At width 600, width-140 = 460 lines the panel up with the button column.
        statsPanel.setBounds(width-140,315,135,130);
    }

    // RESTART
    protected void restart() {
        canvas.resetShape();
    }

    // SET SHAPE COLOR
    public void setShapeColor(Color2 newC) {
        canvas.setHighlightColor(newC);
    }

    // SET ANIMATION ANGLE
    public void sliderChanged(matti.gui.slider.Slider s) {
        // The slider value is used directly as the rotation, with no scaling.
        canvas.setRotation(s.getValue());
        canvas.redraw();
    }

    /**
     * Called by the canvas after each pick or reset; nSpare is the solid's total element count
     * minus the selected vertices, edges and faces.
     */
    void updateCounts(int nVertices, int nEdges, int nFaces, int nSpare) {
        statsPanel.showCounts(nVertices, nEdges, nFaces, nSpare);
    }

    // CONSTRUCT
    public PlatonicSolidsApplet() {

        // SET SIZE
        setSize(600,450);
    }
}
