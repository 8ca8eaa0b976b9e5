/*
 * Draws the spread of a data column, using the first cell of each row, in one of two modes. The
 * first is a box plot: a quartile box, median line, caps at minimum and maximum, and a mean tick
 * on a standard deviation bar, all above a labelled value axis. The second is a bar chart of row
 * counts per equal-width bin. setData, setDataAndMode and setBinCount rebuild counts and bar tops
 * through computeBins, and the bar mode reads these when drawing. computeBins uses baseline,
 * plotWidth and plotHeight, which setupComponent fills. In bar mode, mouse moves and clicks set a
 * highlighted bin boundary or a percentage tooltip and request a redraw.
 */
package nlvm.statgraph;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import matti.geom.IntPoint;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.ComponentStyle;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.InteractiveCanvas;
import matti.gui.MApplet;
import matti.util.ObjectList;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ColumnSummary;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;

public class DistributionGraph extends InteractiveCanvas {
    /**
     * Mode values read by draw and the mouse handlers; only MODE_BARS reacts to the mouse.
     */
    static final int MODE_HISTOGRAM = 1;
    static final int MODE_BARS = 2;
    private static final Color2 BAR_COLOR = new Color2(239, 0, 32);
    private Font2 font = new Font2("SansSerif", 0, 12);
    private DataColumn data;
    private int mode = MODE_HISTOGRAM;
    private int margin = 20;
    /**
     * Left edge of the first bar; computeBins recentres it so the row of bars is centred in the
     * component.
     */
    private int plotLeft = margin;
    private int gap = 25;
    private int binCount = 15;
    private String hoverLabel;
    private IntPoint hoverPoint = null;
    private int baseline;
    private int plotWidth;
    private int plotHeight;
    private int barWidth;
    /**
     * Width of one bin in data units, so (maximum-minimum)/binCount.
     */
    private double binWidth;
    /**
     * Y pixel of the top of each bar, one entry per bin; a bar runs from here down to baseline.
     */
    private int[] barTops;
    private int[] counts;
    /**
     * Index of the bin boundary highlighted under the mouse, or -1 when none is.
     */
    private int hoveredBin = -1;
    /**
     * Percent formatter built by setLocale; selectBin uses it for the tooltip text.
     */
    NumberFormat formatter;

    protected void draw(Graphics2 g) {
        // Casting to Vector gives the row count; an empty column draws nothing, in either mode.
        if (data == null || ((Vector)data).size() == 0) {
            return;
        }
        switch (mode) {
            case MODE_HISTOGRAM:
                drawHistogram(g);
                break;
            case MODE_BARS:
                drawBars(g);
                break;
        }
    }

