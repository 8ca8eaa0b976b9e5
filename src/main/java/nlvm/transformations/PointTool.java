/*
 * A point handle drawn as a filled square marker, which becomes larger and outlined in the
 * foreground colour while hovered. contains() both hit-tests and records the hover state that the
 * next draw reads.
 */
package nlvm.transformations;

import matti.board.Board;
import matti.geom.Marker;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class PointTool extends BaseTool
{
	private static final int HOVER_SIZE=7;
	private static final int NORMAL_SIZE=5;

	RotationTool handle=null;
	boolean hovered=false;


	/**
	 * hit test against the point, also sets the hover flag
	 */
	public boolean contains(Point p){
		// The hit radius is 6 screen pixels expressed in board units.
		hovered=(p.distance(getPosition())<6*((Scene)getBoard()).getPixelSize());
		return hovered;
	}

	public void draw(Graphics2 g){
		ScreenPoint kp=((Scene)getBoard()).toScreen(getPosition());
		g.setColor(getColor());
		if(hovered){
			g.fillMarker(new Marker(kp,HOVER_SIZE));
			g.setColor(Color2.FOREGROUND);
			g.drawMarker(new Marker(kp,HOVER_SIZE));

		}else{
			g.fillMarker(new Marker(kp,NORMAL_SIZE));
		}
	}

	public Point snapTo(Point a)
	{return null;}



	public PointTool(Board b,Point p){
		super(b);

		// Half-side of the square polygon: 5 pixels in board units. For example, a pixel size of
		// 0.02 gives s=0.1 and corners at p±(0.1,0.1).
		double s=NORMAL_SIZE*((Scene)b).getPixelSize();

		Point[] pp=new Point[]{
			p.add(new Point(-s,-s)),
			p.add(new Point(s,-s)),
			p.add(new Point(s,s)),
			p.add(new Point(-s,s))
		};



		polygon=new Polygon(pp);
		label="point";

	}

}
