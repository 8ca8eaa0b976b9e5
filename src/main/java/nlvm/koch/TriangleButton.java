/*
 * A toggle button that paints a play triangle over two offset copies of itself.
 */
package nlvm.koch;

import matti.gui.PaletteColor;
import matti.gui.PaintGraphics;

public class TriangleButton extends matti.gui.c.PencilButton {
	protected void draw(PaintGraphics g) {
		super.draw(g);
		int offset = 0;
		if (isDown())
			offset = 2;
		// The vertices (35,8), (75,23) and (35,38) form a right-pointing triangle 40 pixels wide.
		// Copies shifted by (1,1) and (-1,-1) are filled first in two other colors, so they show
		// as edges around the main fill.
		matti.d.PixelPolygon p =
			new matti.d.PixelPolygon(
				new int[] { 35 + offset, 75 + offset, 35 + offset },
				new int[] { 8 + offset, 23 + offset, 38 + offset }, 3);
		g.setColor(PaletteColor.aI);
		g.fillPolygon(p.translated(new matti.d.PixelPos(1, 1)));
		g.setColor(PaletteColor.bd);
		g.fillPolygon(p.translated(new matti.d.PixelPos(-1, -1)));
		g.setColor(isEnabled() ? PaletteColor.BLACK : PaletteColor.null_);
		g.fillPolygon(p);
	}
	/**
	 * Constructor for class TriangleButton
	 */
	public TriangleButton(KochApplet p, int x, int y, int w, int h) {
		super(p);
		setBounds(x, y, w, h);
		setToggle(true);
	}
}
