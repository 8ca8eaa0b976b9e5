package matti.d;

/** A round dot on the screen: the pixel circle i under another name. */
public class Dot extends matti.d.i {
	public Dot(matti.d.PixelPos a0, int a1) {
		super(a0, a1);
	}

	public Dot() {
	}
}
