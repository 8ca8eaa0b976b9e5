package matti.faces;

/** The faces of a set, walked one after another. */
public class FaceList implements java.util.Enumeration {
	private final java.util.Enumeration items;

	public FaceList(java.util.Enumeration items) {
		this.items = items;
	}

	public boolean hasMoreElements() {
		return items.hasMoreElements();
	}

	public Object nextElement() {
		return items.nextElement();
	}
}
