/*
 * Runs an equation-of-a-line exercise: it generates a random problem, states it in a text block
 * above a graph, draws a matching segment, and keeps an EquationPanel of solution steps hidden
 * until Show Solution is pressed. initialize reads the mode and problem_type parameters and builds
 * the layout. newProblem then fills the shared fields firstPoint, secondPoint, rise, run and
 * offset, which problemArguments and updateProblemText turn into the wording. When the graph
 * reports a moved segment, onSegmentMoved rewrites those fields and the text, while the panel
 * hears the same moves and recomputes its steps.
 */
package nlvm.eqnline;

import matti.geom.Point;
import matti.util.MathUtil;
import matti.text.TextBlock;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.Handle;
import matti.gui.controls.HandleListener;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

public class EqnLineApplet extends MApplet implements ButtonListener, HandleListener, DropDownListBoxListener, SegmentListener {

    private static final int MARGIN = 5;
    private static final int STATUS_HEIGHT = 50;
    private static final int GRAPH_HEIGHT = 300;

    private static final int TYPE_BOX_WIDTH = 120;
    private static final int ROW_HEIGHT = 30;

    private static final String MODE_PREFIX = "Mode: ";
    private static final String EXPLORE_LABEL = "Explore";
    private static final String PRACTICE_LABEL = "Practice";
    private static final String TEST_LABEL = "Test";
    private static final String SHOW_SOLUTION_LABEL = "Show Solution";
    private static final String NEXT_PROBLEM_LABEL = "Next Problem";

    public static final int PROBLEM_TWO_POINTS = 0;
    public static final int PROBLEM_POINT_SLOPE = 1;
    public static final int PROBLEM_PARALLEL = 2;
    public static final int PROBLEM_PERPENDICULAR = 3;
    public static final int PROBLEM_RANDOM = 4;
    /**
     * Only two names are listed, so the drop-down offers just two-point and point-slope problems;
     * each name's index equals its type code.
     */
    private static final String[] PROBLEM_TYPE_NAMES = {"Two Points", "Point, Slope"};

    public static final int MODE_PRACTICE = 1;
    public static final int MODE_EXPLORE = 2;
    public static final int MODE_TEST = 3;

    private static final String PROBLEMS_PREFIX = "Problems: ";

    private TextBlock problemText;
    private EquationApplet graph;
    private EquationPanel panel;
    private Label statusLabel;
    private Handle handle1;
    private Handle handle2;
    private Handle handle3;
    private Label problemsLabel;
    private DropDownListBox problemTypeBox;

    private Button nextButton;
    private Button showSolutionButton;

    private Font2 titleFont = new Font2("SansSerif", 1, 16);
    private Font2 labelFont = new Font2("SansSerif", 1, 12);
    private Font2 smallFont = new Font2("SansSerif", 0, 12);
    private Font2 buttonFont = new Font2("SansSerif", 1, 14);


    private int problemType = PROBLEM_TWO_POINTS;
    private int mode = MODE_PRACTICE;
    private boolean integerCoords = true;
    private boolean randomProblems;

    private Point firstPoint;
    private Point secondPoint;
    /**
     * rise over run is the given line's slope for parallel and perpendicular problems and the
     * segment's slope for point-slope ones; offset is the given line's quoted intercept.
     */
    private int rise;
    private int run;
    private int offset;

    protected void initialize() {
        // Any mode value other than practice or test leaves the default MODE_PRACTICE.
        String mode = getParameter("mode");
        if("practice".equals(mode)) this.mode = MODE_PRACTICE;
        else if("test".equals(mode)) this.mode = MODE_TEST;

        String problemType = getParameter("problem_type");
        // For random the type stays at two points until newProblem draws one; a missing or unknown
        // value also means two-point problems.
        if("random".equals(problemType)) randomProblems = true;
        else if("point_slope".equals(problemType)) this.problemType = PROBLEM_POINT_SLOPE;
        else if("point_parallel".equals(problemType)) this.problemType = PROBLEM_PARALLEL;
        else if("point_perpendicular".equals(problemType)) this.problemType = PROBLEM_PERPENDICULAR;

        problemText = new TextBlock(this);
        problemText.setFont(titleFont);
        problemText.setBackground(Color2.BACKGROUND);
        problemText.setForeground(Color2.TEXT);

        graph = new EquationApplet(this);
        graph.setTriangleVisibility(true, false);
        graph.setLabelVisibility(true, true);
        graph.setBackground(Color2.GRAPH_BACKGROUND);

        panel = new EquationPanel(this);
        panel.setProblemType(this.problemType);
        panel.setVisible(false);

        problemsLabel = new Label(this, PROBLEMS_PREFIX);
        problemsLabel.setFont(labelFont);
        problemTypeBox = new DropDownListBox(this);
        for(int i = 0; i < PROBLEM_TYPE_NAMES.length; i++) {
            problemTypeBox.addItem(PROBLEM_TYPE_NAMES[i], null);
            }
        problemTypeBox.addListener(this);
        problemTypeBox.setPopupLocation(0);
        problemTypeBox.setSelected(this.problemType);

        showSolutionButton = new Button(this, SHOW_SOLUTION_LABEL);
        showSolutionButton.setFont(buttonFont);
        showSolutionButton.addListener(this);

        nextButton = new Button(this, NEXT_PROBLEM_LABEL);
        nextButton.setFont(buttonFont);
        nextButton.addListener(this);

        layoutComponents();
        }

