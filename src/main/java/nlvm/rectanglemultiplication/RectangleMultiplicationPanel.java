/*
 * Shows a product as a filled area on a grid: a horizontal slider picks the number of columns and
 * a vertical slider the number of rows. The coloured block grows up and to the right from the
 * plot's bottom-left corner. On each slider change the factors are read back from the sliders and
 * the panel redraws. The mode decides the cut: one block, the column factor split into tens and
 * ones, or both factors split into four pieces. setArea must run before setupComponent and the
 * column and row setters; setupComponent builds the sliders that setMode, setFactors and
 * updateFactors use.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Alignment;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.text.TextLabel;
import matti.util.MathUtil;

public class RectangleMultiplicationPanel extends MPanel implements SliderListener
{
	/**
	 * draw treats any mode other than MODE_SINGLE and MODE_QUADRANTS as split; setMode gives
	 * MODE_SINGLE a 10×10 grid and every other mode 30×30.
	 */
	public static final int MODE_SINGLE = 0;
	public static final int MODE_QUADRANTS = 1;
	public static final int MODE_SPLIT = 2;

	/**
	 * Lowest slider value; setMode always sets it to 0, so each slider spans the full plot edge.
	 */
	private int sliderStart;

	private VerticalSlider heightSlider;

	private HorizontalSlider widthSlider;

	private Color2 blockColor = Color2.PRIMARY;
	private Color2 lowerLeftColor = Color2.SECONDARY;
	private Color2 sideColor = Color2.TERTIARY;
	private Color2 lowerRightColor = Color2.QUATERNARY;
	private TextLabel titleLabel;
	private Rect plotArea;

	private int margin = 48;

	private int columns = 10;

	private int rows = 10;

	/**
	 * Requested factors pushed into the sliders; columnFactor and rowFactor hold what draw uses,
	 * read back from the sliders by updateFactors.
	 */
	private int columnValue = 6;

	private int rowValue = 3;


	private int columnFactor = columnValue;

	private int rowFactor = rowValue;
	/**
	 * Cell sizes stay as doubles, and each line position is computed as index × size and rounded
	 * on its own, so rounding error does not build up across the grid.
	 */
	private double cellWidth;

	private double cellHeight;
	
	private int mode;

	public RectangleMultiplicationPanel(MApplet applet)
	{
		super(applet);
		sliderStart = 0;
		setFont(new Font2("TimesRoman", 1, 14));		
	}
	
	// SliderListener methods

	@Override
	public void onSliderMoved(Slider event)
	{
	}

	/**
	 * Moves and drags change nothing; the factors update only in onSliderChanged.
	 */
	@Override
	public void onSliderDragged(Slider event)
	{		
	}

	@Override
	public void onSliderChanged(Slider event)
	{
		// The applet is also registered on both sliders, so it receives the same change events.
		updateFactors();
		redraw();
	}

	// drawing
	
	@Override
	public void draw(Graphics2 g)
	{		
		// Fills are painted before the grid so the grid lines stay visible over coloured cells.
		g.setColor(Color2.BACKGROUND);		
		g.fillRect(plotArea);
		
		if (mode == MODE_SINGLE)
		{
			drawSingleBlock(g, columnFactor, rowFactor);
		}
		else if (mode == MODE_QUADRANTS)
		{
			drawQuadrants(g, columnFactor, rowFactor);
		}
		else
		{
			drawSplitBlocks(g, columnFactor, rowFactor);
		}
		
		drawGrid(g, columnFactor, rowFactor);
		
		g.setColor(Color2.BLACK);		
		
		int ascent = g.getAscent();							
		// Placed under the plot at the block's right edge; with plotArea.x 48 and cellWidth 52.8,
		// a factor of 6 lands at x 48 + 316.8, rounded to 365.
		g.drawString(columnFactor + "", 
			new Point(MathUtil.round(plotArea.x + columnFactor * cellWidth), 
				plotArea.y + plotArea.height + ascent));
		
		restoreFont(g);
		
		// Leaves room for two digits plus 2 pixels, so the row factor sits left of the plot level
		// with the block's top.
		int width = g.stringWidth("00") + 2; 
		g.drawString(rowFactor + "", 
				new Point(plotArea.x - width, MathUtil.round(plotArea.y + plotArea.height - rowFactor * cellHeight)));
				
		restoreFont(g);
	}
	
	public void drawGrid(Graphics2 g, int columnFactor, int rowFactor)
	{		
		int farRight = plotArea.x + plotArea.width;
		int farBottom = plotArea.y + plotArea.height;
	
		// draw lightgray grid
		
		g.setColor(Color2.LIGHT_GRAY);
		
		// Light lines start at index 0; the right and bottom edges come from the outline drawn
		// afterwards.
		for (int col = 0; col < columns; col++)
		{			
			g.drawLine(MathUtil.round(plotArea.x + col * cellWidth), plotArea.y, 
				MathUtil.round(plotArea.x + col * cellWidth), farBottom);
		}
		
		for (int row = 0; row < rows; row++)
		{			
			g.drawLine(plotArea.x, MathUtil.round(plotArea.y + row * cellHeight),
				farRight, MathUtil.round(plotArea.y + row * cellHeight));
		}
		
		// draw black outline and every tenth grid line
				
		g.setColor(Color2.BLACK);	
		
		g.drawRect(plotArea);
		
		// Draws columns / 10 dark lines, e.g. at columns 0, 10 and 20 for a 30-wide grid; the
		// outline supplies the last one.
		for (int col = 0; col < columns / 10; col++)
		{			
			g.drawLine(MathUtil.round(plotArea.x + col * cellWidth * 10), plotArea.y, 
				MathUtil.round(plotArea.x + col * cellWidth * 10), farBottom);
		}
		
		// Tens rows are counted from the top, so they line up with the bottom-anchored blocks only
		// while rows is a multiple of 10, as setMode makes it.
		for (int row = 0; row < rows / 10; row++)
		{			
			g.drawLine(plotArea.x, MathUtil.round(plotArea.y + row * cellHeight * 10),
				farRight, MathUtil.round(plotArea.y + row * cellHeight * 10));
			{
				// A second line one pixel lower thickens each horizontal tens line.
				int add = 1;
				g.drawLine(plotArea.x, MathUtil.round(plotArea.y + row * cellHeight * 10 + add),
					farRight, MathUtil.round(plotArea.y + row * cellHeight * 10 + add));
			}
		}		
	}
	
	/**
	 * Splits both factors into tens and ones and fills four bottom-anchored rectangles: tens ×
	 * tens, the ones-rows strip above it, the ones-columns strip to its right, and the ones × ones
	 * corner. For 11 columns × 23 rows this gives pieces of 10×20, 10×3, 1×20 and 1×3.
	 */
	public void drawQuadrants(Graphics2 g, int columnFactor, int rowFactor)
	{
		int columnFives = columnFactor / 10;
		int rowFives = rowFactor / 10;
		int columnOnes = columnFactor % 10;
		int rowOnes = rowFactor % 10;
		
		Rect rect = new Rect(	plotArea.x, MathUtil.round(plotArea.y + (rows - rowFives * 10) * cellHeight + 1),
			MathUtil.round(columnFives * 10 * cellWidth), MathUtil.round(rowFives * 10 * cellHeight));
		g.setColor(blockColor);
		g.fillRect(rect);
		
		rect = new Rect(	plotArea.x, MathUtil.round(plotArea.y + (rows - rowFactor) * cellHeight + 1),
			MathUtil.round(columnFives * 10 * cellWidth), MathUtil.round(rowOnes * cellHeight));
		g.setColor(sideColor);
		g.fillRect(rect);
		
		rect = new Rect(	MathUtil.round(plotArea.x + columnFives * 10 * cellWidth), 
			MathUtil.round(plotArea.y + plotArea.height - rowFives * 10 * cellHeight),
			MathUtil.round(columnOnes * cellWidth), MathUtil.round(rowFives * 10 * cellHeight));		
		g.setColor(lowerLeftColor);
		g.fillRect(rect);
		
		rect = new Rect(	MathUtil.round(plotArea.x + columnFives * 10 * cellWidth),
			MathUtil.round(plotArea.y + (rows - rowFactor) * cellHeight + 1),
			MathUtil.round(columnOnes * cellWidth), MathUtil.round(rowOnes * cellHeight));			
		g.setColor(lowerRightColor);
		g.fillRect(rect);		
	}
	
	public void drawSingleBlock(Graphics2 g, int columnFactor, int rowFactor)
	{
		// Anchored at the bottom: with rows 10, rowFactor 3, plotArea.y 48 and cellHeight 40.4,
		// the top is 48 + 7 × 40.4 + 1 = 331.8, rounded to 332, and the height is 121.
		Rect rect = new Rect(plotArea.x, MathUtil.round(plotArea.y + (rows - rowFactor) * cellHeight + 1),
							MathUtil.round(columnFactor * cellWidth), MathUtil.round(rowFactor * cellHeight));
		g.setColor(blockColor);
		g.fillRect(rect);
	}
	
	/**
	 * Cuts only the column factor: the tens columns in blockColor, then the ones columns to their
	 * right in sideColor, both rowFactor rows high; 23 columns gives 20 and 3.
	 */
	public void drawSplitBlocks(Graphics2 g, int columnFactor, int rowFactor)
	{
		int columnFives = columnFactor / 10;
		int columnOnes = columnFactor % 10;
		
		Rect rect = new Rect(plotArea.x, MathUtil.round(plotArea.y + (rows - rowFactor) * cellHeight + 1),
							MathUtil.round(columnFives * 10 * cellWidth), MathUtil.round(rowFactor * cellHeight));
		g.setColor(blockColor);
		g.fillRect(rect);
		
		rect = new Rect(plotArea.x + MathUtil.round(columnFives * 10 * cellWidth), 
						MathUtil.round(plotArea.y + (rows - rowFactor) * cellHeight + 1),
						MathUtil.round(columnOnes * cellWidth), MathUtil.round(rowFactor * cellHeight));
		g.setColor(sideColor);
		g.fillRect(rect);
	}
	
	// Getters, Setters
	
	public int getColumns()
	{
		return columns;
	}

	public int getColumnFactor()
	{
		// Returns 1 until setupComponent has built the slider.
		return widthSlider != null ? MathUtil.round(widthSlider.getValue()) : 1;
	}

	public int getRows()
	{
		return rows;
	}

	public int getRowFactor()
	{
		return heightSlider != null ? MathUtil.round(heightSlider.getValue()) : 1;
	}

	@Override
	public void setArea(int x, int y, int width, int height)
	{
		super.setArea(x, y, width, height);
		int margin = this.margin;
		// The plot is placed relative to the panel, with 48-pixel margins on the top, left and
		// bottom and 24 on the right. A 600×500 area gives a 528×404 plot and, for 10×10, cells of
		// 52.8×40.4.
		plotArea = new Rect(margin, margin, width - 3 * margin / 2, height - 2 * margin);		
		cellWidth = (double) plotArea.width / columns;
		cellHeight = (double) plotArea.height / rows;		
	}
	
	/**
	 * Needs the sliders from setupComponent. Sets both sliders, then reads them back into
	 * columnFactor and rowFactor; no redraw is requested here.
	 */
	public void setFactors(int columnValue, int rowValue)
	{
		this.columnValue = columnValue;
		this.rowValue = rowValue;
		
		widthSlider.setValue(columnValue);
		heightSlider.setValue(rowValue);
		
		updateFactors();
	}

	/**
	 * Resets the grid size and default factors for the mode, then lays out and re-ranges both
	 * sliders for the new grid before applying the factors. Requires setArea and setupComponent to
	 * have run.
	 */
	public void setMode(int mode)
	{
		switch (mode)
		{
		case MODE_SINGLE:
			setColumns(10);
			setRows(10);
			sliderStart = 0;
			columnValue = 6;
			rowValue = 3;
			break;

		default:
			setColumns(30);
			setRows(30);
			sliderStart = 0;
			columnValue = 11;
			rowValue = 23;
			break;
		}
		
		this.mode = mode;
		
		Rect rect = getArea();
		cellWidth = (double) plotArea.width / columns;
		cellHeight = (double) plotArea.height / rows;
		
		// The horizontal slider runs along the panel's bottom under the plot, and the vertical
		// slider sits at the left edge beside it.
		widthSlider.setArea(margin + (int)(sliderStart * cellWidth), rect.height - 22, plotArea.width - (int)(sliderStart * cellWidth), 20);
		widthSlider.setRange(sliderStart, columns);
		heightSlider.setArea(5, margin, 20, plotArea.height - (int)(sliderStart * cellHeight));
		heightSlider.setRange(sliderStart, rows);	
		
		setFactors(columnValue, rowValue);
	}
	
	/**
	 * Reads plotArea, so setArea must come first; the slider range is updated only once the slider
	 * exists.
	 */
	public void setColumns(int columns)
	{
		this.columns = columns;
		cellWidth = (double) plotArea.width / this.columns;
		if (widthSlider != null)
		{
			widthSlider.setRange(sliderStart, columns);
		}
	}

	public void setLowerLeftColor(Color2 lowerLeftColor)
	{
		this.lowerLeftColor = lowerLeftColor;
	}

	/**
	 * Does nothing before setupComponent and requests no redraw.
	 */
	public void setColumnFactor(int columnFactor)
	{		
		if (widthSlider != null)
		{
			widthSlider.setValue(columnFactor);
			updateFactors();
		}
	}

	public void setBlockColor(Color2 blockColor)
	{
		this.blockColor = blockColor;
	}

	@Override
	public void setupComponent()
	{
		// The applet must be a RectangleMultiplicationApplet, since it is added as a listener on
		// both sliders.
		RectangleMultiplicationApplet daRectangleMultiplicationApplet = (RectangleMultiplicationApplet) getApplet();
		
		Rect rect = getArea();

		// title
		
		titleLabel = new TextLabel(this);
		titleLabel.setFont(new Font2("TimesRoman", 1, 24));
		titleLabel.setArea(plotArea.x, 2, plotArea.width, 40);
		titleLabel.setFillColor(getFillColor());
		titleLabel.setTextColor(Color2.BLACK);
		titleLabel.setAlignment(Alignment.CENTER);
		titleLabel.setAutoSize(true);
		titleLabel.setBorderVisible(false);
		titleLabel.setText("Multiplication");
		
		// width
		
		widthSlider = new HorizontalSlider(this);
		widthSlider.setArea(margin + (int)(sliderStart * cellWidth), rect.height - 22, plotArea.width - (int)(sliderStart * cellWidth), 20);
		widthSlider.setLineColor(Color2.BLACK);
		widthSlider.addSliderListener(this);
		widthSlider.addSliderListener(daRectangleMultiplicationApplet);
		widthSlider.setFillColor(getFillColor());		
		// The range runs from sliderStart to the column count, so the top value fills the plot
		// width.
		widthSlider.setRange(sliderStart, columns);
		widthSlider.setValue(columnValue);
				
		// height
		
		heightSlider = new VerticalSlider(this);
		heightSlider.setArea(5, margin, 20, plotArea.height - (int)(sliderStart * cellHeight));
		heightSlider.setLineColor(Color2.BLACK);
		heightSlider.addSliderListener(this);
		heightSlider.addSliderListener(daRectangleMultiplicationApplet);
		heightSlider.setFillColor(getFillColor());
		heightSlider.setRange(sliderStart, rows);
		heightSlider.setValue(rowValue);
	}

	public void setRows(int rows)
	{		
		this.rows = rows;
		cellHeight = (double) plotArea.height / this.rows;
		
		if (heightSlider != null)
		{
			heightSlider.setRange(sliderStart, rows);
		}
	}
	
	public void setRowFactor(int rowFactor)
	{
		if (heightSlider != null)
		{
			heightSlider.setValue(rowFactor);
			updateFactors();
		}
	}

	
	
	// private methods
	
	private final void updateFactors()
	{
		// Rounds the slider positions to whole cells; with the sliders not yet built, this fails
		// with a NullPointerException.
		columnFactor = MathUtil.round(widthSlider.getValue());
		rowFactor = MathUtil.round(heightSlider.getValue());		
	}
}
