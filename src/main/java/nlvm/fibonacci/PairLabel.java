/*
 * Draws two strings stacked one above the other; SequencePanel uses it for its
 * next-term-over-current-term cells. The background is filled first unless transparent is set, and
 * setTexts replaces both strings and repaints.
 */
package nlvm.fibonacci;

import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.util.MathUtil;

public class PairLabel extends Canvas2 {
	String topText, bottomText;
	Color2 textColor = Color2.FOREGROUND;

	boolean leftAligned = false, rightAligned = false; //If neither is true, then we're centered.
	boolean transparent = false;  //Skip clearing the background before drawing.


	public void draw(Graphics2 g) {
		int textStartX = 0, textStartY;
		Color2 drawingColor = null;

		if (!transparent) {
			g.setColor(getBackgroundColor());
			g.fill(getBounds().movedTo(0, 0));
		}


		// Unless both strings are non-empty, only the background is drawn.
		if (topText != null && topText.length() > 0 && bottomText != null && bottomText.length() > 0) {
			int maxWidth = Math.max(g.stringWidth(topText), g.stringWidth(bottomText));

			// Alignment uses the wider string and is clamped at 0; for example, width 100 with
			// widest text 60 gives x 40 when right-aligned.
			if (rightAligned)
				textStartX = Math.max(0, width - maxWidth);
			else if (leftAligned)
				textStartX = 0;
			else //centered.
				textStartX = Math.max(0, MathUtil.half(width - maxWidth));

			textStartY = height/2 - g.getPairHeight(topText, bottomText)/8;
			g.setColor(textColor);
			g.drawPair(new Point(textStartX, textStartY), topText, bottomText);
		}
	}

	public void setTextColor(Color2 newColor) {textColor = newColor;}

	public void setTexts(String newTopText, String newBottomText) {
		topText = newTopText; bottomText = newBottomText; repaint();
	}

	public PairLabel(Canvas2 parent, String topText, String bottomText) {
		super(parent);
		this.topText = topText;
		this.bottomText = bottomText;
	}
}
