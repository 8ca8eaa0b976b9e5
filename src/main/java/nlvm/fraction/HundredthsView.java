/*
 * Draws a unit square that animates a fraction into tenth columns and hundredth cells.
 * setNumerator and setDenominator recompute the whole tenths, the hundredths and the leftover
 * fraction of a hundredth. The frame counter, moved by startAnimation, advanceToTenths,
 * advanceToHundredths and showHundredths, selects what draw paints. Frames 2–10 add one light grid
 * line each way per frame, frame 11 darkens the grid, 12 highlights the part beyond whole tenths,
 * 13 shows whole tenths plus highlighted hundredths and remainder, and 14 shows them all in the
 * fill colour. The drawing helpers use the local bounds set in setupComponent.
 */
package nlvm.fraction;

import matti.geom.Point2;
import matti.geom.Rect;
import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Panel2;

public class HundredthsView extends Panel2 {
	matti.geom.IntRectangle bounds;
	int numerator = 0;
	int denominator = 1;
	// the numerator, denominator are the real values the user sees.
	// we set up these derived numerators and denominators for drawing.
	int tenths, hundredths;
	/**
	 * The fraction of one hundredth left after whole hundredths, from 0 up to but not including 1.
	 */
	double remainder;
	Color2 fillColor = Color2.FILL;
	Color2 highlightColor = Color2.HIGHLIGHT;

	int frame = 0;

	/**
	 * Returns true while it still advances the frame and false once frame has reached 10, which
	 * tells the caller to move to the next phase.
	 */
	public boolean advanceToTenths() {
		if (frame < 10) {
			frame++;
			return true;
		}
		return false;
	}

	/**
	 * Starting from 10, this walks frames 11 through 14, returning false once 14 is reached.
	 */
	public boolean advanceToHundredths() {
		if (frame < 14) {
			frame++;
			return true;
		}
		return false;
	}

	public void reset() {
		numerator = 0;
		denominator = 1;
		tenths = 0;
		hundredths = 0;
		remainder = 0;
		frame = 0;
	}

	public void draw(Graphics2 g) {
		System.out.println("show animation frame " + frame);
		switch (frame) {
		case 0:
			// draw only the fill, then the border
			drawFill(g, fillColor);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			drawFill(g, fillColor);
			drawTenthLines(g, Color2.LIGHT_LINE);
			drawRows(g, Color2.LIGHT_LINE);
			break;
		case 11:
			drawFill(g, fillColor);
			drawTenthLines(g, Color2.FOREGROUND);
			drawRows(g, Color2.FOREGROUND);
			break;
		case 12:
			drawFill(g, fillColor);
			// Highlights only when the fraction does not end on a whole tenth; the 0.001 tolerance
			// absorbs floating error. For example, 1/2 gives 5 tenths and nothing more, so there
			// is no highlight, while 1/4 gives 2 tenths and 5 hundredths, so it is highlighted.
			if (hundredths > 0 || remainder > 0.001)
				drawTenthsFill(g, highlightColor);
			drawTenthLines(g, Color2.FOREGROUND);
			drawRows(g, Color2.FOREGROUND);
			break;
		case 13:
			// draw the new fill, the hundredths, and the
			// remainder.
			drawTenths(g, fillColor);
			drawHundredths(g, highlightColor);
			drawRemainder(g, highlightColor);
			drawTenthLines(g, Color2.FOREGROUND);
			drawRows(g, Color2.FOREGROUND);
			break;
		case 14:
			// draw the fill, the hundredths, and the
			// remainder in the regular fill color
			drawTenths(g, fillColor);
			drawHundredths(g, fillColor);
			drawRemainder(g, fillColor);
			drawTenthLines(g, Color2.FOREGROUND);
			drawRows(g, Color2.FOREGROUND);
			break;
		}

		g.setColor(Color2.FOREGROUND);
		g.drawRect(bounds);
	}

	private final void drawDivisions(Graphics2 g, Color2 color) {
		int xStep = (int) ((double) bounds.width / denominator + 0.5);
		g.setColor(color);
		for (int i = 1; i < denominator; i++) {
			g.drawLine(bounds.x + i * xStep, bounds.y, bounds.x + i
					* xStep, bounds.y + bounds.height);
		}
	}