    /**
     * Stacks the problem text, graph and panel, giving the panel whatever height remains above a
     * bottom control row. For a 600-pixel-high applet the graph starts at y 60, the panel at y 365
     * with height 600 - (365 + 30 + 10) = 195, and the bottom row at y 565.
     */
    protected void layoutComponents() {
        int x = MARGIN;
        int y = MARGIN;
        int width = this.width - 2 * MARGIN;
        int height = STATUS_HEIGHT;

        problemText.setBounds(x, y, width, height);

        y += height + MARGIN;
        height = GRAPH_HEIGHT;

        graph.setBounds(x, y, width, height);

        y += height + MARGIN;
        height = this.height - (y + ROW_HEIGHT + MARGIN*2);

        panel.setBounds(x, y, width, height);

        Graphics2 g = getGraphics2();
        g.setFont(labelFont);

        y = (this.height - (ROW_HEIGHT + MARGIN));
        height = ROW_HEIGHT;

        x = MARGIN*2;
        width = g.stringWidth(PROBLEMS_PREFIX);

        problemsLabel.setBounds(x, y, width, height);

        x += width + MARGIN;
        width = TYPE_BOX_WIDTH;
        height = 20;
        // Centres the 20-pixel list box in the 30-pixel row, (30 - 20) / 2 = 5 pixels down; the
        // shift is undone before the buttons are placed.
        y += (ROW_HEIGHT - height)/2;

        problemTypeBox.setBounds(x, y, width, height);

        y -= (ROW_HEIGHT - height)/2;
        height = ROW_HEIGHT;
        width = g.stringWidth(NEXT_PROBLEM_LABEL) + 40;
        x = this.width - (width + MARGIN);

        nextButton.setBounds(x, y, width, height);

        // Next Problem sits one margin from the right edge; Show Solution steps back by Next
        // Problem's width plus two margins, then takes its own label width plus 40.
        x -= (width + MARGIN*2);
        width = g.stringWidth(SHOW_SOLUTION_LABEL) + 40;

        showSolutionButton.setBounds(x, y, width, height);
        }

    public void restart() {
        newProblem();
        panel.setBackground(Color2.BACKGROUND);
        }

    public void onHandleChanged(Handle h) {
        }

    public void buttonPressed(Clickable button) {
        }

    /**
     * Next Problem starts a new problem, which hides the panel and re-enables Show Solution; Show
     * Solution reveals the panel and stays disabled until then.
     */
    public void buttonReleased(Clickable button) {
        if(button == nextButton) newProblem();
        else if(button == showSolutionButton) {
            panel.setVisible(true);
            showSolutionButton.setEnabled(false);
            }
        }

    /**
     * Each coordinate comes from MathUtil.randomInt, with bounds taken from the graph's visible
     * range shifted by half a unit and truncated to int.
     */
    private final Point randomPoint() {
        int x1 = (int)(graph.getXMin() + 0.5);
        int y1 = (int)(graph.getYMax() - 0.5);
        int x2 = (int)(graph.getXMax() + 0.5);
        int y2 = (int)(graph.getYMin() - 0.5);
        return new Point(MathUtil.randomInt(x1, y1), MathUtil.randomInt(x2, y2));
        }


