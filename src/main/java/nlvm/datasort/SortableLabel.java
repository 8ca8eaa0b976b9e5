/*
 * Text item that keeps its text parsed as a number, so labels can be ordered by value; compareTo
 * is true when this value is the smaller one.
 */
package nlvm.datasort;

import matti.gui.items.TextItem;
import matti.util.PointsListener;

public class SortableLabel extends TextItem implements PointsListener {

	double value;

	public boolean compareTo(PointsListener o) {
		return (value<((SortableLabel)o).value);
	}

	public void setText(String s) {
		super.setText(s);
		// Text that is not a number makes Double.valueOf throw NumberFormatException.
		value=Double.valueOf(s).doubleValue();
	}

	public SortableLabel(String s) {
		super(s);
		setText(s);
	}
}
