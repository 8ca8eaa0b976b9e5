package nlvm.koch;

import matti.gui.c_2;
import matti.gui.k;

public class StopButton2 extends matti.gui.c.a {
	protected void draw(k g) {
		super.draw(g);
		int offset = 0;
		g.bl(Bn() ? c_2.char_ : c_2.null_);
		// When c() holds, the icon shifts 2 pixels right and down.
		if (c())
			offset = 2;
		// A 20 by 20 square at (15, 10) is centred in the 50 by 40 button.
		matti.d.PixelBox r = new matti.d.PixelBox(15 + offset, 10 + offset, 20, 20);
		g.b(r);
		g.int_(r, true);
	}
	/**
	 * Constructor for class StopButton2
	 */
	public StopButton2(KochApplet p, int x, int y, int w, int h) {
		super(p);
		if_(x, y, w, h);
	}
}