    private final void newProblem() {
        panel.setVisible(false);
        // In random mode the type is drawn between the two-point and perpendicular codes;
        // setProblemType keeps the panel and graph labels in step.
        if(randomProblems) setProblemType(MathUtil.randomInt(PROBLEM_TWO_POINTS, PROBLEM_PERPENDICULAR));
        switch(problemType) {
            case PROBLEM_TWO_POINTS: {
                firstPoint = randomPoint();
                secondPoint = randomPoint();
                // Redraws the second point until it differs from the first by at least 0.01 in
                // both coordinates, so the segment is neither vertical nor horizontal and run is
                // never zero.
                while(Math.abs(firstPoint.x - secondPoint.x) < 0.01 || Math.abs(firstPoint.y - secondPoint.y) < 0.01)
                    secondPoint = randomPoint();
            } break;
            case PROBLEM_POINT_SLOPE: {
                firstPoint = randomPoint();
                secondPoint = randomPoint();
                while(Math.abs(firstPoint.x - secondPoint.x) < 0.01 || Math.abs(firstPoint.y - secondPoint.y) < 0.01)
                    secondPoint = randomPoint();
                rise = (int)(secondPoint.y - firstPoint.y);
                run = (int)(secondPoint.x - firstPoint.x);
            } break;
            case PROBLEM_PARALLEL: {
                firstPoint = randomPoint();
                // The given line's slope is rise/run with run forced away from zero, so it is
                // always defined; offset is only quoted as that line's intercept.
                rise = MathUtil.randomInt(-10, 10);
                run = MathUtil.randomInt(-4, 4);
                if(run == 0) run = 1;
                offset = MathUtil.randomInt(-6, 6);
                // Stepping by (run, rise) gives the segment the given slope: from (2, 3) with rise
                // 6 and run -3 the second point is (-1, 9), slope 6 / -3 = -2.
                secondPoint = new Point((int)firstPoint.x + run, (int)firstPoint.y + rise);
            } break;
            case PROBLEM_PERPENDICULAR: {
                firstPoint = randomPoint();
                rise = MathUtil.randomInt(-10, 10);
                run = MathUtil.randomInt(-4, 4);
                if(run == 0) run = 1;
                offset = MathUtil.randomInt(-6, 6);
                // Stepping by (rise, -run) turns the direction a quarter turn, giving slope
                // -run/rise: with rise 2 and run 3 the segment goes from (0, 0) to (2, -3), slope
                // -3/2 against the given 2/3. With rise 0 the segment is vertical.
                secondPoint = new Point((int)firstPoint.x + rise, (int)firstPoint.y - run);
            } break;
            }

        updateProblemText();

        // The panel and this applet are both added as graph listeners, so both can be told of
        // segment moves.
        graph.addListener(panel);
        graph.addListener(this);

        graph.setLine(firstPoint, secondPoint);
        graph.setLocked(true);
        graph.repaint();

        showSolutionButton.setEnabled(true);
        }

    /**
     * Builds the values for the {pN} placeholders in updateProblemText, in placeholder order, so
     * each branch's count must match its template. Integers are used when integerCoords is set,
     * doubles otherwise; an unknown type gives null.
     */
    private final Object[] problemArguments() {
        switch(problemType) {
            case PROBLEM_TWO_POINTS : {
                if(integerCoords) {
                    return new Object[] {
                        new Integer((int)firstPoint.x), new Integer((int)firstPoint.y),
                        new Integer((int)secondPoint.x), new Integer((int)secondPoint.y)
                    };
                    }
                else {
                    return new Object[]
                        {new Double(firstPoint.x), new Double(firstPoint.y), new Double(secondPoint.x), new Double(secondPoint.y)};
                    }
                }
            case PROBLEM_POINT_SLOPE: {
                String slope = "";
                // Whole slopes stay bare and a negative run's sign moves to the numerator: rise 4
                // over run -1 gives -4, 3 over -3 gives -1, 3 over -4 gives -3/4, and 2 over 4
                // stays 2/4.
                if(rise == 0) slope = "0";
                else if(run == 1) slope = ""+rise;
                else if(run == -1) slope = ""+(-rise);
                else if(rise == run) slope = "1";
                else if(rise == -run) slope = "-1";
                else if(run < 0) slope = ""+(-rise)+"/"+(-run);
                else slope = ""+rise+"/"+run;

                if(integerCoords) {
                    return new Object[] {new Integer((int) firstPoint.x), new Integer((int) firstPoint.y), slope};
                }
                else {
                    return new Object[] {new Double(firstPoint.x), new Double(firstPoint.y), slope};
                    }
                }
            case PROBLEM_PARALLEL : {
                if(integerCoords) {
                    // With run 1 the given line reads y = rise x + offset from four values;
                    // otherwise run is passed too, five values for the fraction template.
                    if(run == 1) return new Object[] {new Integer((int)firstPoint.x), new Integer((int)firstPoint.y), new Integer(rise), new Integer(offset)};
                    else return new Object[] {new Integer((int)firstPoint.x), new Integer((int)firstPoint.y), new Integer(rise), new Integer(run), new Integer(offset)};
                    }
                else {
                    if(run == 1) return new Object[] {new Double(firstPoint.x), new Double(firstPoint.y), new Integer(rise), new Integer(offset)};
                    else return new Object[] {new Double(firstPoint.x), new Double(firstPoint.y), new Integer(rise), new Integer(run), new Integer(offset)};
                    }
                }
            case PROBLEM_PERPENDICULAR : {
                if(integerCoords) {
                    if(run == 1) return new Object[] {new Integer((int)firstPoint.x), new Integer((int)firstPoint.y), new Integer(rise), new Integer(offset)};
                    else return new Object[] {new Integer((int)firstPoint.x), new Integer((int)firstPoint.y), new Integer(rise), new Integer(run), new Integer(offset)};
                    }
                if(run == 1) return new Object[] {new Double(firstPoint.x), new Double(firstPoint.y), new Integer(rise), new Integer(offset)};
                else return new Object[] {new Double(firstPoint.x), new Double(firstPoint.y), new Integer(rise), new Integer(run), new Integer(offset)};
                }
            default : return null;
            }
        }

