/*
 * Draws a chart frame on a Scene host: grid lines at each step, two axes, numeric tick labels and
 * optional x and y titles, with the y title rendered as a rotated image. Setters only store
 * ranges, colors and text and set needsLayout. The next draw runs layout, which measures text,
 * places the axis corner in screen pixels and widens the host world to the left and bottom so the
 * caller's ranges fill the area right of and above that corner. Layout then caches scale factors
 * that the tick label code uses to turn pixel sizes into user units. Layout and the y title image
 * cast the host to Canvas2.
 */
package nlvm.scatterplot;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import matti.geom.Point;
import matti.geom.ScreenPoint;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Picture;
import matti.gui.Scene;
import matti.gui.Widget;
import matti.util.Numbers;

public class ScatterPlot2 extends Widget
{
	public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

	static private final int MARGIN = 3;

    /**
     * Set by the constructor; draw does nothing while it is null.
     */
    private Scene host = null;
    /**
     * Scratch points in user coordinates shared by drawGrid and drawTickLabels, which overwrite
     * them on every call.
     */
    private Point lineStart = new Point();
    private Point lineEnd = new Point();

    // the graph area
    private double xMin, xMax, yMin, yMax;			// user coordinate extrema in each dimension
    private double xStep = 1, yStep = 1;			// distance between tick marks, in user coordinates
    /**
     * Number of decimals used when formatting tick values on each axis.
     */
    private int xDecimals = 0, yDecimals = 0;
    private Color2 axisColor = Color2.BLACK;				// axis color
    private Color2 titleColor = Color2.BLACK;
    private Color2 gridColor = Color2.LIGHT_GRAY;
    private Color2 pointColor = Color2.BLACK;
    private Color2 labelColor = Color2.BLACK;
    private boolean showAxes = true;
    private boolean showLabels = false;
    private boolean showBorder = false;
    private boolean showGrid = true;
    /**
     * Any non-zero value makes draw paint the tick labels; nothing in this class changes it from
     * 2.
     */
    private int labelStyle = 2;

    private Font2 tickFont = new Font2("SansSerif", Font2.PLAIN, 12);
    private Font2 labelFont = new Font2("SansSerif", Font2.BOLD, 14);

    private String xLabel = null;
    private String yLabel = null;
    /**
     * Cached rotated rendering of yLabel, built by layout when missing and cleared by setLabels.
     */
    private Picture yLabelImage = null;
    private ScreenPoint xLabelPos, yLabelPos;
    private int yLabelWidth, xLabelHeight;
    /**
     * Tick text height, a quarter of it, and the widest tick label width, all converted to user
     * units by layout.
     */
    private double tickHeightScaled, tickOffset, tickWidthScaled;

    // drawing params
    private int maxTickWidth, tickLineHeight;
    /**
     * Screen pixel where the axes meet; layout sets it and drawAxes draws from it.
     */
    private ScreenPoint plotCorner = new ScreenPoint();
    /**
     * Host scale factors read after setWorld; multiplying a pixel size by them gives the size in
     * user units, as the tick label code assumes.
     */
    double textScaleX,textScaleY;
    private boolean needsLayout = true;

    public void setShowGrid(boolean isShown)
    {
    	showGrid = isShown;
    }

    public void setAxisColor(Color2 newColor)
    {
    	axisColor = newColor;
    }

    /**
     * showLabels is on only when both labels are non-null.
     * Layout builds the title geometry only when both are set.
     */
    public void setLabels(String x_Label, String y_Label)
    {
    	xLabel = x_Label;
    	yLabel = y_Label;
    	// Dropping the cached image makes the next layout render the new y text.
    	yLabelImage = null;
    	showLabels = xLabel != null && yLabel != null;
    	needsLayout = true;
    }

    public void setColors(Color2 newColor, Color2 newColor2)
    {
    	// titleColor applies only to the x title; the rotated y title is always rendered in black.
    	titleColor = newColor;
    	labelColor = newColor2;
    }

