/*
 * Draws one or two data series as filled area charts with labelled axes, and lets the user click a
 * column to see its amount in a box. setupComponent derives the plot geometry from the canvas and
 * must run before draw or any mouse handling, since origin and the axis ends start as null.
 * setSeries copies the x and y pairs and calls computeScale. setSecondSeries then adds an overlay
 * only if it matches the first series in frequency, period and point count. mousePressed sets the
 * selection through pointIndexAt and redraws, and draw paints the axes, both series, the
 * selection, the legend and the prompt in that order.
 */
package nlvm.savingsnloan;

import java.util.Enumeration;

import matti.geom.IntPoint;
import matti.geom.IntRectangle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.util.DataList;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/* DepositChart.java */

public class DepositChart extends Scene {

	BaseCalculatorApplet applet;

	Font2
		smallFont = new Font2("sans serif", 0, 9),
		labelFont = new Font2("sans serif", 0, 12);
	
	boolean hasData = false, hasSecond = false;
	double[][] points, secondPoints;
	String series1Name = "graph 1", series2Name = "graph 2";
	
	/**
	 * Pixels kept free left of and below the plot for tick labels, legend and prompt;
	 * setupComponent also leaves 15 pixels at the right and top.
	 */
	int leftMargin = 60, bottomMargin = 50;
	/**
	 * Size of one canvas pixel in view units; pixel offsets are multiplied by these before
	 * drawing.
	 */
	double
		unitWidth, unitHeight,
		originX, originY;
	int
		plotWidthPx, plotHeightPx;
	double
		plotWidth, plotHeight;
	Point
		origin, xAxisEnd, yAxisEnd;
	
	/**
	 * Starts as the largest y value seen, then computeScale rounds it up to the top of the y
	 * scale.
	 */
	double maxValue, spare;
	int pointCount, xRange;
		
	double xScale;

	int divisions;
	double divisionWidth;

	int yTicks = 10;
	double yTickSpacing;
	
	Rectangle selection;
	String	selectionText;
	
	String	prompt;
	
	int frequency, period;


	/**
	 * Geometry, maxValue and series names are left as they are.
	 */
	public void clearData() {
		hasData = false;
		hasSecond = false;
			
		points = null;
		secondPoints = null;
		
		selection = null;
	}

