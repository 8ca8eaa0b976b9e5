package nlvm.koch;

import matti.d.DoubleBox;
import matti.d.DoublePoint;
import matti.gui.MApplet;
import matti.gui.PaletteColor;

public class KochCurvePanel extends AnimatedKochPanel {
	protected final int subdivisions = 8;
	private final double startSize = 10;
	private final double minStep = 2.5;
	protected int stepLimit = 1;
	protected int maxLevel = 5;
	protected boolean drawSides = true;
	protected DoublePoint[] points;
	/**
	 * The square from startPoint to endPoint is 15 wide, matching segmentLength(0).
	 */
	private DoublePoint startPoint = new DoublePoint(-7.5, 7.5);
	private DoublePoint endPoint = new DoublePoint(7.5, -7.5);
	private matti.gui.PaintGraphics canvas;
	private PaletteColor curveColor, extraColor;

	public void resetScene() {
		final double dw = 1;
		final double dh = 1;
		// The cleared area reaches 1 unit beyond the square on every side.
		DoublePoint p1 = new DoublePoint(startPoint.beu - dw, startPoint.bev + dh);
		DoublePoint p2 = new DoublePoint(endPoint.beu + dw, endPoint.bev - dh);
		canvas.setColor(getClearColor());
		canvas.fillRect(new DoubleBox(p1, p2));
		showChanges();
	}
	/**
	 * Draws the curve a step further.
	 * 
	 * @param p0
	 *            the current line segment's starting point
	 * 
	 */
	public void drawStep(DoublePoint p0) {
		// At level L a cell has side 15 / 3^(L-1), giving 15, 5, 5/3 and so on. Each cell gets
		// four horizontal and four vertical lines spaced a third of the side apart.
		double length = segmentLength(level - 1);
		double size = length / 3.0;
		canvas.setColor(lineColor);
		if (drawSides) {
			double x = p0.beu, y = p0.bev;
			// four horiz. lines
			for (int i = 0; i < 4; i++) {
				DoublePoint start = new DoublePoint(x, y);
				DoublePoint end = new DoublePoint(x + length, y);
				canvas.drawLine(start, end);
				y -= size;
			}
			x = p0.beu;
			y = p0.bev;
			// four vert. lines
			for (int i = 0; i < 4; i++) {
				DoublePoint start = new DoublePoint(x, y);
				DoublePoint end = new DoublePoint(x, y - length);
				canvas.drawLine(start, end);
				x += size;
			}
		}
		if (this.extraColor != null) {
			// draw center square
			double x = p0.beu, y = p0.bev;
			// This is the centre cell of the 3 by 3 grid, from one third to two thirds of the
			// side.
			DoublePoint start = new DoublePoint(x + size, y - size);
			DoublePoint end = new DoublePoint(x + 2 * size, y - 2 * size);
			canvas.setColor(extraColor);
			canvas.fillRect(new DoubleBox(start, end));
		}
	}
	private final DoublePoint interpolate(DoublePoint start, DoublePoint end, double alpha) {
		DoublePoint p = new DoublePoint();
		p.beu = start.beu + alpha * (end.beu - start.beu);
		p.bev = start.bev + alpha * (end.bev - start.bev);
		return p;
	}
	protected int getDelay() {
		// Delays shrink with level because each level has eight times as many cells.
		switch (this.level) {
			case 1 :
				return 300;
			case 2 :
				return 100;
			case 3 :
				return 25;
			default :
				return 1;
		}
	}
	/**
	 * Computes the length of a line segment at a given recursion level.
	 * 
	 * @param level
	 *            the recursion level (must be non-negative, with level 0 being
	 *            the coarsest curve)
	 */
	private final double segmentLength(int level) {
		// Each level divides the side by 3; for example, level 2 gives 15 / 9, about 1.67.
		double h = 15.0;
		for (int n = 0; n < level; n++)
			h /= 3.0;
		return h;
	}

