/*
 * Adds a text label and an icon image to a shape definition; the label is fixed at construction,
 * while the icon is set afterwards.
 */
package nlvm.basicshapeui;

import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Image2;

public class LabelledShape extends ShapeDefinition {
	protected String label;

	protected Image2 icon;

	public Image2 getIcon() {
		return icon;
	}

	public String getLabel() {
		// Returns a fresh String copy, so a null label throws NullPointerException here.
		return new String(label);
	}

	public void setIcon( Image2 aIcon) {
		icon = aIcon;
	}

	public LabelledShape( String name, 
			String lab, Polygon origin, Color2 col) {
		super( name, origin, 0, col);
		label = lab;
	}
}
