package matti.geom;

public class Insets {
	public int horizontal;
	public int vertical;

	public Insets(int a0, int a1) {
		this.horizontal = a0;
		this.vertical = a1;
	}

	public Insets() {
	}

	/** The room on the left (and right). */
	public int getLeft() {
		return horizontal;
	}

	/** The room at the top (and bottom). */
	public int getTop() {
		return vertical;
	}
}
