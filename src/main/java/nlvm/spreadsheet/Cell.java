package nlvm.spreadsheet;

import matti.util.Sortable;

/**
 *  An individual cell in the spreadsheet - allows text entry and easy ability
 *  to test for a numeric value.
 */
public class Cell implements Sortable {
	/**  string representation of the value in this cell */
	public String text;
	/**  the value for this object - if it can be converted from the original text */
	public double value;
	/**
	 *  Less than test required by the Sortable interface.
	 *
	 * @param  o  object to compare to - only a Cell can be less than
	 */
	public boolean lessThan(Sortable o) {
		// Compares value only, never text. A non-Cell is never less than a Cell.
		return ((o instanceof Cell) && (value < ((Cell) o).value));
	}

	/**
	 *  Sets the text for this cell - calculate double value if valid
	 *
	 * @param  t  text for this cell
	 */
	public void setText(String t) {
		text = t;
		try {
			// Null text leaves value unchanged, which is 0 for a new cell.
			if (t != null) {
				value = Double.valueOf(t).doubleValue();
			}
		} catch (Exception ex) {
			// If parsing fails, text is reset to null so the cell counts as empty, and value keeps
			// its previous number.
			text = null;
			System.out.println("Input file contained an invalid number: " + t);
		}
	}

	/**
	 *  constructor for a Cell from a number
	 */
	public Cell(double v) {
		value = v;
		// text is Java's double form, so 3 becomes "3.0".
		text = "" + v;
	}

	/**
	 *  constructor for a Cell from text
	 */
	public Cell(String txt) {
		setText(txt);
	}

}
