/*
 * A coordinate-grid practice applet in which the user either plots a set of points or draws a line
 * through one point with a given slope. initialize reads the page parameters, builds the statement
 * view, feedback label, graph, grid check box and buttons, then lays them out. onReset keeps
 * preset targets or generates random ones. Graph clicks arrive in onPointClicked, and the Check
 * button routes to checkPoints or checkLine, which compare the user's work against targetPoints
 * and the slope fields. The public setters let PlotPtsLoader replace targets, slope, statement and
 * click state between those steps.
 */
package nlvm.plotpts;

import java.awt.Font;
import java.util.Enumeration;

import matti.display.ProblemView;
import matti.geom.Point;
import matti.gui.Align;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MessageLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.CheckListener;
import matti.gui.controls.Clickable;
import matti.util.Numbers;
import matti.util.PointList;

import nlvm.eqnline.SegmentListener;
import nlvm.eqnline.EquationApplet;
import nlvm.eqnline.PointMarker;

/**
 * A practice problem applet in which the user plots points or draws a line on a coordinate grid.
 * <p>
 * There are two problem types.  The user interface consists of a problem statement, a
 * feedback field, the graph, a check box for showing the grid values, and two buttons.
 */
public class PlotPtsApplet extends MApplet implements SegmentListener, ButtonListener, CheckListener {

    private static final Font2 titleFont = new Font2("SansSerif", Font.BOLD, 14);
    private static final Font2 buttonFont = new Font2("SansSerif", Font.BOLD, 14);

    private static final String checkAnswerLabel = "Check Answer";
    private static final String nextProblemLabel = "Next Problem";

    private static final Color2 backgroundColor = Color2.WHITE,
                                 graphBackgroundColor = new Color2(249, 255, 249);

    /**
     * These codes are public so PlotPtsLoader can compare getProblemType against them before
     * loading a problem of the matching kind.
     */
    public static final int MODE_PLOT_POINTS = 1, MODE_DRAW_LINE = 2;
    private static final Color2 correctColor = new Color2(0, 148, 0),
                               wrongColor = Color2.RED;
    private ProblemView problemView;
    private String statement;
    private MessageLabel feedbackLabel;
    private EquationApplet graph;
    private Button nextButton, checkButton;
    /**
     * True when targets come from the "points" parameter or from setHasPoints; onReset then keeps
     * those targets instead of generating random ones.
     */
    private boolean hasPoints = false;
    /**
     * Click state for line drawing: null means that click has not happened yet, and resetProblem
     * sets both back to null.
     */
    private Point firstPoint, secondPoint;
    private matti.gui.controls.CheckBox gridCheckbox;
    private PointList targetPoints;   // points currently involved in the problem
    /**
     * pointCount caps how many markers the user may place and is the number of matches needed for
     * full credit; decimalPlaces is passed to formatNumber for every coordinate in the statement.
     */
    private int pointCount = 3,       // number of points in the problem
                decimalPlaces = 0,
                slopeNumerator = 1,
		        slopeDenominator = 1;
    private int problemType = MODE_PLOT_POINTS;
    /**
     * All four start true and are only ever turned off by readParameters; layoutComponents and
     * both answer checks read them.
     */
    private boolean showStatement = true,
                    showCheckButton = true,
                    showNextButton = true,
                    showFeedback = true;

    protected void initialize() {
        // Parameters must be read first, because layoutComponents depends on the show flags and
        // problem type they set.
        readParameters();

        problemView = new ProblemView(this);
        problemView.setFont(titleFont);
        problemView.setBackground(backgroundColor);
        feedbackLabel = new MessageLabel(this);
        feedbackLabel.setAlignment(Align.LEFT);
        feedbackLabel.setFont(titleFont);
        feedbackLabel.setBackground(Color2.NEUTRAL);

        graph = new EquationApplet(this);
        graph.addListener(this);
        graph.setRange(-8, 8, 8);
        graph.setBackground(graphBackgroundColor);
        // Tick labels start hidden and are turned on only through the grid check box.
        graph.setTickLabelsVisible(false);

        gridCheckbox = new matti.gui.controls.CheckBox(this,"Show Grid Values");
        gridCheckbox.setFont(new Font2("SansSerif",Font.PLAIN,14));
        gridCheckbox.setCheckListener(this);

        checkButton = new Button(this, checkAnswerLabel);
        checkButton.setListener(this);
        checkButton.setFont(buttonFont);
        nextButton = new Button(this, nextProblemLabel);
        nextButton.setListener(this);
        nextButton.setFont(buttonFont);

        // Layout runs last because it sets the bounds of every component created above.
        layoutComponents();
    }
    
