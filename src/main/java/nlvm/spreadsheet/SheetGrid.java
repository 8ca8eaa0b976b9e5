/*
 * Shows rows of cells as a scrollable grid with an optional row-number header and grid lines, and
 * lets the user move a selection with the mouse and keys. Typing a printable key, or clicking the
 * cell that is already selected, opens a floating editor panel over that cell. commitEdit then
 * writes the editor's text and parsed value back into the row list, growing the list as needed,
 * hides the editor and notifies listeners. Clipboard paste and loadData split text into rows on
 * newlines and into cells on tabs or commas. refresh resizes the panel to fit the rows and pushes
 * the column widths to listeners. setupComponent must run before layout, drawing or editing, since
 * it creates the editor and sets the row height.
 */
package nlvm.spreadsheet;

import java.awt.Event;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import matti.geom.Point2;
import matti.geom.Rectangle2;
import matti.gui.Appearance;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.ScrollPanel;
import matti.gui.event.ComponentEvent;
import matti.gui.event.ComponentListener;
import matti.gui.event.InputHandler;
import matti.gui.event.KeyInput;
import matti.gui.event.ScrollBar;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.util.ObjectList;

/**
 * Widget that displays tabular data. Supports simple editing using in-place
 * editing and pasting from the clipboard. Uses a lightweight back-end to store
 * the data: each cell consists of a String and double pair.
 */