	public void draw(Graphics2 G) {
		drawAxes(G);
		Point[] polygon = new Point[4];
		if (hasData) {

			// Heights are scaled so maxValue reaches the plot top, and y grows upward from origin,
			// which pointIndexAt also assumes.
			double thisy = plotHeight * points[0][1] / maxValue;
			double thisx = points[0][0] * xScale;
			
			Point p1 = new Point(
				origin.x + thisx,
				origin.y + thisy
				);
			
			for (int i = 1; i < points.length; i++) {
	
				thisy = plotHeight * points[i][1] / maxValue;
				thisx = points[i][0];
				Point p2 = new Point(
					origin.x + thisx * xScale,
					origin.y + thisy
					);
					
				// segment from the previous point p1 to the current point p2
	
				G.setColor(Palette.PRIMARY_LIGHT);
				
				// Each consecutive pair of points forms a trapezoid filled down to the x axis, so
				// the columns join into one area; the darker line then traces its top edge.
				polygon[0] = p1;
				polygon[1] = p2;
				polygon[2] = new Point(p2.x, origin.y);
				polygon[3] = new Point(p1.x, origin.y);
				G.fillPolygon(new Polygon(polygon, 4));
				
				G.setColor(Palette.PRIMARY);
				G.drawLine(p1, p2);
	
				p1 = p2;
			}
		}
		
		// Drawn after the first series, so it covers it where they overlap.
		if (hasSecond && hasData) {
	
			double thisy = plotHeight * secondPoints[0][1] / maxValue;
			double thisx = secondPoints[0][0] * xScale;
			
			Point p1 = new Point(
				origin.x + thisx,
				origin.y + thisy
				);
			
			for (int i = 1; i < secondPoints.length; i++) {
	
				thisy = plotHeight * secondPoints[i][1] / maxValue;
				thisx = secondPoints[i][0];
				Point p2 = new Point(
					origin.x + thisx * xScale,
					origin.y + thisy
					);
					
				// segment from the previous point p1 to the current point p2
	
				G.setColor(Palette.SECONDARY_LIGHT);
				
				polygon[0] = p1;
				polygon[1] = p2;
				polygon[2] = new Point(p2.x, origin.y);
				polygon[3] = new Point(p1.x, origin.y);
				G.fillPolygon(new Polygon(polygon, 4));
				
				G.setColor(Palette.SECONDARY);
				G.drawLine(p1, p2);
	
				p1 = p2;
			}
		}
		
		// The marker runs from the box bottom down to the axis, and the box is filled before its
		// text so the chart beneath doesn't show through.
		if (selection != null) {

			G.setColor(Palette.HIGHLIGHT);
			G.drawLine(
				new Point(selection.center().x, selection.minY()),
				new Point(selection.center().x, origin.y)
				);

			G.setColor(Palette.BACKGROUND);
			G.fillRectangle(selection);

			G.setColor(Palette.FOREGROUND);
			G.drawStringIn(selectionText, selection);
			G.drawRectangle(selection);
		}
		
		// The legend appears only with two series: two 12-pixel sample boxes at the bottom left,
		// 17 pixels apart, with names at x 24 shifted by ascent minus descent to line up with
		// them.
		if (hasData && hasSecond) {
			G.setFont(labelFont);
			
			IntRectangle
				sampleRect1 =
					new IntRectangle(10, canvasHeight() - 34, 12, 12),
				sampleRect2 =
					new IntRectangle(10, canvasHeight() - 17, 12, 12);
			
			G.setColor(Palette.SECONDARY_LIGHT);
			G.fillBox(sampleRect1);
			G.setColor(Palette.SECONDARY);
			G.drawBox(sampleRect1);

			G.setColor(Palette.PRIMARY_LIGHT);
			G.fillBox(sampleRect2);
			G.setColor(Palette.PRIMARY);
			G.drawBox(sampleRect2);

			G.setColor(Palette.FOREGROUND);
			int yoffset = G.fontAscent() - G.fontDescent();			
			G.drawString(series1Name, new IntPoint(24, canvasHeight() - 33 + yoffset));
			G.drawString(series2Name, new IntPoint(24, canvasHeight() - 16 + yoffset));
		}
		
		G.setColor(Palette.FOREGROUND);
		G.setFont(labelFont);
		// Centred by starting half the string's width left of the canvas middle.
		int promptheight = G.stringWidth(prompt);
		int promptstart = promptheight / 2;
		G.drawString(prompt, new IntPoint(canvasWidth() / 2 - promptstart, canvasHeight() - 20 + G.fontAscent()));
	}
	
