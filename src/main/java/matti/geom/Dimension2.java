package matti.geom;

/** A size in whole pixels: {@link Dimension} under another name. */
public class Dimension2 extends matti.geom.Dimension {

	public Dimension2(int a0, int a1) {
		this.width = a0;
		this.height = a1;
	}

	public Dimension2() {
	}
}
