/*
 * Hosts the fraction bars on a board and turns mouse input into selection, end-handle resizing and
 * deletion. A press picks the first bar whose end handle is under the pointer, drags pass the
 * pointer to that bar as its resize target, and a release snaps the bar to whole pieces. As a
 * listener to its own transformations, it clears selection and drag state on every bar when a move
 * or turn starts, highlights the delete zone while the moving bar overlaps it, and removes the bar
 * if it still overlaps when the move ends. The applet's Clone button is switched on and off to
 * follow whether a bar is selected.
 */
package nlvm.fractionbars;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.Shape;
import matti.board.TransformationListener;
import matti.geom.Point;
import matti.geom.Region;
import matti.geom.Viewport;
import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.widgets.DeleteZone;
import matti.util.MathUtil;

public class BarWorld
	extends Board
	implements TransformationListener
{
	/**
	 * Owning applet, used only to switch its Clone button.
	 */
	FractionBarsApplet applet;
	/**
	 * Square delete zone at the viewport origin; it is created in setupComponent, so draw and the
	 * transformation callbacks rely on that having run first.
	 */
	DeleteZone handle;

	public void addBar(FractionBar bar) {
		addShape(bar);
		// Offsets each new bar from the centre by a random amount between -10 and 10 on each axis,
		// so repeated bars do not land exactly on top of each other.
		bar.moveTo(getVisibleArea().getCenter().offset(MathUtil.randomBetween(-10, 10), MathUtil.randomBetween(-10, 10)));
		repaint();
	}

	/**
	 * Deselects every bar and drops any armed resize, then marks only the shape being moved or
	 * turned as selected.
	 */
	public void beginTransformation(Shape shape) {
		Enumeration e = getShapes();
		do {
			Shape s = (Shape) e.nextElement();
			if (s instanceof FractionBar) {
				FractionBar b = (FractionBar) s;
				b.setSelected(false);
				b.endDrag();
			}
		} while (e.hasMoreElements());

		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			bar.setSelected(true);
		}
	}

	public void cloneSelected() {
		Shape shape = getSelectedShape();
		if ((shape != null) && (shape instanceof FractionBar)) {
			// We're sure we can clone shape
			FractionBar bar = (FractionBar) shape;
			FractionBar copy = new FractionBar(
				this, bar.getCount(), new Color2(bar.getColor()));
			if (bar.isVertical()) {
				// A quarter turn in radians, so the copy lies along the same axis as the original;
				// rotate hides pieces, so they are shown again here.
				copy.rotate(copy.getBoundingBox().getCenter(), 1.5707963267948966);
				copy.setHidePieces(false);
			}
			addBar(copy);
		}
	}

	public void draw(Graphics2 g) {
		super.draw(g);
		handle.draw(g);
	}

	public void endTransformation(Shape shape) {
		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			// Rotation hides the pieces; they are shown again once the move or turn is over.
			bar.hidePieces = false;
			// Same overlap test as in transforming; a dropped bar is removed, and with it gone
			// nothing is left to clone.
			if (handle.intersects(bar.getPolygon().getBounds())) {
				removeShape(bar);
				applet.setCloneEnabled(false);
				handle.setHighlighted(false);
			}
		}
	}

	public void mouseDragged(Point point) {
		super.mouseDragged(point);

		Shape shape = getSelectedShape();
		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			// Only a drag begun on an end handle resizes; each new target resizes the bar at once.
			if (bar.isDragging()) {
				bar.setDragTarget(point);
			}
		}
	}

	public void mouseMoved(Point point) {
		super.mouseMoved(point);

		Enumeration e = getShapes();
		while (e.hasMoreElements()) {
			Shape s = (Shape) e.nextElement();
			if (s instanceof FractionBar) {
				FractionBar bar = (FractionBar) s;
				// Arms a resize on any bar whose end handle is under the pointer, which makes that
				// bar draw its handle strip.
				bar.tryStartDrag(point);
			}
		}
	}

	public void mousePressed(Point point) {
		super.mousePressed(point);

		boolean success;
		Shape lastShape = getSelectedShape();
		// Only when the board itself selected nothing does a press look for an end handle; the
		// first bar hit becomes selected and later bars are not tested.
		if (lastShape == null) {
			applet.setCloneEnabled(false);

			Enumeration e = getShapes();
			while (e.hasMoreElements()) {
				Shape s = (Shape) e.nextElement();
				if (s instanceof FractionBar) {
					FractionBar bar = (FractionBar) s;
					bar.setSelected(false);
					success = bar.tryStartDrag(point);
					if (success) {
						selectShape(bar);
						bar.setSelected(true);
						applet.setCloneEnabled(true);
						break;
					}
				}
			}
		} else
			applet.setCloneEnabled(true);
	}

	public void mouseReleased(Point point) {
		Shape shape = getSelectedShape();
		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			if (bar.isDragging()) {
				// Final snap to whole pieces at the last target, then the drag is cleared.
				bar.updateDivisions();
				bar.endDrag();
				repaint();
			}
		}

		// Pass the release on only after the bar is handled
		super.mouseReleased(point);
	}

	public void setupComponent() {
		// Setup coordinate system
		Viewport viewport = getViewport();
		viewport.setOrigin(0, 0);

		// Build the handle for deleting stuff
		int handleLength = 40;
		// 40 by 40 units anchored at the origin, which was just set to 0,0.
		handle = new DeleteZone(this,
			new Region(viewport.getOrigin().withSize(
			handleLength, handleLength)));
	}

	public void transforming(Shape shape) {
		if ((shape != null) && (shape instanceof FractionBar)) {
			FractionBar bar = (FractionBar) shape;
			// The highlight follows the overlap on every step of a move.
			if (handle.intersects(bar.getPolygon().getBounds())) {
				handle.setHighlighted(true);
			} else
				handle.setHighlighted(false);
		}
	}

	public BarWorld(FractionBarsApplet applet) {
		super(applet);
		this.applet = applet;

		setBackground(Color2.BOARD_BACKGROUND);
		setBorder(Border.LOWERED);
		setView(0, 100, 0);
		setRotationEnabled(true);
		setHandleSize(15);
		setHandlesVisible(true);
		setDragEnabled(true);
		// Quarter-turn rotation step, keeping bars aligned with the axes that FractionBar's
		// vertical flag assumes.
		setRotationStep(1.5707963267948966);
		// Registers itself so it receives beginTransformation, transforming and endTransformation
		// for its shapes.
		addTransformationListener(this);
	}
}