    private final void drawHistogram(Graphics2 g) {
        ColumnSummary stats = data.getStats();
        if (data == null) {
            return;
        }
        int margin = 30;
	// With margin 30 the plot starts at x=45, y=30 and is width-90 wide and 80 high; a 400 px wide
	// canvas gives a 310 px plot.
	matti.geom.IntRect plotRect =
		new matti.geom.IntRect(3*margin/2, margin, width-3*margin, 80);
        // box between the quartiles
        g.setColor(Color2.BOX_FILL);
        int quartileEdge = plotRect.x+binX(plotRect, stats.lowerQuartile);
        // Quartile spread as a share of the full range, times plot width: range 0..100 with
        // quartiles 25 and 75 on a 310 px plot gives 155 px.
        int quartileWidth =
		(int)(plotRect.width*(stats.upperQuartile-
                               stats.lowerQuartile)/(stats.maximum-stats.minimum));
        g.fillRect(quartileEdge, plotRect.y, quartileWidth, plotRect.height);
        g.setColor(Color2.BOX_OUTLINE);
        g.drawRect(quartileEdge, plotRect.y, quartileWidth, plotRect.height);
        // A second outline one pixel outside the first doubles the border thickness.
        g.drawRect(quartileEdge-1, plotRect.y-1, quartileWidth+2, plotRect.height+2);
        // whisker caps at minimum and maximum
        int capHeight = plotRect.height/2;
        int capY = plotRect.y+(plotRect.height-capHeight)/2;
        g.drawThickLine(plotRect.x, capY, plotRect.x,
		       capY+capHeight, 2);
        g.drawThickLine(plotRect.x+plotRect.width,
		capY, plotRect.x+plotRect.width,
		capY+capHeight, 2);
        // Median is mapped to pixels the same way binX maps values, measured from plotRect.x.
        int medianEdge = plotRect.x +
                        (int)(plotRect.width*(stats.median - stats.minimum)/
                              (stats.maximum-stats.minimum));
        g.drawThickLine(medianEdge, plotRect.y, medianEdge, plotRect.y+plotRect.height, 2);
        // Horizontal line through the middle of the box joins the two caps.
        g.drawThickLine(plotRect.x, plotRect.y+plotRect.height/2, plotRect.x+plotRect.width,
               plotRect.y+plotRect.height/2, 2);
        // standard deviation bar centred on the mean, below the box
        int average = plotRect.x+binX(plotRect, stats.average);
        // One standard deviation in pixels; the bar is centred on the mean, so it reaches half a
        // deviation to each side.
        int deviation = (int)(plotRect.width*(stats.stdDev/(stats.maximum-stats.minimum)));
        // 11/8 of the height puts the bar 30 px under the box bottom when the height is 80.
        int stdY = plotRect.y+11*plotRect.height/8;
        int stdStart = average-deviation/2;
        g.setColor(Color2.DEVIATION);
        g.drawThickLine(stdStart, stdY, stdStart+deviation, stdY, 2);
        // Mean tick is a third of the cap height, centred vertically on the deviation bar.
        int meanHeight = capHeight/3;
        int meanY = stdY-meanHeight/2;
        g.setColor(Color2.HIGHLIGHT);
        g.drawThickLine(average, meanY, average, meanY+meanHeight, 2);
        // value axis with minimum, middle and maximum labels
        g.setColor(Color2.FOREGROUND);
        g.setFont(font);
        // Local baseline for the label text, 6 px above the bottom; the axis line sits one font
        // height plus 2 above it.
        int baseline = height-6;
        int axisMargin = 5;
        int labelY = baseline-(g.getFontHeight()+2);
        g.drawLine(axisMargin, labelY, width-axisMargin, labelY);
        g.drawLine(plotRect.x, labelY-2, plotRect.x,
                    labelY+2);
        g.drawLine(plotRect.x+plotRect.width, labelY-2,
                    plotRect.x+plotRect.width, labelY+2);
        g.drawLine(plotRect.x+plotRect.width/2, labelY-2,
                    plotRect.x+plotRect.width/2, labelY+2);
        drawCentered(g, plotRect.x, baseline, stats.minLabel);
        drawCentered(g, plotRect.x+plotRect.width, baseline, stats.maxLabel);
        // Middle label is the value halfway between minimum and maximum, under the centre tick.
        drawCentered(g, plotRect.x+plotRect.width/2, baseline,
            formatNumber(stats.minimum+
            (stats.maximum-stats.minimum)/2.0, 1));
    }

