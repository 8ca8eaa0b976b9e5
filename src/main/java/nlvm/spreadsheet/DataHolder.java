/*
 * Declares a single setData method for passing a DataColumn to an object.
 */
package nlvm.spreadsheet;

public interface DataHolder {
	public void setData(DataColumn data);
}
