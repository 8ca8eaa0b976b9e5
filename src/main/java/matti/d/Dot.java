package matti.d;

/** A round dot on the screen: the PixelDisc under another name. */
public class Dot extends matti.d.PixelDisc {
	public Dot(matti.d.PixelPos a0, int a1) {
		super(a0, a1);
	}

	public Dot() {
	}
}
