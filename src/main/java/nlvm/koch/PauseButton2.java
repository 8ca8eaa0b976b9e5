package nlvm.koch;

import matti.gui.c_2;
import matti.gui.k;

public class PauseButton2 extends matti.gui.c.a {
	protected void draw(k g) {
		super.draw(g);
		int offset = 0;
		g.bl(Bn() ? c_2.char_ : c_2.null_);
		if (c())
			offset = 2;
		// Two 8 by 20 bars sit 4 pixels apart, spanning x 17 to 37, and are vertically centred in
		// the 40-high button.
		matti.d.PixelBox r = new matti.d.PixelBox(17 + offset, 10 + offset, 8, 20);
		g.b(r);
		g.int_(r, true);
		r = new matti.d.PixelBox(29 + offset, 10 + offset, 8, 20);
		g.bl(Bn() ? c_2.char_ : c_2.null_);
		g.b(r);
		g.int_(r, true);
	}

	/**
	 * Constructor for class PauseButton2
	 */
	public PauseButton2(KochApplet p, int x, int y, int w, int h) {
		super(p);
		if_(x, y, w, h);
		d0(true);
	}
}