    public void onCheckChanged(matti.gui.controls.CheckBox checkBox) {
    	// The labels follow the box state, and the repaint makes the change visible at once.
    	graph.setTickLabelsVisible(checkBox.isChecked());
    	graph.repaint();
    }

    private final void readParameters() {
        //  read various parameters that affect the user interface of the applet
        String str;
        // Turning off immediate feedback also hides both buttons; hiding the statement hides all
        // four parts. The flags are only set false here, so no later parameter can turn a part
        // back on.
        if ("false".equals(getParameter("show_immediate_feedback"))) {
            showFeedback = false;
            showCheckButton = false;
            showNextButton = false;
        }
        if ("false".equals(getParameter("show_problem_statement"))) {
            showStatement = false;
            showFeedback = false;
            showCheckButton = false;
            showNextButton = false;
        }
        if ("false".equals(getParameter("show_check_answer_button"))) {
            showCheckButton = false;
        }
        if ("false".equals(getParameter("show_next_problem_button"))) {
            showNextButton = false;
        }
        // Any value other than "create_line", including no value, leaves the plot-points type.
        if ("create_line".equals(getParameter("problem_type"))) {
            problemType = MODE_DRAW_LINE;
        }
        str = getParameter("points");
        if (str != null && str.length() != 0) {
            hasPoints = true;
            // Numbers are taken as x,y pairs: a list of six numbers gives pointCount 3 and targets
            // (pts[0],pts[1]), (pts[2],pts[3]) and (pts[4],pts[5]).
            double pts[] = matti.util.Numbers.parseDoubles(str);
            pointCount = pts.length / 2;
            targetPoints = new PointList(pointCount);
            for (int i = 0; i < pts.length; i += 2) targetPoints.add(new Point(pts[i], pts[i+1]));
        }
        str = getParameter("slope");
        if (str != null && str.length() != 0) {
            // A slope is either "a/b" or a whole number: "-3/4" gives numerator -3 and denominator
            // 4, while "2" gives 2/1. Integer.parseInt throws NumberFormatException on any other
            // text.
            int division = str.indexOf('/');
            if (division != -1) {
                slopeNumerator = Integer.parseInt(str.substring(0, division));
                slopeDenominator = Integer.parseInt(str.substring(division + 1, str.length()));
            }
            else {
                slopeNumerator = Integer.parseInt(str);
                slopeDenominator = 1;
            }
        }
    }

    protected void onReset() {
        // The type is applied before the statement is built, since both branches below format text
        // by problem type.
        setProblemType(problemType);
        if (hasPoints) {
            /* points have been preset for the problem, so only the statement is shown. */
            updateStatement();
        }
        else {
            resetProblem();
        }
    }

    public final void layoutComponents() {
        final int margin = 5,
                  statementHeight = 70,
                  feedbackHeight = 30,
                  buttonHeight = 30;
        int y = margin, h = statementHeight;
        // Parts stack top to bottom: statement, feedback, graph, then the button row. With
        // everything shown, y goes 5 for the statement, 75 for the feedback and 110 for the graph.
        problemView.setBounds(margin, y, width - 2*margin, h);
        if (showFeedback && showStatement) {
            y = h + margin;
            h = feedbackHeight;
            feedbackLabel.setBounds(margin, y, width - 2*margin, h);
        }
        if (!showStatement) {
            problemView.setVisible(false);
        } else {
            y += h + margin;
        }

        // If we won't be showing the statement, graph will occupy the area that the
        // statement would have occupied (up to the buttons).
        h = height - (showStatement ? (statementHeight + margin) : 0)
                    - (showCheckButton || showNextButton ? (buttonHeight + margin*3) : (margin*2))
                    - (showFeedback ? feedbackHeight : 0);

        graph.setBounds(margin, y, width - 2*margin, h);

        y += h + margin;
        Graphics2 g = getGraphics2();
        g.setFont(buttonFont);
        // Buttons are placed right to left from the right edge, Next Problem outermost, each sized
        // to its translated label plus 20 pixels of padding.
        int x = width;

        if (showNextButton) {
            int bw = g.stringWidth(translate(nextProblemLabel)) + 20;
            x -= margin + bw;
            nextButton.setBounds(x, y, bw, buttonHeight);
            nextButton.setVisible(true);
        }
        else {
            nextButton.setVisible(false);
        }
        if (showCheckButton) {
            int bw = g.stringWidth(translate(checkAnswerLabel)) + 20;
            x -= bw + margin;
            checkButton.setBounds(x, y, bw, buttonHeight);
            checkButton.setVisible(true);
        }
        else {
            checkButton.setVisible(false);
        }

        // Place the grid check box on the left side
        gridCheckbox.setBounds(5, y, x-10, buttonHeight);
    }

