package nlvm.spreadsheet;

/**
 *  Receives column widths and cell selections from a sheet.
 */
public interface PointsListener {
	/**
	 *  Sets the column widths
	 *
	 * @param  v  The new widths
	 */
	public void setValues(int[] v);
	/**
	 *  Called when a cell is selected
	 *
	 * @param  r  row of the selected cell
	 * @param  c  column of the selected cell
	 * @param  edit  the selected cell
	 */
	public void onSelect(int r, int c, nlvm.spreadsheet.Cell edit);
}
