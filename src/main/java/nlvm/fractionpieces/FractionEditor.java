/*
 * Keeps a board where fraction pieces are created, dragged, rotated, recolored and snapped onto a
 * left or right base. A control-panel button release creates either a pie slice or a text-bearing
 * polygon near the origin. In circle-base mode, a slice dropped on a dial has its first vertex
 * moved onto that dial's hub and takes its start angle from the dial's running angle, which then
 * advances by the slice's size. In square-base mode, text pieces and groups are pushed off the
 * base's corners. setupComponent must run before drawing or mouse handling, because it builds the
 * dials, base areas, images and delete button they use.
 */
package nlvm.fractionpieces;

import java.util.Enumeration;

import matti.board.Board;
import matti.board.Handle;
import matti.board.PolygonShape;
import matti.board.RotateHandle;
import matti.board.Shape;
import matti.shape.group.ShapeGroup;
import matti.geom.Circle;
import matti.geom.Dimension;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.gui.control.ColorListener;
import matti.gui.control.ControlPanel;
import matti.gui.control.ObjectButton;
import matti.gui.event.Focusable;
import matti.gui.event.KeyEvent2;
import matti.gui.widget.DeleteButton;
import matti.util.MathUtil;

public class FractionEditor extends Board implements ButtonListener, ColorListener, Focusable {
	/**
	 * Half a right angle spread over 100 steps: 0.5π/100 = π/200 radians, passed to
	 * setAngularSpeed.
	 */
	static final double angularSpeed = 0.5 * Math.PI / 100;
	/**
	 * Radius of each dial and of a full circle of slices, in board units; every base, hub and
	 * image offset below is derived from it.
	 */
	double radius = 6, phase = 0;
	ControlPanel overlay;

	PieSlice lastPiece = null, hoverPiece = null;

	Point caretOffset, mousePos;
	DeleteButton deleteButton;
	Rectangle leftHandleArea, unusedArea, spareArea, rightHandleArea;
	Image2 squareBaseImage;
	Circle leftDial, unusedDial, rightDial, unusedDialTwo;
	Image2 circleBaseImage;
	boolean leftEnabled, rightEnabled, useCircleBase, showLabel;
	/**
	 * Running angle of each dial in radians, kept in [0, 2π). It is the start angle that the next
	 * slice dropped on that dial receives.
	 */
	private double leftAngle = 0.0, rightAngle = 0.0;

	public FractionEditor(final MApplet app) {
		super(app);
		// The board shows -15 to 15; shiftView later narrows or widens this range.
		setVisibleRange(-15, 15);
		setClickSelect(true);
		addButtonListener(new EdgeSnapTool(this));
		setDragEnable(true);
		setResizeEnable(true);
		setAngularSpeed(angularSpeed);
		setAutoRefresh(true);
		setRedrawInterval(15);
		setAutoPieceDrop(false);
	}

	public boolean canGainFocus() {
		return true;
	}

	protected void draw(final Graphics2 g) {
		drawHandles(g);
		super.draw(g);
		if (showLabel) {
			drawCaretLabel(g);
		}
		deleteButton.draw(g);
	}

	public void processKeyEvent(KeyEvent2 e) {
		// Delete removes the selected piece; the other key breaks up a selected group
		if (e.keyCode == '\u007f') {
			// Removes whatever getSelected returns; the refresh redraws the board without it.
			removeShape(getSelected());
			refresh();
		} else if (e.keyCode == '\u03ec') {
			Shape p = getSelected();
			if (p instanceof ShapeGroup) {
				((ShapeGroup) p).ungroup();
				// After the group is split up, deselect also clears the selection flag of every
				// shape on the board.
				deselect(p);
			}
		}
	}

	public void buttonPressed(Clickable c) {
	}

	public void buttonReleased(Clickable c) {
		// Every button wired to this listener is expected to carry a FractionPiece. A label
		// starting with "s" makes a text piece; any other label makes a pie slice.
		FractionPiece p = (FractionPiece) ((ObjectButton) c).getObject();
		if (p.getLabel().startsWith("s")) {
			addTextPiece(p);
		} else {
			addArcPiece(p);
		}
		refresh();
	}

	public void colorSelected(Color2 color) {
		// With a group selected, every member gets the color. With nothing selected, only the
		// refresh happens.
		Shape shape = getSelected();
		if (shape != null) {
			if (shape instanceof ShapeGroup) {
				Enumeration ee = ((ShapeGroup) shape).elements();
				while (ee.hasMoreElements()) {
					((PolygonShape) ee.nextElement()).setColor(color);
				}
			} else {
				((PolygonShape) shape).setColor(color);
			}
		}
		refresh();
	}