    private final void drawBars(Graphics2 g) {
        ColumnSummary stats = data.getStats();
        // counts is null until setData, setDataAndMode or setBinCount has run.
        if (counts == null) {
            return;
        }
        matti.geom.IntRect rect = new matti.geom.IntRect();
        for (int i = 0; i < binCount; i++) {
            g.setColor(Color2.FOREGROUND);
            // Each bar is filled dark first, then overfilled 2 px in on every side, leaving a 2 px
            // border.
            rect.setBounds(plotLeft+i*barWidth, barTops[i], barWidth, baseline-barTops[i]);
            g.fill(rect);
            g.setColor(Color2.BAR_FILL);
            rect.setBounds(plotLeft+i*barWidth+2,
		barTops[i]+2, barWidth-4, baseline-barTops[i]-4);
            g.fill(rect);
        }
        int axisEnd = plotLeft+binCount*barWidth-1;
        g.setColor(Color2.FOREGROUND);
        // Three adjacent lines form an axis 3 px thick along the bar bottoms.
        g.drawLine(plotLeft, baseline, axisEnd, baseline);
        g.drawLine(plotLeft, baseline-1, axisEnd, baseline-1);
        g.drawLine(plotLeft, baseline-2, axisEnd, baseline-2);
        int triSize = 5;
        if (hoveredBin != -1) {
            // mark the bin boundary under the mouse and label its value
            int triX = plotLeft+hoveredBin*barWidth;
            g.setColor(Color2.HIGHLIGHT);
            g.fillOval(triX-triSize, baseline-triSize, 2*triSize, 2*triSize);
            String binText = formatNumber(stats.minimum+hoveredBin*binWidth, 1);
            g.setFont(font);
            g.setColor(Color2.FOREGROUND);
            g.drawString(binText, triX-g.stringWidth(binText)/2, baseline+g.getFontHeight());
        }
        if (hoverPoint != null) {
            g.setFont(font);
            int tooltipW = g.stringWidth(hoverLabel)+8;
            int tooltipH = g.getFontHeight()+5;
            g.setColor(Color2.TOOLTIP);
            // Tooltip box is centred on the pointer horizontally and ends at the pointer's y.
            g.fill3DRect(hoverPoint.x-tooltipW/2, hoverPoint.y-tooltipH, tooltipW, tooltipH, true);
            g.setColor(Color2.FOREGROUND);
            g.drawStringIn(hoverLabel, new matti.geom.IntRect(hoverPoint.x-tooltipW/2+1, hoverPoint.y-tooltipH,
                                           tooltipW, tooltipH));
        }
        // mean marker on the axis
        g.setColor(Color2.HIGHLIGHT);
        // Mean's share of the range times the full bar span: 15 bars of 20 px and a mean 40% along
        // give a marker 120 px right of plotLeft.
        int markerX = (int)(plotLeft+barWidth*binCount*((stats.average-stats.minimum)/(stats.maximum-stats.minimum)));
        g.drawThickLine(markerX, baseline-triSize, markerX, baseline+triSize, 2);
    }

    private final void drawCentered(Graphics2 g, int x, int y, String label) {
        // Label is centred horizontally on x, with y as its text baseline.
        int width = g.stringWidth(label);
        g.drawString(label, x-width/2, y);
    }

    public double getBinWidth() {
        return binWidth;
    }

    public int getGap() {
        return gap;
    }

    public int getBinCount() {
        return binCount;
    }

    private final void selectBin(IntPoint point) {
        if (barWidth <= 0) {
            return;
        }
        // Uses the same +2 offset as mouseMoved; plotLeft 50, barWidth 20 and x 93 give (95-50)/20
        // = bin 2.
        int curBin = (point.x+2-plotLeft)/barWidth;
        if (curBin < counts.length) {
            // Share of all rows in the bin, in percent.
            double pct = 100*(double)counts[curBin]/
                        (double)((Vector)data).size();
            // The percent formatter multiplies by 100 itself, so the share is divided back to a
            // fraction first.
            hoverLabel = formatter.format(pct/100.0);
            hoverPoint = point;
            refresh();
        }
    }

    public void setLocale(Locale locale) {
        // Percent style with exactly one decimal place, such as 12.5%.
        formatter = NumberFormat.getPercentInstance(locale);
        formatter.setMinimumFractionDigits(1);
        formatter.setMaximumFractionDigits(1);
    }

    public void mouseClicked(IntPoint point) {
        if (mode == MODE_BARS) {
            selectBin(point);
        }
    }

    public void mouseMoved(IntPoint point) {
        if (mode == MODE_BARS) {
            if (barWidth > 0) {
                // magnitude is how far the pointer is past the nearest boundary on its left.
                int val = point.x+2-plotLeft;
                int magnitude = val%barWidth;
                boolean needsDraw = false;
                // highlight a bin boundary when the mouse is close to it
                if (magnitude < 5 && hoveredBin == -1) {
                    // Within 5 px past a boundary it is highlighted; the highlight is only cleared
                    // beyond 10 px, so between 5 and 10 px the state stays as it was. For example
                    // plotLeft 50, barWidth 20 and x 89 give val 41, magnitude 1 and bin 2.
                    hoveredBin = val/barWidth;
                    needsDraw = true;
                } else if (hoveredBin != -1 && magnitude > 10) {
                    hoveredBin = -1;
                    needsDraw = true;
                }
                if (hoverPoint != null) {
                    // The tooltip is dropped once the pointer moves more than 10 px away, and the
                    // graph is redrawn without it.
                    if (hoverPoint.distanceTo(point) > 10) {
                        hoverPoint = null;
                        needsDraw = true;
                    }
                }
                if (needsDraw) {
                    refresh();
                }
            }
        }
    }

