package matti.geom;

/** Where the next text goes: x along the line, y the baseline, in pixels. */
public class TextCursor {
	public int x;
	public int y;

	public TextCursor(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public TextCursor() {
	}
}
