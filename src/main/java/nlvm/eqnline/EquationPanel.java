/*
 * Shows the worked solution for the current line as six rows of monospaced text, rebuilt whenever
 * the graph reports a moved segment. setupComponent must run first, since updateRows writes into
 * the rows it creates. onSegmentMoved stores the two endpoints, and updateRows derives rise, run,
 * slope text and intercept from them through formatRatio, formatIntercept, signed and
 * formatCoefficient. The problem type set by the applet decides whether the two-point slope steps
 * come first.
 */
package nlvm.eqnline;

import matti.geom.Point;
import matti.util.MathUtil;
import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Layout;
import matti.gui.MApplet;
import matti.gui.text.TextRow;

public class EquationPanel extends Canvas2 implements SegmentListener {

    private TextRow[] rows = new TextRow[6];

    private Point firstPoint = new Point(1.0, 1.0);
    private Point secondPoint = new Point(1.0, 1.0);
    private Font2 monoFont = new Font2("Monospaced", 0, 14);
    private int problemType;

    public EquationPanel(MApplet applet) {
        super(applet);
        }

    public EquationPanel(Canvas2 parent) {
        super(parent);
        }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
        }

    /**
     * Rows are stacked one font line height apart from y 0, each spanning the panel's width.
     */
    public void setupComponent() {
        addChild(Layout.NONE);

        Graphics2 g = getGraphics();
        g.setFont(monoFont);
        int lineHeight = g.getLineHeight();
        int x = 5;
        int y = 0;
        int width = this.width;
        int height = lineHeight;

        for(int i = 0; i < rows.length; i++) {
            rows[i] = new TextRow();
            rows[i].init();
            rows[i].setFont(monoFont);
            addChild(rows[i]);

            rows[i].setBounds(x, y, width, height);
            y += height;
            }
        }

    /**
     * Reduces x over y only when one divides the other, then moves a negative sign to the
     * numerator: (6, -3) becomes -2 over 1, (2, -4) becomes 1 over -2 and then -1 over 2, and (4,
     * 6) stays 4 over 6.
     */
    private final String formatRatio(double x, double y) {
        if((int)(x/y) == x/y) {
            x /= y;
            y = 1.0;
            }
        else if((int)(y/x) == y/x) {
            y /= x;
            x = 1.0;
            }
        if(x > 0 && y < 0) {
            x *= -1.0;
            y *= -1.0;
            }
        else if(x < 0 && y < 0) {
            x *= -1.0;
            y *= -1.0;
            }
        String xStr = MathUtil.formatNumber(x, 0);
        String yStr = MathUtil.formatNumber(y, 0);
        return (y == 1.0 ? xStr : xStr+"/"+yStr);
        }

    // y-intercept (y1*run - rise*x1)/run, signed so it can follow the x term
    private final String formatIntercept(double rise, double run) {
        double AA = 1;
        double BB = 1;
        String a = "";
        String str;
        // The product with run is negative exactly when the intercept is, and dividing by -run
        // then gives its size after the minus. For (2, 3) with rise 4 and run 2: 3*2 - 4*2 = -2,
        // times 2 is -4, so the result is "- 1".
        if((firstPoint.y*run - rise*firstPoint.x)*run < 0) str = "- "+formatRatio(firstPoint.y*run - rise*firstPoint.x, -run);
        else if(rise == 0) str = formatRatio(firstPoint.y*run - rise*firstPoint.x, run);
        else str = "+ "+formatRatio(firstPoint.y*run - rise*firstPoint.x, run);
        // A zero intercept adds nothing to the equation.
        if("+ 0".equals(str)) str = "";
        return str;
        }

    private final void updateRows() {
        double rise = (secondPoint.y - firstPoint.y);
        double run = (secondPoint.x - firstPoint.x);
        String riseStr = MathUtil.formatNumber(rise, 0);
        String runStr = MathUtil.formatNumber(run, 0);
        String slopeStr1 = riseStr+"/"+runStr;
        String slopeStr2 = formatRatio(rise, run);
        // A negative or fractional slope is wrapped in parentheses so it can be written as a
        // multiplier.
        String slopeStr3 = (slopeStr2.indexOf('-') == -1 && slopeStr2.indexOf('/') == -1 ? slopeStr2 : ("("+slopeStr2+")"));
        // For (2, 3) to (4, 7) the raw 4 over 2 and reduced 2 differ, so both are shown joined by
        // an equals sign; equal strings are shown once.
        String slopeText = slopeStr2.equals(slopeStr1) ? slopeStr2 : slopeStr1+" = "+slopeStr2;
        if(run == 0) slopeText = slopeText+" = undefined";
        String x1Str = MathUtil.formatNumber(firstPoint.x, 0);
        String y1Str = MathUtil.formatNumber(firstPoint.y, 0);
        String x1Term = firstPoint.x < 0 ? "("+x1Str+")" : x1Str;
        String y1Term = firstPoint.y < 0 ? "("+y1Str+")" : y1Str;
        String x2Str = MathUtil.formatNumber(secondPoint.x, 0);
        String y2Str = MathUtil.formatNumber(secondPoint.y, 0);
        boolean intParents = (int)(rise/run) != rise/run;
        int row = 0;

        if(problemType == EqnLineApplet.PROBLEM_TWO_POINTS) {
            rows[row++].setText("slope = rise / run");
            rows[row++].setText("m = (y2 - y1)/(x2 - x1)   m = ("+y2Str+" - "+y1Term+")/("+x2Str+" - "+x1Term+") = "+slopeText);
            // A vertical segment has no slope-intercept form, so only x = x1 is shown and the rows
            // below it are cleared.
            if(run == 0) {
                rows[2].setText("x = "+x1Str);
                rows[3].setText("");
                rows[4].setText("");
                rows[5].setText("");
                return;
                }
            if(intParents) slopeStr2 = "("+slopeStr2+")";
            rows[row++].setText("m(x - x1) = (y - y1)      "+slopeStr2+"(x - "+x1Term+") = (y - "+y1Term+")");
            }
        else if(intParents) slopeStr2 = "("+slopeStr2+")";

        rows[row++].setText("y = m(x - x1) + y1        y = "+slopeStr2+"(x - "+x1Term+") + "+y1Term);
        String pStr = signed(y1Str);
        String aStr = "";
        if("1".equals(slopeStr2)) rows[row++].setText("y = mx - mx1 + y1         y = x - "+x1Term+pStr);
        else if("-1".equals(slopeStr2)) rows[row++].setText("y = mx - mx1 + y1         y = -x + "+x1Term+pStr);
        else rows[row++].setText("y = mx - mx1 + y1         y = "+slopeStr3+"x - "+slopeStr3+"("+x1Str+")"+pStr);
        aStr = formatIntercept(rise, run);
        String AAA = formatCoefficient(slopeStr2);
        if(rise == 0) rows[row++].setText("y = mx + b                y = "+aStr);
        else rows[row++].setText("y = mx + b                y = "+AAA+"x "+aStr);

        while(row < rows.length) rows[row++].setText("");
        }

    /**
     * Turns a number string into a term to append: 5 becomes " + 5" and -5 becomes " - 5".
     */
    private final String signed(String num) {
        if(num.indexOf('-') == -1) return " + "+num;
        return " - "+num.substring(1, num.length());
        }

    /**
     * Drops a coefficient of 1 and reduces -1 to a bare minus, so the equation reads y = x or y =
     * -x.
     */
    private final String formatCoefficient(String num) {
        if("1".equals(num)) return "";
        if("-1".equals(num)) return "-";
        return num;
        }

    public void onSegmentMoved(Point p1, Point p2) {
        this.firstPoint = p1;
        this.secondPoint = p2;
        updateRows();
        repaint();
        }

    public void onPointClicked(Point p) {
        }

}
