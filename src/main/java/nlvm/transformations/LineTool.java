/*
 * A draggable mirror-line tool. An origin point and a direction vector define a segment reaching
 * 100 direction-lengths on either side of the origin, and ConstraintMapper reflects points across
 * it. contains() doubles as a hover test: it sets nearOrigin or nearLine, which draw() then uses
 * to thicken the line or enlarge the origin marker. setOrigin and setDirection overwrite the held
 * points and call refresh so the segment follows.
 */
package nlvm.transformations;

import matti.board.Board;
import matti.geom.Marker;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.geom.Segment;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class LineTool extends TransformTool
{

	/**
	 * The constructor keeps the caller's Point objects, and the setters write into them in place.
	 * Outside changes to these points therefore appear after the next refresh.
	 */
	protected Point origin;
	protected Point direction;

	/**
	 * Marker sizes used in draw. hoverSize also sizes the bounding box, converted to board units
	 * by the pixel size.
	 */
	protected int hoverSize=6;
	protected int normalSize=3;

	/**
	 * Endpoints are origin ± 100·direction, so the segment's length scales with the direction's
	 * length. The drawn line uses the unit direction instead.
	 */
	protected Segment line;



	public boolean nearLine=false;
	public boolean nearOrigin=false;


	/**
	 * override base method to be more picky
	 */
	public boolean contains(Point p){

		// check the origin first; if not over it, check the line
		nearOrigin=isOverOrigin(p);
		// The origin takes precedence: when a point is near both, only nearOrigin is set.
		nearLine=(!nearOrigin && isOverLine(p));

		// behave as if contains if the mouse is hovering
		return nearOrigin|nearLine;

	}


	public void draw(Graphics2 g){

		g.setColor(getColor());

		// Draw the line through the origin

		g.drawLine(origin.add(direction.unit().scale(-100)),
				origin.add(direction.unit().scale(100)),
				nearLine?2:1);


		// The marker is placed in screen coordinates, shifted one pixel up.
		g.fillMarker(new Marker(g.toScreen(origin).translate(0,-1),
				nearOrigin?hoverSize:normalSize));



	}


	// draw a dashed segment from a to b
	protected void paintSegment(Graphics2 g,Point a,Point b,boolean dragged){


		if(!dragged){

			Segment path=new Segment(a,b);
			double lineLen=path.length();
			Point dirpt=path.getDirection();



			g.setColor(lineColor);
			// Steps along the segment in strides of dash+gap (0.45 by default) and clips the last
			// dash to the remaining length. For a length of 1.0 the dashes are [0,0.25],
			// [0.45,0.7] and [0.9,1.0].
			for(double s=0; s<lineLen; s+=dashLength+gapLength){

				g.strokeLine(a.add(dirpt.scale(s)),
						a.add(dirpt.scale(s+
								((s+dashLength<lineLen)?
										dashLength:lineLen-s))));

			}



		}
	}

	public boolean isNearLine(){
		return nearLine;
	}

	public void setNearLine(boolean nl){nearLine=nl;}

	public boolean getNearOrigin(){return nearOrigin;}
	public void setNearOrigin(boolean no){nearOrigin=no;}

	/**
	 * Returns an artificial box built from the origin and a side of hoverSize pixels, not the
	 * extent of the whole line.
	 */
	public Rectangle getBoundingBox(){

		// artificial bounds
		return new Rectangle(origin,
				((Scene)getBoard()).getPixelSize()*hoverSize,
				((Scene)getBoard()).getPixelSize()*hoverSize
		);
	}

	public Segment getLine(){
		return line;
	}

	public Point getOrigin(){return origin;}
	public Point getDirection(){return direction;}

	public void setOrigin(Point np){
		origin.set(np);
		refresh();
	}

	public void setDirection(Point np){
		direction.set(np);
		refresh();
	}

	public boolean isOverLine(Point test){
		// The tolerance is 5 screen pixels converted to board units.
		return line.closestPoint(test).distance(test)<5*((Scene)getBoard()).getPixelSize();
	}

	// test if point is directly over
	public boolean isOverOrigin(Point test){
		return origin.distance(test)<5*((Scene)getBoard()).getPixelSize();
	}



	public Point snapTo(Point a)
	{return null;}


	/**
	 * Writes into the segment's existing endpoint points rather than making a new Segment. Here
	 * the end receives origin−100·direction and the start receives origin+100·direction.
	 */
	public void refresh(){
		Point a=origin.add(direction.scale(-100));
		Point b=origin.add(direction.scale(100));

		line.getEnd().set(a);
		line.getStart().set(b);
	}


	public LineTool(Board b,Point origin,Point direction){
		super(b);
		// This type code makes ConstraintMapper.mapPoints choose mapLine for this tool.
		super.type=ConstraintMapper.MODE_LINE;
		this.origin=origin;
		this.direction=direction;

		line=new Segment(origin.add(this.direction.scale(-100)),
				origin.add(this.direction.scale(100))
		);

		// The shape's polygon is a single point built from the origin, and nothing here updates it
		// when the origin moves later.
		polygon=new Polygon(new Point[]{new Point(origin)});

		label="line";
		lineColor=Color2.LINE;

	}

	/**
	 * @param old
	 *      Existing instance to copy from.
	 * @see TransformTool
	 */
	public LineTool(LineTool old)
	{
		super(old);

		// New Point objects, so the copy's setters, which write in place, leave the original's
		// origin and direction unchanged.
		origin=new Point(old.origin);
		direction=new Point(old.direction);
		line=new Segment(old.line);

		nearLine=old.nearLine;
		nearOrigin=old.nearOrigin;

		// Realigns the copied segment with the copied origin and direction.
		refresh();

	} // end copy constructor

} // end class