    /**
     * Unlike setBounds, this keeps the caller's step and decimals.
     * The host world is updated only at the next layout.
     */
    public void setRange(double xmin, double xmax, double x_step, int x_decimals,
    					double ymin, double ymax, double y_step, int y_decimals)
    {
    	xMin = xmin; xMax = xmax;
    	yMin = ymin; yMax = ymax;
    	xStep = x_step; yStep = y_step;
    	xDecimals = x_decimals; yDecimals = y_decimals;
    	needsLayout = true;
    }

    /**
     * Counts the fractional digits of the Double.toString output, ignoring trailing zeros: 2.5
     * gives "2.5" and returns 1, while 3.0 trims back to the point and returns 0.
     */
    final private int countDecimals(double value)
    {
    	String numStr = new Double(value).toString();
    	int decPos = numStr.indexOf(".");

    	if (decPos == -1)
    		return 0;
    	else
    	{
    		int endPos = numStr.length()-1;
    		while (endPos > decPos && numStr.charAt(endPos)=='0')
    			endPos--;

    		return endPos-decPos;
    	}
    }

    final private int maxDecimals(double value1, double value2)
    {
        int dec1 = countDecimals(value1);
        int dec2 = countDecimals(value2);
        return (dec1 > dec2) ? dec1 : dec2;
    }

    /**
     * Returns a tenth of the span, formatted by Numbers.format first with the given decimals and
     * then with one more on each pass until the parsed value is non-zero. The span is taken as min
     * - max, so Math.abs makes the result positive.
     */
    final private double computeStep(double min, double max, int decimals)
    {
        double range = (min - max) / 10.0;
        double retVal = 0;

        while ( retVal == 0 )
        {
            retVal = Math.abs(Double.valueOf(Numbers.format(range, decimals++)).doubleValue());
        }

        return retVal;
    }

    /**
     * Derives ticks from the bounds: decimals come from the endpoints, the step is a tenth of the
     * span, and the decimals are then reset to those of the step. For 0 to 100 both endpoints give
     * 0 decimals, the step is 10, and 10.0 again gives 0 decimals.
     */
    public void setBounds(double xmin, double xmax, double ymin, double ymax)
    {
        xMin = xmin; xMax = xmax;
        yMin = ymin; yMax = ymax;
        xDecimals = maxDecimals(xMin, xMax);
        yDecimals = maxDecimals(yMin, yMax);
        xStep = computeStep(xMin, xMax, xDecimals);
        yStep = computeStep(yMin, yMax, yDecimals);
        xDecimals = countDecimals(xStep);
        yDecimals = countDecimals(yStep);

        needsLayout = true;
    }

    /**
     * Renders yLabel black on white into an offscreen image sized to the text, grabs its pixels
     * and rebuilds them as an image h wide and w tall, turned a quarter turn counterclockwise so
     * the text reads upward. If pixel grabbing is interrupted it returns without setting
     * yLabelImage.
     */
    final private void makeYLabelImage(Graphics2 g)
    {
        g.setFont(labelFont);
        int w = g.stringWidth(yLabel);
        int h = g.getFontHeight();
        int[]	pixels1 = new int[w*h],
                pixels2 = new int[w*h];

        Image textImage = ((Canvas2) host).getApplet().createImage(w,h);
        Graphics temp = textImage.getGraphics();

        temp.setFont(labelFont);
        temp.setColor(java.awt.Color.white);
        temp.fillRect(0,0,w,h);
        temp.setColor(java.awt.Color.black);

        // Baseline at half the font height inside the image.
        temp.drawString(yLabel,0, h-g.getFontHeight()/2);

        PixelGrabber pg = new PixelGrabber(textImage, 0, 0, w,h,  pixels1, 0, w);
        try {
                pg.grabPixels();
        } catch (InterruptedException e) {
                e.printStackTrace();
                return;
        }

        // map image to rotated image
        for(int r=0; r<h; r++)
                for(int c=0; c<w; c++)
                        pixels2[h*(w-c-1) +r] =  pixels1[c +r*w];

        // make the final image from the rotated pixels
        Image textImageRotated = ((Canvas2) host).getApplet().createImage(
                        new MemoryImageSource(h,w, pixels2, 0, h));
        yLabelImage = new Picture(textImageRotated);
    }// makeYLabelImage


