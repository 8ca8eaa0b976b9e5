package nlvm.spreadsheet;

import java.util.Enumeration;

import matti.util.MVector;

/**
 *  Provides a collection of x,y values in a row
 *
 */
public class DataRow extends MVector {

	/**
	 *  Returns true when every cell of the row holds text.
	 */
	public boolean isComplete() {
		// An empty row counts as complete. The loop stops at the first null cell or null text.
		boolean is = true;
		for (int i = 0; (i < size()) && is; i++) {
			Cell c = (Cell) elementAt(i);
			if (c == null || c.text == null) {
				is = false;
			}
		}
		return is;
	}

	public DataRow(int columnCount) {
		for (int i = 0; i < columnCount; i++) {
			// Every cell starts empty, with null text.
			add(new Cell((String) null));
		}
	}

	/*
	 *  Make a copy of the values in input
	 */
	public DataRow(matti.util.ObjectList input) {
		super(input.size());
		Enumeration cells = input.enumerate();
		while (cells.hasMoreElements()) {
			add(cells.nextElement());
		}
	}

	/*
	 *  Extend the input to the colCount size
	 */
	public DataRow(matti.util.ObjectList input, int colCount) {
		super(input.size());
		int i = 0;
		Enumeration cells = input.enumerate();
		while (cells.hasMoreElements()) {
			add(cells.nextElement());
			i++;
		}
		// Pads with empty cells up to colCount. A longer input is kept whole and not cut down.
		for (; i < colCount; i++) {
			add(new Cell((String) null));
		}
	}

}
