/*
 * Draws drop-down list entries as formulas. Each label is painted in a bold serif title font, and
 * text after a '^' switches to a smaller font, raised by half the recorded line height, until the
 * next space. The box installs itself as its own item painter when constructed. getLineHeight both
 * measures and stores the title-font height that paintItem uses for that raise.
 */
package nlvm.trexplorer;

import matti.d.PixelPos;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.PaintGraphics;
import matti.gui.MApplet;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.ListItemPainter;

public class FormulaListBox extends DropDownListBox implements ListItemPainter {

	Font2 titleFont = new Font2("Serif", 1, 22);
	Font2 smallFont = new Font2("Serif", 0, 12);

	int lineHeight;


	private final void initPainter() {
		super.setFont(titleFont);
		super.setListItemPainter(this);
	}


	/**
	 * Also caches the height in lineHeight; paintItem computes its raised baseline from the last
	 * cached value.
	 */
	public int getLineHeight(PaintGraphics g) {

		g.setFont(titleFont);
		lineHeight = g.getFontHeight();
		return lineHeight;
	}


	public void setSmallFont(Font2 font) {
		this.smallFont = font;
	}

	public void paintItem(PaintGraphics g, PixelPos position, String label) {

		if(label != null) {
			int labelLeft = label.length();
			char stuf[] = label.toCharArray();
			int fromIdx = 0;
			int currentY = position.y;
			int currentX = position.x;
			int superscriptY = position.y - (lineHeight / 2);


			// Example: "x^2 + 1" draws "x", then "2" small and raised, then " + 1" on the base
			// line in the title font.
			for(int i = 0; i < labelLeft; i++) {
				char chr = stuf[i];

				switch(chr) {
					case '^' : {
						String tmp = label.substring(fromIdx, i);
						g.drawString(tmp, currentX, currentY);
						currentX += g.stringWidth(tmp);

						// The '^' itself is never drawn; stepping over it makes the next segment
						// start at the exponent's first character.
						i++;
						fromIdx = i;
						currentY = superscriptY;
						g.setFont(smallFont);
					} break;

					case ' ' : {
						if(currentY == superscriptY) {
							String tmp = label.substring(fromIdx, i);
							g.drawString(tmp, currentX, currentY);
							currentX += g.stringWidth(tmp);
							// Leaving the space in the next segment draws it in the title font on
							// the base line.
							fromIdx = i;

							currentY = position.y;
							g.setFont(titleFont);
						}
					} break;

				}
			}

			if(fromIdx < labelLeft) g.drawString(label.substring(fromIdx, labelLeft), currentX, currentY);
		}
		// Restores the title font so the next item starts unraised and full size.
		g.setFont(titleFont);
	}



	public FormulaListBox(MApplet applet) {
		super(applet);
		this.initPainter();
	}

	public FormulaListBox(Canvas2 applet) {
		super(applet);
		this.initPainter();
	}

}
