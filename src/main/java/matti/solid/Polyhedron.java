package matti.solid;

public class Polyhedron {
	public matti.solid.Face[] faces;
	public boolean highlighted;

	public Polyhedron(matti.solid.Face[] a0) {
		this.faces = a0;
	}

	public Polyhedron() {
	}

	public java.util.Enumeration faces() {
		return new java.util.Vector(java.util.Arrays.asList(faces)).elements();
	}

	public void setHighlighted(boolean a0) {
		this.highlighted = a0;
	}
}
