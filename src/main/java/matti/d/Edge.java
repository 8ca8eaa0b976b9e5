/*
 * An interface whose implementers supply a start point as a DoublePoint.
 */
package matti.d;

public interface Edge {
	public matti.d.DoublePoint getStartPoint();
}
