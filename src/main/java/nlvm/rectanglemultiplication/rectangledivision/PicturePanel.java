package nlvm.rectanglemultiplication.rectangledivision;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;
import matti.util.MathUtil;

/**
 * The picture for Rectangle Division. The user draws a rectangle on the grid by pressing and
 * dragging: its width, the column under the pointer, is the divisor. The dividend's cells fill
 * rows of that width, so the full rows make the rectangle (the quotient's groups of the divisor)
 * and the cells of the short row below it are the remainder.
 */
public class PicturePanel extends MPanel
{
	private Color2 quotientColor = Color2.BLUE;
	private Color2 remainderColor = Color2.RED;

	/**
	 * The room above the grid, where the Dividend panel sits in the corner.
	 */
	private int top = 70;

	private int margin = 24;

	private int columns = 10;

	/**
	 * The grid shows at least this many rows; more when the dividend needs them.
	 */
	private int minRows = 10;

	private int rows = minRows;

	private int dividend = 1;

	/**
	 * The drawn rectangle's width. A new picture starts as wide as the grid.
	 */
	private int divisor = columns;

	private Rect plotArea;
	private double cellWidth;
	private double cellHeight;

	public PicturePanel(MApplet applet)
	{
		super(applet);
		setFont(new Font2("TimesRoman", 1, 14));
	}

	// mouse: pressing or dragging sets the rectangle's width

	@Override
	public void mousePressed(Point point)
	{
		drawRectangleTo(point);
	}

	@Override
	public void mouseDragged(Point point)
	{
		drawRectangleTo(point);
	}

	private final void drawRectangleTo(Point point)
	{
		int width = (int) Math.ceil((point.x - plotArea.x) / cellWidth);
		width = Math.max(1, Math.min(columns, width));
		if (width != divisor)
		{
			setDivisor(width);
			((RectangleDivisionApplet) getApplet()).refreshPanels();
		}
	}

	// drawing

	@Override
	public void draw(Graphics2 g)
	{
		int quotient = dividend / divisor;
		int remainder = dividend % divisor;

		g.setColor(Color2.BACKGROUND);
		g.fillRect(plotArea);

		g.setColor(quotientColor);
		g.fillRect(new Rect(plotArea.x, plotArea.y, MathUtil.round(divisor * cellWidth), MathUtil.round(quotient * cellHeight)));
		g.setColor(remainderColor);
		g.fillRect(new Rect(plotArea.x, MathUtil.round(plotArea.y + quotient * cellHeight),
				MathUtil.round(remainder * cellWidth), MathUtil.round(cellHeight)));

		// The grid lines go over the cells, so each cell of a group can be counted.
		g.setColor(Color2.LIGHT_GRAY);
		for (int col = 1; col < columns; col++)
		{
			int x = MathUtil.round(plotArea.x + col * cellWidth);
			g.drawLine(x, plotArea.y, x, plotArea.y + plotArea.height);
		}
		for (int row = 1; row < rows; row++)
		{
			int y = MathUtil.round(plotArea.y + row * cellHeight);
			g.drawLine(plotArea.x, y, plotArea.x + plotArea.width, y);
		}

		g.setColor(Color2.BLACK);
		g.drawRect(plotArea);

		// The rectangle's outline is two pixels thick.
		Rect rect = new Rect(plotArea.x, plotArea.y, MathUtil.round(divisor * cellWidth), MathUtil.round(quotient * cellHeight));
		g.drawRect(rect);
		g.drawRect(new Rect(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2));

		// The width under the grid, at the rectangle's right side.
		g.drawString(divisor + "", new Point(MathUtil.round(plotArea.x + divisor * cellWidth) - g.stringWidth(divisor + ""),
				plotArea.y + plotArea.height + g.getAscent()));
	}

	// Getters, Setters

	public int getDivisor()
	{
		return divisor;
	}

	public void setDivisor(int divisor)
	{
		this.divisor = divisor;
		updateCells();
	}

	public void setDividend(int dividend)
	{
		this.dividend = dividend;
		updateCells();
	}

	@Override
	public void setArea(int x, int y, int width, int height)
	{
		super.setArea(x, y, width, height);
		plotArea = new Rect(margin, top, width - margin - 10, height - top - 46);
		updateCells();
	}

	/**
	 * Ten cells across; the rows shrink when the dividend needs more than the grid shows.
	 */
	private final void updateCells()
	{
		if (plotArea == null)
			return;
		rows = Math.max(minRows, (dividend + divisor - 1) / divisor);
		cellWidth = (double) plotArea.width / columns;
		cellHeight = (double) plotArea.height / rows;
		repaint();
	}
}
