package nlvm.spreadsheet;

import matti.base.PointerEvent;
import matti.base.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Margins;
import matti.gui.MouseCanvas;

/**
 *  Header for a sheet showing the column labels.  The column widths start as an even division
 *  of the total width outside of the area allocated to the row labels.
 */
public class TabBar extends MouseCanvas {

	/**  number of columns in this data set - default is one (1) */
	private int columnCount = 1;

	/**  index of the pressed column, -1 if none  */
	private int selectedIndex = -1;

	private Color2 backgroundColor = new Color2(214,204,204);
	private Color2 borderColor = new Color2(140,134,132);
	private Color2 selectedColor = Color2.ACCENT;
	private Color2 textColor = Color2.DARK;

	private boolean headerVisible = true;
	private int headerWidth = 30;
	private int height;
	private int[] widths;
	private String[] labels;
	/**  default font for this panel */
	private Font2 font = new Font2("SansSerif", 0, 12);
	private boolean clickable = false;

	/**
	 *  Paints the labels for all columns
	 * @param g the graphics surface to draw into
	 */
	public void draw(Graphics2 g) {
		g.setFont(font);
		Rect r = new Rect(0, 0, headerWidth, height - 1);
		if (headerVisible) {
			drawCell(g, r, "", false);
			r.x += headerWidth;
		}
		for (int i = 0; i < columnCount; i++) {
			// The last column stretches to the right edge, less 1 pixel for the border. For
			// example, with a width of 200, one column and a visible 30-pixel corner, it is 169
			// wide.
			r.width = (i == columnCount - 1) ?
				width - (r.x + 1) :
				widths[i];
			// Columns that start beyond the right edge are not drawn, but x still advances.
			if (r.x < width) {
				// labels and widths must have at least columnCount entries. A null label is drawn
				// as a space.
				drawCell(g, r, (labels[i] == null) ? " " : labels[i],
					(selectedIndex == i));
			}
			r.x += widths[i];
		}
	}


	/**
	 * A selected cell gets an accent fill, a dark outline and light text. Other cells get a grey
	 * fill, a border, dark text and a light highlight line along the top.
	 */
	private final void drawCell(Graphics2 g, Rect r, String label,
		boolean selected) {
		if (selected) {
			g.setColor(selectedColor);
			g.fillRect(r);
			g.setColor(textColor);
			g.drawRect(r);
			g.setColor(Color2.LIGHT);
			g.drawString(label, r.offset(0, 1));
		} else {
			g.setColor(backgroundColor);
			g.fillRect(r);
			g.setColor(borderColor);
			g.drawRect(r);
			g.setColor(Color2.DARK);
			g.drawString(label, r.offset(0, 1));
			g.setColor(Color2.LIGHT);
			g.drawLine(r.x + 1, r.y + 1, r.x + r.width - 1, r.y + 1);
		}
	}


	/**
	 * Subtracts the corner width first. Returns -1 when x lies beyond the last column.
	 */
	private final int indexAt(int x) {
		x -= headerVisible ? headerWidth : 0;
		if (x < 0) {
			return -1;
		}
		for (int i = 0; i < columnCount; i++) {
			if (x < widths[i]) {
				return i;
			}
			x -= widths[i];
		}
		return -1;
	}


	/**
	 *  Get the names of each column in the spreadsheet - may be user defined or simply
	 *  the column index (1,2,3,etc.)
	 */
	public String[] getLabels() {
		// Always returns exactly columnCount new strings. A missing or null label becomes "".
		String[] s = new String[columnCount];
		for (int i = 0; i < columnCount; i++) {
			s[i] = ((labels != null) && (i < labels.length) && (labels[i] != null)) ?
				new String(labels[i]) :
				"";
		}
		return s;
	}


	/**
	 *  Selects the column under the pointer when clicking is enabled.
	 */
	public void mousePressed(PointerEvent evt) {
		// Presses are ignored unless clickable is set.
		if (!clickable) {
			return;
		}
		int index = indexAt(evt.x);
		if (index != selectedIndex) {
			selectedIndex = index;
			redraw();
		}
	}


	/**
	 *  Clears the selection when released over a column.
	 */
	public void mouseReleased(PointerEvent evt) {
		if (!clickable) {
			return;
		}
		// Releasing outside every column leaves the pressed column highlighted.
		if (indexAt(evt.x) >= 0) {
			selectedIndex = -1;
			redraw();
		}
	}

	/**
	 *  Sets the columnCount
	 *
	 * @param  columns The new columnCount value
	 */
	public void setColumnCount(int columns) {
		columnCount = columns;
		// Widths are recomputed only after setup. Before that, setupComponent computes them if
		// none were given.
		if (isSetUp()) {
			computeWidths();
		}
	}


	/**
	 *  Sets the widths attribute of the TabBar object
	 *
	 * @param  wd  The new widths value
	 */
	public void setWidths(int wd[]) {
		// The array is sized to wd, but only the first columnCount entries are copied; the rest
		// stay 0.
		widths = new int[wd.length];
		for (int i = 0; (i < wd.length) && (i < columnCount); i++) {
			widths[i] = wd[i];
		}
	}


	/**
	 *  Sets the headerWidth
	 *
	 * @param  width  The new headerWidth value
	 */
	public void setHeaderWidth(int width) {
		headerWidth = width;
	}

	/**
	 *  Sets the labels attribute of the TabBar object
	 *
	 * @param  names  The new labels value
	 */
	public void setLabels(String[] names) {
		// Entries within the first columnCount must be non-null, since new String(null) throws
		// NullPointerException.
		labels = new String[names.length];

		for (int i = 0; (i < names.length) && (i < columnCount); i++) {
			labels[i] = new String(names[i]);
		}
	}


	/**
	 *  Sets the headerVisible attribute of the TabBar object
	 *
	 * @param  headerVisible The new headerVisible value
	 */
	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}


	/**
	 * Splits the width evenly; columnCount must be at least 1. For example, a width of 230 with a
	 * 30-pixel corner and 4 columns gives 50 each. The remainder from the division ends up in the
	 * last column, which draw stretches.
	 */
	private final void computeWidths() {
		widths = new int[columnCount];
		int width = headerVisible ?
			(this.width - headerWidth) / columnCount :
			this.width / columnCount;
		for (int i = 0; i < columnCount; i++) {
			widths[i] = width;
		}
	}


	/**
	 *  Do a late initialization when this component is finally realized.
	 */
	public void setupComponent() {
		setMargins(Margins.THIN);

		if (labels == null) {
			labels = new String[columnCount];
		}
		if (widths == null) {
			computeWidths();
		}

		// draw uses the height captured here, not any later size.
		height = super.height;
	}

	/**
	 *  constructor for a TabBar
	 * @param m the parent MApplet
	 */
	public TabBar(MApplet m) {
		super(m);
	}

	/**
	 *  constructor for a TabBar
	 * @param pan the parent Canvas2
	 */
	public TabBar(Canvas2 pan) {
		super(pan);
	}
}