    /**
     * Needs yLabelImage and both label positions from layout; draw calls it only when both labels
     * are set, which is also when layout builds them.
     */
    private final void drawLabels(Graphics2 g)
    {
        g.drawImage(yLabelImage, yLabelPos);
        g.setFont(labelFont);
        g.setColor(titleColor);
        g.drawScreenString(xLabel, xLabelPos);
    }

    /**
     * Draws only interior lines, from min plus one step while below max, in user coordinates: y
     * from 0 to 10 by 2 gives horizontal lines at 2, 4, 6 and 8.
     */
    private final void drawGrid(Graphics2 g)
    {
    	g.setColor(gridColor);

        lineStart.x = xMin;
        lineEnd.x = xMax;
        for (double ytick = yMin+yStep; ytick < yMax; ytick += yStep)
        {
            lineStart.y = ytick;
            lineEnd.y = ytick;
            g.drawLine(lineStart, lineEnd);
        }

        lineStart.y = yMin;
        lineEnd.y = yMax;
        for (double xtick = xMin+xStep; xtick < xMax; xtick += xStep)
        {
            lineStart.x = xtick;
            lineEnd.x = xtick;
            g.drawLine(lineStart, lineEnd);
        }
    }

    /**
     * Works in screen pixels: one line from the corner to the right edge of the host, one from the
     * corner up to the top.
     */
    private final void drawAxes(Graphics2 g)
    {
    	g.setColor(axisColor);

    	// corner = X-origin, Y-origin of the graph
    	g.drawScreenLine(plotCorner.x, plotCorner.y, ((Canvas2) host).getWidth(), plotCorner.y);
    	g.drawScreenLine(plotCorner.x, plotCorner.y, plotCorner.x, 0);
    }

    private final void drawBorder(Graphics2 g)
    {
    	// put code here to draw a border
    }

    /**
     * Y values sit left of xMin by the widest tick label, plus MARGIN pixels when a y title
     * exists, and are lowered by tickOffset so each sits across its grid line.
     */
    private final void drawTickLabels(Graphics2 g)
    {
        g.setFont(tickFont);
        g.setColor(labelColor);

        if (yLabel == null)
            lineStart.x = xMin-tickWidthScaled;
        else
            lineStart.x = xMin-(tickWidthScaled + MARGIN*textScaleX);
        for (double ytick = yMin+yStep; ytick < yMax; ytick+=yStep)
        {
            lineStart.y = ytick-tickOffset;
            g.drawString(Numbers.format(ytick, yDecimals),lineStart);
        }

        // X values sit one text height below yMin; without an x title they move two pixels higher.
        if (xLabel == null)
            lineStart.y = yMin-tickHeightScaled+2*textScaleY;
        else
        	lineStart.y = yMin-tickHeightScaled;

        // End of the last drawn label: a label centered on its tick is drawn only if its left edge
        // passes that end, which then becomes tick plus a full width. With labels 0.6 wide and
        // step 0.5, 0.5 is drawn (end 1.1), 1.0 starts at 0.7 and is skipped, 1.5 starts at 1.2
        // and is drawn.
        double ltext_end = xMin;
        for (double xtick = xMin+xStep; xtick < xMax; xtick += xStep)
        {
            String label = Numbers.format(xtick, xDecimals);
            double bh = g.stringWidth(label) * textScaleX;
            lineStart.x = xtick-bh/2;
            if (lineStart.x > ltext_end)
            {
                g.drawString(label,lineStart);
                ltext_end = xtick+bh;
            }
        }
    }

