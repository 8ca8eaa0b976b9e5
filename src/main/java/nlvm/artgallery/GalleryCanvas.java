/*
 * Holds the editable gallery: a closed loop of walls, the wall vertices picked as guard spots, and
 * one coloured visibility room per picked vertex. A press adds a room, removes one, or grabs a
 * wall point to drag, depending on the mode checks. Consecutive walls share their joint Point
 * objects, so moving a vertex in place moves both walls that meet there. Any press on a wall
 * clears every room and marker.
 */
package nlvm.artgallery;

import java.util.Enumeration;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Style;
import matti.gui.shapes.SegmentShape;
import matti.util.ListEnumeration;
import matti.util.ObjectList;

public class GalleryCanvas extends Scene {

	private ArtGalleryApplet applet;
	private WallList walls;
	private ObjectList points,rooms;
	private Point dragPoint,selectedPoint;
	private VisibilityBuilder builder;
	private boolean initialized = true;
	private double pointRadius;
	Color2 currentColor = Color2.PRIMARY;
	Color2[]  palette = { Color2.PRIMARY,Color2.SECONDARY,Color2.TERTIARY,
			      									Color2.MARKER,Color2.ACCENT,
			      									Color2.MUTED };
	/**
	 * Index of the palette entry handed out next; it starts at 1 because currentColor already
	 * holds PRIMARY, entry 0.
	 */
	int      paletteIndex = 1;

	/**
	 * Only a wall start within the builder's pick distance counts; a vertex not yet marked gets a
	 * new room, coloured and tied to that vertex.
	 */
	private final void addRoomAt(Point where) {
		Point p = builder.nearestVertex(where);
		if (p != null) {
			// an existing room for this vertex is only brought to the front
			for (ListEnumeration e1 = points.enumerate();e1.hasMoreElements();)
				if (p == e1.nextElement())
					for (ListEnumeration e2 = rooms.enumerate(); e2.hasMoreElements();) {
						Room r = (Room)e2.nextElement();
						if (r.getSeed() == p) {
							rooms.removeElement(r);
							rooms.addElement(r);
							return;
						}
					}
			Room d = builder.buildRoom(p);
			if (d != null) {
				points.addElement(p);
				d.buildShape();
				d.setSeed(p);
				d.setColor(currentColor);
				currentColor = nextColor();
				rooms.addElement(d);
			}
		}
	}

	/**
	 * Paints in layers: rooms, then walls over them, then vertex markers, then the hovered vertex
	 * drawn larger.
	 */
	protected void draw(Graphics2 g) {
		for (ListEnumeration e = rooms.enumerate(); e.hasMoreElements();)
			((Room)e.nextElement()).draw(g);
		walls.draw(g);
		for (ListEnumeration e = points.enumerate(); e.hasMoreElements();) {
			Circle c = new Circle((Point)e.nextElement(),
					pointRadius*1.5);
			g.setColor(Color2.MARKER);
			g.fillCircle(c);
			g.setColor(Color2.LINE);
			g.drawCircle(c);
		}
		if (selectedPoint != null) {
			Circle c = new Circle(selectedPoint,
					pointRadius*2.0);
			g.setColor(Color2.MARKER);
			g.fillCircle(c);
			g.setColor(Color2.LINE);
			g.drawCircle(c);
		}
	}

	/**
	 * A press within two point radii of a wall's end or start grabs that shared vertex; elsewhere
	 * on the wall it cuts the wall in two. Only the first wall near the press counts.
	 */
	private final void splitWallAt(Point p) {
		dragPoint = null;
		rooms.removeAllElements();
		points.removeAllElements();
		for (Enumeration e=walls.enumerate();e.hasMoreElements();) {
			SegmentShape w = (SegmentShape)e.nextElement();
			if (w.isNear(p,pointRadius)) {
				if (p.distance(w.getEnd()) < pointRadius*2.0)
					dragPoint = w.getEnd();
				else if (p.distance(w.getStart()) < pointRadius*2.0)
					dragPoint = w.getStart();
				else {
					// The new wall starts at the press point and the old one now ends at that same
					// object, which joins the two halves.
					SegmentShape ne = new SegmentShape(p,w.getEnd());
					w.setEnd(p);
					if (e.hasMoreElements())
						walls.insertElementAt(ne,walls.indexOf(w)+1);
					else
						walls.addElement(ne);
					dragPoint = p;
				}
				break;
			}
		}
	}

