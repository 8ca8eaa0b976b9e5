/*
 * Draws one image at a fixed pixel position as a widget; the game uses these as arrows between
 * coin holders.
 */
package nlvm.money;

import matti.gui.Graphics2;
import matti.gui.Widget;

public class ImageSprite extends Widget {
    matti.geom.IntPoint position;
    matti.gui.Image2 image;
    public void draw(Graphics2 g) {
	g.drawImage(image, position);
    }
    public ImageSprite(matti.gui.Image2 image,
    matti.geom.IntPoint position) {
	this.image = image;
	this.position = position;
    }
}
