package nlvm.spreadsheet;

/**
 *  An individual series of a chart: its values, name, enabled flag and index.
 */
public class Series {
	/**
	 * Each series owns its own column, which starts empty.
	 */
	DataColumn values = new DataColumn();
	String name;
	boolean enabled;
	int index;
}
