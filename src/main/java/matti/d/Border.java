/*
 * Extends matti.gui.Border with a public rect field that the constructor sets to the given
 * rectangle.
 */
package matti.d;

public class Border extends matti.gui.Border {
	public matti.geom.Rect rect;

	public Border(matti.geom.Rect a0) {
		this.rect = a0;
	}
}