	private final void drawAxes(Graphics2 G) {
		G.setColor(Palette.FOREGROUND);
		G.drawLine(origin, xAxisEnd);
		
		// Extra lines one unit below the x axis and one and two units left of the y axis thicken
		// the axes.
		G.drawLine(origin.offset(0, -unitHeight), xAxisEnd.offset(0, -unitHeight));

		G.drawLine(origin.offset(-unitWidth, 0), yAxisEnd.offset(-unitWidth, 0));
		
		G.drawLine(origin.offset(-2 * unitWidth, 0), yAxisEnd.offset(-2 * unitWidth, 0));
		Point dp1;
		if (hasData) {
			G.setFont(smallFont);
			int yoffset = G.fontAscent();
			// Ten ticks split the plot height, and only even ticks and the last carry the
			// truncated value maxValue * i / yTicks, so a scale of 2500 is labelled 500, 1000,
			// 1500, 2000 and 2500.
			for (int i = 1; i <= yTicks; i++) {
				dp1 = origin.offset(-4 * unitWidth, i * yTickSpacing);
				if (i % 2 == 0 || i == yTicks) {
					String divtext = applet.substituteInt("${p0}", (int) (maxValue * i / yTicks));
					int textlen = G.stringWidth(divtext) + 5;
					G.drawStringAt(divtext,
						dp1.offset(-textlen * unitWidth, -yoffset / 2 * unitHeight));
				}
				G.drawLine(dp1,
					origin.offset(2 * unitWidth, i * yTickSpacing));
			}
			
			for (int i = 1; i <= divisions; i++) {
				dp1 = origin.offset(i * divisionWidth, 0);
				// Below frequency 3, every period-th division gets a doubled, longer tick labelled
				// frequency * i / divisions in integer arithmetic; frequency 2, period 10 and 20
				// divisions give labels 1 and 2. Period must be non-zero here.
				if (frequency < 3 && i % period == 0) {
					G.drawLine(
						dp1.offset(0, -5 * unitHeight),
						dp1.offset(0, 5 * unitHeight)
						);
					G.drawLine(
						origin.offset(i * divisionWidth + unitWidth, -5 * unitHeight),
						origin.offset(i * divisionWidth + unitWidth, 5 * unitHeight)
						);
					String divtext = ""+(frequency * i / divisions);
					int textlen = G.stringWidth(divtext);
					G.drawStringAt(divtext,
						dp1.offset(
							-textlen / 2 * unitWidth, -(yoffset + 7) * unitHeight
							)
						);
				} else {
					// Otherwise every division is labelled when there are at most 5, else every
					// fifth and the last, so 12 divisions show 5, 10 and 12.
					if (divisions <= 5 || divisions > 5 && i % 5 == 0 || i == divisions) {
						String divtext = ""+(i);
						int textlen = G.stringWidth(divtext);
						G.drawStringAt(divtext,
							dp1.offset(
								-textlen / 2 * unitWidth, -(yoffset + 7) * unitHeight
								)
							);
					}
					G.drawLine(
						dp1.offset(0, -3 * unitHeight),
						dp1.offset(0, 3 * unitHeight)
						);
				}
			}
		}
	}

	// index of the data point whose area lies under p, or -1
	private final int pointIndexAt(Point p) {
		int pointIdx = -1;
		if (hasData) {
			if (p.x > origin.x && p.x < xAxisEnd.x) {
				// The index comes from the click's fraction of the plot width, taking points as
				// evenly spread: 20 points and a click 37% across give index 7. Clicks below the
				// axis or above that column's height return -1.
				double relx = (p.x - origin.x);
				relx = relx / plotWidth;
				pointIdx = (int) (pointCount * relx);
					
				double height = plotHeight * points[pointIdx][1] / maxValue;
				if (p.y < origin.y || p.y > (origin.y + height))
					pointIdx = -1;
			}
		}
		return pointIdx;
	}

	public void updateCursor(Point p) {
		if (pointIndexAt(p) > -1) {
			setHandCursor();
		} else {
			setDefaultCursor();
		}
	}
	
	public void mousePressed(Point p) {
		int pointIdx = pointIndexAt(p);
		
		if (pointIdx > -1) {
			double height = plotHeight * points[pointIdx][1] / maxValue;
			
			// The box is 80 pixels wide, centred on the click, and 30 pixels tall, sitting on top
			// of the clicked column; a click off any column clears it.
			selection = new Rectangle(
				p.x - 40 * unitWidth,
				p.x + 40 * unitWidth,
				origin.y + height,
				origin.y + height + 30 * unitHeight
				
			);
			
			selectionText = applet.formatAmount(points[pointIdx][1]);
		} else {
			selection = null;
		}
		
		redraw();
	}
	
