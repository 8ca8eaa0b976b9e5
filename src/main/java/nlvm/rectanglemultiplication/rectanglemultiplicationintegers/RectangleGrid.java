/*
 * Draws a signed multiplication grid: a lattice of 2 × range + 1 cells per side whose centre row
 * and column serve as axes, with a horizontal and a vertical slider choosing two integers. Each
 * slider change triggers a redraw. draw fills rectangles for the current values in the style
 * chosen by mode, overlays the grid lines and then draws its children. setFrame must run before
 * the range setters and setupComponent, since they read gridRect. setMode rescales the grid and
 * repositions the sliders, and the owning applet also listens to both sliders to update its
 * formula view.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import matti.geom.Frame;
import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.slider.GraphElement;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.PointsListener;
import matti.gui.slider.VerticalSlider;
import matti.math.MathUtil;
import matti.text.TextLabel;

public class RectangleGrid extends Panel2
    implements PointsListener
{

    /**
     * Values for mode; draw sends 0 to drawSignedRect, 1 to drawDecomposition and any other value
     * to drawTwoRects.
     */
    public static final int MODE_GROUPING = 0;
    public static final int MODE_LATTICE = 1;
    public static final int MODE_COMMON = 2;
    private TextLabel titleLabel;
    private VerticalSlider verticalSlider;
    private HorizontalSlider horizontalSlider;
    /**
     * Lowest slider value for the current mode; setMode also shifts and shortens the sliders by
     * this many cells.
     */
    private int sliderMin;
    private boolean autoFit;
    private boolean labelsVisible;
    private Color2 positivePositiveColor;
    private Color2 negativeColor;
    private Color2 topFillColor;
    private Color2 gridLineColor;
    private Color2 bottomFillColor;
    private Color2 bottomRightColor;
    private int margin;
    private int titleHeight;
    /**
     * Drawing area inside the margin and title band; null until setFrame runs.
     */
    private Rect gridRect;
    private int colRange;
    private int rowRange;
    private int horizontalSliderStart;
    private int verticalSliderStart;
    private int unusedX;
    private int unusedY;
    /**
     * Pixel size of one cell, recomputed by setFrame and by the range setters.
     */
    private double cellWidth;
    private double cellHeight;
    private int mode;

    public void dragStarted(GraphElement element)
    {
    }

    /**
     * Reads both sliders afresh on every paint and rounds them to whole cells. It paints the
     * background, then the mode's fills, then the lines over them, and last the child components,
     * so the sliders and title stay on top.
     */
    public void draw(Graphics2 graphics)
    {
        int horizontal = MathUtil.round(horizontalSlider.getValue());
        int vertical = MathUtil.round(verticalSlider.getValue());
        graphics.setColor(Color2.GRID_BACKGROUND);
        graphics.fillRect(gridRect);
        if(mode == 0)
        {
            drawSignedRect(graphics, horizontal, vertical);
        } else
        if(mode == 1)
        {
            drawDecomposition(graphics, horizontal, vertical);
        } else
        {
            drawTwoRects(graphics, horizontal, vertical);
        }
        drawGridLines(graphics, horizontal, vertical);
        graphics.setColor(Color2.FOREGROUND);
        graphics.getAscent();
        int labelWidth = graphics.stringWidth("00") + 2;
        ((Canvas2) (this)).drawChildren(graphics);
    }

    /**
     * Thin lines fall at every cell boundary from 0 to 2 × range cells; with colRange 10 that is
     * 21 vertical lines, the last boundary being covered by the frame and the doubled lines.
     */
    public void drawGridLines(Graphics2 graphics, int horizontal, int vertical)
    {
        int right = gridRect.x + gridRect.width;
        int bottom = gridRect.y + gridRect.height;
        graphics.setColor(Color2.GRID_LINE);
        for(int col = 0; col < colRange * 2 + 1; col++)
        {
            graphics.drawLine(MathUtil.round((double)gridRect.x + (double)col * cellWidth), gridRect.y, MathUtil.round((double)gridRect.x + (double)col * cellWidth), bottom);
        }

        for(int row = 0; row < rowRange * 2 + 1; row++)
        {
            graphics.drawLine(gridRect.x, MathUtil.round((double)gridRect.y + (double)row * cellHeight), right, MathUtil.round((double)gridRect.y + (double)row * cellHeight));
        }

        graphics.setColor(Color2.FOREGROUND);
        graphics.drawRect(gridRect);
        // Doubled lines at the outer edges and on both sides of the centre cell.
        double columnOffsets[] = {
            0.0D, (double)colRange * cellWidth, (double)(colRange + 1) * cellWidth, (double)(colRange * 2 + 1) * cellWidth
        };
        // The offsets are 0, colRange, colRange + 1 and 2 × colRange + 1 cells.
        for(int n = 0; n < 4; n++)
        {
            graphics.drawLine(MathUtil.round((double)gridRect.x + columnOffsets[n]), gridRect.y, MathUtil.round((double)gridRect.x + columnOffsets[n]), bottom);
            graphics.drawLine(MathUtil.round(1.0D + ((double)gridRect.x + columnOffsets[n])), gridRect.y, MathUtil.round(1.0D + ((double)gridRect.x + columnOffsets[n])), bottom);
        }

        // The same four offsets for rows, built from rowRange and cellHeight, with the second
        // stroke one pixel lower.
        double rowOffsets[] = {
            0.0D, (double)rowRange * cellHeight, (double)(rowRange + 1) * cellHeight, (double)(rowRange * 2 + 1) * cellHeight
        };
        for(int n = 0; n < 4; n++)
        {
            graphics.drawLine(gridRect.x, MathUtil.round((double)gridRect.y + rowOffsets[n]), right, MathUtil.round((double)gridRect.y + rowOffsets[n]));
            graphics.drawLine(gridRect.x, MathUtil.round(1.0D + ((double)gridRect.y + rowOffsets[n])), right, MathUtil.round(1.0D + ((double)gridRect.y + rowOffsets[n])));
        }

    }

    /**
     * Splits each value into tens and ones by integer division and remainder, then fills four
     * blocks from the grid's left edge, each ending rowRange cells below the top. For 11 and 23 in
     * a 30-range grid, tens by tens is 10 × 20 cells, tens by ones is 10 × 3 above it, ones by
     * tens is 1 × 20 to its right, and ones by ones is 1 × 3 in the corner.
     */
    public void drawDecomposition(Graphics2 graphics, int horizontal, int vertical)
    {
        int horizontalTens = horizontal / 10;
        int verticalTens = vertical / 10;
        int horizontalOnes = horizontal % 10;
        int verticalOnes = vertical % 10;
        Rect tensByTens = new Rect(gridRect.x, MathUtil.round(gridRect.y + ((rowRange - verticalTens * 10) * cellHeight + 1.0)), MathUtil.round(horizontalTens * 10.0 * cellWidth), MathUtil.round(verticalTens * 10.0 * cellHeight));
        graphics.setColor(topFillColor);
        graphics.fillRect(tensByTens);
        Rect tensByOnes = new Rect(gridRect.x, MathUtil.round(gridRect.y + ((rowRange - vertical) * cellHeight + 1.0)), MathUtil.round(horizontalTens * 10 * cellWidth), MathUtil.round(verticalOnes * cellHeight));
        graphics.setColor(bottomFillColor);
        graphics.fillRect(tensByOnes);
        Rect onesByTens = new Rect(MathUtil.round(gridRect.x + horizontalTens * 10 * cellWidth), MathUtil.round(gridRect.y + ((rowRange - verticalTens * 10) * cellHeight + 1.0)), MathUtil.round(horizontalOnes * cellWidth), MathUtil.round(verticalTens * 10 * cellHeight));
        // gridLineColor serves here as the fill of the ones-by-tens block; the grid lines
        // themselves use Color2.GRID_LINE.
        graphics.setColor(gridLineColor);
        graphics.fillRect(onesByTens);
        Rect onesByOnes = new Rect(MathUtil.round(gridRect.x + horizontalTens * 10 * cellWidth), MathUtil.round(gridRect.y + ((rowRange - vertical) * cellHeight + 1.0)), MathUtil.round(horizontalOnes * cellWidth), MathUtil.round(verticalOnes * cellHeight));
        graphics.setColor(bottomRightColor);
        graphics.fillRect(onesByOnes);
    }

    /**
     * Fills one quadrant chosen by the signs of the two values. A positive vertical rises from the
     * top of the centre row and a negative one starts below it. A positive horizontal starts
     * (rowRange + 1) cells from the left edge and a negative one ends at colRange cells. Matching
     * signs use positivePositiveColor, mixed signs negativeColor.
     */
    public void drawSignedRect(Graphics2 graphics, int horizontal, int vertical)
    {
        Rect area;
        if(horizontal > 0 && vertical > 0)
        {
            // With range 10, horizontal 3 and vertical 6 the block starts 11 cells right and 4
            // cells down and is 3 × 6 cells, so its bottom meets the centre row at 10 cells.
            area = new Rect((int)(gridRect.x + (rowRange + 1) * cellWidth + 1.0), MathUtil.round(gridRect.y + ((rowRange - vertical) * cellHeight + 1.0)), MathUtil.round(horizontal * cellWidth), MathUtil.round(vertical * cellHeight));
            graphics.setColor(positivePositiveColor);
        } else
        if(horizontal < 0 && vertical > 0)
        {
            // For −4 the block starts at colRange − 4 cells and is 4 cells wide, ending at the
            // left edge of the centre column.
            area = new Rect((int)(gridRect.x + (colRange + horizontal) * cellWidth), MathUtil.round(gridRect.y + ((rowRange - vertical) * cellHeight + 1.0)), MathUtil.round(-horizontal * cellWidth), MathUtil.round(vertical * cellHeight));
            graphics.setColor(negativeColor);
        } else
        if(horizontal > 0 && vertical < 0)
        {
            area = new Rect((int)(gridRect.x + (rowRange + 1) * cellWidth + 1.0), MathUtil.round(gridRect.y + ((rowRange + 1) * cellHeight + 1.0)), MathUtil.round(horizontal * cellWidth), MathUtil.round(-vertical * cellHeight));
            graphics.setColor(negativeColor);
        } else
        if(horizontal < 0 && vertical < 0)
        {
            area = new Rect((int)(gridRect.x + (colRange + horizontal) * cellWidth), MathUtil.round(gridRect.y + ((rowRange + 1) * cellHeight + 1.0)), MathUtil.round(-horizontal * cellWidth), MathUtil.round(-vertical * cellHeight));
            graphics.setColor(positivePositiveColor);
        } else
        {
            // A zero on either slider leaves nothing to fill, so an empty rectangle is drawn.
            area = new Rect(0, 0, 0, 0);
        }
        graphics.fillRect(area);
    }

    /**
     * Splits only the vertical value: a strip of tens × 10 rows and a strip of the remaining rows
     * above it, both horizontal cells wide from the left edge. For 11 and 23 these are 11 × 20 and
     * 11 × 3 cells.
     */
    public void drawTwoRects(Graphics2 graphics, int horizontal, int vertical)
    {
        int tens = vertical / 10;
        int ones = vertical % 10;
        Rect tensRows = new Rect(gridRect.x, MathUtil.round(gridRect.y + ((rowRange - tens * 10) * cellHeight + 1.0)), MathUtil.round(horizontal * cellWidth), MathUtil.round(tens * 10.0 * cellHeight));
        graphics.setColor(topFillColor);
        graphics.fillRect(tensRows);
        Rect onesRows = new Rect(gridRect.x, MathUtil.round(gridRect.y + ((rowRange - vertical) * cellHeight + 1.0)), MathUtil.round(horizontal * cellWidth), MathUtil.round(ones * cellHeight));
        graphics.setColor(bottomFillColor);
        graphics.fillRect(onesRows);
    }

    public void dragEnded(GraphElement element)
    {
    }

    public int getColRange()
    {
        return colRange;
    }

    /**
     * Rounds the slider value to an int, and returns 1 before setupComponent has created the
     * slider.
     */
    public int getHorizontalValue()
    {
        if(horizontalSlider != null)
        {
            return MathUtil.round(horizontalSlider.getValue());
        } else
        {
            return 1;
        }
    }

    public int getRowRange()
    {
        return rowRange;
    }

    public int getVerticalValue()
    {
        if(verticalSlider != null)
        {
            return MathUtil.round(verticalSlider.getValue());
        } else
        {
            return 1;
        }
    }

    /**
     * Moves both sliders back to the start values of the current mode; does nothing for a slider
     * not yet created.
     */
    public void applySliderValues()
    {
        if(horizontalSlider != null)
        {
            horizontalSlider.setValue(horizontalSliderStart);
        }
        if(verticalSlider != null)
        {
            verticalSlider.setValue(verticalSliderStart);
        }
    }

    /**
     * Rebuilds gridRect from the new size and divides it into 2 × range cells, while the range
     * setters divide by 2 × range + 1. A 384 × 384 frame gives gridRect 364 × 324 at (10, 50).
     */
    public void setFrame(int x, int y, int width, int height)
    {
        super.setFrame(x, y, width, height);
        gridRect = new Rect(margin, margin + titleHeight, width - 2 * margin, height - (2 * margin + titleHeight));
        cellWidth = (double)gridRect.width / (double)(colRange * 2);
        cellHeight = (double)gridRect.height / (double)(rowRange * 2);
    }

    /**
     * Mode 0 uses a ±10 grid with starts 3 and 6, and every other mode uses ±30 with sliderMin 11
     * and starts 11 and 23. The sliders are then placed through the grid's middle, shifted and
     * shortened by sliderMin cells, and given the range −range to range.
     */
    public void setMode(int newMode)
    {
        switch(newMode)
        {
        case 0:
            setColRange(10);
            setRowRange(10);
            sliderMin = 0;
            horizontalSliderStart = 3;
            verticalSliderStart = 6;
            break;

        default:
            setColRange(30);
            setRowRange(30);
            sliderMin = 1 + 10;
            horizontalSliderStart = 1 + 10;
            verticalSliderStart = 23;
            break;
        }
        mode = newMode;
        // The horizontal slider sits just below half the panel height and the vertical slider one
        // cell left of half its width.
        Frame frame = ((Canvas2) (this)).getFrame();
        // Repeats the range setters now that the start values are updated. The slider ranges they
        // set are replaced two lines below, but their cell sizes feed the slider frames.
        setColRange(colRange);
        setRowRange(rowRange);
        ((Canvas2) (horizontalSlider)).setFrame((int)((double)margin + (double)sliderMin * cellWidth) + 2, margin + frame.height / 2 + 4, gridRect.width - (int)((double)(sliderMin * 1) * cellWidth) - 2, (int)cellHeight - 1);
        ((GraphElement) (horizontalSlider)).setRange(-colRange, colRange);
        ((Canvas2) (verticalSlider)).setFrame((int)(margin + frame.width / 2 - cellWidth + 1.0), margin + titleHeight + 2, (int)cellWidth - 1, gridRect.height - (int)((double)(sliderMin * 1) * cellHeight) - 2);
        ((GraphElement) (verticalSlider)).setRange(-rowRange, rowRange);
    }

    /**
     * Recomputes cellWidth for 2 × range + 1 columns, so gridRect must already exist; with width
     * 364 and range 10 a cell is about 17.3 pixels. The slider range takes horizontalSliderStart
     * as its lower bound.
     */
    public void setColRange(int range)
    {
        colRange = range;
        cellWidth = (double)gridRect.width / ((double)(colRange * 2) + 1.0D);
        if(horizontalSlider != null)
        {
            ((GraphElement) (horizontalSlider)).setRange(horizontalSliderStart, range);
        }
    }

    public void setGridLineColor(Color2 color)
    {
        gridLineColor = color;
    }

    public void setHorizontalValue(int value)
    {
        if(horizontalSlider != null)
        {
            horizontalSlider.setValue(value);
        }
    }

    public void setTopFillColor(Color2 color)
    {
        topFillColor = color;
    }

    /**
     * Needs the applet to be a RectangleMultiplicationIntegersApplet and gridRect to be set by
     * setFrame. Both sliders report changes to this grid, which redraws, and to the applet, which
     * updates its formula. Each slider starts with range sliderMin to range and at the mode's
     * start value.
     */
    public void setupComponent()
    {
        RectangleMultiplicationIntegersApplet applet = (RectangleMultiplicationIntegersApplet)((Canvas2) (this)).getApplet();
        ((Canvas2) (this)).getFrame();
        titleLabel = new TextLabel(this);
        titleLabel.setFont(new Font2("TimesRoman", 1, 24));
        ((Canvas2) (titleLabel)).setFrame(gridRect.x, 2, gridRect.width, 40);
        ((Canvas2) (titleLabel)).setBackgroundColor(((Canvas2) (this)).getBackgroundColor());
        titleLabel.setTextColor(Color2.FOREGROUND);
        ((Canvas2) (titleLabel)).setBorderStyle(BorderStyle.PLAIN);
        titleLabel.setCentered(true);
        titleLabel.setEditable(false);
        titleLabel.setText("Multiplication");
        horizontalSlider = new HorizontalSlider(this);
        ((GraphElement) (horizontalSlider)).setElementColor(Color2.FOREGROUND);
        ((GraphElement) (horizontalSlider)).addPointsListener(this);
        ((GraphElement) (horizontalSlider)).addPointsListener(applet);
        ((Canvas2) (horizontalSlider)).setBackgroundColor(((Canvas2) (this)).getBackgroundColor());
        ((GraphElement) (horizontalSlider)).setRange(sliderMin, colRange);
        horizontalSlider.setValue(horizontalSliderStart);
        verticalSlider = new VerticalSlider(this);
        ((GraphElement) (verticalSlider)).setElementColor(Color2.FOREGROUND);
        ((GraphElement) (verticalSlider)).addPointsListener(this);
        ((GraphElement) (verticalSlider)).addPointsListener(applet);
        ((Canvas2) (verticalSlider)).setBackgroundColor(((Canvas2) (this)).getBackgroundColor());
        ((GraphElement) (verticalSlider)).setRange(sliderMin, rowRange);
        verticalSlider.setValue(verticalSliderStart);
    }

    /**
     * Mirror of setColRange for rows; with height 324 and range 10 a cell is about 15.4 pixels.
     */
    public void setRowRange(int range)
    {
        rowRange = range;
        cellHeight = (double)gridRect.height / ((double)(rowRange * 2) + 1.0D);
        if(verticalSlider != null)
        {
            ((GraphElement) (verticalSlider)).setRange(verticalSliderStart, range);
        }
    }

    public void setVerticalValue(int value)
    {
        if(verticalSlider != null)
        {
            verticalSlider.setValue(value);
        }
    }

    public void setLabelsVisible(boolean visible)
    {
        labelsVisible = visible;
    }

    /**
     * Stores the flag and redraws even if the value is unchanged.
     */
    public void setAutoFit(boolean fit)
    {
        autoFit = fit;
        ((Canvas2) (this)).redraw();
    }

    /**
     * Either slider leads to a full redraw; draw reads both slider values itself.
     */
    public void valueChanged(GraphElement element)
    {
        if(element == horizontalSlider)
        {
            MathUtil.round(horizontalSlider.getValue());
        } else
        {
            MathUtil.round(verticalSlider.getValue());
        }
        ((Canvas2) (this)).redraw();
    }

    /**
     * Defaults match mode 0: a ±10 grid with slider starts 3 and 6. The range setters are not
     * called here because they read gridRect, which stays null until setFrame.
     */
    public RectangleGrid(MApplet applet)
    {
        super(applet);
        sliderMin = 0;
        autoFit = false;
        labelsVisible = false;
        positivePositiveColor = Color2.PRIMARY_FILL;
        negativeColor = Color2.SECONDARY_FILL;
        topFillColor = Color2.PRIMARY_FILL;
        gridLineColor = Color2.TERTIARY_FILL;
        bottomFillColor = Color2.SECONDARY_FILL;
        bottomRightColor = Color2.QUATERNARY_FILL;
        margin = 10;
        titleHeight = 40;
        colRange = 10;
        rowRange = 10;
        horizontalSliderStart = 1 * 3;
        verticalSliderStart = 2 * 3;
        ((Canvas2) (this)).setFont(new Font2("TimesRoman", 1, 14));
    }


}
