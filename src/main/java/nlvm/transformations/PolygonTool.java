package nlvm.transformations;

import java.util.Enumeration;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Segment;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.SegmentList;
import matti.util.TextUtil;

public class PolygonTool extends BaseTool
{
	private SegmentList edges;
	private ToolSource listener=null;
	private String[][] labels;
	private TransformationCanvas renderer;


	public String[] getLabelRow(int i){
		return labels==null?null:labels[i];
	}

	/**
	 * Shared by every PolygonTool, so activating one polygon deactivates the others.
	 */
	private static PolygonTool active=null;

	/**
	 * True if this is the most recently activated polygon
	 */
	public boolean isActive(){
		return (this==active);
	}

	/**
	 * Marks this polygon as the active one
	 */
	public void activate(){
		active=this;
	}



	public PolygonTool(Board b,Point[] p){
		this(b,p,null);
	}

	public PolygonTool(Board b,Point[] p,String[] labels){
		super(b);
		renderer=(TransformationCanvas)b;


		int n=0;
		// Counts points only up to the first null, so a null-terminated array with spare slots
		// works and anything after the null is ignored.
		for(int i=0; i< p.length && p[i]!=null; i++ )n++;
		if(labels!=null){
			// Each vertex label is split into up to three parts: row k holds part k for vertex i.
			// Only row 0 is drawn.
			this.labels=new String[3][p.length];
			for(int i=0; i< n; i++){
				if(labels[i]!=null){
					String[] tmp=TextUtil.splitLabel(labels[i]);
					if(tmp!=null)
						for(int k=0; k <tmp.length; k++)this.labels[k][i]=tmp[k];
				}

			}
		}

		edges=new SegmentList(n);

		// Edge i runs from vertex i to vertex (i+1)%n, so the last edge closes back to vertex 0.
		// With n=3 the edges are 0-1, 1-2 and 2-0.
		for(int i=0; i < n; i++)
			edges.add(new Segment(p[i],p[(i+1) % n]));

		polygon=new Polygon(p,n);
	}



	public SegmentList getEdges(){
		return edges;
	}

	public void setListener(ToolSource s){
		listener=s;
	}

	public void initVertices(Point initialPosition){

		// The old center is copied before the vertices move, so the listener receives the shift as
		// new center minus old.
		Point c=new Point(getPolygon().getCenter());
		super.initVertices(initialPosition);


		//rebuild the segment list
		Point[] vertices=getPolygon().getPoints();
		int n=vertices.length;
		edges=new SegmentList(n);

		for(int i=0; i < n; i++)
			edges.add(new Segment(vertices[i],vertices[(i+1) % n]));

		// Only the active polygon reports its movement.
		if(isActive() && listener!=null)listener.updatePoint(getPolygon().getCenter().subtract(c));
	}

	public void initVerticesScaled(Point center,double scale){
		Point c=new Point(getPolygon().getCenter());
		super.initVerticesScaled(center,scale);

		if(isActive() && listener!=null)listener.updatePoint(getPolygon().getCenter().subtract(c));
	}

	/**
	 * also counts a hit near one of the edges
	 */
	public boolean contains(Point p){
		// The edge tolerance is four screen pixels converted to board units.
		if(hitTest(p,4*((Scene)getBoard()).getPixelSize())!=null)return true;
		return super.contains(p);
	}

	/**
	 * draws the label, the polygon and the vertex labels
	 */
	public void draw(Graphics2 g){
		if(label!=null){
			g.setColor(Color2.LABEL_TEXT);
			g.drawString(label,getPosition());
		}
		super.draw(g);
		if(labels!=null){
			renderer.drawLabels(g,polygon,labels[0]);
		}
	}

	/**
	 * Edge hits are never reported
	 */
	public Segment hitTest(Point p,double threshold){
		return null;
	}

	/**
	 * used to update the polygon shape from the edge list
	 */
	public void rebuildShape(){

		//rebuild the polygon from the edge list
		int i=0;
		// The polygon is rebuilt from each edge's start point in list order, so the edges must
		// stay chained with each start equal to the previous end.
		Point[] tmp=new Point[edges.size()];

		Enumeration e=edges.enumerate();
		while(e.hasMoreElements()){
			tmp[i++]=((Segment)e.nextElement()).getStart();
		}
		polygon=new Polygon(tmp);

	}

}
