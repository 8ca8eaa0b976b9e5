/*
 * Draws a chip on a board as a plus or minus tile, or as a cross mark once markCrossed has been
 * called. It also remembers which container owns it. Containers set themselves as owner when a
 * chip is added to them. Overlap tests compare bounding boxes only.
 */
package nlvm.colorchips;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.GeomUtil;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Palette;

public class Chip extends PolygonShape {
	private Rectangle bounds;
	private boolean plus;
	private boolean crossed = false;
	private Font2 font = new Font2("TimesRoman", 1, 32);
	
	private ChipContainer owner;
	
	public void draw(Graphics2 g) {
		Rectangle r = super.getBoundingBox();
		// The graphics x scale converts pixel measures into board units, such as the font height,
		// the text width and the inset of 2.
		double s = g.getScaleX();
		
		if (crossed) {
			// Cross mark
			g.setColor(Palette.OUTLINE);
			// One diagonal and the horizontal midline are drawn in the outline color, then the
			// other diagonal and the vertical midline in the accent color. A crossed chip draws
			// only these lines, with no fill and no sign.
			g.drawLine(r.getLowerLeft(), r.getUpperRight());
			g.drawLine(new Point(r.getMinX(), r.getMinY() + r.getHeight()/2), new Point(r.getMaxX(), r.getMinY() + r.getHeight()/2));

			g.setColor(Palette.ACCENT);
			g.drawLine(r.getLowerRight(), r.getUpperLeft());
			g.drawLine(new Point(r.getMinX() + r.getWidth()/2, r.getMinY()), new Point(r.getMinX() + r.getWidth()/2, r.getMaxY()));	
		} else {
	
			g.setFont(font);
			double fontHeight = s*g.getFontHeight();
			Point p = r.getCenter();
	
			// R is r shrunk by 2*s, so the colored face drawn later leaves a rim of the base color
			// from the fill of r.
			Rectangle R = r.grow(-2*s);
			g.setColor(Palette.BASE);
			g.fillRect(r);
	
			// Plus/minus
			if (plus) {
				// Plus sign
				g.setColor(Palette.OUTLINE);
				g.fillRect(R);
				g.drawRect(R);
				g.draw3DRect(r, true);
				g.setColor(Palette.BASE);
				// Half the scaled text width is subtracted from the centre x, so the sign sits
				// centred across the chip.
				double w = s*g.stringWidth("+");
				g.drawText("+", new Point(p.x - w/2, p.y - fontHeight/4));
			} else {
				// Minus sign
				g.setColor(Palette.ACCENT);
				g.fillRect(R);
				g.draw3DRect(r, true);
				g.setColor(Palette.BASE);
				double w = s*g.stringWidth("-");
				g.drawText("-", new Point(p.x - w/2, p.y - fontHeight/5));		
			}
		}
	}

	public ChipContainer getOwner() {
		return owner;
	}
	
	/**
	 * Two chips overlap whenever their bounding boxes intersect at all, whatever their polygon
	 * outlines are.
	 */
	public boolean overlaps(Chip chip) {
		return GeomUtil.intersection(((PolygonShape) chip).getBoundingBox(), 
			super.getBoundingBox()) != null;
	}
	public boolean isPlus() {
		return plus;
	}

	public void setOwner(ChipContainer owner) {
		this.owner = owner;
	}
	
	/**
	 * Crossing is one-way, because no method here clears the flag.
	 */
	public void markCrossed() {
		crossed = true;
	}


	public Chip(Board host, Rectangle r, boolean plus) {
		super(host, r);
		this.plus = plus;
	}
}
