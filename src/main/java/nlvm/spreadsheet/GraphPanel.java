package nlvm.spreadsheet;

import java.util.Enumeration;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Margins;
import matti.util.MVector;

/**
 *  A sheet made of a column header and a grid of cells. Listeners receive the grid
 *  rows whenever a cell is selected.
 */
public class GraphPanel extends Canvas2 implements PointsListener {
	/**
	 * Only DataHolder objects may be added here, because onSelect casts every entry to DataHolder.
	 */
	MVector listeners = new MVector();
	public void addListener(DataHolder l) {
		listeners.add(l);
	}
	private TabBar header;
	private SheetGrid grid;
	/**
	 *  Adds the rows of the given comma- or tab-separated text (a file's contents) to this sheet
	 *
	 * @param  title  text to read
	 */
	public void loadFile(String title) {
		grid.loadData(null, title);
	}
	/**
	 *  Clear all data and restore the sheet to its original (empty) state.
	 */
	public void reset() {
		// The grid is redrawn after clearing so the emptied grid is painted.
		grid.clearData();
		grid.redraw();
	}
	/**
	 *  Sets the column widths of the header
	 *
	 * @param  v  The new widths
	 */
	public void setValues(int[] v) {
		header.setWidths(v);
		header.redraw();
	}
	/**
	 *  Handle an event in which the user selects a cell - updates any listening
	 *  objects with the new data
	 *
	 * @param  r     row number where the selection ocurred
	 * @param  c     column number where the selection occurred
	 * @param  edit  actual cell which is being selected
	 */
	public void onSelect(int r, int c, Cell edit) {
		// The row, column and cell arguments are not used. Every listener gets the grid's full set
		// of rows, whichever cell was picked.
		Enumeration h = listeners.enumerate();
		while (h.hasMoreElements()) {
			DataHolder dh = (DataHolder)h.nextElement();
			dh.setData(grid.getRows());
		}
	}

	/**
	 *  Paints the window
	 * @param g the graphics surface to draw into
	 */
	public void draw(Graphics2 g) {
		super.draw(g);
	}

	/**
	 *  Get the names of each column in the spreadsheet - may be user defined or simply
	 *  the column index (1,2,3,etc.)
	 */
	public String[] getLabels() {
		return header.getLabels();
	}

	/**
	 *  Gets the data rows held in this sheet - each row would have the number of columns
	 *  as the spreadsheet
	 */
	public DataColumn getData() {
		return grid.getRows();
	}

	/**
	 *  Layout row header and grid area.
	 */
	protected void layoutChildren() {
		Margins ins = getMargins();
		int l = ins.left();
		int r = ins.right();
		int t = ins.top();
		int b = ins.bottom();
		// The header takes headerHeight pixels at the top and the grid gets the rest. For example,
		// with no margins, a height of 200 and a headerHeight of 16, the grid is 184 high.
		// headerHeight stays 0 until setupComponent has run.
		int fullW = width - (l + r);
		int fullH = height - (t + b);
		header.place(l, t, fullW, headerHeight);
		grid.place(l, t + headerHeight, fullW, fullH - headerHeight);
	}

	/**
	 *  Set the colors used to paint the columns.
	 *
	 * @param  color the colors to paint the columns
	 */
	public void setColors(Color2[] color) {
		grid.setColumnColors(color);
	}

	/**
	 *  Set the names of each column in the spreadsheet
	 *
	 * @param  names names for each column
	 */
	public void setLabels(String[] names) {
		header.setLabels(names);
	}

	/**
	 *  Set the data rows of the spreadsheet
	 *
	 * @param  labels rows for the grid
	 */
	public void setData(DataColumn labels) {
		grid.setRows(labels);
	}

	/**
	 *  Determines whether this sheet should enable users to change grid cell values.
	 *
	 * @param  visible  if true then the sheet will allow the user to change cell values.
	 */
	public void setGridVisible(boolean visible) {
		grid.setEditable(visible);
	}

	/**
	 *  Sets the number of columns for the spreadsheet - default value is one (1)
	 *
	 * @param  columns number of columns to use
	 */
	public void setColumnCount(int columns) {
		columnCount = columns;
		header.setColumnCount(columns);
		grid.setColumnCount(columns);
	}

	/**
	 *  Set the values of a given row.
	 *
	 * @param r row index
	 * @param name values of this row
	 */
	public void setSeriesLabels(int r, String[] name) {
		grid.setRowValues(r, name);
		redraw();
	}

	/**
	 *  Shows or hides the header corner cell and the row numbers.
	 *
	 * @param  visible  header and row numbers displayed if visible is true
	 */
	public void setHeaderVisible(boolean visible) {
		legendVisible = false;
		header.setHeaderVisible(visible);
		grid.setRowNumbersVisible(visible);
	}

	/**
	 *  Passes the grid visibility flag on to the grid.
	 *
	 * @param  visible  grid shown if visible is true
	 */
	public void setAxisVisible(boolean visible) {
		xAxisVisible = false;
		grid.setGridVisible(visible);
	}

	public void setupComponent() {
		Graphics2 g = getRoot().createGraphics2();
		g.setFont(font);
		//header row is two pixels taller than the font
		headerHeight = g.getFontHeight() + 2;
		// The corner cell and the row-number column are sized to fit a three-digit string.
		columnWidth = g.stringWidth("999");

		header.setHeaderWidth(columnWidth);

		grid.setRowHeaderWidth(columnWidth);
		// Registers this panel with the grid so the grid can report selections and widths back
		// through PointsListener.
		grid.addListener((PointsListener)this);
		// Layout has to run after headerHeight is set, or the header would be placed with zero
		// height.
		layoutChildren();
	}

	/**
	 *  Create a GraphPanel
	 * @param m the parent MApplet
	 */
	public GraphPanel(MApplet m) {
		super(m);
		setMargins(Margins.NONE);
		// The header and grid are created with this panel as parent. Their sizes are set later, in
		// setupComponent.
		header = new TabBar(this);
		grid = new SheetGrid(this);
	}

	/**
	 *  Create a GraphPanel
	 * @param pan the parent Canvas2
	 */
	public GraphPanel(Canvas2 pan) {
		super(pan);
		setMargins(Margins.NONE);
		header = new TabBar(this);
		grid = new SheetGrid(this);
	}

	private int headerHeight;
	private int columnWidth;
	/**  number of columns in this data set - default is one (1) */
	private int columnCount = 1;
	/**  default font for this panel */
	private Font2 font = new Font2("SansSerif", 0, 12);
	/**  cleared once setAxisVisible is called  */
	private boolean xAxisVisible = true;
	/**  cleared once setHeaderVisible is called  */
	private boolean legendVisible = true;
}
