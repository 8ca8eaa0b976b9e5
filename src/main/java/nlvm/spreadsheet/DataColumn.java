package nlvm.spreadsheet;

import matti.util.MVector;
import matti.util.Sorter;

/**
 *  List of rows or cells that can be sorted and summarised
 */
public class DataColumn extends MVector {
	/**
	 * Only sort() sets this flag and nothing clears it, so it stays true after later additions.
	 */
	private boolean sorted;

	/**
	 *  Whether sort() has been called
	 *
	 * @return    true once the column is sorted
	 */
	public boolean isSorted() {
		return sorted;
	}

	/**
	 *  Copies the given column
	 */
	public DataColumn(DataColumn r) {
		super(r);
	}

	/**
	 *  Creates an empty column
	 */
	public DataColumn() {
	}


	/**
	 *  Sorts the column in place
	 */
	public void sort() {
		Sorter.sort(this);
		sorted = true;
	}

	private ColumnSummary stats;
	/**
	 * Every element must be a DataRow with a cell at index col. The summary is a snapshot and is
	 * not refreshed when the rows change.
	 */
	public void computeStats(int col) {
		stats = new ColumnSummary(this, col);
	}

	public ColumnSummary getStats() {
		return stats;
	}
}
