package nlvm.koch;

import matti.gui.PaletteColor;
import matti.gui.PaintGraphics;

public class StopButton2 extends matti.gui.c.PencilButton {
	protected void draw(PaintGraphics g) {
		super.draw(g);
		int offset = 0;
		g.setColor(isEnabled() ? PaletteColor.BLACK : PaletteColor.null_);
		// When isDown() holds, the icon shifts 2 pixels right and down.
		if (isDown())
			offset = 2;
		// A 20 by 20 square at (15, 10) is centred in the 50 by 40 button.
		matti.d.PixelBox r = new matti.d.PixelBox(15 + offset, 10 + offset, 20, 20);
		g.fillRect(r);
		g.draw3DRect(r, true);
	}
	/**
	 * Constructor for class StopButton2
	 */
	public StopButton2(KochApplet p, int x, int y, int w, int h) {
		super(p);
		setBounds(x, y, w, h);
	}
}