public class SheetGrid extends ScrollPanel
		implements InputHandler, KeyListener, ComponentListener, KeyHandler {
	/**
	 * Number of columns. loadData drops cells beyond it, and setColumnCount resizes columnWidths
	 * and columnColors to match.
	 */
	private int columnCount = 1;
	/**
	 * Entries are cast to PointsListener. They receive onSelect after cell changes and setValues
	 * with the column widths after each refresh.
	 */
	ObjectList listeners = new ObjectList();
	/**
	 * Each item is a DataRow whose items are Cell objects; a row may hold fewer cells than
	 * columnCount.
	 */
	private DataColumn rows = new DataColumn();
	private int[] columnWidths = new int[1];
	/**
	 * Set in setupComponent to the font height plus two. rowAt divides by it, so it must be set
	 * before any mouse input arrives.
	 */
	private int rowHeight;
	/**
	 * If it is still zero at setup, it is set to three times the text width of the visible-row
	 * count.
	 */
	private int rowHeaderWidth;
	/**
	 * Number of whole rows that fit the panel height. It bounds downward navigation even past the
	 * stored rows.
	 */
	private int visibleRows;
	private Font2 font = new Font2("SansSerif", 0, 12);
	private Color2 cellBackground = new Color2(214, 204, 204);
	private Color2 cellBorder = new Color2(140, 134, 132);
	private Color2 selectedCellBackground = Color2.HIGHLIGHT;
	private Color2 selectedCellForeground = Color2.BLACK;
	private KeyPanel editor;
	/**
	 * Together with selectedRow, -1 means no selection. Both are set to -1 when a click arrives
	 * while the grid is unfocused.
	 */
	private int selectedColumn = 0;
	private int selectedRow = 0;
	/**
	 * True while the editor panel is shown; only commitEdit sets it back to false.
	 */
	private boolean editing = false;
	private boolean focused = false;
	private boolean gridVisible = true;
	private boolean rowNumbersVisible = true;
	private boolean editableCells = true;
	/**
	 * Text colour per column index. draw indexes it by column, so it needs at least as many
	 * entries as a row has cells.
	 */
	private Color2[] columnColors = { Color2.BLACK };

	public void addListener(PointsListener listener) {
		listeners.add(listener);
	}

	/**
	 * Commas become tabs first, so either one separates cells; empty lines are skipped and cells
	 * past columnCount are dropped. For example, with columnCount 2 the text a,b,c then a newline
	 * and d yields rows [a,b] and [d]. A null target appends to the grid's own rows.
	 */
	public void loadData(DataColumn target, String text) {
		if (target == null)
			target = rows;
		String normalized = text.replace(',', '\t');

		StringTokenizer lines = new StringTokenizer(normalized, "\n");
		int lineCount = lines.countTokens();
		for (int i = 0; i < lineCount; i++) {
			String line = lines.nextToken();
			StringTokenizer cells = new StringTokenizer(line, "\t");
			int cellCount = cells.countTokens();
			int usedCells = cellCount > columnCount ? columnCount : cellCount;
			ObjectList row = new DataRow(0);
			for (int j = 0; j < usedCells; j++) {
				row.add(new Cell(cells.nextToken()));
			}
			target.add(row);
		}

		this.refresh();
	}

	/**
	 * Places the editor over the cell using the scroll-shifted rectangle and shows it with the
	 * given initial text, or empty text when null. Setting editing hides the focus outline in
	 * draw.
	 */
	private final void startEditing(int column, int row, String text) {
		editor.setRect(this.getCellRect(column, row));
		if (text != null) {
			editor.setText(text);
		} else {
			editor.setText("");
		}
		editor.setVisible(true);
		editor.activate();
		editing = true;
		this.repaint();
	}

	public void blinkCaret() {
	}

	/**
	 * Returns early while the selected row has no stored data, since the cell lookup would run
	 * past the list. Otherwise it passes the selected column, row and cell to each listener's
	 * onSelect.
	 */
	private final void fireCellChanged() {
		if (rows.size() <= selectedRow)
			return;

		Enumeration enumeration = listeners.enumerate();
		while (enumeration.hasMoreElements()) {
			((PointsListener) enumeration.nextElement()).onSelect(
					selectedColumn, selectedRow,
					((Cell) ((DataRow) rows.itemAt(selectedRow))
							.itemAt(selectedColumn)));
		}
	}

	/**
	 * Splits the width that remains after the header, one pixel and, when scrollable, a scroll bar
	 * evenly across the columns. For example, width 400, header 40, no scroll bar and 3 columns
	 * give 359/3 = 119 each, and the remainder stays blank.
	 */
	private final void computeColumnWidths() {
		int x = rowNumbersVisible ? rowHeaderWidth : 0;
		int width = (this.width - x - 1 - (isScrollable() ? ScrollBar.defaultWidth() : 0)) / columnCount;
		for (int i = 0; i < columnCount; i++)
			columnWidths[i] = width;

	}

	public boolean canGainFocus() {
		return true;
	}

	public void onCharTyped(KeyEvent event, char c) {
	}

	/**
	 * Closes any open editor without saving before removing all rows, so its text is discarded
	 * rather than written back.
	 */
	public void clearData() {
		commitEdit(false);
		rows.clearAll();
	}

	/**
	 * Sets the text of that column's cell in each stored row to null and leaves the cell's numeric
	 * value as it is.
	 */
	public void clearColumn(int column) {
		Enumeration enumeration = rows.enumerate();
		while (enumeration.hasMoreElements()) {
			((Cell) ((DataRow) enumeration.nextElement()).itemAt(column)).text = null;
		}
		this.repaint();
	}

	/**
	 * Draws grid lines, cell text, row-number headers and the focus outline in that order, so the
	 * headers cover the line ends and the outline sits on top.
	 */
	protected void draw(Graphics2 g) {
		super.draw(g);

		g.setFont(font);

		// Lines and headers cover one row beyond the stored rows and at least the visible rows, so
		// empty rows still show a grid to click into.
		int rowCount = getRowCount() + 1;
		if (rowCount < visibleRows) {
			rowCount = visibleRows;
		}

		g.setColor(Color2.GRAY);

		int x0 = rowNumbersVisible ? rowHeaderWidth : 0;
		int x = x0 + columnWidths[0];
		for (int i = 0; i < columnCount - 1 && gridVisible; i++) {
			g.drawLine(x, 0, x, rowHeight * (rowCount + 1));
			x += columnWidths[i];
		}

		int y = rowHeight;
		for (int i = 1; i < rowCount + 1 && gridVisible; i++) {
			g.drawLine(x0, y, width, y);
			y += rowHeight;
		}

		g.setColor(Color2.BLACK);
		Rectangle2 cellRect = new Rectangle2(x0, 0, columnWidths[0],
				rowHeight);
		int unused = 0;
		// Cells are placed by their index within the row, so a short row leaves its later columns
		// empty.
		Enumeration rowEnumeration = rows.enumerate();
		int col;
		while (rowEnumeration.hasMoreElements()) {
			DataRow currentRow = (DataRow) rowEnumeration
					.nextElement();
			cellRect.x = x0;
			col = 0;
			Enumeration cellEnumeration = currentRow.enumerate();
			while (cellEnumeration.hasMoreElements()) {
				cellRect.width = columnWidths[col];
				Cell cell = (Cell) cellEnumeration
						.nextElement();
				String text = cell.text;
				if (text != null) {
					g.setColor(columnColors[col]);
					g.drawString(text, cellRect);
				}
				cellRect.x += cellRect.width;
				col++;
			}
			cellRect.y += rowHeight;
		}

		// The first header starts one pixel higher and is one pixel taller; the height is then
		// reduced for the headers that follow.
		if (rowNumbersVisible) {
			Rectangle2 headerRect = new Rectangle2(0, -1, rowHeaderWidth,
					rowHeight + 1);
			SheetGrid.this.drawCell(g, headerRect, Integer.toString(unused + 1),
					false);
			headerRect.y += rowHeight + 1;
			headerRect.height--;
			for (int i = 1; i < rowCount; i++) {
				drawCell(g, headerRect, Integer.toString(i + 1), false);
				headerRect.y += rowHeight;
			}
		}

		// The double outline appears only when the grid is focused and not editing, since the
		// editor otherwise covers the cell.
		if (!editing && selectedRow != -1 && selectedColumn != -1 && focused) {
			g.setColor(Color2.BLACK);
			Rectangle2 focusRect = getCellBounds(
					selectedColumn, selectedRow);
			g.drawRect(focusRect);
			focusRect.set(focusRect.x + 1, focusRect.y + 1,
					focusRect.width - 2, focusRect.height - 2);
			g.drawRect(focusRect);
		}
	}

	/**
	 * Fills the rectangle, draws its border and draws the text shifted down one pixel. The
	 * unselected style also adds a white line along the inner top edge.
	 */
	private final void drawCell(Graphics2 g, Rectangle2 rect,
			String text, boolean selected) {
		if (selected) {
			g.setColor(selectedCellBackground);
			g.fillRect(rect);
			g.setColor(selectedCellForeground);
			g.drawRect(rect);
			g.setColor(Color2.WHITE);
			g.drawString(text, rect.offset(0, 1));
		} else {
			g.setColor(cellBackground);
			g.fillRect(rect);
			g.setColor(cellBorder);
			g.drawRect(rect);
			g.setColor(Color2.BLACK);
			g.drawString(text, rect.offset(0, 1));
			g.setColor(Color2.WHITE);
			g.drawLine(rect.x + 1, rect.y + 1, rect.x
					+ rect.width - 1, rect.y + 1);
		}
	}

	/**
	 * Handles keys while the editor has focus. Up and Down save the edit and move, Escape discards
	 * it, and Tab moves across columns; Down stops two rows before the last visible row.
	 */
	public void onKey(KeyPanel panel, KeyInput event) {
		switch (event.keyCode) {
		case Event.DOWN: {
			commitEdit(true);
			if (selectedRow < visibleRows - 2) {
				moveSelectionBy(0, 1);
			}
			break;
		}

		case Event.UP: {
			commitEdit(true);
			if (selectedRow > 0) {
				moveSelectionBy(0, -1);
			}
			break;
		}

		case Event.ESCAPE:
			commitEdit(false);
			this.repaint();
			break;

		case Event.TAB:
			moveFocus((event.awtEvent.modifiers & Event.SHIFT_MASK) != 0);
			break;
		}
	}

	/**
	 * When saving non-empty text, rows are appended until the selected row exists. For example,
	 * with 3 rows and selectedRow 5, rows 3, 4 and 5 are added. Any exception is caught and
	 * ignored. Afterwards the editor is always hidden, focus returns to the grid, the layout is
	 * refreshed and listeners are notified.
	 */
	private final void commitEdit(boolean save) {
		if (!editing)
			return;

		if (save) {
			try {
				String s = editor.getText();
				if (s.length() > 0) {
					double doubleValue = editor.getValue();
					ObjectList row = null;
					int size = rows.size();
					if (selectedRow >= size) {
						while (selectedRow >= size) {
							row = new DataRow(columnCount);
							rows.add(row);
							size++;
						}
					} else {
						row = (DataRow) rows.itemAt(selectedRow);
					}
					Cell cell = (Cell) row.itemAt(selectedColumn);
					// A new cell is built from the text alone; only an existing cell also receives
					// the parsed value.
					if (cell == null) {
						row.setItemAt(new Cell(s), selectedColumn);
					} else {
						cell.text = s;
						cell.value = doubleValue;
					}
				}
			} catch (Exception ex) {
			}
		}

		editing = false;
		editor.setVisible(false);
		this.setFocus(this);
		getRoot().redraw();
		refresh();
		fireCellChanged();
	}

	/**
	 * Reacts only to events from the grid's own editor: it saves, then moves down one row.
	 */
	public void onEditorAction(KeyEvent event) {
		if (event == editor) {
			commitEdit(true);
			moveSelectionBy(0, 1);
		}
	}

	public void onLayoutChanged(ComponentEvent event) {
	}

	/**
	 * Saving on close keeps typed text when the editor is dismissed; the grid's focus flag is then
	 * cleared.
	 */
	public void onEditorClosed(ComponentEvent event) {
		if (event.getSource() == editor) {
			commitEdit(true);
			focused = false;
			this.repaint();
		}
	}

	public void gainFocus() {
		focused = true;
		this.repaint();
	}

	/**
	 * Returns null rather than indexing past the data when the row or column is beyond what is
	 * stored.
	 */
	private final Cell getCell(int column, int row) {
		if (row >= rows.size())
			return null;

		DataRow dataRow = (DataRow) rows.itemAt(row);
		if (column >= dataRow.size())
			return null;

		return (Cell) dataRow.itemAt(column);
	}

	/**
	 * Gives content coordinates without the scroll offset, as used to draw the focus outline.
	 */
	private final Rectangle2 getCellBounds(int column,
			int row) {
		return new Rectangle2(this.columnX(column), row * rowHeight,
				columnWidths[column], rowHeight);
	}

	/**
	 * Walks the column widths from the header edge, and x inside the header maps to column 0. For
	 * example, with header 40 and widths of 100, x 150 gives cx 110, which becomes 10 inside
	 * column 1. Returns -1 past the last column.
	 */
	private final int columnAt(int x) {
		int cx = x - (rowNumbersVisible ? rowHeaderWidth : 0);
		for (int i = 0; i < columnCount; i++) {
			if (cx < columnWidths[i])
				return i;

			cx -= columnWidths[i];
		}

		return -1;
	}

	/**
	 * Left edge of the column, found by summing the widths before it and starting after the
	 * header.
	 */
	private final int columnX(int column) {
		int x = rowNumbersVisible ? rowHeaderWidth : 0;
		for (int i = 0; i < column; i++)
			x += columnWidths[i];

		return x;
	}

	public DataColumn getRows() {
		return rows;
	}

	private final int getRowCount() {
		return rows.size();
	}

	// Cell rectangle shifted by the current scroll offset, used to place the editor
	private final Rectangle2 getCellRect(int column, int row) {
		return new Rectangle2(this.columnX(column), row * rowHeight
				+ getScrollOffset().y, columnWidths[column],
				rowHeight);
	}

	private final int rowAt(int y) {
		return y / rowHeight;
	}

	/**
	 * A pending edit is saved first. Clicking the cell that is already selected opens the editor
	 * with its text when cells are editable; any other click only moves the selection.
	 */
	private final void selectCell(int column, int row) {
		if (editing) {
			commitEdit(true);
		}
		if (editableCells && column == selectedColumn && row == selectedRow
				&& column != -1 && row != -1) {
			Cell cell = this.getCell(column, row);
			selectedRow = row;
			selectedColumn = column;
			this.startEditing(selectedColumn, selectedRow,
					cell == null ? null : cell.text);
		} else {
			selectedColumn = column;
			selectedRow = row;
			this.repaint();
		}
	}

	/**
	 * Tab order runs along a row and wraps to the other end of the next or previous row. Forward
	 * movement stops at the last visible row, and backward movement stops at row 0, column 0.
	 */
	private final void moveFocus(boolean backward) {
		if (editing)
			commitEdit(true);

		if (backward) {
			if (selectedColumn > 0) {
				this.moveSelectionBy(-1, 0);
			} else if (selectedRow > 0) {
				this.moveSelectionBy(columnCount - 1, -1);
			}
		} else if (selectedColumn < columnCount - 1) {
			this.moveSelectionBy(1, 0);
		} else if (selectedRow < visibleRows - 1) {
			this.moveSelectionBy(-(columnCount - 1), 1);
		}
	}

	/**
	 * Recomputes visible rows and column widths. The editor rectangle is reset to the first column
	 * of the second row until startEditing moves it.
	 */
	protected void updateLayout() {
		visibleRows = height / rowHeight;
		computeColumnWidths();
		Rectangle2 editorRect = new Rectangle2(rowHeaderWidth,
				rowHeight, columnWidths[0], rowHeight);
		editor.setRect(editorRect);
	}

	public void loseFocus() {
		focused = false;
		commitEdit(true);
		this.repaint();
	}

	/**
	 * Scrolls when the row lies above the current top; otherwise it scrolls when the row's bottom
	 * passes the visible area. For example, with 10 visible rows, row 12 gives bottom = (10 - 14)
	 * * rowHeight, so the grid scrolls to 4 rows plus two pixels.
	 */
	private final void scrollToRow(int row) {
		int y = row * rowHeight;

		if (isScrollable() && y < -getScrollOffset().y) {
			 scrollTo(new Point2(0, y));
		} else if (isScrollable()) {
			int bottom = (visibleRows - (row + 2)) * rowHeight;
			if (isScrollable() && bottom <= getScrollOffset().y) {
				 scrollTo(new Point2(0, -bottom + 2));
			}
		}
	}

	/**
	 * An unfocused press clears the selection before taking focus, so the following release
	 * selects a cell instead of opening the editor.
	 */
	public void mousePressed(Point2 point) {
		if (editing)
			return;

		if (!focused) {
			selectedRow = -1;
			selectedColumn = -1;
			this.setFocus(this);
		}
	}

	/**
	 * Selection happens on release; clicking the cell that is already selected opens the editor.
	 */
	public void mouseReleased(Point2 point) {
		int column = columnAt(point.x);
		int row = rowAt(point.y);
		selectCell(column, row);
	}

	/**
	 * Saves any edit and moves one column left unless the selection is in the first column; the
	 * result reports whether it moved.
	 */
	public boolean canCommit() {
		if (selectedColumn > 0) {
			commitEdit(true);
			moveSelectionBy(-1, 0);
			return true;
		}
		return false;
	}

	/**
	 * Saves any edit and moves one column right unless the selection is in the last column; the
	 * result reports whether it moved.
	 */
	public boolean canCancel() {
		if (selectedColumn < columnCount - 1) {
			commitEdit(true);
			moveSelectionBy(1, 0);
			return true;
		}

		return false;
	}

	/**
	 * Upward moves stop at row 0. A downward move is allowed while the target is at most one past
	 * the stored rows or below the visible limit, which drops by one when the rows fill the height
	 * exactly. Columns are not clamped here, so callers check them. With no row selected nothing
	 * moves, but scrolling and repaint still run.
	 */
	public void moveSelectionBy(int dc, int dr) {
		if (selectedRow != -1) {
			if (dr < 0) {
				if (selectedRow > 0)
					selectedRow += dr;
			} else if (dr > 0) {
				int limit = visibleRows * rowHeight < height ? visibleRows
						: visibleRows - 1;
				if (selectedRow + dr <= getRowCount()
						|| selectedRow + dr < limit)
					selectedRow += dr;
			}
			selectedColumn += dc;
		}
		scrollToRow(selectedRow);
		this.repaint();
	}

	// Pastes the clipboard text as new rows above the selected row
	public void onAction() {
		// When a security manager is present, clipboard permission is checked first; if it is
		// refused, the paste stops with a console message.
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null) {
			try {
				securityManager.checkPermission(new java.awt.AWTPermission("accessClipboard"));
			} catch (Exception ex) {
				System.out.println("Can't use clipboard! " + ex.toString());
				return;
			}
		}

		try {
			String data = "";
			Transferable contents = Toolkit.getDefaultToolkit()
					.getSystemClipboard().getContents(null);
			DataFlavor[] flavors = contents.getTransferDataFlavors();
			// Takes the first flavor whose data is a String; if there is none, data stays empty
			// and no rows are inserted.
			int i = 0;
			while (i < flavors.length) {
				Object nextElement = contents.getTransferData(flavors[i]);
				if (nextElement instanceof String) {
					data = (String) nextElement;
					break;
				}
				i++;
			}
			commitEdit(true);
			// Builds a new list from the rows before the selection, then the pasted rows, then the
			// rest. For example, with selectedRow 2 and two pasted lines, the pasted rows become 2
			// and 3 and old row 2 becomes 4.
			DataColumn tmp = new DataColumn();
			for (i = 0; i < selectedRow; i++) {
				if (i < rows.size()) {
					tmp.add((DataRow) rows.elementAt(i));
				}
			}

			this.loadData(tmp, data);
			for (i = selectedRow; i < rows.size(); i++) {
				tmp.add((DataRow) rows.elementAt(i));
			}
			rows = tmp;
			// Refreshed again because loadData refreshed while the old list was still in place.
			refresh();
		} catch (Exception ex) {
			System.out.println("Can't get clipboard contents: " + ex.toString());
		}
		// Listeners are notified even when reading the clipboard failed.
		fireCellChanged();
		this.repaint();
	}

	/**
	 * Handles keys while the grid itself has focus. The arrows move within the column bounds,
	 * Delete clears the text of the selected cell, and a printable key starts editing with that
	 * character.
	 */
	public void processKeyEvent(KeyInput event) {
		switch (event.keyCode) {
		case Event.LEFT:
			if (selectedColumn > 0) {
				this.moveSelectionBy(-1, 0);
			}
			break;

		case Event.UP:
			if (!editing) {
				this.moveSelectionBy(0, -1);
			}
			break;

		case Event.DOWN:
		case Event.ENTER:
			if (!editing) {
				this.moveSelectionBy(0, 1);
			}
			break;

		case Event.RIGHT:
			if (selectedColumn < columnCount - 1) {
				this.moveSelectionBy(1, 0);
			}
			break;

		// Ctrl+V and the Paste key
		case 22:
		case 65487:
			onAction();
			break;

		case Event.DELETE:
			if (selectedRow < rows.size()
					&& getCell(selectedColumn, selectedRow) != null) {
				getCell(selectedColumn, selectedRow).text = null;
				this.repaint();
				fireCellChanged();
			}
			break;

		case Event.TAB:
			moveFocus((event.awtEvent.modifiers & Event.SHIFT_MASK) != 0);
			break;

		default:
			// A selectedColumn of -1, left by an unfocused click, blocks editing until a cell is
			// selected.
			if (event.isPrintable() && editableCells && selectedColumn != -1) {
				this.startEditing(selectedColumn, selectedRow, ""
						+ (char) event.keyChar);
			}
			break;
		}
	}

	/**
	 * Saves a pending edit so hiding the grid does not lose it.
	 */
	public void onHide() {
		if (editing)
			commitEdit(true);

		this.repaint();
	}

	/**
	 * Layout needs rowHeight and the editor, so it is recomputed only after setup.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		if (isSetUp()) {
			updateLayout();
		}
	}

	/**
	 * Arrays shorter than the column count are ignored, since draw indexes this array by column.
	 */
	public void setColumnColors(Color2[] colors) {
		if (colors.length >= columnCount)
			columnColors = colors;
	}

	/**
	 * Resets widths and colours to the new size with black text in every column; existing rows are
	 * not trimmed.
	 */
	public void setColumnCount(int count) {
		columnCount = count;
		columnWidths = new int[count];
		columnColors = new Color2[count];
		for (int i = 0; i < count; i++)
			columnColors[i] = Color2.BLACK;

		if (isSetUp()) {
			computeColumnWidths();
		}
	}

	/**
	 * Copies at most columnCount widths, and entries that are not set stay zero. The next
	 * computeColumnWidths call, for example from refresh, replaces them with even widths.
	 */
	public void setColumnWidths(int[] widths) {
		columnWidths = new int[Math.max(widths.length, columnCount)];
		for (int i = 0; i < widths.length && i < columnCount; i++)
			columnWidths[i] = widths[i];
	}

	/**
	 * Clears the current rows and wraps each given row in a new DataRow together with columnCount.
	 */
	public void setRows(DataColumn data) {
		rows.clearAll();
		Enumeration enumeration = data.enumerate();
		while (enumeration.hasMoreElements()) {
			rows.add(new DataRow(
					(ObjectList) enumeration.nextElement(),
					columnCount));
		}
		this.refresh();
	}

	public void setEditable(boolean editable) {
		editableCells = editable;
	}

	public void setRowHeaderWidth(int width) {
		rowHeaderWidth = width;
	}

	/**
	 * Appends rows up to the given index, each holding columnCount empty cells, then writes the
	 * values starting at column 0. Values past columnCount get no new padding cells.
	 */
	public void setRowValues(int row, String[] values) {
		ObjectList dataRow = null;
		int size = rows.size();
		if (row > size - 1) {
			for (int i = size; i <= row; i++) {
				ObjectList tmp = new ObjectList(columnCount);
				for (int j = 0; j < columnCount; j++) {
					tmp.add(new Cell(null));
				}
				dataRow = new DataRow(tmp);
				rows.add(dataRow);
			}
		} else {
			dataRow = (DataRow) rows.itemAt(row);
		}
		for (int i = 0; i < values.length; i++) {
			while (i < columnCount && dataRow.size() <= i)
				dataRow.add(new Cell(null));
			Cell cell = (Cell) dataRow.itemAt(i);
			String s = values[i];
			try {
				// The value is assigned before the text, so a parse failure leaves both unchanged
				// and is reported on the console.
				cell.value = this.parseNumber(s);
				cell.text = s;
			} catch (ParseException ex) {
				System.out.println("Invalid number: " + s);
			}
		}
		this.refresh();
		scrollToRow(row);
	}

	public void setRowNumbersVisible(boolean visible) {
		rowNumbersVisible = visible;
	}

	public void setGridVisible(boolean visible) {
		gridVisible = visible;
	}

	/**
	 * The editor is created hidden, with this grid as its parent, key handler and key listener, so
	 * its keys reach onKey and the listener methods.
	 */
	protected void setupComponent() {
		this.setAppearance(Appearance.TABLE);
		this.setBackground(Color2.WHITE);

		Graphics2 g = getRoot().getGraphics2();
		g.setFont(font);

		rowHeight = g.getFontHeight() + 2;
		visibleRows = height / rowHeight;
		if (rowHeaderWidth == 0) {
			rowHeaderWidth = g.stringWidth(Integer.toString(visibleRows)) * 3;
		}

		editor = new KeyPanel(this);
		editor.setAppearance(Appearance.TEXT_FIELD);
		editor.setMargin(6);
		editor.setParent(this);
		editor.setKeyHandler(this);
		editor.addKeyListener(this);
		editor.setVisible(false);

		getRoot().register(this);
		updateLayout();
	}

	/**
	 * Once the rows reach the visible count, the panel grows to hold every row plus one; for
	 * example, 30 rows of 16 pixels give 496. Otherwise the size stays the same. The widths are
	 * then recomputed and passed to each listener.
	 */
	public final void refresh() {
		int rowCount = getRowCount();
		if (rowCount >= visibleRows) {
			setSize(width, rowHeight * (rowCount + 1));
		} else {
			setSize(width, height);
		}
		computeColumnWidths();

		Enumeration enumeration = listeners.enumerate();
		while (enumeration.hasMoreElements()) {
			((PointsListener) enumeration.nextElement())
					.setValues(columnWidths);
		}
	}

	/**
	 * Backward movement is possible except at the first cell. Forward movement is possible except
	 * at the last column of the last row, counting at least the visible rows.
	 */
	public boolean canMove(boolean backward) {
		int rowCount = getRowCount();
		if (visibleRows > rowCount)
			rowCount = visibleRows;

		if (backward)
			return !(selectedRow == 0 && selectedColumn == 0);

		return !(selectedColumn == columnCount - 1 && selectedRow == rowCount - 1);
	}

	public SheetGrid(MApplet applet) {
		super(applet);
	}

	public SheetGrid(Canvas2 canvas) {
		super(canvas);
	}

}
