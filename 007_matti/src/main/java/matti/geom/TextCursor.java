package matti.geom;

public class TextCursor {
	public Object x;
	public Object y;
	public int column;
	public int row;

	public TextCursor(int a0, int a1) {
		this.column = a0;
		this.row = a1;
	}

	public TextCursor() {
	}
}
