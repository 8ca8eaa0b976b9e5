/*
 * Shows the integer grid beside one of three formula views and keeps them in step. initialize
 * picks a mode from the algorithm parameter, builds the views, the grid and three hidden radio
 * buttons, then calls selectMode. selectMode shows the matching view and, once the applet has
 * started, switches the grid's mode. Slider changes and mode changes both end in updateFormula,
 * which copies the grid's horizontal and vertical values into the view for the current mode.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.button.ButtonBase;
import matti.gui.button.RadioButtonListener;
import matti.gui.button.RadioButton;
import matti.gui.button.RadioGroup;
import matti.gui.slider.GraphElement;
import matti.gui.slider.PointsListener;

import nlvm.rectanglemultiplication.EquationPanel;
import nlvm.rectanglemultiplication.PartialProductsPanel;

public class RectangleMultiplicationIntegersApplet extends MApplet implements PointsListener, RadioButtonListener
{

    private RectangleGrid grid;
    private ProductFormula formulaView;
    private EquationPanel latticeView;
    private PartialProductsPanel commonView;
    protected int viewWidth;
    protected int viewHeight;
    protected int margin = 10;
    protected boolean needsRefresh = true;
    private int mode;
    private RadioButton groupingButton;
    private RadioButton commonButton;
    private RadioButton latticeButton;

    public void dragStarted(GraphElement element)
    {
    }

    public void dragEnded(GraphElement element)
    {
    }

    protected void initialize()
    {
        try
        {
            // Matching ignores case: missing, empty or "none" gives mode 0, "lattice" mode 1 and
            // any other text mode 2; an error while reading the parameter falls back to mode 0.
            String algorithm = ((MApplet) (this)).getParameter("algorithm");
            if(algorithm == null || algorithm.length() == 0 || algorithm.equalsIgnoreCase("none"))
            {
                mode = 0;
            } else
            if(algorithm.equalsIgnoreCase("lattice"))
            {
                mode = 1;
            } else
            {
                mode = 2;
            }
        }
        catch(Throwable ex)
        {
            mode = 0;
        }
        int top = 2;
        int height = 385;
        // All three views are built up front: formulaView at x 389, the other two sharing a frame
        // at x 337, and selectMode keeps only one of them displayed.
        formulaView = new ProductFormula(this);
        ((Canvas2) (formulaView)).setFrame(389, top, 275, height);
        ((Canvas2) (formulaView)).setBackgroundColor(((MApplet) (this)).getBackgroundColor());
        ((Canvas2) (formulaView)).setBorderStyle(BorderStyle.PLAIN);
        latticeView = new EquationPanel(this);
        ((Canvas2) (latticeView)).setFrame(337, top, 312, height);
        ((Canvas2) (latticeView)).setBackgroundColor(((MApplet) (this)).getBackgroundColor());
        ((Canvas2) (latticeView)).setBorderStyle(BorderStyle.PLAIN);
        commonView = new PartialProductsPanel(this);
        ((Canvas2) (commonView)).setFrame(337, top, 312, height);
        ((Canvas2) (commonView)).setBackgroundColor(((MApplet) (this)).getBackgroundColor());
        ((Canvas2) (commonView)).setBorderStyle(BorderStyle.PLAIN);
        grid = new RectangleGrid(this);
        // setFrame gives the grid its gridRect, which the grid's range setters and setupComponent
        // read.
        grid.setFrame(2, 2, 384, 384);
        grid.setAutoFit(true);
        ((Canvas2) (grid)).setBorderStyle(BorderStyle.PLAIN);
        ((Canvas2) (grid)).setBackgroundColor(((MApplet) (this)).getBackgroundColor());
        int x = 60;
        int y = 380;
        int buttonHeight = 50;
        int gap = 10;
        int padding = 30;
        // Each button's width is the AWT font-metrics width of its localised label plus 30 pixels
        // of padding; the Graphics is disposed once the last width is measured.
        Graphics graphics = ((Component) (this)).getGraphics();
        graphics.setFont(new Font("Times Roman", Font.PLAIN, 12));
        FontMetrics fontMetrics = graphics.getFontMetrics();
        String groupingLabel = "Grouping";
        groupingButton = new RadioButton(this, groupingLabel);
        int groupingWidth = fontMetrics.stringWidth(((MApplet) (this)).localize(groupingLabel)) + padding;
        ((Canvas2) (groupingButton)).setFrame(x, y, groupingWidth, buttonHeight);
        groupingButton.addButtonListener(this);
        ((Canvas2) (groupingButton)).setDisplayed(false);
        x += groupingWidth + gap;
        String latticeLabel = "Lattice";
        latticeButton = new RadioButton(this, latticeLabel);
        int latticeWidth = fontMetrics.stringWidth(((MApplet) (this)).localize(latticeLabel)) + padding;
        ((Canvas2) (latticeButton)).setFrame(x, y, latticeWidth, buttonHeight);
        latticeButton.addButtonListener(this);
        ((Canvas2) (latticeButton)).setDisplayed(false);
        x += latticeWidth + gap;
        String commonLabel = "Common";
        commonButton = new RadioButton(this, commonLabel);
        int commonWidth = fontMetrics.stringWidth(((MApplet) (this)).localize(commonLabel)) + padding;
        graphics.dispose();
        ((Canvas2) (commonButton)).setFrame(x, y, commonWidth, buttonHeight);
        commonButton.addButtonListener(this);
        ((Canvas2) (commonButton)).setDisplayed(false);
        // The three buttons are hidden but grouped, and the one matching the mode is marked
        // selected.
        RadioGroup group = new RadioGroup();
        group.add(groupingButton);
        group.add(latticeButton);
        group.add(commonButton);
        switch(mode)
        {
        default:
            break;
        case 0:
            ((ButtonBase) (groupingButton)).setSelected(true);
            break;
        case 1:
            ((ButtonBase) (latticeButton)).setSelected(true);
            break;
        case 2:
            ((ButtonBase) (commonButton)).setSelected(true);
            break;
        }
        // Before the applet has started this only switches which view is displayed.
        selectMode(mode);
    }

    /**
     * Pushes the mode to the grid, resets both sliders to that mode's start values and refreshes
     * the formula; the grid steps are skipped while grid is null.
     */
    public void applySettings()
    {
        if(grid != null)
        {
            grid.setMode(mode);
            grid.applySliderValues();
        }
        updateFormula();
    }

    public void radioButtonSelected(RadioButton button)
    {
        if(button == groupingButton)
        {
            selectMode(RectangleGrid.MODE_GROUPING);
        } else
        if(button == latticeButton)
        {
            selectMode(RectangleGrid.MODE_LATTICE);
        } else
        if(button == commonButton)
        {
            selectMode(RectangleGrid.MODE_COMMON);
        }
    }

    /**
     * Shows one view: 0 formulaView, 1 latticeView, anything else commonView. The grid and formula
     * are updated only after the applet has started; applySettings does the same grid work and
     * also resets the sliders.
     */
    public void selectMode(int newMode)
    {
        mode = newMode;
        switch(newMode)
        {
        case 0:
            ((Canvas2) (formulaView)).setDisplayed(true);
            ((Canvas2) (latticeView)).setDisplayed(false);
            ((Canvas2) (commonView)).setDisplayed(false);
            break;

        case 1:
            ((Canvas2) (formulaView)).setDisplayed(false);
            ((Canvas2) (latticeView)).setDisplayed(true);
            ((Canvas2) (commonView)).setDisplayed(false);
            break;

        default:
            ((Canvas2) (formulaView)).setDisplayed(false);
            ((Canvas2) (latticeView)).setDisplayed(false);
            ((Canvas2) (commonView)).setDisplayed(true);
            break;
        }
        if(((MApplet) (this)).isStarted())
        {
            grid.setMode(newMode);
            updateFormula();
        }
    }

    /**
     * Sets needsRefresh back to true and calls setAutoFit(true), which redraws the grid.
     */
    private final void resetDefaults()
    {
        needsRefresh = true;
        grid.getVerticalValue();
        grid.getHorizontalValue();
        grid.setAutoFit(true);
    }

    /**
     * Called for both sliders, since the grid's setupComponent registers the applet with each.
     */
    public void valueChanged(GraphElement element)
    {
        updateFormula();
    }

    /**
     * Passes (horizontal, vertical) to the active view, both 1 before the sliders exist.
     * needsRefresh starts true and resetDefaults sets it true again, so each call here also
     * redraws the grid.
     */
    public void updateFormula()
    {
        int vertical = grid.getVerticalValue();
        int horizontal = grid.getHorizontalValue();
        if(mode == 0)
        {
            formulaView.setFactors(horizontal, vertical);
        } else
        if(mode == 1)
        {
            latticeView.setNumbers(horizontal, vertical);
        } else
        {
            commonView.setFactors(horizontal, vertical);
        }
        if(needsRefresh)
        {
            resetDefaults();
        }
    }

    /**
     * Fixes the size at 650 × 420 and starts in mode 0 until initialize reads the parameter.
     */
    public RectangleMultiplicationIntegersApplet()
    {
        ((MApplet) (this)).setBackgroundColor(Color2.APPLET_BACKGROUND);
        ((MApplet) (this)).setSize(650, 420);
        mode = 0;
    }
}