	/**
	 * Computes the left and right endpoint of the nth line segment at a given
	 * recursion level.
	 * 
	 * @param n
	 *            the line segment's index
	 * @param level
	 *            the recursion level (must be non-negative, with level 0 being
	 *            the coarsest curve; must be less than or equal to the overall
	 *            curve's depth)
	 */
	public DoublePoint[] computeEndpoints(int n, int level) {
		// start with the first segment
		double x1 = startPoint.beu, y1 = startPoint.bev;
		double x2 = endPoint.beu, y2 = endPoint.bev;
		// iterate through all subdivision levels, from top to bottom
		int l = 0;
		// Walks down one level at a time. The quotient picks one of the eight outer cells of the
		// current 3 by 3 grid, and the remainder carries into the deeper levels.
		for (; level > 0; level--) {
			int segments = (int) Math.pow(8.0, level - 1);
			int idx = n / segments; // index within grid
			n %= segments; // subtract
			int row, col;
			// Indices 0 to 7 go clockwise round the grid from the top-left cell, skipping the
			// centre. Rows count downward because y falls from startPoint to endPoint.
			switch (idx) {
				case 0 :
					row = 0;
					col = 0;
					break;
				case 1 :
					row = 0;
					col = 1;
					break;
				case 2 :
					row = 0;
					col = 2;
					break;
				case 3 :
					row = 1;
					col = 2;
					break;
				case 4 :
					row = 2;
					col = 2;
					break;
				case 5 :
					row = 2;
					col = 1;
					break;
				case 6 :
					row = 2;
					col = 0;
					break;
				case 7 :
					row = 1;
					col = 0;
					break;
				default :
					row = 0;
					col = 0;
					break;
			}

			DoublePoint p1 = new DoublePoint(x1, y1);
			DoublePoint p2 = new DoublePoint(x2, y1);
			// For example, n = 3 at level 1 gives row 1, col 2, so x runs from 2.5 to 7.5 and y
			// from 2.5 to -2.5.
			x1 = interpolate(p1, p2, col / 3.).beu;
			x2 = interpolate(p1, p2, (col + 1) / 3.).beu;
			p1 = new DoublePoint(x1, y1);
			p2 = new DoublePoint(x1, y2);
			y1 = interpolate(p1, p2, row / 3.).bev;
			y2 = interpolate(p1, p2, (row + 1) / 3.).bev;
		}
		DoublePoint[] points = new DoublePoint[2];
		points[0] = new DoublePoint(x1, y1);
		points[1] = new DoublePoint(x2, y2);
		return points;
	}
	protected void initLevel() {
		// A level has stepLimit cells to draw: 1, 8, 64, 512 and 4096 for levels 1 to 5.
		stepLimit = 1;
		if (curveColor != null) {
			canvas.setColor(curveColor);
			canvas.fillRect(new DoubleBox(startPoint, endPoint));
			showChanges();
		}
	}
	protected void stepFractal() {
		// One extra tick after the last cell either moves to the next level or ends the run at
		// maxLevel.
		if (step >= stepLimit) {
			if (level >= maxLevel) { // no. of steps reached
				running = false;
				applet.resetButtons();
			} else { // move to the next level
				step = 0;
				level++;
				stepLimit *= subdivisions;
				// Rescheduled so the shorter delay of the new level applies.
				scheduleStep();
			}
		} else { // next step
			// Step n at level L is the nth cell at depth L - 1. Only its top-left corner is
			// passed, and drawStep derives the size from level.
			drawStep(computeEndpoints(step, level - 1)[0]);
			showChanges();
			step++;
		}
	}
	public void setCurveColor(PaletteColor c) {
		this.curveColor = c;
	}
	public void setExtraColor(PaletteColor c) {
		this.extraColor = c;
	}

	protected void setupComponent() {
		initializeBuffer();
		canvas = getImageGraphics(false);
	}

	/**
	 * Creates a new KochCurvePanel object.
	 */
	public KochCurvePanel(MApplet a) {
		super(a);
	}
	/**
	 * Constructor for class KochCurvePanel
	 */
	public KochCurvePanel(KochApplet a) {
		super(a);
	}

}
