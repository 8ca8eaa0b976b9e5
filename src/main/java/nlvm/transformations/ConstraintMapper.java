/*
 * Maps an array of points through the transformation that one TransformTool stands for. It
 * dispatches on the tool's type code: a reflection across a line, adding a vector, a rotation
 * about a centre, or a point-by-point rotation done by the slider tool. Each map method fills a
 * new output array with the first `type` points. TransformTool.getPoints calls mapPoints on a
 * parent's mapper, so transformations can be chained.
 */
package nlvm.transformations;

import matti.board.EditorBoard;
import matti.geom.Point;
import matti.geom.VectorMath;

public class ConstraintMapper
{
	public static final int MODE_NONE=0;

	public static final int MODE_LINE=1;

	public static final int MODE_SCALE=2;

	public static final int MODE_ROTATE=3;

	public static final int MODE_CIRCLE=4;

	public static final int MODE_POINT=5;




	private TransformTool tool=null;

	private TransformationCanvas owner;

	/**
	 * makes this mapper's tool the board's current tool
	 */
	void commit(){
		((EditorBoard)owner).setCurrentTool(tool);
	}

	/**
	 * perform a map using the current transformation
	 */
	public Point[] mapPoints(Point[] p,int type){

		// Any other type code, including MODE_NONE and MODE_POINT, falls through to return null.
		// The second argument is a count of leading points to map, for example a Polygon's
		// getCount(), not a mode.
		switch(tool.getType()){

			case MODE_LINE:
				return mapLine(p,type);

			case MODE_SCALE:
				return mapScale(p,type);

			case MODE_ROTATE:
				return mapRotation(p,type);

			case MODE_CIRCLE:
				return mapCircle(p,type);

		}

		return null;

	}

	private final Point[] mapRotation(Point[] ins,int type){
		Point[] outs=new Point[type];
		Point anchor=((RotationTool)tool).getPosition();
		// Each point is rotated about the tool's centre: subtract the centre, rotate the offset by
		// the sweep angle, then add the centre back. For example, with centre (1,1) and point
		// (2,1), the offset (1,0) is rotated and then shifted by (1,1).
		for(int i=0; i< type; i++){
			outs[i]=anchor.add(VectorMath.rotate(ins[i].subtract(anchor),
					((RotationTool)tool).getSweepAngle()));
		}

		return outs;

	}
	private final Point[] mapCircle(Point[] ins,int type){
		((SliderTool)tool).refresh();
		Point[] outs=new Point[type];
		for(int i=0; i< type; i++)
			outs[i]=((SliderTool)tool).rotatePoint(ins[i]);
		return outs;
	}

	/**
	 * refresh rebuilds the tool's segment from its current origin and direction before any point
	 * is reflected.
	 */
	private final Point[] mapLine(Point[] ins,int type){

		((LineTool)tool).refresh();
		Point[] outs=new Point[type];



		for(int i=0; i< type; i++){
			Point p=ins[i];

			// foot of the perpendicular from p onto the line
			Point offset=((LineTool)tool).getLine().closestPoint(p);

			// reflect p across the line
			offset=offset.add(offset.subtract(p));

			// Example: with the line along the x-axis and p=(2,3), the foot is (2,0), and
			// foot+(foot−p) gives (2,−3).
			outs[i]=offset;
		}


		return outs;

	}

	private final Point[] mapScale(Point[] ins,int nPoints){

		Point[] outs=new Point[nPoints];

		// The same vector is added to every point, so the vector (1,−2) sends (3,3) to (4,1).
		for(int i=0; i< nPoints; i++)
			outs[i]=ins[i].add(((NVector)tool).getVector());

		return outs;

	}


	/**
	 * mapPoints dereferences the tool, so it must not be null. commit casts the owner to
	 * EditorBoard.
	 */
	public ConstraintMapper(TransformationCanvas o,TransformTool t){
		owner=o;
		tool=t;
	}
}
