package nlvm.transformations;

import matti.board.Board;
import matti.board.Shape;
import matti.board.Transformation;
import matti.geom.Point;
import matti.geom.Segment;
import matti.gui.Scene;

public class EdgeSplitTool extends Transformation{

	private Point pressPoint;
	private Segment originalEdge, firstHalf, secondHalf;
	private Point currentPoint;
	private PolygonTool polygon;

	public void beginTransformation(Point p){
		pressPoint=p;

		// split into two new edges based on the point
		// where the user first starts to tug on the edge
		currentPoint=new Point(pressPoint);

		firstHalf=new Segment(originalEdge.getStart(),currentPoint);
		secondHalf=new Segment(currentPoint,originalEdge.getEnd());

		// The target must be a PolygonTool.
		polygon=(PolygonTool)getTarget();

		// The halves are inserted in order before the original is removed, which keeps the edge
		// chain and its vertex order intact.
		polygon.getEdges().insertAfter(firstHalf,originalEdge);
		polygon.getEdges().insertAfter(secondHalf,firstHalf);

		polygon.getEdges().remove(originalEdge);
		polygon.rebuildShape();
	}

	public void endTransformation(Point pt){

		// if the release point is close to the press point,
		// undo the split
		if(pt.distance(pressPoint)<10*((Scene)getWorkspace()).getPixelSize()){

			// swap it back!
			polygon.getEdges().insertBefore(originalEdge,firstHalf);
			polygon.getEdges().remove(firstHalf);
			polygon.getEdges().remove(secondHalf);

			// rebuild
			polygon.rebuildShape();



		}
	}

	public void transform(Point p){
		currentPoint.set(p);
	}

	// edge of the polygon we modify
	public EdgeSplitTool(Board b,Shape s,Segment edge){
		super(b,s);
		originalEdge=edge;
	}
}