	public void blinkCaret() {
	}

	// Returns the dial's current angle and advances that dial by the slice's angular size
	private final double advanceDial(final Circle dial, final Shape lastPiece) {
		// A shape that is not a PieSlice returns 0 and leaves both dials unchanged, as does a dial
		// that is neither leftDial nor rightDial. Example: leftAngle 1.5π with a quarter slice
		// (0.5π) returns 1.5π and moves leftAngle to 2π, which wraps to 0. Only one 2π is
		// subtracted.
		if (lastPiece instanceof PieSlice) {
			PieSlice s = (PieSlice) lastPiece;
			double da = s.getEndAngle() - s.getStartAngle();
			double oldAngle = 0.0;
			if (dial.equals(leftDial)) {
				oldAngle = leftAngle;
				leftAngle += da;
				if (leftAngle >= (2 * Math.PI)) {
					leftAngle -= (2 * Math.PI);
				}
			}
			if (dial.equals(rightDial)) {
				oldAngle = rightAngle;
				rightAngle += da;
				if (rightAngle >= (2 * Math.PI)) {
					rightAngle -= (2 * Math.PI);
				}
			}
			return oldAngle;
		}
		return 0.0;
	}

	private final void drawHandles(final Graphics2 g) {
		// Base images are drawn before super.draw, so pieces appear on top of them. With radius 6
		// the left image goes at (-14, 6) and the right one at (2, 6).
		if (useCircleBase) {
			if (leftEnabled) {
				g.drawImage(circleBaseImage, new Point(-2 * radius - 2, radius));
			}
			if (rightEnabled) {
				g.drawImage(circleBaseImage, new Point(radius - 4, radius));
			}
		} else {
			if (leftEnabled) {
				g.drawImage(squareBaseImage, new Point(-2 * radius - 2, radius));
			}
			if (rightEnabled) {
				g.drawImage(squareBaseImage, new Point(radius - 4, radius));
			}
		}
	}

	private final void drawDial(final Graphics2 g, final Circle dial) {
		g.setColor(Color2.BLACK);
		g.drawCircle(dial);
	}

	private final void drawArea(final Graphics2 g, final Rectangle r) {
		g.setColor(Color2.BLACK);
		g.drawRect(r);
	}

	private final void drawCaretLabel(final Graphics2 g) {
		PieSlice pie = null;
		PolygonShape text = null;
		// The text color is chosen from the outer shape under the pointer, before any group is
		// searched for a member. Example: RGB (100, 100, 90) sums to 290, which is under 300, so
		// the text is white.
		Shape hit = pieceAt(mousePos);
		if (hit == null) {} else {
			Color2 color = hit.getColor();
			int sum = color.getRed() + color.getGreen() + color.getBlue();
			// light text on dark pieces, dark text on light ones
			if (sum < 300) {
				g.setColor(Color2.WHITE);
			} else {
				g.setColor(Color2.BLACK);
			}
		}
		if (hit != null && hit instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) hit;
			// For a group, the label comes from the first member that contains the pointer; if
			// none does, hit stays the group itself.
			for (Enumeration ec = group.elements(); ec.hasMoreElements();) {
				Shape part = (Shape) ec.nextElement();
				if (part.contains(this.mousePos)) {
					hit = part;
					break;
				}
			}
		}

