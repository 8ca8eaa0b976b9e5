/*
 * A polygon the editor can draw, painted in the shared face colour only while its package-visible
 * filled flag is set; it always reports itself visible and ignores setVisible.
 */
package nlvm.congraph;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.Graphics2;

public class Face extends Polygon implements Drawable {

	static Color2 faceColor = Color2.shade;
	boolean filled = false;

	public void draw(Graphics2 gl) {
		if (filled) {
			gl.setColor(faceColor);
			gl.fillPolygon(this);
		}
	}

	public boolean isVisible() {
		return true;
	}

	public static void setFaceColor(Color2 color) {
		Face.faceColor = color;
	}

	public void setVisible(boolean visible) {
	}

	public Face(Point points[]) {
		super(points, points.length);
	}

	public Face(Polygon p) {
		super(p);
	}
}