    /**
     * Set the problem type and configure the graph for it.
     * @param type the problem type to setup.
     */
    private final void setProblemType(int type) {
        problemType = type;
        // A type that matches neither case leaves the graph settings untouched.
        switch (type) {
            case MODE_PLOT_POINTS:
                graph.setCurvesEnabled(false);
                break;

            case MODE_DRAW_LINE:
                graph.setCurvesEnabled(false);
                break;
        }  // end switch
    }

    public int getProblemType() {
        return problemType;
    }

    public EquationApplet getGraph() {
        return graph;
    }

    private final Point graphWindowPoint() {
        // Half a unit is trimmed from each edge and the result truncated toward zero, so an x
        // range of -8 to 8 gives whole-number targets from -7 to 7, away from the border.
        return randomPointInRange((int)(graph.getXMin()+0.5), (int)(graph.getXMax()-0.5), 
                (int)(graph.getYMin()+0.5), (int)(graph.getYMax()-0.5));
    }

    private final Point randomPointInRange(int xMin, int xMax, int yMin, int yMax) {
        return new Point(matti.util.Numbers.randomInRange(xMin, xMax), matti.util.Numbers.randomInRange(yMin, yMax));
    }

    private final void resetProblem() {
        // Targets must be generated before updateStatement, because the statement text is
        // formatted from them.
        generateTargets();
        graph.clearLine();
        firstPoint = null;
        secondPoint = null;
        feedbackLabel.setBackground(Color2.NEUTRAL);
        feedbackLabel.setMessage("");
        updateStatement();
    }

    private final void generateTargets() {
        switch (problemType) {
            case MODE_PLOT_POINTS:
                // A fresh list replaces any preset targets, so pressing Next Problem discards
                // points loaded from parameters or XML.
                targetPoints = new PointList(pointCount);
                for (int i = 0; i < pointCount; i++) targetPoints.add(graphWindowPoint());
                break;
            case MODE_DRAW_LINE:
                targetPoints = new PointList(1);
                // The line target stays within -5 to 5, and the denominator range starts at 2, so
                // it cannot be zero; a numerator of 0 makes a horizontal line, which checkLine
                // handles separately.
                targetPoints.add(randomPointInRange(-5, 5, -5, 5));
                slopeNumerator = Numbers.randomInRange (-6, 6);
                slopeDenominator = Numbers.randomInRange (2, 7);
                break;
        }
    }

    public PointList getTargetPoints() { return targetPoints; }

    /**
     * Joins the targets as "(x,y)" pairs separated by comma and space, each coordinate formatted
     * to decimalPlaces digits.
     */
    private final String formatPoints() {
        String s = "";
        int index = 0;
        for (Enumeration e = targetPoints.items(); e.hasMoreElements();) {
            if(index++ != 0) { s += ", "; } // put a comma and space in between coordinate pairs
            Point p = (Point)e.nextElement();
            s += "(" + matti.util.Numbers.formatNumber(p.x, decimalPlaces) + "," +
                                 matti.util.Numbers.formatNumber(p.y, decimalPlaces) + ")";
        }
        return s;
    }

    // Format the slope as numerator/denominator for the problem statement
    private final String formatSlope() {
        // The fraction is not reduced: numerator 4 and denominator 2 display as "4/2".
        return slopeNumerator + "/" + slopeDenominator;
    }

    protected void updateStatement() {
        switch (problemType) {
            case MODE_PLOT_POINTS:
                // {p0} receives the formatted points; in the line case {p1} receives the slope
                // text.
                statement = new String("Plot the points {p0} by clicking on the coordinate grid. Change a point by clicking and dragging it.");
                problemView.setProblemText(statement, formatPoints());
                break;
            case MODE_DRAW_LINE:
                statement = new String("Draw a line that passes through {p0} and has slope of {p1} by clicking on two points. Change a point by clicking and dragging it.");
                problemView.setText(format(statement, new Object[] {formatPoints(), formatSlope()}));
                break;
        }  /* endswitch */
    }

