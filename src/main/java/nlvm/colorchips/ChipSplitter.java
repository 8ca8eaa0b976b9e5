/*
 * Shows a source area on a board from which new chips are created. split places one minus chip,
 * one plus chip, or a grouped plus-and-minus pair at the area, depending on the mode given at
 * construction. It adds them to the board and selects the left chip. The host must be a ShapeBoard
 * for split and a Canvas2 for setVisible. Hiding the splitter makes its hit tests fail and also
 * hides the chips from its latest split.
 */
package nlvm.colorchips;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.board.ShapeBoard;
import matti.shape.group.ShapeGroup;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Drawable;
import matti.gui.Graphics2;
import matti.gui.Palette;

public class ChipSplitter implements Drawable {
	private Board host;
	private Chip leftChip, rightChip;
	private Rectangle chip;
	private Rectangle bounds;
	private int mode;
	private boolean visible = true;
	
	public boolean hitTest(Point p) {
		if (visible)
			return chip.contains(p);
		else return false;
	}

	public boolean containsChip(Rectangle chip) {
		if (visible)
			return this.chip.containsRect(chip);
		else return false;
	}

	public void draw(Graphics2 g) {
		Rectangle chip = this.chip;
		
		g.setColor(Palette.PANEL);
		g.fillRect(chip);
			
		g.setColor(Palette.OUTLINE);
		g.drawRect(chip);
		// A 3D frame is drawn one unit inside the outline.
		g.draw3DRect(chip.grow(-1), false);
	}

	/**
	 * Returns a chip from a split only. Before any split both chips are null, and modes 0 and 1
	 * never set the right chip.
	 */
	public Chip getChip(boolean right) {
		if (right) return rightChip;
		else return leftChip;
	}
	
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Each call creates new chips and overwrites leftChip, and rightChip too in the pair mode.
	 * Earlier chips stay on the board but are no longer held here.
	 */
	public void split() {
		// Mode 0 makes a single minus chip and mode 1 a single plus chip, each centred on the
		// area. Any other mode makes the pair.
		if (mode == 0) {
			leftChip = new Chip(host, this.bounds, false);
			((PolygonShape) leftChip).setPosition(this.chip.getCenter());
			Chip chip = (Chip)((ShapeBoard)host).getSelectedShape();
			((ShapeBoard)host).addShape(leftChip);
		} else if (mode == 1) {
			leftChip = new Chip(host, this.bounds, true);
			((PolygonShape) leftChip).setPosition(this.chip.getCenter());
			Chip chip = (Chip)((ShapeBoard)host).getSelectedShape();
			((ShapeBoard)host).addShape(leftChip);
		} else {
			// With a chip width of 4, w is 2. The plus chip's centre then sits 1.95 right of the
			// area centre and the minus chip's centre 2 left of it. This makes the two chips
			// overlap by 0.05.
			double w = this.bounds.getWidth()/2;
			rightChip = new Chip(host, this.bounds, true);
			((PolygonShape) rightChip).setPosition(this.chip.getCenter().plus(new Point(w-0.05, 0)));
			((ShapeBoard)host).addShape(rightChip);
			
			leftChip = new Chip(host, this.bounds, false);
			((PolygonShape) leftChip).setPosition(this.chip.getCenter().minus(new Point(w, 0)));
			((ShapeBoard)host).addShape(leftChip);
			
			// Put both chips into one group
			ShapeGroup group = new ShapeGroup(host);
			group.add(rightChip);
			group.add(leftChip);
			((ShapeBoard)host).addShape(group);
		}
		((ShapeBoard)host).selectShape(leftChip);
	}

	public void setChip(Rectangle chip) {
		this.chip = chip;
	}

	/**
	 * Shows or hides the chips from the latest split together with the splitter, then redraws the
	 * host.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		
		if (!this.visible) {
			if (this.leftChip != null) this.leftChip.setVisible(false);
			if (this.rightChip != null) this.rightChip.setVisible(false);
		} else {
			if (this.leftChip != null) this.leftChip.setVisible(true);
			if (this.rightChip != null) this.rightChip.setVisible(true);			
		}
		((Canvas2)this.host).redraw();
	}

	public ChipSplitter(Board host, Rectangle chip, double maxWidth, int mode) {
		this.host = host;
		this.mode = mode;
		this.chip = chip;
		// This rectangle is built from 0 and maxWidth and is passed as the shape rectangle to
		// every chip this splitter creates.
		this.bounds = new matti.d.Rectangle(0, maxWidth, 0, maxWidth);
	}



}
