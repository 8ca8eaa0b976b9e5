/*
 * Builds shapes on the pattern-blocks workspace and zooms its view. createShapeFor calls
 * createShape with no position. createShape makes a polygon or image shape from the shape type,
 * adds it to the workspace, then either clamps it into the visible area or moves it to the given
 * point. scrollView grows or shrinks the scaled size by zoomFactor and then refreshes the view.
 */
package nlvm.patternblocks;

import matti.shapes.ColoredShape;
import matti.shape.ImageShape;
import matti.board.Shape;
import matti.board.PolygonShape;
import matti.geom.Polygon;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.Canvas2;
import matti.gui.Scene;

import nlvm.basicshapeui.ShapeDefinition;
import nlvm.basicshapeui.ShapeBase;
import nlvm.basicshapeui.ShapeWorkspace;
import nlvm.basicshapeui.LabelledShape;

public class PatternBlocksWorkspace extends ShapeWorkspace {
	/**
	 * Fraction each zoom step adds or removes: at 0.1, one step changes the size by 10%.
	 */
	protected double zoomFactor = 0.1;

	public void scrollView(boolean zoomIn) {
		int cwidth = ((Canvas2)this).getScaledSize().width;
		int cheight = ((Canvas2)this).getScaledSize().height;

		if (zoomIn) {
			// The int cast truncates, so steps do not undo each other exactly: width 500 zooms in
			// to 550, then out to 495.
			resizeWorkspace((int)(cwidth * (1 + zoomFactor)), (int)(cheight * (1 + zoomFactor)));
		} else {
			resizeWorkspace((int)(cwidth * (1 - zoomFactor)), (int)(cheight * (1 - zoomFactor)));
		}

		((Canvas2)this).refreshView();
	}

	public void setZoomFactor(double zoomFactor) {
		this.zoomFactor = zoomFactor;
	}
	public void resizeWorkspace(int width, int height) {
		((Scene)this).setScaledSize(width, height);
	}
	public Shape createShapeFor(ShapeBase shapeType) {
		return createShape(shapeType, null);
	}
	public Shape createShape(ShapeBase shapeType, Point initialL) {
        PolygonShape shape = null;

		if ((shapeType instanceof ShapeDefinition) && !(shapeType instanceof LabelledShape)) {
			ShapeDefinition pShapeType = (ShapeDefinition)shapeType;

			// Increase the size of the shape by half.
			ColoredShape shapePolygon = new PolygonShape(this, new Polygon(pShapeType.getOrigin()).scale(1.5));
			// Set its color
			shapePolygon.setFillColor(((ShapeBase)pShapeType).getColor());
			shape = (PolygonShape)shapePolygon;
		} else if (shapeType instanceof LabelledShape) {
			LabelledShape labelledType = (LabelledShape)shapeType;
			// Unlike the polygon branch, image shapes keep the type's origin polygon unscaled.
			ImageShape labelledShape = new ImageShape(this, labelledType.getIcon(), ((ShapeDefinition)labelledType).getOrigin());
			labelledShape.setSource(labelledType.getLabel());
			shape = labelledShape;
		}

		addToWorkspace(shape);
        // With no position given, the new shape is clamped so it lands inside the visible area.
        if (initialL == null) {
			clampToView(shape);
		} else {
			// It doesn't need to be clamped to the view, since we've been 
			// given a position on it explicitly.
			if (shape instanceof PolygonShape) {
				shape.moveTo(initialL);
			}
		}

		return (Shape)shape;
	}

	public PatternBlocksWorkspace(MApplet app) {
		super(app);
	}



}
