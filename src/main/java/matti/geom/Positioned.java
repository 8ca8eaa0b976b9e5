/*
 * Declares the two IntPoint places that a positioned item reports for its text.
 */
package matti.geom;

public interface Positioned {
	public matti.geom.IntPoint getTextEnd();

	public matti.geom.IntPoint getTextCorner();
}
