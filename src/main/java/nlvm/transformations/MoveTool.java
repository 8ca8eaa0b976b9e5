package nlvm.transformations;

import matti.board.Board;
import matti.board.Shape;
import matti.board.Transformation;
import matti.geom.Point;
import matti.gui.Scene;

public class MoveTool extends Transformation{
	private Point anchor;

	/** copy of the original position of the moved point */
	private Point offset;

	/** pointer to the item being modified */
	private Point point;

	public void beginTransformation(Point p){
		anchor=p;
	}

	public void endTransformation(Point p){


	}
	public void transform(Point p){

		// the original position moved by the change seen by the mouse
		Point old=((Scene)getWorkspace()).snap( offset.add(p.subtract(anchor)));
		point.set(old);
	}

	public MoveTool(Board b,Shape s,Point p){
		super(b,s);
		// offset is a fixed copy; point is the live point, mutated in place on every drag.
		offset=new Point(p);
		point=p;
	}
}
