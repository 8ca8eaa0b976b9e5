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
 * Moving pan tray.
 */
public class PanTray extends PolygonShape
{

	/** 
	 * The width of the tray plate, in application units.
	 */
	int width;
	

	/**
	 * Total distance this tray has moved to date.
	 */
	private double travel = 0;


	/**
	 * Draw the tray with a stepped edge.
	 */
	public void draw(Graphics2 g) {
		DevicePoint[] p = new DevicePoint[4];
		DevicePoint[] s = new DevicePoint[2];

		g.setColor(Color2.SHADOW);
		
		// add top of scale, left side
		DevicePolygon p1 = ((Scene) getContext()).toDevice(getPolygon());
		// Points 0, 2 and 3 are captured before the polygon is shifted. They pair with the shifted
		// copy to draw the connecting side and the top face.
		s[0] = p1.getPoint(0);
		p[0] = p1.getPoint(2);
		p[1] = p1.getPoint(3);
						
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(p1);
			
		// make the edge
		for (int i=0;i < 8;i++) {
			// Each of the 8 passes moves the outline 1 pixel left and 1 down, so the last copy
			// sits at (-8, +8) from the first.
			p1 = p1.translate(new DevicePoint(-1, 1));
			g.fillPolygon(p1);
			g.setColor(Color2.SHADOW);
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
		p[2] = p1.getPoint(3);
		p[3] = p1.getPoint(2);
		
		DevicePolygon r = new DevicePolygon(p, 4);
		g.setColor(Color2.OUTLINE);
		g.drawPolygon(r);
		g.setColor(Color2.PRIMARY);
		g.fillPolygon(r);
	}

	/**
	 * Get the travel so far.
	 */
	public double getTravel() {
		return travel;
	}
	
	/**
	 * Move the pan by set number of pixels.
	 */
	public void moveBy(double pixels) {
		// A vertical unit vector is passed as the move direction.
		move(new Point(0, 1), pixels);
	}


	/**
	 * Move by a pixel amount, inc. travel.
	 */
    public void move(Point direction, double pixels) {
		// After the move, travel grows by the signed pixel count, so a negative move reduces it.
		super.move(direction, pixels);
		// add magnitude of move to the travel
		travel += pixels;
    }
	

	/**
	 * Build the outline points.
	 */
	protected void layoutPoints() {
		// This is an open four-point path, 5 scaled units high and width - 10 scaled units wide.
		// At scale 1 with width 100 it gives (0,5), (0,0), (90,0), (90,5).
		double kx = ((Scene) getContext()).getScale();
		Point[] p = new Point[4];
		
		// left stem
		p[0] = new Point(0, 5*kx);  // top
		p[1] = new Point(0, 0);   // corner

		// right stem
		p[2] = new Point(width - 10*kx, 0); // corner
		p[3] = new Point(width - 10*kx, 5*kx);  // top
		polygon = new Polygon(p);
	}
	
	public PanTray(Board initialContext, int w) {
		super(initialContext);
		width = w;
		// layoutPoints reads width, so width must be assigned first.
		layoutPoints();
	}

}
