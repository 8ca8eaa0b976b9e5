/*
 * A toggle button that paints a pause icon of two bars over the base button.
 */
package nlvm.koch;

import matti.gui.PaletteColor;
import matti.gui.PaintGraphics;

public class PauseButton2 extends matti.gui.c.PencilButton {
	protected void draw(PaintGraphics g) {
		super.draw(g);
		int offset = 0;
		g.setColor(isEnabled() ? PaletteColor.BLACK : PaletteColor.null_);
		if (isDown())
			offset = 2;
		// Each bar is 8 by 20 pixels, and the bars are 4 pixels apart (x 17 to 25 and 29 to 37);
		// when the button is down, both bars move 2 pixels right and down.
		matti.d.PixelBox r = new matti.d.PixelBox(17 + offset, 10 + offset, 8, 20);
		g.fillRect(r);
		g.draw3DRect(r, true);
		r = new matti.d.PixelBox(29 + offset, 10 + offset, 8, 20);
		g.setColor(isEnabled() ? PaletteColor.BLACK : PaletteColor.null_);
		g.fillRect(r);
		g.draw3DRect(r, true);
	}

	/**
	 * Constructor for class PauseButton2
	 */
	public PauseButton2(KochApplet p, int x, int y, int w, int h) {
		super(p);
		setBounds(x, y, w, h);
		setToggle(true);
	}
}
