/*
 * Animates a Koch snowflake one edge at a time. initLevel seeds a triangle, and each step replaces
 * one edge in segments with its four subdivided edges. pending holds the edges of the current
 * level, and step indexes into it; when pending is used up, segments becomes the next level's
 * pending. advanceEdge leaves the replaced edge and its children in fields that draw paints once
 * and then clears.
 */
package nlvm.koch;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.gui.PaletteColor;
import matti.gui.d.Edge;
import matti.gui.PaintGraphics;

public class SnowflakePanel extends AnimatedKochPanel {
	private matti.util.ObjectList segments = new matti.util.ObjectList();
	private matti.d.DoublePolygon outline = null;
	private matti.util.ObjectList pending = new matti.util.ObjectList();
	Edge[] children = null;
	Edge currentEdge = null;

	public void resetScene() {
		segments.removeAllElements();
		pending.removeAllElements();
		outline = null;
		setClearOnRedraw(true);
		showChanges();
	}
	/**
	 * The fill paints the bump triangle that was just added. The replaced edge is redrawn in
	 * fillColor over the old line, and then the four children are drawn in lineColor.
	 */
	public void draw(PaintGraphics g) {
		super.draw(g);
		if (outline != null) {
			g.setColor(fillColor);
			g.fillPolygon(outline);
		}
		if (currentEdge != null) {
			PaletteColor c = fillColor;
			currentEdge.setEdgeColor(c);
			currentEdge.draw(g);
			currentEdge = null;
		}
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				children[i].setEdgeColor(lineColor);
				children[i].draw(g);
			}
			children = null;
		}
	}
	private final void advanceEdge() {
		currentEdge = (Edge) pending.elementAt(step);
		segments.remove(currentEdge);
		children = subdivide(currentEdge);
		if (outline != null) {
			outline.clear();
			// Children 1 to 3 start at the point one third along, at the peak and at the point two
			// thirds along, which are the corners of the bump triangle that draw fills.
			for (int i = 1; i < 4; i++) {
				matti.d.Edge c = (matti.d.Edge) children[i];
				outline.addPoint(c.getStartPoint());
			}
		}
		for (int i = 0; i < children.length; i++)
			segments.add(children[i]);
	}
	protected int getDelay() {
		switch (level) {
			case 1 :
			case 2 :
				return 300;
			case 3 :
				return 100;
			case 4 :
				return 25;
			default :
				return 1;
		}
	}
	protected void initLevel() {
		segments.removeAllElements();
		pending.removeAllElements();
		// The three starting edges serve both as the first children to draw and as the level-1
		// pending list.
		children = new Edge[3];
		matti.d.DoublePoint p1 = new matti.d.DoublePoint(8.0, -5.0);
		matti.d.DoublePoint p2 = new matti.d.DoublePoint(-8.0, -5.0);
		matti.d.DoublePoint p3 = new matti.d.DoublePoint(0.0, 8.0);
		children[0] = new Edge(p1, p2);
		children[1] = new Edge(p2, p3);
		children[2] = new Edge(p3, p1);
		outline = new matti.d.DoublePolygon();
		outline.addPoint(p1);
		outline.addPoint(p2);
		outline.addPoint(p3);
		for (int i = 0; i < 3; i++) {
			segments.add(children[i]);
			pending.add(children[i]);
		}
		setClearOnRedraw(false);
		showChanges();
	}
	public Edge[] subdivide(Edge e) {
		Edge[] r = new Edge[4];
		double len;
		len = e.length();
		// height
		double h =
			len * Math.pow(1.0 / 12.0, 0.5);
		// The peak lies h away from the edge's midpoint, along the edge direction turned a quarter
		// turn.
		matti.d.DoublePoint p = e.vector();
		p = p.turned(-Math.PI / 2.0);
		p = p.unitVector();
		p = p.scaledBy(h);
		matti.d.DoublePoint mid = e.pointAlong(0.5 * len);
		p = mid.plus(p);
		r[0] = new Edge(e.getStartPoint(), e.pointAlong(len / 3.0));
		r[1] = new Edge(e.pointAlong(len / 3.0), p);
		r[2] = new Edge(p, e.pointAlong((2.0 * len) / 3.0));
		r[3] = new Edge(e.pointAlong((2.0 * len) / 3.0), e.endPoint());
		return r;
	}

	/**
	 * There are 3 starting edges and each edge gets 4 children, so level n has 3·4^(n-1) steps: 3,
	 * 12, 48 and so on.
	 */
	protected void stepFractal() {
		if (step < pending.size()) {
			advanceEdge();
			showChanges();
			step++;
		} else {
			Edge shortest = (Edge) segments.firstElement();
			// The run stops once the first segment is shorter than twice pixelSize(). Otherwise segments
			// becomes the next level's pending list.
			if (shortest.length() < 2 * pixelSize()) {
				// segments too short to subdivide further
				running = false;
				applet.resetButtons();
			} else {
				pending.removeAllElements();
				Enumeration enu = segments.enumerate();
				while (enu.hasMoreElements())
					pending.add(enu.nextElement());
				step = 0;
				level++;
				scheduleStep();
			}
		}
	}
	/**
	 * Creates a new SnowflakePanel object.
	 */
	public SnowflakePanel(MApplet a) {
		super(a);
	}
	/**
	 * Constructor for class SnowflakePanel
	 */
	public SnowflakePanel(KochApplet a) {
		super(a);
	}
}