		if (hit != null && hit instanceof PieSlice) {
			pie = (PieSlice) hit;
			g.drawString(pie.getLabel(), pie.getLabelPosition());
		} else if (hit != null && hit instanceof PolygonShape) {
			text = (TextPiece) hit;
			String str = ((TextPiece) text).getText();
			// Only the text after the first "." is shown, so "a.b" displays "b". A string with no
			// "." has indexOf -1, so it is shown whole.
			g.drawString(str.substring(str.indexOf(".") + 1), text.getPosition());
		}
	}

	// First visible shape under the given point, or null
	private final Shape pieceAt(final Point p) {
		Shape hit = null;
		final Enumeration ee = shapes();
		// Shapes are checked in shapes() order, and the first one that is both visible and
		// contains the point wins.
		while (hit == null && ee.hasMoreElements()) {
			final Shape q = (Shape) ee.nextElement();
			if (q.contains(p) && q.isVisible()) {
				hit = q;
			}
		}
		return hit;
	}

	public PieSlice addArcPiece(FractionPiece p) {
		final int den = p.getParts();
		final String label = p.getLabel();
		Point zero = new Point(0, 0);
		// Places the new piece at a random offset from the origin, using MathUtil.random(-1, 1)
		// for each axis, so repeated pieces do not sit exactly on top of each other.
		caretOffset = new Point(zero.add(new Point(MathUtil.random(-1, 1), MathUtil.random(-1, 1))));
		// The slice spans 0 to 2π/den, so a piece with 4 parts gives a quarter circle from 0 to
		// π/2.
		PieSlice fp = new PieSlice(this, radius, 0, 2 * Math.PI / den, label);
		fp.setColor(p.getColor());
		fp.setBorderColor(Color2.BLACK);
		fp.setPosition(caretOffset);
		addShape(fp);
		return fp;
	}

	public PolygonShape addTextPiece(FractionPiece p) {
		// The piece's outline is scaled by 2·radius, which is 12 with the default radius, to the
		// size of a full dial.
		Polygon pg = new Polygon(p.getShape()).scale(2 * radius);
		PolygonShape tt = new TextPiece(this, pg, p.getLabel());
		tt.setColor(p.getColor());
		addShape(tt);
		Point zero = new Point(0, 0);
		caretOffset = new Point(zero.add(new Point(MathUtil.random(-1, 1), MathUtil.random(-1, 1))));
		tt.setPosition(caretOffset);
		return tt;
	}

	public void mouseReleased(Point p) {
		// The handle in use during the gesture is read before super.mouseReleased handles the
		// release. It tells a rotation apart from a move.
		Handle handle = getHandle();
		super.mouseReleased(p);
		Shape hit = getSelected();
		Point leftHubPoint = null, rightHubPoint = null;
		Circle ld = null;
		Point cd = null;
		// These hub points equal the dial centers built in setupComponent: (-8, 0) and (8, 0) when
		// radius is 6.
		leftHubPoint = new Point(-radius - 2, 0);
		rightHubPoint = new Point(radius + 2, 0);
		// Releasing over the delete button removes the selected shape; mouseDragged highlights the
		// button while the pointer is over it.
		if (deleteButton.hits(p)) {
			removeShape(hit);
			deleteButton.setHighlighted(false);
		}
		if (useCircleBase) {
			if (leftEnabled && leftDial.contains(p)) {
				ld = leftDial;
				cd = leftHubPoint;
			} else if (rightEnabled && rightDial.contains(p)) {
				ld = rightDial;
				cd = rightHubPoint;
			}
			if (ld != null && !(handle instanceof RotateHandle)) {
				// snap the dropped slice's first vertex onto the dial's hub
				if (hit != null && hit instanceof PieSlice) {
					PieSlice s = (PieSlice) hit;
					final Point rp = s.getPosition(), tp = s.getPolygon().getVertex(0);
					// Both sides are equal only when vertex 0 already sits on the hub. So the dial
					// advances only for a slice that is not already there, and dropping the same
					// slice again does not advance the angle twice.
					if (rp.x != cd.add(rp.subtract(tp)).x || rp.y != cd.add(rp.subtract(tp)).y) {
						s.setStartAngle(advanceDial(ld, hit));
					}
					// Moves the slice by (hub − vertex 0), which puts its first vertex exactly on
					// the hub.
					s.setPosition(cd.add(s.getPosition().subtract(s.getPolygon().getVertex(0))));
				}
				if (hit != null && hit instanceof ShapeGroup) {
					ShapeGroup group = (ShapeGroup) hit;
					for (Enumeration ec = group.elements(); ec.hasMoreElements();) {
						PolygonShape abstractPiece = (PolygonShape) ec.nextElement();
						// Each member is cast to PolygonShape, so a group dropped on a dial may hold
						// slices and text pieces. Each member's own vertex 0 is moved onto the hub.
						abstractPiece.setPosition(cd.add(abstractPiece.getPosition().subtract(abstractPiece.getPolygon().getVertex(0))));
					}
				}
			} else if (handle instanceof RotateHandle && hit != null && hit instanceof PieSlice) {
				// a rotated slice whose tip sits on a dial's hub sets that dial's angle
				PieSlice s = (PieSlice) hit;
				// A hub target one tenth of the dial's radius: 0.6 when the radius is 6.
				Circle cl = new Circle(leftDial.center, leftDial.radius / 10), cr = new Circle(rightDial.center,
						rightDial.radius / 10);
				if (cl.contains(((PolygonShape) hit).getPolygon().getVertex(0))) {
					// The next slice dropped on this dial will start where the rotated slice ends.
					leftAngle = s.getEndAngle();
				}
				if (cr.contains(((PolygonShape) hit).getPolygon().getVertex(0))) {
					rightAngle = s.getEndAngle();
				}
			}
		} else {
			// push the dropped piece off each corner of the square base it touches
			if (leftEnabled) {
				// Slices are not moved in square-base mode; only text pieces and groups are.
				Point[] hubFrame = leftHandleArea.getCorners();
				if (hit != null && hit instanceof TextPiece) {
					PolygonShape text = (TextPiece) hit;
					for (int i = 0; i < 4; i++) {
						Point touch = text.contactPoint(hubFrame[i]);
						if (touch != null) {
							// Each corner that touches the piece shifts it by corner − contact
							// point. Corners are handled in order, so a later shift uses the
							// position left by an earlier one.
							final double dx = hubFrame[i].x - touch.x;
							final double dy = hubFrame[i].y - touch.y;
							text.setPosition(new Point(text.getPosition().x + dx, text.getPosition().y + dy));
						}
					}
				}
				if (hit != null && hit instanceof ShapeGroup) {
					ShapeGroup group = (ShapeGroup) hit;
					for (int i = 0; i < 4; i++) {
						Point touch = group.groupContactPoint(hubFrame[i]);
						if (touch != null) {
							final double dx = hubFrame[i].x - touch.x;
							final double dy = hubFrame[i].y - touch.y;
							group.setPosition(new Point(group.getPosition().x + dx, group.getPosition().y + dy));
						}
					}
				}
			}
			if (rightEnabled) {
				// Same corner push-off as the left base, applied to the right base area.
				Point[] hubFrame = rightHandleArea.getCorners();
				if (hit != null && hit instanceof TextPiece) {
					PolygonShape text = (TextPiece) hit;
					for (int i = 0; i < 4; i++) {
						Point touch = text.contactPoint(hubFrame[i]);
						if (touch != null) {
							final double dx = hubFrame[i].x - touch.x;
							final double dy = hubFrame[i].y - touch.y;
							text.setPosition(new Point(text.getPosition().x + dx, text.getPosition().y + dy));
						}
					}
				}
				if (hit != null && hit instanceof ShapeGroup) {
					ShapeGroup group = (ShapeGroup) hit;
					for (int i = 0; i < 4; i++) {
						Point touch = group.groupContactPoint(hubFrame[i]);
						if (touch != null) {
							final double dx = hubFrame[i].x - touch.x;
							final double dy = hubFrame[i].y - touch.y;
							group.setPosition(new Point(group.getPosition().x + dx, group.getPosition().y + dy));
						}
					}
				}
			}
		}
	}

	public void gainFocus() {
	}

	public void loseFocus() {
	}

	public void select(Shape s) {
		if (s instanceof PieSlice) {
			((PieSlice) s).setSelected(true);
		}
		if (s instanceof PolygonShape) {
			((PolygonShape) s).setSelected(true);
		}
	}

	public void deselect(Shape s) {
		if (s instanceof PieSlice) {
			((PieSlice) s).setSelected(false);
		}
		if (s instanceof PolygonShape) {
			((PolygonShape) s).setSelected(false);
		}
		// Every shape on the board is cast to PolygonShape and cleared, not only s, so a deselect
		// leaves nothing marked as selected.
		for (Enumeration ee = shapes(); ee.hasMoreElements();) {
			((PolygonShape) ee.nextElement()).setSelected(false);
		}
		refresh();
	}

	public void mouseDragged(Point p) {
		super.mouseDragged(p);
		if (deleteButton.hits(p)) {
			deleteButton.setHighlighted(true);
		} else {
			deleteButton.setHighlighted(false);
		}
		Shape hit = getSelected();
		if (hit != null && hit instanceof PieSlice) {
			PieSlice s = (PieSlice) hit;
		}
		if (hit != null && hit instanceof PolygonShape) {
			PolygonShape polygon = (PolygonShape) hit;
		}
		if (hit != null && hit instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) hit;
		}
	}

	public void mouseMoved(Point p) {
		super.mouseMoved(p);
		mousePos = p;
		Shape hit = pieceAt(p);
		// Repaints only while labels are on and the pointer is over a piece, so the label follows
		// the mouse without constant redraws.
		if (showLabel && hit != null) {
			refresh();
		}
	}

	/**
	 * Only points along the rectangle's four edges are tested, at steps of 0.1, which is about 61
	 * samples on a 6-wide edge. The first sample inside the piece returns true. The vertical loops
	 * count down from top-left y to bottom-right y, so top must be the larger y.
	 */
	public boolean overlapsPiece(Rectangle r, PolygonShape p) {
		Point tl = r.getTopLeft(), lr = r.getBottomRight();
		double top = tl.y, bottom = lr.y, left = tl.x, right = lr.x;
		double inc = 0.1;
		for (double x = tl.x; x <= lr.x; x += inc) {
			if (p.contains(new Point(x, top))) {
				return true;
			}
		}
		for (double x = tl.x; x <= lr.x; x += inc) {
			if (p.contains(new Point(x, bottom))) {
				return true;
			}
		}
		for (double y = tl.y; y >= lr.y; y -= inc) {
			if (p.contains(new Point(left, y))) {
				return true;
			}
		}
		for (double y = tl.y; y >= lr.y; y -= inc) {
			if (p.contains(new Point(right, y))) {
				return true;
			}
		}
		return false;
	}

	public boolean overlapsArc(Rectangle r, PieSlice s) {
		Point tl = r.getTopLeft(), lr = r.getBottomRight();
		double top = tl.y, bottom = lr.y, left = tl.x, right = lr.x;
		double inc = 0.1;
		for (double x = tl.x; x <= lr.x; x += inc) {
			if (s.contains(new Point(x, top))) {
				return true;
			}
		}
		for (double x = tl.x; x <= lr.x; x += inc) {
			if (s.contains(new Point(x, bottom))) {
				return true;
			}
		}
		for (double y = tl.y; y >= lr.y; y -= inc) {
			if (s.contains(new Point(left, y))) {
				return true;
			}
		}
		for (double y = tl.y; y >= lr.y; y -= inc) {
			if (s.contains(new Point(right, y))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True as soon as any member touches the rectangle's edges. Each member is cast to
	 * PolygonShape.
	 */
	public boolean overlapsGroup(Rectangle r, ShapeGroup g) {
		for (Enumeration ee = g.elements(); ee.hasMoreElements();) {
			if (overlapsPiece(r, (PolygonShape)ee.nextElement())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Has the same effect as setDialOptions: both set the three flags and refresh.
	 */
	public void setDialOptionsAndRepaint(boolean leftDial, boolean rightDial, boolean circleBase) {
		useCircleBase = circleBase;
		leftEnabled = leftDial;
		rightEnabled = rightDial;
		refresh();
	}

	public void setDialOptions(boolean leftDial, boolean rightDial, boolean circleBase) {
		useCircleBase = circleBase;
		leftEnabled = leftDial;
		rightEnabled = rightDial;
		refresh();
	}

	public void setPhase(final double a) {
		phase = a;
	}

	public void setShowLabel(final boolean showLabel) {
		this.showLabel = showLabel;
	}

	// true narrows the visible range by half a unit on each side, false widens it
	void shiftView(final boolean left) {
		final double l = getVisibleMin();
		final double u = getVisibleMax();
		double upper, lower;
		if (left) {
			// Narrowing stops once the lower bound rises above -5. Example: from -15..15 a true
			// call gives -14.5..14.5, while false gives -15.5..15.5.
			if (l > -5) {
				return;
			}
			upper = l + 0.5;
			lower = u - 0.5;
		} else {
			upper = l - 0.5;
			lower = u + 0.5;
		}
		setVisibleRange(upper, lower);
		refresh();
	}

	protected void setupComponent() {
		Dimension mPF = getDimension();
		// Places the delete button near the bottom center of the component: x = width/2 − 15, y =
		// height − 31.
		deleteButton = new DeleteButton(this, new IntPoint(mPF.width / 2 - 15, mPF.height - 31));
		leftDial = new Circle(new Point(-radius - 2, 0), radius);
		rightDial = new Circle(new Point(radius + 2, 0), radius);
		// Each square base area starts at its dial's center and is radius units on each side.
		leftHandleArea = new Rectangle(new Point(-radius - 2, 0), radius, radius);
		rightHandleArea = new Rectangle(new Point(radius + 2, 0), radius, radius);
		circleBaseImage = loadImage("BaseCircle.gif");
		squareBaseImage = loadImage("BaseSquare.gif");
	}
}
