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

	public matti.geom.Size translate(matti.geom.Offset a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