	public void dragTo(Point p) {
		if (dragPoint == null) return;
		// Saved because the vertex is moved in place and is put back if walls would cross.
		Point od = new Point(dragPoint);
		dragPoint.set(constrain(p));
		if (walls.crossesAny())
			dragPoint.set(od);
		redraw();
	}

	public void updateHover(Point p) {
		if (isAddMode() || isRemoveMode())
			selectPointAt(p);
		else {
			selectedPoint = null;
			if (walls.isNear(p,pointRadius))
				setHandCursor();
			else
				setDefaultCursor();
		}
		redraw();
	}

	public void mousePressed(Point p) {
		selectedPoint = null;
		if (isAddMode())
			addRoomAt(p);
		else if (isRemoveMode())
			removeRoomAt(p);
		else
			splitWallAt(p);
		redraw();
	}

	public void mouseMoved(Point p) {
		updateHover(p);
	}

	public void endDrag(Point p) {
		dragPoint = null;
	}

	/**
	 * Returns the current entry and advances, wrapping: with six colours, index 5 gives MUTED and
	 * resets the index to 0.
	 */
	private final Color2 nextColor() {
		Color2 ret = palette[paletteIndex];
		if (paletteIndex == palette.length - 1)
			paletteIndex = 0;
		else
			paletteIndex++;
		return ret;
	}

	/**
	 * Removes the room of the first marker within two point radii of p, together with that marker.
	 */
	private final void removeRoomAt(Point p) {
		Point v = null;
		for (Enumeration e=points.enumerate();v==null && e.hasMoreElements();) {
			Point test = (Point)e.nextElement();
			if (test.distance(p) < pointRadius*2.0)
				v = test;
		}
		if (v == null) return;
		for (Enumeration e=rooms.enumerate();e.hasMoreElements();) {
			Room r = (Room)e.nextElement();
			if (r.getSeed() == v) {
				rooms.removeElement(r);
				points.removeElement(v);
				return;
			}
		}
	}

	public void reset() {
		walls.removeAllElements();
		// Corners sit at plus or minus 4; each corner Point is reused as one wall's end and the
		// next wall's start, giving the shared joints that dragging relies on.
		Point s0ep0 = new Point(-4.0,-4.0);
		Point s0ep1 = new Point(-4.0, 4.0);
		Point s1ep0 = s0ep1;
		Point s1ep1 = new Point( 4.0, 4.0);
		Point s2ep0 = s1ep1;
		Point s2ep1 = new Point( 4.0,-4.0);
		Point s3ep0 = s2ep1;
		Point s3ep1 = s0ep0;
		walls.addElement(new SegmentShape(s0ep0,s0ep1));
		walls.addElement(new SegmentShape(s1ep0,s1ep1));
		walls.addElement(new SegmentShape(s2ep0,s2ep1));
		walls.addElement(new SegmentShape(s3ep0,s3ep1));
		rooms.removeAllElements();
		points.removeAllElements();
		selectedPoint = null;
	}
	
	private final void selectPointAt(Point p) {
		selectedPoint = walls.nearestPoint(p,pointRadius);
		if (selectedPoint != null)
			setHandCursor();
		else
			setDefaultCursor();
	}

	/**
	 * The lists and builder must exist before reset fills the walls; the pick radius is four
	 * pixels in world units.
	 */
	protected void setupComponent() {
		pointRadius = 4.0 * pixelSize();
		points = new ObjectList();
		rooms = new ObjectList();
		walls = new WallList();
		builder = new VisibilityBuilder(this,walls);
		reset();
		redraw();
	}

	GalleryCanvas(ArtGalleryApplet app) {
		super(app);
		dragPoint = null;
		selectedPoint = null;
		currentColor = Color2.PRIMARY;
		setViewRange(-10.0,10.0);
		setStyle(Style.PLAIN);
		setBackgroundColor(Color2.BACKGROUND);
		applet = app;
		SegmentShape.setDefaultWidth(0.2);
	}
}