	private final void drawFill(Graphics2 g, Color2 color) {
		g.setColor(color);
		// The fill width is the box width scaled by numerator/denominator, less 4 pixels.
		int w = (int) (bounds.width * ((double) (numerator) / denominator)) - 4;
		g.fillRect(new Rect(bounds.x, bounds.y, bounds.x + w,
				bounds.height));
	}

	private final void drawRows(Graphics2 g, Color2 color) {
		// Grid lines are drawn for i from 1 to min(frame, 10) − 1, so frame 1 shows none and
		// frames 10 and later show nine.
		int h = bounds.height / 10;
		g.setColor(color);
		for (int i = 1; i < Math.min(frame, 10); i++)
			g.drawLine(bounds.x, bounds.y + i * h, bounds.x
					+ bounds.width, bounds.y + i * h);
	}

	private final void drawHundredths(Graphics2 g, Color2 color) {
		System.out.println("draw hundredths: " + hundredths);
		// Fills the column at index tenths upward from the bottom, one row per hundredth. For
		// example, 1/4 fills the lower half of the third column.
		int tw = bounds.width / 10;
		int th = bounds.height / 10;
		g.setColor(color);
		g.fillRect(new Rect(bounds.x + tenths * tw, bounds.y
				+ bounds.height - hundredths * th, tw, hundredths * th));
	}

	private final void drawTenthsFill(Graphics2 g, Color2 color) {
		int tw = bounds.width / 10;
		int w = (int) (bounds.width * ((double) (numerator) / denominator)) - 4
				- tenths * tw;
		g.setColor(color);
		g.fillRect(new Rect(bounds.x + tenths * tw, bounds.y,
				bounds.x + w, bounds.height));
	}

	private final void drawRemainder(Graphics2 g, Color2 color) {
		int tw = bounds.width / 10;
		int th = bounds.height / 10;
		// The remainder becomes a partial cell stacked directly on top of the hundredths.
		int h = (int) (remainder * th);
		g.setColor(color);
		g.fillRect(new Rect(bounds.x + tenths * tw, bounds.y
				+ bounds.height - hundredths * th - h, tw, h));
	}

	private final void drawTenths(Graphics2 g, Color2 color) {
		System.out.println("draw tenths: " + tenths);
		int tw = bounds.width / 10;
		g.setColor(color);
		g.fillRect(new Rect(bounds.x, bounds.y, tenths * tw,
				bounds.height));
	}

	private final void drawTenthLines(Graphics2 g, Color2 color) {
		int tw = bounds.width / 10;
		g.setColor(color);
		for (int i = 1; i < Math.min(frame, 10); i++)
			g.drawLine(bounds.x + i * tw, bounds.y, bounds.x + i * tw,
					bounds.y + bounds.height);
	}

	/**
	 * Example for 1/3: tenths = 10/3 = 3, x ≈ 0.333, hundredths = 3, remainder ≈ 0.333.
	 */
	private final void updateDerived() {
		tenths = (10 * numerator) / denominator;
		double x = ((10.0 * numerator) / denominator) - tenths;
		hundredths = (int) (x * 10);
		remainder = (x * 10) - hundredths;
	}

	public void setDenominator(int value) {
		denominator = value;
		updateDerived();
	}

	public void setNumerator(int value) {
		numerator = value;
		updateDerived();
	}

	public void setupComponent() {
		// Converts the bounds to the view's own coordinates, with origin 0,0, and shrinks them by
		// 5 pixels on each side.
		bounds = getBounds();
		bounds = bounds.translate(new Point2(-bounds.x, -bounds.y));
		bounds = bounds.grow(-5, -5);
	}

	public void showHundredths() {
		frame = 14;
		repaint();
	}

	public void startAnimation() {
		frame = 1;
	}

	public HundredthsView(Panel2 parent) {
		super(parent);
		setBorder(Border2.LINE);
		setBackground(Color2.BACKGROUND);
	}
}
