/*
 * Stores one visibility region as an ordered list of points, the vertex it was built from, and a
 * fill colour. Points are added in tracing order, then buildShape turns them into the polygon that
 * draw fills, so buildShape must run before draw.
 */
package nlvm.artgallery;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ListEnumeration;
import matti.util.ObjectList;

public class Room extends Widget {

	private GalleryCanvas canvas;
	private ObjectList points;
	private Polygon shape;
	private Color2 color;
	private Point seed;

	public void addPoint(Point p) {
		points.addElement(p);
	}

	public void buildShape() {
		// Copies the points in insertion order, and that order becomes the polygon's outline.
		Point[] pl = new Point[points.size()];
		int  i = 0;
		for (ListEnumeration e = points.enumerate();
		     e.hasMoreElements();)
			pl[i++] = (Point)e.nextElement();
		// The polygon is in world coordinates, as the canvas draws it.
		shape = new Polygon(pl,pl.length);
	}
	
	public void draw(Graphics2 g) {
		g.setColor(color);
		g.fillPolygon(shape);
	}

	public ListEnumeration getPoints() {
		return points.enumerate();
	}
	
	public Point getSeed() { return seed; }

	public void setColor(Color2 c) { color = c; }
	public void setSeed(Point s) { seed = s; }
		
	public Room(GalleryCanvas canvas) {
		super();
		this.canvas = canvas;
		points = new ObjectList();
		color = Color2.SECONDARY;
	}
}
