/*
 * Shows a labelled rectangular bin that holds chips taken away. When animated, added chips are
 * placed in a column at its centre. Showing or hiding the bin does the same to every chip it
 * holds. The host must be a Canvas2 at construction and a Scene when drawing.
 */
package nlvm.colorchips;

import java.util.Enumeration;
import java.util.Vector;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.Scene;

public class TakeAwayBin extends ChipContainer {

	// A little UI stuff
	Font2 font = new Font2(10);
	String label = "Take Away Bin";

	/**
	 * With animate, each chip is placed at the bin's centre x and at a y of minY + 4 + 3 times its
	 * list index. For example, the third chip (index 2) gets y = minY + 10. The index is the list
	 * position at the time of adding.
	 */
	public boolean addChip(Chip chip, boolean animate) {
		boolean added = super.addChip(chip, animate);
		if (animate) {
			Point p = super.bounds.getCenter();
			int i = ((Vector)super.chips).indexOf(chip);
			p.y = super.bounds.getMinY() + (4 + 3*i);
			((PolygonShape) chip).setPosition(p);
		}
		return added;
	}
			
	public boolean hitTest(Point p) {
		if (super.visible) 
			return super.bounds.contains(p);
		else return false;
	}
	
	public void draw(Graphics2 g) {
		Rectangle r = new Rectangle(super.bounds);

		// Background
		g.setColor(Palette.PANEL);
		g.fillRect(r);

		// Frame
		g.setColor(Palette.OUTLINE);
		g.drawRect(r);
		g.draw3DRect(r.grow(-1), false);

		g.setColor(Palette.OUTLINE);
		g.setFont(font);
		// The label position is in board units and is turned into screen coordinates through the
		// host, which must be a Scene, before the text is drawn.
		g.drawText(label, ((Scene)super.host).transform(r.getUpperLeft().offset(0.1, -2)));
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		for (Enumeration elements = super.chips.enumerate(); elements.hasMoreElements(); ) {
			Chip chip = (Chip)elements.nextElement();
			chip.setVisible(visible);
		}
	}

	public TakeAwayBin(Board host, Rectangle bounds) {
		super(host, bounds);
		MApplet applet = ((Canvas2)host).getApplet();
		// The default label string serves as the key for the applet's text lookup.
		label = applet.getText(label);
	}
}
