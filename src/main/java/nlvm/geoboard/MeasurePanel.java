/*
 * Shows up to two labeled measures of the board's current band in four stacked text fields. A
 * two-point band gets distance and slope; a longer band that does not cross itself gets perimeter
 * and area. setupComponent builds the fields from the margin, row height and gap. refreshMeasures
 * loads the band into a ShapeAnalyzer, fills the fields and reports whether it found measures.
 * visibleOnUpdate decides whether a refresh may show the panel itself or leaves that to its owner.
 */
package nlvm.geoboard;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.Layout;
import matti.gui.MApplet;
import matti.gui.fields.ValueField;

public class MeasurePanel extends Canvas2 {
    private GeoboardPanel board;
    private ShapeAnalyzer areaCalc = new ShapeAnalyzer(this);
    private ValueField firstLabel;
    private ValueField firstValue;
    private ValueField secondLabel;
    private ValueField secondValue;
    /**
     * When false, refreshMeasures can hide the panel but does not show it.
     */
    private boolean visibleOnUpdate = true;
    private boolean showDistance = true;
    private boolean showSlope = true;
    private boolean showPerimeter = true;
    private boolean showArea = true;
    private int rowCount = 4;
    private int rowHeight = 18;
    private int margin = 5;
    private int rowGap = 3;

    void hide() {
        setVisible(false);
    }

    /**
     * With the defaults this is 2*5 + 4*18 + 3*3 = 91 pixels.
     */
    public int getPreferredHeight() {
        return 2 * margin + rowCount * rowHeight + (rowCount - 1) * rowGap;
    }

    protected void setupComponent() {
        setLayout(Layout.NONE);

        setBackground(Color2.PANEL_BACKGROUND);

        FontSpec valueFont = new FontSpec("SansSerif", 1, 13);
        // Field width is the current panel width less both margins, and each row starts rowHeight
        // + rowGap = 21 pixels below the one before.
        int top = margin, left = margin, columnWidth = width - (2 * margin);
        firstLabel = new ValueField("", left, top, columnWidth, rowHeight);
        firstLabel.setFont(valueFont);
        add(firstLabel);

        top += rowHeight + rowGap;
        firstValue = new ValueField("", left, top, columnWidth, rowHeight);
        firstValue.setFont(valueFont);
        firstValue.setTextColor(Color2.VALUE_TEXT);
        add(firstValue);

        top += rowHeight + rowGap;
        secondLabel = new ValueField("", left, top, columnWidth, rowHeight);
        secondLabel.setFont(valueFont);
        add(secondLabel);

        top += rowHeight + rowGap;
        secondValue = new ValueField("", left, top, columnWidth, rowHeight);
        secondValue.setFont(valueFont);
        secondValue.setTextColor(Color2.VALUE_TEXT);
        add(secondValue);
    }

    /** Displays applicable metric values in the labeled value fields. Some labels are reused so that
        four value fields suffice in all situations. */
    boolean refreshMeasures() {
        // A missing band, fewer than two points or a band that crosses itself hides the panel and
        // returns false, which the applet uses to disable its Measures button.
        RubberBand figure = board.currentFigure();
        if (figure == null) {
            hide();
            return false;
        }
        areaCalc.load(figure, board.grid());
        switch (figure.getPointCount()) {
            case 0:
            case 1:
                hide();
                return false;
            case 2:
                if (showDistance) {
                    firstLabel.setText("Distance");
                    firstValue.setText(areaCalc.describeLength(figure));
                }
                if (showSlope) {
                    secondLabel.setText("Slope");
                    secondValue.setText(areaCalc.describeSlope(figure));
                }
                if (visibleOnUpdate) {
                    setVisible(true);
                }
                break;
            default:
                if (!areaCalc.isSelfIntersecting()) {
                    double perimeter = areaCalc.sumSegments();
                    if (showPerimeter) {
                        firstLabel.setText("Perimeter");
                        firstValue.setText(formatValue(perimeter, 2, false));
                    }
                    double area = areaCalc.scoreShape();
                    // Area is filled in only when scoreShape gives at least -5 and showArea is
                    // set.
                    if ((area >= -5) && (showArea)) {
                        secondLabel.setText("Area");
                        secondValue.setText(formatValue(area, 2, false));
                    }
                    if (visibleOnUpdate) {
                        setVisible(true);
                    }
                    return true;
                }
                hide();
                return false;
        }
        // Only the two-point case reaches here, and it returns true even when distance and slope
        // are both switched off.
        return true;
    }

    public void setShowDistance(boolean yes) {
        showDistance = yes;
    }

    public void setShowSlope(boolean yes) {
        showSlope = yes;
    }

    public void setShowPerimeter(boolean yes) {
        showPerimeter = yes;
    }

    public void setShowArea(boolean yes) {
        showArea = yes;
    }

    public MeasurePanel(MApplet applet, GeoboardPanel board, boolean visibleOnUpdate) {
        super(applet);
        this.board = board;
        this.visibleOnUpdate = visibleOnUpdate;
    }
}
