/*
 * Hosts up to five panels: a figure space, a data table, a function editor, a graph and an
 * optional explanation. initialize creates and configures them and then lays them out in rows.
 * getPanel exposes them by index to the loader and saver. Editing the table re-plots its data on
 * the graph, and editing the function replaces the graph's first curve.
 */
package nlvm.genrule;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.function.model.FunctionGraph;

import nlvm.graph.GraphCanvas;
import nlvm.graph.RangeList;
import nlvm.spreadsheet.ChangeListener;
import nlvm.spreadsheet.ChartDialog;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;
import nlvm.text.GraphListener;

public class GenRuleApplet extends MApplet implements GraphListener,
        ChangeListener, ButtonListener {
    /**
     * Indices for getPanel. The loader and saver call getPanel with the literals 0 to 4, so these
     * values must stay in step with them.
     */
    static final int FIGURE_INDEX = 0;
    static final int DATA_INDEX = 1;
    static final int FN_INDEX = 2;
    static final int GRAPH_INDEX = 3;
    static final int EXPLANATION_INDEX = 4;

    private FigureSpace figureSpace;
    private ChartDialog dataTable;
    private GraphFunctionPanel fnEditor;
    private GraphCanvas graph;
    private ExplanationPanel explanation;
    private Button spareButton;
    /**
     * When this is false the explanation panel is never created, so getPanel(4) returns null, and
     * both the loader and the saver check for that.
     */
    private boolean showExplanation = false;

    public void buttonPressed(Clickable c) {
    }

    public void buttonReleased(Clickable c) {
    }

    public void changed(ChartDialog m_chart) {
        // Each change adds the table's whole data set to the graph again as one range list named
        // "dataset0".
        graph.addFunction(new RangeList(m_chart.getData(), "dataset0",
                Color2.DATA_POINT), true);
    }

    public void graphChanged(GraphFunctionPanel fE, FunctionGraph data) {
        // The function editor always drives curve slot 0.
        graph.setCurveData(0, data);
    }

    public Canvas2 getPanel(int i) {
        Canvas2 c = null;

        // Any index outside 0 to 4 returns null.
        switch (i) {

        case FIGURE_INDEX:
            c = figureSpace;
            break;
        case DATA_INDEX:
            c = dataTable;
            break;
        case FN_INDEX:
            c = fnEditor;
            break;
        case GRAPH_INDEX:
            c = graph;
            break;
        case EXPLANATION_INDEX:
            c = explanation;
            break;
        }
        return c;
    }

    protected void initialize() {
        figureSpace = new FigureSpace(this);

        dataTable = new ChartDialog(this);
        dataTable.setTitle("Data:");
        dataTable.addListener(this);

        fnEditor = new GraphFunctionPanel(this);
        fnEditor.setText("f(x)=");
        fnEditor.addListener(this);

        graph = new GraphCanvas(this);
        graph.setHandlesEnabled(true);
        graph.setScaleFieldsVisible(false);
        graph.setAspectLocked(false);

        // set the bounds.
        graph.setBounds(-0.5, 20, -2, 40);
        graph.setScales(1, 5);

        // Only the exact parameter value "true" turns the explanation on. A missing parameter
        // leaves it off.
        showExplanation = ("true".equals(getParameter("show_explanation")));
        if (showExplanation) {
            explanation = new ExplanationPanel(this);
        }

        // Layout must come after the explanation is created, because it positions that panel when
        // the explanation is enabled.
        layoutComponents();
    }

    /**
     * Layout the components within this container.
     */
    public final void layoutComponents() {
        int margin = 5;
        int left = margin;

        int rowY = margin;
        int width = super.width - 2 * margin, height = super.height - 2 * margin;
        int vgap = 5;
        int figureHeight = FIGURE_HEIGHT;

        //
        // Figure space.
        //
        figureSpace.setFrame(left, rowY, width, figureHeight);

        //
        // Data table, function editor, graph.
        //
        rowY += figureHeight + 5;
        // The middle row height is the total height minus the figure height, minus the explanation
        // plus its gap when shown, minus three 5-pixel gaps. For a height of 600 with the
        // explanation shown, that is 600 - 260 - 105 - 15 = 220, which leaves 142 for the table
        // above the 78-pixel function editor.
        height = super.height - FIGURE_HEIGHT
                - (showExplanation ? (EXPLANATION_HEIGHT + 5) : 0)
                - (3 * vgap);

        int y = rowY;
        int tableWidth = TABLE_WIDTH;
        int tableHeight = height - FN_EDITOR_HEIGHT;
        dataTable.setFrame(left, y, tableWidth, tableHeight);
        y += tableHeight;
        fnEditor.setFrame(left, y, tableWidth, FN_EDITOR_HEIGHT);

        y = rowY;
        int graphHeight = height;
        // For a width of 800, the graph is 647 wide and starts at x 148. That puts it 5 pixels to
        // the right of the table, which spans 5 to 143, and leaves a 5-pixel right margin.
        int graphWidth = super.width - (TABLE_WIDTH + 3 * vgap);
        int x = super.width - (graphWidth + vgap);
        graph.setFrame(x, y, graphWidth, graphHeight);

        //
        // Explanation
        //
        if (showExplanation) {
            // The explanation sits 5 pixels below the graph and spans the inner width.
            y = rowY + graphHeight + vgap;
            x = margin;
            int explanationHeight = EXPLANATION_HEIGHT;
            explanation.setFrame(x, y, width, explanationHeight);
        }
    }

    private static final int FIGURE_HEIGHT = 260;
    private static final int MARGIN = 5;
    private static final int TABLE_WIDTH = 138;
    private static final int FN_EDITOR_HEIGHT = 78;
    private static final int EXPLANATION_HEIGHT = 100;
    private static final int ROW_HEIGHT = 26;

}
