package nlvm.colorchips.signedaddition;

import matti.gui.controls.ButtonPainter;
import matti.gui.Graphics2;
import matti.util.MathUtil;

public class SignPainter extends ButtonPainter {
	private boolean highlighted = false, useTextSign = true;

  public void draw(Graphics2 g) {
  	boolean clicking = isPressed();
  	g.setColor(color);

		String sign = "+";
		int signWidth = g.stringWidth(sign);
		int fontAscent = g.getAscent();
		// The sign is centred in the button. While pressed it shifts 2 px right and its
		// baseline drops 2 px, since the offset is 8 instead of 10.
		int x = this.x + Math.max(0, MathUtil.half(width - signWidth)) + (clicking ? 2 : 0);
		int y = this.y - (clicking ? 8 : 10) + MathUtil.half(height + fontAscent);
		if (useTextSign) {
			g.drawString(sign, x, y);
		} else {
			// draw the sign as a thick horizontal bar
			y -= fontAscent / 4;
			g.drawLine(x, y, x + signWidth, y);
			y++;
			g.drawLine(x, y, x + signWidth, y);
		}

		if (highlighted) {
			super.drawHighlight(g);
		}
  }

	public void setHighlighted(boolean highlighted) {
  	this.highlighted = highlighted;
  }
  
  void setUseTextSign(boolean useTextSign) {
  	this.useTextSign = useTextSign;
  }
}
