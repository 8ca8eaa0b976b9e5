/*
 * Pairs a loaded image with a rectangle: contains tests a point against that rectangle, draw
 * paints the image at its top-left corner, and isReusable keeps the constructor's isObject flag.
 */
package nlvm.balancedequation;

import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.Image;

public class Dispenser {
	
	boolean isReusable;
	Image image;
	Rectangle bounds;

	public boolean contains(Point p) {
		return bounds.contains(p);
	}
	
	public void draw(Graphics2 g2) {
		g2.drawImage(image, bounds.getTopLeft());
		
	}
	
	public Dispenser(Canvas2 app, Rectangle dispenserBounds, String imageFile, boolean isObject) {
		image = app.loadImage(imageFile);
		bounds = dispenserBounds;
		isReusable = isObject;
		
	}
}
