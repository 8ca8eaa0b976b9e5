/*
 * Holds a coin's head and tail pictures and draws whichever one is current at a position that can
 * be set. It starts at (0,0) showing the head.
 */
package nlvm.cointoss;

import matti.geom.IntPoint;
import matti.gui.Graphics2;
import matti.gui.Picture;

public class CoinSprite {
	int x, y;
	Picture headImage, tailImage;
	Picture currentImage;

	public void paint(Graphics2 g) {
		g.drawImage(currentImage, new IntPoint(x, y));
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Any string starting with "H" selects the head picture, and every other string selects the
	 * tail.
	 */
	public void selectImage(String s) {
		if (s.startsWith("H")) {
			currentImage = headImage;
		} else {
			currentImage = tailImage;
		}
	}

	public CoinSprite(Picture headImage, Picture tailImage) {
		setPosition(0,0);
		this.headImage = headImage;
		this.tailImage = tailImage;
		currentImage = headImage;
	}


}
