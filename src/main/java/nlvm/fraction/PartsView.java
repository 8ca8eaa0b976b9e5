/*
 * Shows a box split into vertical parts that the user toggles by clicking, and reports the
 * selection to its FractionPanel parent. setParts creates the selection array that the drawing and
 * query methods read. mousePressed maps a click to a part, flips it, and calls the panel's
 * updateValues and repaint. selectNextPart lets the panel slide the chosen parts, one step per
 * call, into a block starting at the left.
 */
package nlvm.fraction;

import matti.geom.Point2;
import matti.geom.Rect;
import matti.gui.Border2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Panel2;

public class PartsView extends Panel2 {
	FractionPanel panel;
	matti.geom.IntRectangle bounds;
	Color2 fillColor = Color2.FILL;
	int parts = 0;
	boolean[] selected;
	boolean enabled = true;

	public void clearSelection() {
		for (int i = 0; i < parts; i++)
			selected[i] = false;
	}

	/**
	 * Keeps the count but packs the selection to the left: with 5 parts and parts 1 and 3
	 * selected, parts 0 and 1 end up selected.
	 */
	public void normalizeSelection() {
		int n = countSelected();
		for (int i = 0; i < parts; i++)
			if (i < n)
				selected[i] = true;
			else
				selected[i] = false;
	}

	/**
	 * Each call fills the first gap and clears the next selected part to its right, so the count
	 * is unchanged. Since the gap lies before n, a selected part always exists beyond it. Example
	 * with 4 parts and {1,3} selected: first {0,3}, then {0,1}, then the call returns true.
	 */
	public boolean selectNextPart() {
		boolean finished = false;
		int n = countSelected();
		int i = 0;

		// look for the first unselected part
		while (i < parts && selected[i])
			i++;
		// select that part
		if (i < n) {
			selected[i] = true;
			i++;

			// unselect the next selected part
			while (i < parts && !selected[i])
				i++;
			selected[i] = false;
		}
		else
			finished = true;
		return finished;
	}

	public void draw(Graphics2 g) {
		// The part width is rounded: a 170-pixel box with 3 parts gives 56.67 + 0.5, so 57.
		int xStep = (int) ((double) bounds.width / parts + 0.5);
		g.setColor(fillColor);
		for (int i = 0; i < parts; i++)
			if (selected[i])
				g.fillRect(new Rect(bounds.x + i * xStep,
						bounds.y, xStep, bounds.height));
		g.setColor(Color2.LINE);
		for (int i = 1; i < parts; i++)
			g.drawLine(bounds.x + i * xStep, bounds.y, bounds.x
					+ i * xStep, bounds.y + bounds.height);
		g.setColor(Color2.FOREGROUND);
		g.drawRect(bounds);
	}

	public Color2 getFillColor() {
		return fillColor;
	}

	public int getParts() {
		return parts;
	}

	public int countSelected() {
		int n = 0;
		for (int i = 0; i < parts; i++)
			if (selected[i])
				n++;
		return n;
	}

	public void mousePressed(Point2 pos) {
		if (enabled && bounds.contains(pos)) {
			int xStep = (int) ((double) bounds.width / parts + 0.5);
			// Clamping catches clicks past the last rounded strip: with 7 parts the step is 24, so
			// an offset of 169 gives 7, which becomes part 6.
			int i = Math.min(parts - 1, (pos.x - bounds.x) / xStep);
			selected[i] = !selected[i];
			panel.updateValues();
			panel.repaint();
		}
	}

	public void setEnabled(boolean flag) {
		enabled = flag;
	}

	/**
	 * A new array discards any previous selection.
	 */
	public void setParts(int n) {
		parts = n;
		selected = new boolean[parts];
		for (int i = 0; i < parts; i++)
			selected[i] = false;
	}

	public void setupComponent() {
		bounds = getBounds();
		bounds = bounds.translate(new Point2(-bounds.x, -bounds.y));
		bounds = bounds.grow(-5, -5);
	}

	public PartsView(Panel2 parent) {
		super(parent);
		panel = (FractionPanel) parent;
		setBorder(Border2.LINE);
		setBackground(Color2.BACKGROUND);
	}
}
