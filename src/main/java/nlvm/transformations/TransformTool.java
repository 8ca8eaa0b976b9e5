/*
 * Base for transformation tools that can be chained. Each tool has a type code that picks its
 * mapping in ConstraintMapper, an optional parent tool, and colours and dash settings for painting
 * segments. getPoints starts from the canvas anchor's polygon and passes it through every
 * ancestor's mapper, so a tool sees the shape already transformed by its parents. drawSegment and
 * drawShape skip painting while the tool is disabled and otherwise defer to the subclass's
 * paintSegment.
 */
package nlvm.transformations;

import matti.board.Board;
import matti.board.PolygonShape;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class TransformTool extends BaseTool
{

	// flag the tool off and on (don't paint them)
	protected boolean enabled=true;



	protected Color2 fillColor=Color2.FILL;
	protected Color2 lineColor=Color2.LINE;
	/**
	 * Stays null after the fresh-instance constructor. A tool used as a parent needs a mapper set,
	 * because getPoints dereferences it.
	 */
	protected ConstraintMapper mapper=null;

	protected Point startPoint=null;
	protected Point endPoint=null;
	protected TransformTool parent=null;

	// dash pattern used when painting segments
	protected double dashLength=0.25;
	/**
	 * Dash and gap lengths in board coordinates, stepped along segments by subclasses'
	 * paintSegment.
	 */
	protected double gapLength=0.2;

	// keep track of the specific type of subclass used (instance of)
	protected int type=ConstraintMapper.MODE_NONE;

	public int getType(){
		return type;
	}

	/**
	 * Without a parent this returns the anchor's own polygon, or null when the canvas has no
	 * anchor. For example, if a grandparent reflects and a parent rotates, the anchor's points are
	 * reflected and then rotated, and each level builds a new Polygon from the mapped array.
	 */
	public Polygon getPoints(){

		Polygon p=null;
		if(parent==null){
			PolygonShape anchor=((TransformationCanvas)getBoard()).getAnchor();
			if(anchor !=null) p=anchor.getPolygon();
		}else{

			p=parent.getPoints();
			if(p!=null){
				p=new Polygon( parent.getMapper().mapPoints(p.getPoints(),p.getCount()));
			}
		}

		return p;
	}

	public void setParent(TransformTool tt){
		parent=tt;
	}

	public Color2 getLineColor(){
		return lineColor;
	}
	public void setLineColor(Color2 old){
		lineColor=old;
	}

	public Color2 getFillColor(){
		return fillColor;
	}
	public void setFillColor(Color2 old){
		fillColor=old;
	}
	public void setMapper(ConstraintMapper m){
		mapper=m;
	}
	public ConstraintMapper getMapper(){
		return mapper;
	}

	protected void paintSegment(Graphics2 g,Point a,Point b,boolean shade){;}

	/**
	 * enabled only gates painting: contains and mapPoints shown here do not check it.
	 */
	public void drawSegment(Graphics2 g,Point a,Point b,boolean shade){

		if(!enabled)return;
		paintSegment(g,a,b,shade);

	}

	public void drawShape(Graphics2 g,boolean shade){
		drawSegment(g,startPoint,endPoint,shade);
	}

	public Point getStartPoint(){
		return startPoint;
	}
	public Point getEndPoint(){
		return endPoint;
	}
	public void setStartPoint(Point a){
		startPoint=a;
	}
	public void setEndPoint(Point a){
		endPoint=a;
	}
	public boolean isEnabled(){
		return enabled;
	}
	public void setEnabled(boolean flag){
		enabled=flag;
	}


	/**
	 * COPY constructor
	 */
	public TransformTool(TransformTool old){
		super(old);
		enabled=old.enabled;
		fillColor=old.fillColor;
		lineColor=old.lineColor;
		// The copy gets a new mapper bound to itself, so mapping reads the copy's state rather
		// than the original tool's.
		mapper=new ConstraintMapper((TransformationCanvas)getBoard(),this);
		startPoint=old.startPoint;
		endPoint=old.endPoint;
		// The same parent reference is assigned, so the copy joins the original's chain.
		parent=old.parent;
		type=old.getType();

	}


	public void onPointMoved(Point p){;}
	public void refresh(){ ;}

	/**
	 * Called when a new (fresh) instance is constructed.
	 * DOESN'T figure out the current transformation type
	 */
	public TransformTool(Board b){
		// type stays MODE_NONE until a subclass sets it, and mapper stays null.
		super(b);
	}

}