    /**
     * Lays out lazily, then paints in order so later layers cover earlier ones: grid, axes,
     * border, tick labels, titles.
     */
    public void draw(Graphics2 g)
    {
        if (host == null)
        	return;

    	// layout
        if ( needsLayout )
            layout(g);

        if ( showGrid )
        	drawGrid(g);
        if ( showAxes )
        	drawAxes(g);
        if ( showBorder )
        	drawBorder(g);
        if ( labelStyle != 0 )
        	drawTickLabels(g);
        if ( showLabels )
        	drawLabels(g);
    }

    /**
     * Formats the host's current y world bounds with yDecimals and returns the wider one in
     * pixels, measured with whatever font is set on g.
     */
    private final int maxTickWidth(Graphics2 g)
    {
        int w1 = g.stringWidth(Numbers.format(host.getYMin(), yDecimals));
        int w2 = g.stringWidth(Numbers.format(host.getYMax(), yDecimals));
        return w1 > w2 ? w1 : w2;
    }

    /**
     * Reserves tick label width and line height, plus title sizes when both titles exist, to place
     * plotCorner, then pads the world so the caller's ranges fill the rest.
     */
    private final void layout(Graphics2 g)
    {
    	Border aMargin = ((Canvas2) host).getBorder();

        // compute tick widths, and font heights
    	int left = aMargin.getLeft();
    	int top = aMargin.getTop();
        g.setFont(tickFont);
        tickLineHeight = g.getFontHeight();
        maxTickWidth = maxTickWidth(g);

        // Without both titles none of their geometry is computed and their sizes count as zero.
        if (yLabel == null || xLabel == null)
        {
            yLabelWidth = 0;
            xLabelHeight = 0;
            plotCorner.x = left+maxTickWidth+3;
            plotCorner.y = ((Canvas2) host).getHeight() - (top+tickLineHeight);
        }
        else
        {
        	// The image is built when missing; setLabels clears it.
        	if (yLabelImage == null)
        		 makeYLabelImage(g);
            yLabelWidth = yLabelImage.getWidth();
            g.setFont(labelFont);
            xLabelHeight = g.getFontHeight();
            plotCorner.x = left+yLabelWidth+maxTickWidth+6;
            plotCorner.y = ((Canvas2) host).getHeight() - (top+xLabelHeight+tickLineHeight);
            // Y title centered vertically in the space above plotCorner, three pixels in from the
            // left border.
            yLabelPos = new ScreenPoint(left+3, (plotCorner.y-yLabelImage.getHeight())/2);

            // X title centered between plotCorner.x and the right edge, baseline three pixels
            // above the bottom less the top border.
            xLabelPos = new ScreenPoint((plotCorner.x+((Canvas2) host).getWidth()-g.stringWidth(xLabel))/2,
            		((Canvas2) host).getHeight()-top-3);
        }

        // Extends the world left by span times corner/(width - corner) so xMin maps to
        // plotCorner.x: width 400, corner 50 and range 0 to 35 give 5, a world of -5 to 35 at 10
        // pixels per unit, putting 0 at pixel 50.
        double plotPad = (xMax - xMin) * plotCorner.x / (((Canvas2) host).getWidth() - plotCorner.x);
        // The divisor reduces to plotCorner.y, so the pad is span times the pixels below the
        // corner over those above it: height 300, corner 250 and range 0 to 10 give 2, so 0 lands
        // 50 pixels from the bottom.
        double plotPadTop = (yMax - yMin) * (((Canvas2) host).getHeight() - plotCorner.y)
        		/ (((Canvas2) host).getHeight() - (((Canvas2) host).getHeight() - plotCorner.y));

        host.setWorld(xMin-plotPad, xMax, yMin-plotPadTop, yMax);

        // Read only after setWorld, since they depend on the new world.
        textScaleX = host.getXScale();
        textScaleY = host.getYScale();
        g.setFont(tickFont);
        tickHeightScaled = g.getFontHeight()*textScaleY;
        // A quarter of the text height, used to drop y tick labels so they sit across their grid
        // line.
        tickOffset = tickHeightScaled/4;
        tickWidthScaled = maxTickWidth*textScaleX;

        needsLayout = false;
    }

    public ScatterPlot2(Scene graphHost)
    {
        host = graphHost;
    }
}
