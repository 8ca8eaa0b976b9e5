/*
 * Provides a rectangular drop target drawn as a grid of lines. While enabled, its hit tests and
 * drawing pass through to its bounds; a disabled tile reports no overlap and draws nothing. Its
 * size is fixed at construction, and setPosition only moves its top-left corner.
 */
package nlvm.convunit;

import matti.Sprite;
import matti.geom.Offset;
import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class DragTile extends Sprite {
	/**
	 * Rectangle used by every query and by drawing; setPosition changes it in place.
	 */
	Rect bounds;
	boolean enabled = true;
	Canvas2 parent;

	public boolean intersects(Rect r) {
		if (enabled) return bounds.intersects(r);
		return false;
	}

	public void drawGrid(Graphics2 g) {
		if (enabled) {
			g.setColor(Color2.GRID);
			g.drawRect(bounds);
			g.setColor(parent.getForeground());
			// Lines fall every 4 pixels starting 1 pixel in, so a 104-wide tile gets vertical
			// lines at offsets 1, 5, …, 101.
			for (int i = 1; i < bounds.width; i += 4) {
				g.drawLine(bounds.x+i,bounds.y,bounds.x+i,bounds.y+bounds.height);
			}
			for (int i = 1; i < bounds.height; i += 4) {
				g.drawLine(bounds.x,bounds.y+i,bounds.x+bounds.width,bounds.y+i);
			}
		}
	}

	public Offset getLocation() {
		return bounds.getTopLeft();
	}

	public int getHeight() {
		return bounds.height;
	}

	public Offset getCenter() {
		return bounds.getCenter();
	}

	public Offset getBottomLeft() {
		return bounds.getBottomLeft();
	}

	public Offset getTopRight() {
		return bounds.getTopRight();
	}

	public Offset getBottomRight() {
		return bounds.getBottomRight();
	}

	public int getWidth() {
		return bounds.width;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setPosition(int x, int y) {
		bounds.x = x;
		bounds.y = y;
	}

	public void setEnabled(boolean e) {
		enabled = e;
	}

	/**
	 * True only when the tile is enabled and wholly contains r.
	 */
	public boolean contains(Rect r) {
		if (enabled) {
			return bounds.contains(r);
		}
		return false;
	}

	public DragTile(Canvas2 p, int x, int y, int w, int h) {
		super();
		bounds = new Rect(x,y,w,h);
		parent = p;
	}
}