    /**
     * Moving a segment needs no response here; answers are read only when checked.
     */
    public void onSegmentMoved(Point p1, Point p2) { }

    public void onPointClicked(Point graphPoint) {
        switch (problemType) {
            case MODE_PLOT_POINTS:
                // Clicks past pointCount are ignored; existing markers can still be dragged.
                if (graph.countCurves() < pointCount) {
                    graph.addCurve(graphPoint, true); // add a draggable PointMarker
                }
                break;
            case MODE_DRAW_LINE:
                // Clicks after the second point are ignored until resetProblem clears both points.
                if (firstPoint == null) {
                    // First click places first point of line
                    firstPoint = graphPoint;
                    graph.addCurve(graphPoint, false); // just need something to show where we clicked...
                }
                else if (secondPoint == null) {
                    // Second click places the opposite end
                    secondPoint = graphPoint;
                    // Removing the click marker first keeps it from staying on screen beside the
                    // finished line.
                    graph.removeCurves();  // remove the first point marker before drawing the line
                    graph.setLine (firstPoint, graphPoint);
                }
                break;
        } // end switch
        // Any click clears the last result, since the answer may have changed.
        feedbackLabel.setMessage("");
    }

    private final void checkAnswer() {
        switch (problemType) {
            case MODE_PLOT_POINTS:
                checkPoints();
                break;
            case MODE_DRAW_LINE:
                checkLine();
                break;
        }
    }

    private final void checkPoints() {
        matti.util.ObjectList curves = graph.getCurves();  // candidate points, which were already drawn on the graph
        // Working copy of the targets; matchPoints removes each target once matched, so two
        // markers on the same target earn only one match.
        PointList unmatchedTargets = new PointList(targetPoints);
        PointList matches = new PointList(); // one-to-one correspondence between target points and given pts.

        for (Enumeration e = curves.items(); e.hasMoreElements(); ) {
            PointMarker m = (PointMarker)e.nextElement();
            PointList matchedTargets = matchPoints(unmatchedTargets, m);
            // leave unmatchedTargets pruned of any matched targets
            matches.addAll(matchedTargets);
        }
        if (showFeedback) {
            for (Enumeration e = matches.items(); e.hasMoreElements(); ) {
                // Make each point that corresponds to a match be green
                PointMarker m = (PointMarker)e.nextElement();
                m.setColor(correctColor);
            }
            // Any points that are extraneous (not in the target set) are colored red.
            curves.removeAll(matches);
            for (Enumeration e = curves.items(); e.hasMoreElements(); ) {
                PointMarker m = (PointMarker)e.nextElement();
                m.setColor(wrongColor);
            }
            graph.repaint();

            // Report the final result back to the user.
            if (matches.size() == pointCount) {
                feedbackLabel.setTextColor(Color2.GREEN);
                feedbackLabel.setMessage("You got it!  Good job!");
            }
            else if (matches.size() > 0) {
                feedbackLabel.setTextColor(wrongColor);
                feedbackLabel.setMessage("Some points are correct, but not all points.");
            }
            else {
                feedbackLabel.setTextColor(wrongColor);
                feedbackLabel.setMessage("The points are wrong.");
            }
        }
    }

    /**
     * Returns a one-element list holding the marker when it lies near some remaining target,
     * otherwise an empty list, and removes the first target it matched from targets.
     */
    private final PointList matchPoints(PointList targets, PointMarker m) {
        PointList returnPts = new PointList();
        PointList matchesFound = new PointList();
        for (Enumeration t = targets.items(); t.hasMoreElements(); ) {
            Point target = (Point)t.nextElement();
            if (isNearPoint(m.position, target)) {
                matchesFound.add(target);
                returnPts.add(m);
                break;
            }
        }
        targets.removeAll(matchesFound);
        return returnPts;
    }

    private final boolean isNearPoint(Point pixel, Point p2) {
        final int tolerance = 0;
        // Each axis is tested on its own, so the accepted area is a square: a marker at (2.1,
        // -3.05) matches (2, -3), but one at (2.13, -3) does not.
        return isWithinTolerance(pixel, p2, 0.12);
    }

    private final boolean isWithinTolerance(Point p1, Point p2, double tolerance) {
        double dx = Math.abs(p1.x - p2.x),
               dy = Math.abs(p1.y - p2.y);
        return (dx <= tolerance && dy <= tolerance);
    }

