/*
 * Builds the controls and two fractal views and routes events between them according to three
 * modes. refreshViews redraws the left view from the current constant and clears the right one. A
 * selection in either view reaches onViewBoundsChanged. That method zooms the other view, or in
 * relation mode the left view itself, using a pre-iteration count from iterationsFor, and writes a
 * size comparison into the caption. The picker and the left view's shift-picks change the constant
 * through setConstantAndRedraw and setConstant. updateMode runs after every mode change so that
 * the flags, visible controls and views agree.
 */
package nlvm.heart.juliaset;

import matti.util.Callback;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.RadioGroup;
import matti.gui.BorderStyle;
import matti.gui.Font2;
import matti.gui.TextLabel;
import matti.geom.IntPoint;
import matti.text.TextPanel;

import nlvm.heart.HeartApplet;

/**
 * JuliaSetApplet shows the Mandelbrot and Julia sets in side-by-side views.
 * The Julia Set for a particular f(z) = z^2 + c features the variable c.
 */



public class JuliaSetApplet extends HeartApplet implements ButtonListener,
                                            RadioButtonListener {



    private     FractalView    juliaView, mandelbrotView;
    private     ParameterPicker     pickerPanel;
    private     FormulaPanel    formulaPanel;
    private     TextPanel             sizeCaption, shiftHint;
    private     TextLabel             cursorLabel;

    private     RadioButton               mandelbrotButton, juliaButton, relationButton;
    private     Button                 resetButton3 ; // reset view

    /**
     * The starting constant −0.2 + 0.7i matches the picker's default marker position and is
     * restored whenever Julia mode is entered.
     */
    private double juliaReal = -0.2,
                   juliaImag = 0.7;
    /**
     * juliaMode picks the formula that renderIterated uses in the views; relationMode changes how
     * a selection in the left view is handled.
     */
    private boolean juliaMode=false,
                    relationMode=false;

    final int modeMandelbrot=1,
              modeJulia=2,
              modeRelation=3;
    private int currentMode=modeMandelbrot;
    private final int reserveZero=0,
                      reserveOne=1;

    // 0 = metric units, 1 = imperial units
    private int metricUnits=1;

    public void buttonPressed( Clickable button) {

    }

    public void buttonReleased( Clickable button) {
        // updateMode reapplies the current mode and calls refreshViews, which drops any zoom; in
        // Julia mode it also resets the constant.
        if (button == resetButton3) {

            updateMode();
        }
    }

    protected void initialize() {
        Font2 amFont = new Font2("SansSerif", 0, 13);
        Font2 sbFont = new Font2("SansSerif", 1, 13);

        // Any value other than "metric", including a missing parameter, selects imperial units.
        if ("metric".equals(getParameter("measurement")))
            metricUnits=reserveZero;
        else
            metricUnits=reserveOne;

        // the radio buttons
        mandelbrotButton = new RadioButton(this, "Mandelbrot Set");
        mandelbrotButton.setFont(sbFont);
        mandelbrotButton.setSelected(true);
        mandelbrotButton.addListener(this);

        juliaButton = new RadioButton(this, "Julia Sets");
        juliaButton.setFont(sbFont);
        juliaButton.setSelected(false);
        juliaButton.addListener(this);

        relationButton = new RadioButton(this, "M/J relationships");
        relationButton.setFont(sbFont);
        relationButton.setSelected(false);
        relationButton.addListener(this);

        RadioGroup g=new  RadioGroup();
        g.add( mandelbrotButton);
        g.add( juliaButton);
        g.add(relationButton);

        resetButton3 = new Button(this, "Reset View");
        resetButton3.setFont(sbFont);
        resetButton3.addButtonListener(this);


        //the XY picker for values of c = a + bi
        pickerPanel = new ParameterPicker(this);
        pickerPanel.setVisible(false);

        Font2 keyFont = new Font2("SansSerif", 0, 12);
        cursorLabel = new TextLabel(this, "[a + bi] : cursor");
        cursorLabel.setFont(keyFont);
        cursorLabel.setVisible(false);

        formulaPanel = new FormulaPanel(this);

        //size caption
        sizeCaption = new TextPanel(this);
        sizeCaption.setBackground(getPanelColor());
        sizeCaption.setEditable(false);
        sizeCaption.setTextOffset(new IntPoint(5, 15));
        sizeCaption.setFont(amFont);
        sizeCaption.setBorderStyle(BorderStyle.FLAT);

        //julia and mandelbrot viewers

        juliaView = new FractalView(this);
        // layoutComponents puts juliaView on the left and mandelbrotView on the right; which set
        // each one shows depends on the mode.
        mandelbrotView = new FractalView(this);

        shiftHint = new TextPanel(this, "Shift-click to view Julia Set.");
        shiftHint.setFont(amFont);
        shiftHint.setBackground(getPanelColor());
        shiftHint.setTextOffset(new IntPoint(5, 15));
        shiftHint.setBorderStyle(BorderStyle.FLAT);
        shiftHint.setEditable(false);
        shiftHint.setVisible(false);

        // layout

        layoutComponents();


    }

    /**
     * Placement uses fixed pixel values, except the reset button, which is anchored to the bottom
     * edge, and the right view, which is anchored to the right edge.
     */
    public void layoutComponents() { //position all widgets

        int spacer = 5,   //gap between components and from the window edges
            x1 = spacer, y1 = spacer,
            buttonGap = 2,
            boxW = 180, boxH = 25,
            p = 3;


        x1 = spacer; y1 = 320;
        mandelbrotButton.setBounds(x1, y1, boxW, boxH);
        y1 = y1 + boxH + buttonGap;
        juliaButton.setBounds(x1, y1, boxW, boxH);
        y1 = y1 + boxH + buttonGap;
        relationButton.setBounds(x1, y1, boxW, boxH);


        int xInset = 10;
        resetButton3.setBounds( x1+xInset/2, getHeight() - boxH - spacer, boxW - xInset, boxH);

        pickerPanel.setBounds(195, 320, 100, 100);
        cursorLabel.setBounds(195, 420, 100, 25);

        formulaPanel.setBounds(285, 270, 260, 50);
        sizeCaption.setBounds(300, 320, 245, 120);

        x1 = spacer;
        y1 = spacer;
        int jw = 260;
        juliaView.setBounds(x1, y1, jw, jw);
        x1 = getWidth() - jw - spacer;
        mandelbrotView.setBounds(x1, y1, jw, jw);
        shiftHint.setBounds(spacer, y1 + jw + spacer, jw, 50);

    }

    /**
     * Called for a shift-click in the left view. The right view is reset to −2..2 by −1.5..1.5 and
     * redrawn with renderIterated(true, 0), the quick render that iterates each pixel under z² + c
     * with c = a + bi.
     */
    void setConstant(double a, double b) { //c = a + bi
        formulaPanel.setValues(a, b);
        mandelbrotView.setRange(-2.0, 2.0, -1.5, 1.5);
        juliaReal=a;
        juliaImag=b;
        mandelbrotView.setConstant(new Complex(a, b));
        mandelbrotView.renderIterated(true, 0);

    }


    protected void startActivity() {
        refreshViews();
        numberFormat.setGroupingUsed(true);
    }


    public void radioSelected( RadioButton radioButton) {
        if ( radioButton == mandelbrotButton)
            currentMode=modeMandelbrot;
        else if ( radioButton == juliaButton)
            currentMode=modeJulia;
        else
            currentMode=modeRelation;
        updateMode();

    }


    void refreshViews() {

        // In juliaMode the formula panel shows the substituted constant; otherwise it shows the
        // generic f(z) = z² + c.
        if (juliaMode==true)
            formulaPanel.setValues(juliaReal, juliaImag);
        else
            formulaPanel.showGenericFormula();
        mandelbrotView.resetView();
        juliaView.setRange(-2.0, 2.0, -1.5, 1.5);
        juliaView.setConstant(new Complex (juliaReal, juliaImag));
        // Passing −1 clears the size caption, since the left view is back at its full range.
        updateSizeCaption(-1.0, true, true);
        juliaView.renderIterated(juliaMode, 0);
    }



    private final void updateMode() { //julia, mandelbrot, relation


        if (currentMode == modeMandelbrot) {
            pickerPanel.setVisible(false);
            juliaView.setSelectEnabled(false);
            relationMode = false;
            juliaMode = false;
            cursorLabel.setVisible(false);
            shiftHint.setVisible(false);
        }
        else if  (currentMode == modeJulia) {
            pickerPanel.setVisible(true);
            // The picker marker and the constant are both reset to −0.2 + 0.7i so that they agree.
            pickerPanel.resetToDefault();
            juliaReal = -0.2;
            juliaImag = 0.7;
            juliaView.setSelectEnabled(false);
            juliaMode = true;
            relationMode = false;
            cursorLabel.setVisible(true);
            shiftHint.setVisible(false);
        }
        else {
            pickerPanel.setVisible(false);
            // Shift-move and shift-click picks in the left view work only in relation mode.
            juliaView.setSelectEnabled(true);
            juliaMode = false;
            relationMode = true;
            cursorLabel.setVisible(false);
            shiftHint.setVisible(true);
        }
        refreshViews();
    }


    private final int iterationsFor(double shiftFactor) {
        /*deeper zoom levels get more pre-iterations*/
        int iters=30;

        // Example: shiftFactor 3 gives floor(6) = 6 iterations, but shiftFactor 2 gives 4, which
        // is under 5, so the view takes the fast path. Above 80 the count is 30 plus 10 for each
        // power of ten passed from 100, so 5000 passes 100 and 1000 and gives 50.
        if (shiftFactor<10.0) {
            iters= (int) Math.floor(2.0 * shiftFactor);
        }
        else if (shiftFactor<30.0)
            iters=20;
        else if (shiftFactor < 80.0)
            iters=30;
        else{
            long mark = 100;
            // The mark > 0 test stops the loop if multiplying by 10 overflows the long.
            while (mark<shiftFactor && mark > 0) {
                iters = iters+10;
                mark=mark*10;
            }
        }

        return iters;
    }

    void setConstantAndRedraw(double a, double b, boolean skipFlush) {

        juliaReal = a;
        juliaImag = b;
        formulaPanel.setValues(a, b);
        // With skipFlush true only the formula text changes, giving live feedback during pointer
        // moves and drags; with false the views are also rerendered through refreshViews.
        if ( ! skipFlush)

            refreshViews();

    }


    private final void updateSizeCaption(double shiftFactor, boolean mandelbrotContext, boolean juliaContext) {
        if (shiftFactor < 0.0) {/* a negative factor clears the caption */
            sizeCaption.setText("");
            return;
        }

        double zoomBy = shiftFactor;
        // The caption compares against a 3 by 3 picture, 9 square units, so the original side is 3
        // × shiftFactor. Imperial example: shiftFactor 100 gives 300 inches, which is at least 60,
        // so 25 feet and 625 square feet.
        zoomBy = zoomBy * 3.0;

        String width0, width1;
        // The side word names where the enlarged picture appears. A selection in the right view is
        // redrawn in the left view, so mandelbrotContext true gives "left".
        int icontext = mandelbrotContext ? 0 : 1;

        // Metric stays in centimetres below 100, uses metres below 100000 (dividing by 100) and
        // kilometres beyond that. Imperial switches to feet at 60 inches and to miles at 63360
        // inches, which is one mile.
        if (metricUnits == reserveZero) {

            width0 = "centimeters";
            if (zoomBy < 100.0) {
                width1 = "centimeters";
            }
            else if (zoomBy < 100000.0) {
                width1 = "meters";
                zoomBy = zoomBy / 100.0;
            }
            else {
                width1 = "kilometers";
                zoomBy = zoomBy / 100000.0;
            }

        }

        else { //imperial units
            width0 = "inches";
            if (zoomBy < 60.0) {
                width1 = "inches";
            }
            else if (zoomBy < (60 * 1056.0)) {
                width1 = "feet";
                zoomBy = zoomBy / 12.0;
            }

            else {
                width1 = "miles";
                zoomBy = zoomBy / (60 * 1056.0);
            }
        }

        // The side is squared and rounded to whole square units, so 1.5 metres becomes 2 square
        // metres.
        long msize = Math.round(zoomBy * zoomBy); //square units
        String zoomS = formatNumber(msize),
            context = icontext == 0 ? "left" : "right",
            fset = juliaContext ? "Julia" : "Mandelbrot";

        context = localize(context);
        fset = localize(fset);

        String pictureMetrics = this.formatMessage(
            "If the size of the {p0} picture on the {p1} is 9 square " + width0
            + ", then the original {p0} picture is {p2} square " + width1 + "."
            , new Object[] {
                  fset, context, zoomS
            });

        sizeCaption.setText(pictureMetrics);

    }

    void onViewBoundsChanged( FractalView panel,
                             double minX, double maxX, double minY, double maxY) {
        // shiftFactor is 3 divided by the selected width, so a selection 0.3 wide gives 10.
        double shiftFactor = 3.0 / (maxX - minX);
        if (panel ==  juliaView) {
            // In relation mode a selection in the left view zooms that same view, drawn with
            // renderIterated(false, …), which starts from zero with the pixel as c.
            if (relationMode) {
               juliaView.setRange(minX, maxX, minY, maxY);
               juliaView.renderIterated(false, iterationsFor(shiftFactor));
            }
            else {
                updateSizeCaption(shiftFactor, false, juliaMode);
                mandelbrotView.setRange(minX, maxX, minY, maxY);
                mandelbrotView.setConstant(new Complex(juliaReal, juliaImag));
                mandelbrotView.renderIterated(juliaMode, iterationsFor(shiftFactor));
            }
        }
        if (panel ==  mandelbrotView) {
            if (relationMode) {
                // Zooming the right view in relation mode switches the flags to Julia mode, so the
                // left view then renders with the stored constant as c.
                relationMode = false;
                juliaMode = true;
            }
            updateSizeCaption(shiftFactor, true, juliaMode);
            juliaView.setRange(minX, maxX, minY, maxY);
            juliaView.setConstant(new Complex(juliaReal, juliaImag));
            juliaView.renderIterated(juliaMode, iterationsFor(shiftFactor));
        }

    }


    public void reset( Callback callback) {
        refreshViews();

        // The callback is signalled only after the views have been refreshed.
        callback.done();
    }

}
