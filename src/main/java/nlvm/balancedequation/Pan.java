package nlvm.balancedequation;

import matti.geom.DevicePoint;
import matti.geom.DevicePolygon;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.board.Board;
import matti.board.PolygonShape;

/**
 * A little pan that can hold parts.
 */
public class Pan extends PolygonShape
{

	/**
	 * Draw the pan with a stepped edge.
	 */
	public void draw(Graphics2 g) {
		DevicePoint[] p = new DevicePoint[4];
		DevicePoint[] s = new DevicePoint[2];
		DevicePoint[] q = new DevicePoint[4];
		
		// add top of scale, left side
		DevicePolygon p1 = ((Scene) getContext()).toDevice(getPolygon());
		// Points 0 and 4-7 are captured before the polygon is shifted. They pair with the shifted
		// copy to draw the side line and both top faces.
		s[0] = p1.getPoint(0);
		p[0] = p1.getPoint(6);
		p[1] = p1.getPoint(7);
		// add top of scale, right side
		q[0] = p1.getPoint(4);
		q[1] = p1.getPoint(5);
		
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(p1);
			
		// make the edge
		g.setColor(Color2.SHADOW);
		// Each of the 9 passes moves the outline 1 pixel left and 1 down, so the last copy sits at
		// (-9, +9).
		for (int i=0;i < 9;i++) {
			p1 = p1.translate(new DevicePoint(-1, 1));
			g.fillPolygon(p1);
			g.drawPolygon(p1);
		}
			
		g.setColor(Color2.OUTLINE);
		g.drawPolygon(p1);
		
		// fill
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(p1);
	
		// figure out connecting edge
		s[1] = p1.getPoint(0);
			
		// add next edge
		g.drawLine(s[0], s[1]);
		// add top of left pan
		p[2] = p1.getPoint(7);
		p[3] = p1.getPoint(6);
		DevicePolygon r = new DevicePolygon(p, 4);
		g.setColor(Color2.OUTLINE);
		g.drawPolygon(r);
		// fill
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(r);
	
		// add top of right pan
		q[2] = p1.getPoint(5);
		q[3] = p1.getPoint(4);
		// line the inner corner up with the shifted edge
		q[1].x = q[2].x;
		// After this alignment, q[1] and q[2] differ only in y, so that side of the right face is
		// vertical.
		r = new DevicePolygon(q, 4);
		g.setColor(Color2.OUTLINE);
		g.drawPolygon(r);
		// fill
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(r);
	}
	
	public Pan(Board initialContext) {
		super(initialContext);

		double kx = ((Scene)initialContext).getScale();
		double ky = kx;
		Point[] p = new Point[8];
		// At scale 1 the outline is (0,18), (0,16), (17,16), (17,0), (27,0), (27,16), (45,16),
		// (45,18). This gives two steps with a 10-unit gap between x=17 and x=27. kx and ky are
		// equal, so mixing them does not matter.
		p[0] = new Point(0, 18*kx);  // top of pan

		// left trapezoid
		p[1] = new Point(0,  16*ky); // corner
		p[2] = new Point(17*ky,  16*kx); // corner
		p[3] = new Point(17*kx, 0);  // top of side

		// right trapezoid
		p[4] = new Point(27*kx,  0); // top of side
		p[5] = new Point(27*kx,  16*ky); // corner
		p[6] = new Point(45*kx,  16*kx); // corner
		p[7] = new Point(45*kx,  18*kx);  // top of other pan
		polygon = new Polygon(p);
	}

}
