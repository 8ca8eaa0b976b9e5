/*
 * One wheel segment: its label, color, weight on the wheel and recorded hits.
 */
package nlvm.spinner;

import matti.gui.Color2;

public class ResultEntry {

	public String label = ""; 
	public Color2 color; 
	public int count = 1;
	public int hits = 0;

	public ResultEntry( String label, Color2 color, int count ) {
		this.label = label;
		this.color = color;
		this.count = count;
	}

}
