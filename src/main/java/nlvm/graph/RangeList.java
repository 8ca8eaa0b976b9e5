/*
 * Builds a named, colored list of Points from a spreadsheet column. Each row's first cell gives x
 * and its second cell gives y.
 */
package nlvm.graph;

import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.Color;
import matti.util.ObjectList;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;

public class RangeList extends ObjectList {
    private String name;
    private Color color;

    public void setName(String name) {this.name = name;}
    public String getName() {return name;}

    public void setColor(Color c) {color = c;}
    public Color getColor() {return color;}

    public RangeList() {
	// create an empty range list
    }

    public RangeList(DataColumn col, String name, Color color) {

	Enumeration r = col.allElements();
	while (r.hasMoreElements()) {
	    DataRow row = (DataRow) r.nextElement();
	    Enumeration c = row.cells();
	    // Each row must have at least two cells; otherwise nextElement fails here.
	    Cell x = (Cell) c.nextElement();
	    Cell y = (Cell) c.nextElement();
	    // Rows where either cell has null text are skipped. For example, five rows with one blank
	    // y give four points.
	    if (x.text != null && y.text != null) {
		add(new Point(x.value, y.value));
	    }
	}
	this.name = name;
	this.color = color;
    }

}
