package matti.geom;

public class Size {
	public int width;
	public int height;

	public Size(int a0, int a1) {
		this.width = a0;
		this.height = a1;
	}

	public Size() {
	}

	public int getWidth() {
		return width;
	}

	/** A size grown by the offset across and down. */
	public matti.geom.Size translate(matti.geom.Offset a0) {
		return new matti.geom.Size(width + a0.x, height + a0.y);
	}
}
