/*
 * Draws one square split into 10 columns of 10 squares and holds a value from 0 to 100, shown as a
 * filled region that fills columns left to right, each column from the bottom up. applyMouse turns
 * a mouse point into a count of full columns and a count of squares in the next column. It then
 * either commits that as the value or keeps it as a hover outline, and both paths build their
 * polygon with buildShape. setValue rebuilds the filled polygon from a number. draw paints
 * background, fill, border, grid and hover outline in that order, so the hover outline stays on
 * top.
 */
package nlvm.percentgrids;

import matti.geom.Point2;
import matti.geom.Polygon2;
import matti.geom.Rectangle2;
import matti.gui.Color2;
import matti.gui.Drawable;
import matti.gui.Graphics2;

public class PercentCell extends Rectangle2 implements Drawable {
    /**
     * Ten columns of ten squares give 100 squares per cell.
     */
    private static final int divisions = 10;
    private static final int steps = 10;

    private boolean visible = true;
    private boolean gridLines = true;

    // components for drawing this cell
    private int value = 0;

    private Color2 color = Color2.LINE;
    private Color2 highlightColor = Color2.FILL;
    private Color2 outlineColor = null;

    private Color2 hintColor = Color2.LINE;
    /**
     * Filled polygon for the committed value; null when the value is 0, so nothing is filled.
     */
    private Polygon2 selectShape;

    /**
     * Hover outline drawn over the cell; null hides it, and every commit or setValue clears it.
     */
    private Polygon2 selection;
    private int count = 0;

    //==============================================================================================

    public void clearHighlight() {
        selection = null;
    }

    public void draw(Graphics2 g) {
        // fill the whole cell with the "empty color" or outline
        if (outlineColor != null) {
            g.setColor(outlineColor);
            g.fillRect(this);
        }

        // draw the shape
        if (selectShape != null && highlightColor != null) {
            g.setColor(highlightColor);
            g.fillPolygon(selectShape);
        }

        // draw the outline of the cell
        g.setColor(color);
        g.drawRect(this);

        // draw the divisions
        if (gridLines) {
            // Lines fall at j*width/divisions with integer division, so for width 95 the vertical
            // lines sit at offsets 9, 19, 28 and so on up to 85.
            int x, y;
            int x2 = left + width;
            int y2 = top + height;
            for (int i = 1; i < steps; i++) {
                for (int j = 1; j < divisions; j++) {
                    x = left + (j * width / divisions);
                    g.drawLine(x, top, x, y2);
                }
                y = top + (i * height / steps);
                g.drawLine(left, y, x2, y);
            }
        }

        // draw the potential next step
        if (selection != null) {
            g.setColor(hintColor);
            g.drawPolygon(selection);
        }
    }

    public int getValue() {
        return value;
    }

    //==============================================================================================