    /**
     * The run == 1 test must match the one in problemArguments so the number of values fits the
     * chosen template.
     */
    private final void updateProblemText() {
        switch(problemType) {
            case PROBLEM_TWO_POINTS : problemText.setText(format("Write an equation for the line that goes through the points ({p0}, {p1}) and ({p2}, {p3}).", problemArguments())); break;
            case PROBLEM_POINT_SLOPE : problemText.setText(format("Write an equation for the line that goes through the point ({p0}, {p1}) and has slope {p2}.", problemArguments())); break;
            case PROBLEM_PARALLEL : {
                if(run == 1) problemText.setText(format("Write the equation for the line that goes through the point ({p0}, {p1}) and is parallel to the line y = {p2}x + {p3}.", problemArguments()));
                else problemText.setText(format("Write an equation for the line that goes through the point ({p0}, {p1}) and is parallel to the line y = ({p2}/{p3})x + {p4}.", problemArguments()));
                } break;
            case PROBLEM_PERPENDICULAR : {
                if(run == 1) problemText.setText(format("Write the equation for the line that goes through the point ({p0}, {p1}) and is perpendicular to the line y = {p2}x + {p3}.", problemArguments()));
                else problemText.setText(format("Write an equation for the line that goes through the point ({p0}, {p1}) and is perpendicular to the line y = ({p2}/{p3})x + {p4}.", problemArguments()));
                } break;
            }
        }

    /**
     * Keeps the panel's type and the graph's label flags in step with the applet; the graph's
     * second label flag is false only for point-slope problems.
     */
    private final void setProblemType(int type) {
        problemType = type;
        panel.setProblemType(type);
        graph.setLocked(true);
        graph.setLabelVisibility(true, type != PROBLEM_POINT_SLOPE);
        }

    /**
     * Maps the chosen name to its index, which is the type code, turns random mode off and starts
     * a problem of that type; names not in the list are ignored.
     */
    public void listItemSelected(DropDownListBox list, ListItem item) {
        if(list == problemTypeBox) {
            for(int i = 0; i < PROBLEM_TYPE_NAMES.length; i++) {
                if(item.name.equals(PROBLEM_TYPE_NAMES[i])) {
                    randomProblems = false;
                    setProblemType(i);
                    newProblem();
                    return;
                    }
                }
            }
        }

    /**
     * Re-derives rise and run from the moved segment so the problem text describes the new line;
     * offset is left as it was.
     */
    public void onSegmentMoved(Point p1, Point p2) {
        firstPoint = p1;
        secondPoint = p2;
        rise = (int)(p2.y - p1.y);
        run = (int)(p2.x - p1.x);
        // A perpendicular problem's segment is the answer line, a quarter turn from the given
        // line: the given rise is the segment's run, and the given run its fall.
        if(problemType == PROBLEM_PERPENDICULAR) {
            // From (0, 0) to (2, -3) this gives rise 2 and run 3, so the text quotes the given
            // slope 2/3 while the segment has -3/2.
            rise = (int)(p2.x - p1.x);
            run = (int)(p1.y - p2.y);
            }
        updateProblemText();
        }

    public void onPointClicked(Point p) {
        }

}
