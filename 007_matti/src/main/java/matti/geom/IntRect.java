package matti.geom;

public class IntRect {
	public int height;
	public int width;
	public int x;
	public int y;

	public IntRect(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public IntRect() {
	}

	public matti.geom.IntPoint getCenter() {
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}

	public matti.geom.IntPoint getLocation() {
		return new matti.geom.IntPoint(x, y);
	}

	public void set(matti.geom.IntRect a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
	}

	public matti.geom.IntRect offset(matti.geom.IntPoint a0) {
		return new matti.geom.IntRect(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.IntRect grow(int a0, int a1) {
		return new matti.geom.IntRect(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.IntRect translate(int a0, int a1) {
		return new matti.geom.IntRect(x + a0, y + a1, width, height);
	}

	public boolean contains(Object a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.IntPoint centerPoint() {
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}

	public void setBounds(int a0, int a1, int a2, int a3) {
		x = a0;
		y = a1;
		width = a2;
		height = a3;
	}

	public boolean containsArea(Object a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