    private final int binX(matti.geom.IntRect rect, double val) {
        ColumnSummary stats = data.getStats();
        if (data == null) {
            return 0;
        }
        // Returns an offset from rect.x, not an absolute x: minimum maps to 0 and maximum maps to
        // rect.width.
        return (int)(rect.width*((val-stats.minimum)/(stats.maximum-stats.minimum)));
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    public double setBinCount(int binCount) {
        // A count of 0 becomes 1 so the bin arithmetic never divides by zero.
        if (binCount == 0) {
            binCount = 1;
        }
        this.binCount = binCount;
        // New arrays are needed because computeBins adds to counts without clearing them.
        barTops = new int[binCount];
        counts = new int[binCount];
        computeBins();
        if (mode == MODE_BARS) {
            refresh();
        }
        // Returns the recomputed bin width, such as 100/15 for a range of 0..100 with 15 bins.
        return binWidth;
    }

    public void setData(DataColumn data) {
        setDataAndMode(data, mode);
    }

    public void setDataAndMode(DataColumn data, int mode) {
        this.data = data;
        // Fresh zeroed arrays before counting, since computeBins only increments them.
        counts = new int[binCount];
        barTops = new int[binCount];
        computeBins();
        // Mode is stored after the bins are computed; a redraw is requested only when the canvas
        // is on screen.
        this.mode = mode;
        if (isDisplayed()) {
            refresh();
        }
    }

    protected void setupComponent() {
        setStyle(ComponentStyle.PLAIN);
        setBackground(Color2.BACKGROUND);
        // Plot area is inset by margin on each side; computeBins reads these three values.
        baseline = height-margin;
        plotWidth = width-2*margin;
        plotHeight = height-2*margin;
    }

    private final void computeBins() {
        if (data == null || ((Vector)data).size() == 0) {
            return;
        }
        ColumnSummary stats = data.getStats();
        // Pixel width is truncated, so plotWidth 360 over 15 bins gives 24 px bars, and plotLeft
        // centres the 360 px span.
        binWidth = (stats.maximum-stats.minimum)/binCount;
        barWidth = plotWidth/binCount;
        plotLeft = (width-barWidth*binCount)/2;
        double range = stats.maximum-stats.minimum;
        for (int i = 0; i < ((Vector)data).size(); i++) {
            // Rows whose first cell has null text are not counted.
            if (((Cell)((DataRow)((ObjectList)data).itemAt(i)).getCell(0)).text != null) {
                // Bin index is the value's share of the range times binCount, truncated: in 0..100
                // with 15 bins, 50 falls in bin 7, and the maximum gives 15, which goes to the
                // last bin.
                int bin = (int)((((Cell)((DataRow)((ObjectList)data).itemAt(i)).getCell(0)).value-stats.minimum)*binCount/range);
                if (bin < binCount) {
                    counts[bin]++;
                } else if (binCount > 0) {
                    counts[binCount-1]++;
                }
            }
        }
        int maxCount = 0;
        for (int i = 0; i < binCount; i++) {
            if (counts[i] > maxCount) {
                maxCount = counts[i];
            }
        }
        // scale bar heights so the largest bin fills the plot
        for (int i = 0; i < binCount; i++) {
            if (maxCount > 0) {
                // Height is proportional to count over the largest count: plotHeight 200 and a
                // count of 3 out of 6 give a bar 100 px tall.
                barTops[i] = baseline-
                             plotHeight*counts[i]/maxCount;
            } else {
                barTops[i] = baseline;
            }
        }
    }

    public DistributionGraph(MApplet applet) {
        super(applet);
        // The formatter follows the hosting applet's locale.
        setLocale(applet.getLocale());
    }

    public DistributionGraph(Canvas2 applet) {
        super(applet);
        // Locale comes from the applet that owns the given canvas.
        setLocale(applet.getApplet().getLocale());
    }
}
