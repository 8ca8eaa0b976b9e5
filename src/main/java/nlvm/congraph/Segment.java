/*
 * A drawable graph edge. It paints in a highlight colour while its package-visible highlighted
 * flag is set, and at width 3 rather than 2 when thick. It tests whether another segment lies
 * along it using one tolerance shared by every segment.
 */
package nlvm.congraph;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.shapes.DrawableLine;

public class Segment extends DrawableLine {

	private static double tolerance = 0.1;
	
	private Color2 normalColor = Color2.dark;
	private Color2 highlightColor = Color2.accent;

	boolean highlighted = false;
	private boolean thick = false;

	public void draw(Graphics2 gl) {
		gl.setColor(highlighted ? highlightColor : normalColor);
		gl.drawLine(getStart(), getEnd(), thick ? 3 : 2);
	}

	// True when both endpoints of s lie on this segment within the tolerance
	public boolean matchesSegment(Segment s) {
		Point p1 = s.getStart();
		Point p2 = s.getEnd();
		// Only s's endpoints are tested, so a shorter segment lying along this one matches while
		// the reverse call can fail.
		if (contains(p1, tolerance) && contains(p2, tolerance)) {
				return true;
		} else {
			return false;
		}
	}

	public static void setTolerance(double tolerance) {
		Segment.tolerance = tolerance;
	}

	public void setThick(boolean thick) {
		this.thick = thick;
	}

	public Segment(LineSegment segment) {
		super(segment);
	}

	public Segment(Point p1, Point p2) {
		super(p1, p2);
	}
}