    private final Polygon2 buildShape(int i, int j, boolean global) {
        // assertion: j != 10

        Polygon2 result;
        // Builds the region for i full columns plus j squares of the next column, counted from the
        // bottom. With global false it is one closed outline for filling. With global true the
        // outline is traced and then traced again one pixel inside, for drawPolygon. Example on a
        // 100 by 100 cell at the origin: i 3 and j 4 give the corners (0,100), (0,0), (30,0),
        // (30,60), (40,60) and (40,100).
        if (i >= 1 && j != 0) {
            // full columns plus part of the next column
            int tempX = left + i * width / divisions;
            int tempX2 = left + (i + 1) * width / divisions;
            int tempY = top + (steps - j) * height / steps;
            int tempY2 = top + height;
            if (global)
                result = new Polygon2(
                        new Point2[]{
                                new Point2(left, tempY2),
                                new Point2(left, top),
                                new Point2(tempX, top),
                                new Point2(tempX, tempY),
                                new Point2(tempX2, tempY),
                                new Point2(tempX2, top + height),
                                new Point2(left, tempY2),
                                new Point2(left + 1, tempY2 - 1),
                                new Point2(left + 1, top + 1),
                                new Point2(tempX - 1, top + 1),
                                new Point2(tempX - 1, tempY + 1),
                                new Point2(tempX2 - 1, tempY + 1),
                                new Point2(tempX2 - 1, top + height - 1),
                                new Point2(left + 1, tempY2 - 1)
                        }, 14);
            else
                result = new Polygon2(
                        new Point2[]{
                                new Point2(left, tempY2),
                                new Point2(left, top),
                                new Point2(tempX, top),
                                new Point2(tempX, tempY),
                                new Point2(tempX2, tempY),
                                new Point2(tempX2, top + height),
                                new Point2(left, tempY2)
                        }
                        , 7);
        }
        else {
            // whole columns only, or part of the first column
            int tempY = (j == 0 ? top : top + (steps - j) * height / steps);
            // With j 0 the region is i whole columns; i 10 from showFullPreview covers the whole
            // cell. With i 0 and j above 0 it is the bottom j squares of the first column only.
            int tempX = (i == 0 ? left + width / divisions : left + i * width / divisions);
            int tempY2 = top + height;
            if (global)
                result = new Polygon2(
                        new Point2[]{
                                new Point2(left, tempY2),
                                new Point2(left, tempY),
                                new Point2(tempX, tempY),
                                new Point2(tempX, tempY2),
                                new Point2(left, tempY2),
                                new Point2(left + 1, tempY2 - 1),
                                new Point2(left + 1, tempY + 1),
                                new Point2(tempX - 1, tempY + 1),
                                new Point2(tempX - 1, tempY2 - 1),
                                new Point2(left + 1, tempY2 - 1)
                        }, 10);
            else
                result = new Polygon2(
                        new Point2[]{
                                new Point2(left, tempY2),
                                new Point2(left, tempY),
                                new Point2(tempX, tempY),
                                new Point2(tempX, tempY2),
                                new Point2(left, tempY2)
                        }
                        , 5);
        }

        return result;
    }

    public static int getMaxValue() {
        return divisions * steps;
    }

    public boolean isVisible() {
        return visible;
    }

    public void selectAt(Point2 p) {
        applyMouse(p, true);
    }

    public void hoverAt(Point2 p) {
        applyMouse(p, false);
    }

    public void showFullPreview() {
        // buildShape(10, 0) takes the j 0 path, where the top edge is top and the right edge is
        // left plus width, so the outline frames the whole cell.
        selection = selection = buildShape(divisions, 0, true);
    }

    //==============================================================================================

    private final void applyMouse(Point2 p, boolean sel) {
        // find out which i and j we've hit
        int i = (p.x - left - 1) * divisions / width;
        // i is the column under p; the x is reduced by one, so a point on a column boundary counts
        // toward the left column. j counts rows from the bottom. Example on a 100 by 100 cell at
        // the origin: p (35, 72) gives i 3 and j 10 minus 7, which is 3, so a click sets the value
        // to 33.
        int j = steps - (p.y - top) * steps / height;
        // A point in the top row gives j equal to steps, which becomes the next whole column: p
        // (35, 5) gives i 4, j 0 and a value of 40.
        if (j == steps) {
            i = i + 1;
            j = 0;
        }

        // figure out which one to display
        if (sel) {
            // A commit clears the hover outline; a hover leaves the value and the fill as they
            // are.
            value = i * divisions + j;
            selectShape = buildShape(i, j, false);
            selection = null;
        }
        else {
            selection = buildShape(i, j, true);
        }
    }

    //==============================================================================================

    public void setGridLines(boolean gridLines) {
        this.gridLines = gridLines;
    }

    public void setValue(int v) {
        // Values at or below 0 clear the fill, values at or above 100 fill the whole rectangle,
        // and every branch drops the hover outline.
        if (v <= 0) {
            value = 0;
            selectShape = null;
            selection = null;
        }
        else if (v >= 100) {
            value = 100;
            selectShape = new Polygon2(this);
            selection = null;
        }
        else {
            value = v;
            // Splits the value into full columns and squares of the next column, using 10
            // directly: 47 gives 4 and 7, which fills four columns and the bottom seven squares of
            // the fifth.
            int dlv = value / 10;
            int stp = value - (dlv * 10);
            selectShape = buildShape(dlv, stp, false);
            selection = null;
        }
    }

    public void setVisible(boolean b) {
        visible = b;
    }
}