	public void computeScale(int frequency, int period, int divisionModifier) {
		{
			double
				reqmax = 100;
			// Rounds maxValue up to 100 times a power of 5, so 1200 becomes 2500 and 0 becomes
			// 100. A value already on that scale stays, so repeated calls change nothing.
			while (maxValue > reqmax) {
				reqmax = reqmax * 5;
			}
			maxValue = reqmax;
		}
		
		xScale = plotWidth / xRange;

		if (frequency < 3) {
			// With frequency 1, period 10 and modifier 0 this gives 10 divisions.
			divisions = frequency * period + divisionModifier;
			divisionWidth = plotWidth / divisions;
		} else {
			divisions = frequency;
			divisionWidth = plotWidth / divisions;
			// The width is shared among frequency divisions plus divisionModifier / period of one
			// more, so frequency 12, period 10 and modifier 5 divide plotWidth by 12.5.
			double j = (double) divisionModifier / (double) period;
			j += divisions;
			divisionWidth = plotWidth / j;
		}
		yTickSpacing = plotHeight / yTicks;
	}
	

	public void setSeries(
		DataList series, int xRange, int frequency, int period, int divisionModifier
		) {

		selection = null;
		selectionText = "";

		this.frequency = frequency;
		this.period = period;
		
		pointCount = series.size();
		this.xRange = xRange;
		// Each list element must be a double[] with x then y, and its values are copied into this
		// array. maxValue starts at 0, so an empty list scales to 100 and leaves hasData false.
		points = new double[pointCount][2];
		maxValue = 0;

		int i = 0;
		Enumeration en = series.enumerate();
		while (en.hasMoreElements()) {
			double[] point = (double[]) en.nextElement();
			maxValue = Math.max(maxValue, point[1]);
			points[i][0] = point[0];
			points[i][1] = point[1];
			i++;
		}
		
		computeScale(frequency, period, divisionModifier);
		hasData = pointCount > 0;
	}		
	
	public void setSecondSeries(
		DataList series, int xRange, int frequency, int period, int divisionModifier
		) {
		
		hasSecond = false;
		// When the second series doesn't match, hasSecond stays false but the scale is still
		// recomputed.
		if (
			hasData
				&& frequency == this.frequency
				&& period == this.period
				&& series.size() == this.pointCount) {
			
			secondPoints = new double[pointCount][2];
			hasSecond = true;

			int i = 0;
			Enumeration en = series.enumerate();
			while (en.hasMoreElements()) {
				double[] point = new double[2];
				point = (double[]) en.nextElement();
				secondPoints[i][0] = point[0];
				secondPoints[i][1] = point[1];
				// maxValue already holds the first series' rounded scale, so the combined scale
				// grows only if the second series exceeds it.
				maxValue = Math.max(maxValue, point[1]);
				i++;
			}
		}
		
		computeScale(frequency, period, divisionModifier);
		hasSecond = hasSecond && series.size() > 0;
	}
		
	public void setSeriesNames(String name1, String name2) {
		series1Name = name1;
		series2Name = name2;
	}
	
	public void setupComponent() {
		unitWidth = getUnitWidth();
		unitHeight = getUnitHeight();

		originX = leftMargin * unitWidth;
		originY = bottomMargin * unitHeight;
		
		// The plot spans the canvas minus the margins and a 15-pixel pad at the right and top.
		plotWidthPx = canvasWidth() - leftMargin - 15;
		plotHeightPx = canvasHeight() - bottomMargin - 15;
		
		plotWidth = plotWidthPx * unitWidth;
		plotHeight = plotHeightPx * unitHeight;

		origin = new Point(originX, originY);
		xAxisEnd = new Point(originX + plotWidth, originY);
		yAxisEnd = new Point(originX, originY + plotHeight);

		prompt = applet.localize("Click on graph to see amount.");
	}
	
	public DepositChart(MApplet caller) {
		super(caller);
		setViewRange(0, 100, 0);
		// The caller must be a BaseCalculatorApplet, else this cast throws; its formatting and
		// localize are used for labels and the prompt.
		applet = (BaseCalculatorApplet) caller;

		setBackgroundColor(Palette.BACKGROUND);
	}
}
