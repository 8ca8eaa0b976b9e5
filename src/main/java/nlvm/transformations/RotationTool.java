package nlvm.transformations;

import matti.board.Board;
import matti.geom.Circle;
import matti.geom.Marker;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.VectorMath;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.TextUtil;

public class RotationTool extends TransformTool
{

	private double startAngle=0;
	private double sweepAngle=0;
	/**
	 * length of the handle lines
	 */
	private double radius;

	public boolean nearCenter;
	public boolean nearEnd;
	public boolean nearArc;

	protected String toolLabel="rotation tool";

	/**
	 * override base method to be more picky
	 */
	public boolean contains(Point p){

		// hit center.. only center chosen
		nearCenter=getPosition().distance(p)<14*((Scene)getBoard()).getPixelSize();

		// if not center, check arm
		nearEnd=(!nearCenter && getEndHandle().distance(p)<10*((Scene)getBoard()).getPixelSize());

		// The arc is never treated as a hit.
		nearArc=false;


		// behave as if contains if the mouse is hovering
		return nearCenter|nearEnd|nearArc;

	}


	public void draw(Graphics2 g){

		Point c=getPosition();
		g.setColor(getColor());

		// Draw a line from c to each handle
		Point origin=getPosition();
		drawRay(g,origin,getEndHandle(),nearEnd,true);
		drawRay(g,origin,getStartHandle(),nearArc,false);

		// Draw the sweep arc

		drawSweep(g);

		// The sweep is stored in radians and shown in degrees.
		String s=TextUtil.format((180*sweepAngle/Math.PI))+ "";
		g.setFont(new Font2(12));
		g.drawString(s,c.offset(.88,.23));

		String sw=new StringBuffer().append(s).append("  ").toString();
		// A small circle is placed just after the number. The width is measured with two trailing
		// spaces and converted to board units with pixelScale.
		g.drawCircle(new Circle(c.offset(.85+g.pixelScale()*g.stringWidth(sw),.65),.15));

		if(nearCenter){

			Marker m=new Marker(g.toScreen(getPosition()),5);
			g.fillMarker(m);

			m=new Marker(g.toScreen(getPosition()),9);
			g.drawMarker(m);

		}

	}

	//internal
	private final void drawSweep(Graphics2 g){
		// The arc and arrow are drawn only when the sweep exceeds 0.3 radians.
		if(sweepAngle>.3){
			// The arc radius is fixed at 0.7 board units, independent of `radius`.
			Point sweepPoint=getEndHandle().subtract(getPosition()).unit().scale(.7);
			Circle rot2=new Circle(getPosition(),sweepPoint.length());

			g.drawArc(rot2,startAngle,sweepAngle);


			// draw arrow
			Point arrowPoint=VectorMath.rotate(sweepPoint,1.1707963267948966).unit().scale(-.35);

			Point arrowEnd=getPosition().add(sweepPoint);
			g.strokeLine(arrowEnd,arrowEnd.add(VectorMath.rotate(arrowPoint,0.4487989505128276)));
			g.strokeLine(arrowEnd,arrowEnd.add(VectorMath.rotate(arrowPoint,-0.4487989505128276)));


		}

	}
	//end of self-drawing routines
	/////////////////////////////////////////////////////////////////////


	public void onRelease(Graphics2 g){

	}

	//draw a handle line from a to b
	private final void drawRay(Graphics2 g,Point a,Point b,boolean dragged,boolean showHelper){
		g.setColor(getColor());


		// The line is thicker while dragged.
		g.drawLine(a,b,dragged?2:1);

		if(dragged){
			// if currently dragged, just draw a sqare
			g.fillMarker(new Marker(g.toScreen(b),6));
		}else{

			if(showHelper){
				g.fillMarker(new Marker(g.toScreen(b),3));
			}

		}

	}



	// draw the two arms and the arc between them
	protected void paintSegment(Graphics2 g,Point a,Point b,boolean dragged){


		if(!dragged){
			g.setColor(lineColor);
			g.strokeLine(getPosition(),a);
			g.strokeLine(getPosition(),b);
			Point p=new Point(getPosition());
			double dist=p.distance(b);

			Circle circ=new Circle(p,dist);
			double ml=dashLength/dist;
			double gl=(dashLength+dashLength)/dist;

			// the starting angle is the angle of point a
			double sa=startAngle;

			double sw=sweepAngle;

			g.drawArc(circ,sa,sw);

			// draw something at the origin
			draw(g);



		}
	}

	public double getStartAngle(){
		return startAngle;
	}
	public Point getStartHandle(){
		return pointAtAngle(startAngle);
	}
	private final Point pointAtAngle(double angle)
	{return getPosition().add( new Point(Math.cos(angle),
			Math.sin(angle)).scale(radius)  );}

	public double getSweepAngle(){
		return sweepAngle;
	}
	public Point getEndHandle(){
		return pointAtAngle(startAngle+sweepAngle);
	}

	public void setStartAngle(double angle){startAngle=normalizeAngle(angle);}
	public void setSweepAngle(double angle){sweepAngle=normalizeAngle(angle);}

	public double getRadius(){return radius;}
	/**
	 * Folds negative angles and angles of 2π or more into one turn. -π/2 becomes 3π/2 and 3π
	 * becomes π.
	 */
	private final double normalizeAngle(double angle){
		double res=angle;
		if(res<0){
			res=res%(Math.PI*2)+(Math.PI*2);
		}else if(res>=(Math.PI*2)){
			res=res%(Math.PI*2);
		}
		return res;
	}

	public Point snapPoint(Point p)
	{return null;}

	public void initVertices(Point p){
		super.initVertices(p);
		// Recomputes the start angle after the vertices move.
		refresh();
	}

	public void onPointMoved(Point p){
		refresh();

	}


	public void refresh(){
		// if there's a parent, calculate it's angle of rotation
		// get parent's point set, and compare to
		// global anchor point (not this objects global pos)

		Polygon points=getPoints();

		if(points !=null){

			// first 'end' handle is represents zero rotation
			Point p1=new Point(1,0);

			// the arm is where the second point is
			Point p2=points.getCenter().subtract(getPosition());

			// this is the angle from p1 to p2
			double angle=VectorMath.angleBetween(p1,p2);

			// The angle is negated when p2 lies below the x axis, which makes it signed before
			// normalizing.
			if(p2.y<0)angle*=-1;

			setStartAngle(angle);

		}

	}



	public RotationTool(Board b,Point center,double dist,double swee){
		super(b);
		super.type=ConstraintMapper.MODE_ROTATE;
		radius=dist;
		sweepAngle=swee;


		// Bounding square of side 2*dist around the center. Center (0,0) with dist 1 gives
		// (-1,-1), (1,-1), (1,1), (-1,1).
		Point[] pointPool=new Point[4];

		pointPool[0]=center.offset(-dist,-dist);
		pointPool[1]=center.offset(dist,-dist);
		pointPool[2]=center.offset(dist,dist);
		pointPool[3]=center.offset(-dist,dist);

		polygon=new Polygon(pointPool);

	}

	/**
	 * COPY constructor
	 */
	public RotationTool(RotationTool old){
		super(old);
		sweepAngle=old.getSweepAngle();
		startAngle=old.getStartAngle();
		radius=old.getRadius();
		// Overwrites the copied start angle whenever getPoints() returns a polygon.
		refresh();
	}
}
