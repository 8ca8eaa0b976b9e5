/*
 * Represents one drawable board cell: its polygon, numeric value, row and column, fill, outline
 * and label colors, links to its four neighbours, and a parent link. Changing the fill color or
 * the value marks the cell and every ancestor on the parent chain as not up to date, and reset
 * marks it up to date again. The label position is recomputed from the shape's centre, the owning
 * scene's scale and its text metrics whenever the shape or the value changes, so draw can centre
 * the number inside the polygon.
 */
package nlvm.pascal;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.gui.Widget;

public class Cell extends Widget {

    static int instanceCount=0;
    private Scene owner = null;
    private Color2 fillColor = Color2.BACKGROUND;
    private Color2 outlineColor = Color2.FOREGROUND;
    private Color2 labelColor = Color2.FOREGROUND;
    private Polygon shape;
    private boolean showLabel;
    private boolean error = false;
    private Point labelPosition = null;
    /**
     * True only when the value was last set above 0 through setValue, or when the value-taking
     * constructor was used; reset consults it to decide whether the value survives.
     */
    private boolean hasValue = true;
    private boolean upToDate = true;

    /**
     * -1 means no value; draw shows a label only for values above -1, so 0 is drawn but -1 is not.
     */
    private long value = -1;
    private int row;
    private int col;
    private Cell parent = null;
    private Cell north = null;
    private Cell east = null;
    private Cell west = null;
    private Cell south = null;

    /**
     * Walks the parent chain recursively, clearing upToDate on each cell, and stops at the first
     * cell whose parent is null.
     */
    private final void invalidate() {
	upToDate = false;
	if (parent != null) {
	    parent.invalidate();
	}
    }
    /**
     * Restores the default fill and label colors but keeps the outline color; a cell set to 5
     * keeps 5, while one set to 0 goes back to -1.
     */
    public void reset() {
	fillColor = Color2.BACKGROUND;
        labelColor = Color2.FOREGROUND;
	if (!hasValue) {
	    value = -1;
	}
	upToDate = true;
    }

    public void draw(Graphics2 g) {
	// An error cell ignores its fill color and value and draws the fixed error text instead.
	if (error) {
	    g.setColor(Color2.BACKGROUND);
	    g.fillShape(shape);
	    g.setColor(Color2.ALERT);
	    g.drawShape(shape);
	    g.setColor(Color2.RED);
	    // Shifts the error text left by a quarter of its scaled width from the label position.
	    double d = owner.getScale() * g.getStringWidth("error!") / 4.0D;
	    g.drawString("error!", labelPosition.translate(-d, 0.0D));
	}
	else {
	    g.setColor(fillColor);
	    g.fillShape(shape);
	    g.setColor(outlineColor);
	    g.drawShape(shape);
	    if (value > -1 && showLabel) {
		g.setColor(labelColor);
		String stringValue = ""+value;
		g.drawString(stringValue, labelPosition);
	    }
	}
    }

    public int getCol() {
	return col;
    }
    public Color2 getFillColor() {
	return fillColor;
    }
    public Cell getNorth() {
	return north;
    }
    public Cell getSouth() {
	return south;
    }
    public Polygon getPolygon() {
	return shape;
    }
    public Cell getParent() {
	return parent;
    }
    public Cell getEast() {
	return east;
    }

    public int getRow() {
	return row;
    }
    public Cell getWest() {
	return west;
    }
    public long getValue() {
	return value;
    }
    public boolean isUpToDate() {
	return upToDate;
    }

    public void setFillColor(Color2 color) {
	fillColor = color;
	invalidate();
    }

    public void setNorth(Cell cell) { north = cell; }

    public void setSouth(Cell cell) { south = cell; }
    public void setPolygon(Polygon polygon)  {
	shape = polygon;
	updateLabelPosition();
    }

    private final void setParent(Cell cell) { parent = cell; }
    public void setEast(Cell cell) { east = cell; }
    public void setWest(Cell cell) { west = cell; }
    /**
     * Needs both shape and owner to be non-null; with scale 1, a font height of 12 and "12"
     * measuring 14 wide, the label starts 7 left of and 3 above the centre.
     */
    private final void updateLabelPosition() {

        Point p = shape.getCenter();
	double h = owner.getScale()*owner.getFontHeight()/4.0;
        double l = owner.getScale()*owner.getStringWidth(""+value)/2.0;

        labelPosition = new Point(p.x-l,p.y-h);
    }
    public void setLabelColor(Color2 color) {
	labelColor = color;
    }

    /**
     * A value of 0 or below counts as no value, so a later reset turns it into -1; any error mark
     * is cleared, and the label is repositioned for the new digit count.
     */
    public void setValue(long newValue)  {
	value = newValue;
	if (value > 0) {
	    hasValue = true;
	}
	else {
	    hasValue = false;
	}
	error = false;
	updateLabelPosition();
	invalidate();
    }
    /**
     * Does not invalidate the cell, unlike setFillColor and setValue.
     */
    public void setError(boolean flag) { error = flag; }
    public void setShowLabel(boolean flag) { showLabel = flag; }

    // The tree links as the pattern panel names them: north is the left child, south the right
    // child (shared with the east neighbour as its left child), east and west the row neighbours.
    public Cell getLeftChild() { return north; }
    public Cell getRightChild() { return south; }
    public int getColumn() { return getCol(); }
    public void clear() { reset(); }
    /**
     * Reports upToDate, which only reset sets back to true.
     */
    public boolean isCleared() { return isUpToDate(); }
    public void setLabelShown(boolean flag) { setShowLabel(flag); }
    public void setMarkedWrong(boolean flag) { setError(flag); }
    public void setValue(int newValue) { setValue((long) newValue); }
    /**
     * A null color stays null; any other color is converted through PaletteColor.of.
     */
    public void setEdgeColor(matti.gui.Color color) { outlineColor = color == null ? null : matti.gui.PaletteColor.of(color); }

    /**
     * owner must be assigned before updateLabelPosition, which reads its scale and metrics;
     * hasValue is forced true here even for an initial value of 0 or less.
     */
    public Cell(Scene scene, Cell parentCell, Polygon cellShape, int column, int rowIndex, long initialValue, boolean labelShown)  {
	owner = scene;
	parent = parentCell;
	shape = cellShape;
	showLabel = labelShown;
	col = column;
	row = rowIndex;
	value = initialValue;
	hasValue = true;
	updateLabelPosition();
    }
    /**
     * Starts with value -1, so no label is drawn until setValue is called.
     */
    public Cell(Scene scene, Cell parentCell, Polygon cellShape, int column, int rowIndex, boolean labelShown)  {
	owner = scene;
	parent = parentCell;
	shape = cellShape;
	showLabel = labelShown;
	col = column;
	row = rowIndex;
	value = -1;
	hasValue = false;
	updateLabelPosition();
    }
}
