/*
 * Holds a solid's faces and a highlight flag; each faces() call enumerates a new Vector filled
 * from the array at that moment.
 */
package matti.solid;

public class Polyhedron {
	public matti.solid.Face[] faces;
	public boolean highlighted;

	public Polyhedron(matti.solid.Face[] sides) {
		this.faces = sides;
	}

	public Polyhedron() {
	}

	public java.util.Enumeration faces() {
		return new java.util.Vector(java.util.Arrays.asList(faces)).elements();
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}
}