    private final void checkLine() {
        if (graph.getLine() != null) {
            double tolerance = 0.12;
            // Measure the slope of the line
	 	    Point direction = graph.getLine().getDirection();

            
            // A vertical line has no finite slope, so MAX_VALUE stands in for it.
            double lineSlope = (direction.x != 0.0 ? direction.y/direction.x : Double.MAX_VALUE);
            
            // Get the correct slope
            double correctSlope = (slopeDenominator != 0 ? (double)slopeNumerator/(double)slopeDenominator : Double.MAX_VALUE);

            double slopeError;
            if (correctSlope != 0) {
                // Relative error: for a correct slope of 3/4 = 0.75, a line slope of 0.8 gives
                // 0.067 and passes, while 0.85 gives 0.133 and fails the 0.12 tolerance.
                slopeError = Math.abs ((lineSlope - correctSlope)/correctSlope);
            }
            else {
                // If the correct slope is 0, then instead of computing an error percent, calculate the absolute value of the slope and multiply by 10.
                slopeError = Math.abs (lineSlope * 10);
            }

            Point targetPoint = ((Point) targetPoints.firstElement());

            double interceptError;

            if (graph.getLine().contains(targetPoint)) interceptError = 0.0;
            else {
                // Get a second point on the line
                Point secondPt = graph.getLine().getPoint(2);
                final double correctYAtX2 = targetPoint.y - secondPt.y;
                // Compares the rise the line's slope predicts from the second point to the
                // target's x with the actual rise to the target: for target (1, 2), a second point
                // (3, 3.5) and slope 0.75, both are -1.5, so the error is 0.
                final double lineYAtX2 = lineSlope * (targetPoint.x - secondPt.x);

                // If the correct slope isn't zero, compare the rise predicted by the line's slope with the
                // actual rise to the target point, as a relative error. Otherwise use the difference in y.
                if (correctSlope != 0) {
                    interceptError = Math.abs ((lineYAtX2 - correctYAtX2)/correctYAtX2);
                }
                else {
                    interceptError = Math.abs (targetPoint.y - (secondPt.y));
                }
            }
            if (showFeedback) {
                // Slope is tested first, so a line wrong in both ways reports only the slope.
                if (slopeError > tolerance) {
                    feedbackLabel.setTextColor(wrongColor);
                    feedbackLabel.setMessage("The slope of the line is not right.");
                }
                else if (interceptError > tolerance) {
                    feedbackLabel.setTextColor(wrongColor);
                    feedbackLabel.setMessage("The line doesn't go through the right point.");
                }
                else {
                    feedbackLabel.setTextColor(Color2.GREEN);
                    feedbackLabel.setMessage("You got it!  Good job!");
                }
            }
        }
        else {
            if (showFeedback) {
                feedbackLabel.setTextColor(wrongColor);
                feedbackLabel.setMessage("You haven't put a line on the graph yet.");
            }
        }
    }

    public void buttonPressed(Clickable source) {
        if (source == nextButton) {
            // A new problem is generated even when targets were preset, replacing them.
            resetProblem();
        }
        else if (source == checkButton) {
            checkAnswer();
        }
    }

    public void buttonReleased(Clickable source) { }  // do nothing.

    public void setHasPoints(boolean flag) {
        // PlotPtsLoader sets this so that onReset keeps the targets it loaded.
        hasPoints = flag;
    }

    public String getStatement() { return statement; }
    public void setStatement(String str) {
        // Targets and slope must already be set before this is called, because the text is
        // formatted from them at once.
        statement = str;
        switch (problemType) {
            case MODE_PLOT_POINTS:
                problemView.setProblemText(statement, formatPoints());
                break;
            case MODE_DRAW_LINE:
                problemView.setText(format(statement, new Object[] {formatPoints(), formatSlope()}));
                break;
        }  // end switch
    }

    public void setSlopeNumerator(int i) { slopeNumerator = i; }
    public int getSlopeNumerator() { return slopeNumerator; }

    public void setSlopeDenominator(int i) { slopeDenominator = i; }
    public int getSlopeDenominator() { return slopeDenominator; }

    public void setFirstPoint(Point p) { firstPoint = p; }
    public void setSecondPoint(Point p) { secondPoint = p; }
    public Point getFirstPoint() { return firstPoint; }
    public Point getSecondPoint() { return secondPoint; }
    /**
     * Only the line is cleared; firstPoint and secondPoint keep their values.
     */
    public void clearGraph() { graph.clearLine(); }
}
