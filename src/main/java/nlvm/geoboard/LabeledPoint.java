/*
 * Point that carries an optional text label drawn at a fixed offset from a chosen point.
 * placeLabel stores that point plus the offset, so changing the offset with setOffset moves
 * nothing until placeLabel runs again.
 */
package nlvm.geoboard;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Graphics2;

public class LabeledPoint extends IntPoint {

    private String       label;
    private boolean      labelVisible  = true;
    private IntPoint     labelPosition;
    /**
     * Default offset (-4, 4): a point at (100, 50) gets its label at (96, 54).
     */
    private int          offsetX = -4,
                         offsetY =  4;

    public void setLabel(String s) {
        label = s;
    }

    public String getLabel() {
        return label;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void placeLabel(IntPoint where) {
        labelPosition = where.plus(offsetX, offsetY);
    }

    public IntPoint getLabelPosition() {
        return labelPosition;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void drawLabel(Graphics2 g) {
        if (labelVisible && (label != null))
            g.drawString(label, labelPosition);
    }

// -----------------------------------------------------
//   Constructors
// -----------------------------------------------------

    public LabeledPoint() {
        // This form never calls placeLabel, so the label position stays null until placeLabel is
        // called.
        super();
        setLabel(null);
    }

    public LabeledPoint(int _x, int _y) {
        super(_x, _y);
        setLabel(null);
        placeLabel(new IntPoint(_x, _y));
    }

    public LabeledPoint(Point p) {
        super(p);
        setLabel(null);
        placeLabel(new IntPoint(p));
    }

    public LabeledPoint(IntPoint p) {
        super(p);
        setLabel(null);
        placeLabel(new IntPoint(p));
    }

    public LabeledPoint(LabeledPoint p) {
        // Copies the label text but not the source's offset or visibility, so the label is placed
        // with the default offset.
        super(p);
        setLabel(p.label);
        placeLabel(new IntPoint(p));
    }

    public LabeledPoint(IntPoint p, String l) {
        super(p);
        setLabel(l);
        placeLabel(new IntPoint(p));
    }
}
