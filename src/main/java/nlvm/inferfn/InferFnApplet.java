/*
 * Builds a side column of two data tables, each optionally followed by a function editor, with a
 * graph to its right and an optional explanation box and submit button below. Which parts exist is
 * read from applet parameters in initialize, and layoutComponents then places them. The applet
 * listens to its own components: table edits become named, colored datasets on the graph, editor
 * changes become curve 0 or 1, and the submit button tests the XML and saves it. getWidget hands
 * the components out by slot code, which InferFnLoader and InferFnSaver use to read and write the
 * XML state.
 */
package nlvm.inferfn;

import java.net.URL;

import matti.util.ObjectList;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.xml.XmlAppletSaver;

import nlvm.graph.GraphCanvas;
import nlvm.graph.RangeList;
import nlvm.spreadsheet.ChangeListener;
import nlvm.spreadsheet.ChartDialog;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;
import nlvm.text.GraphListener;

public class InferFnApplet extends MApplet implements GraphListener, ChangeListener, ButtonListener {
    /* Components
     - - - - - - - - - - - - - - - - - - - - - - - */
    static final int DATA_TABLE_1 = 0;
    static final int FN_EDITOR_1  = 1;
    static final int DATA_TABLE_2 = 2;
    static final int FN_EDITOR_2  = 3;
    static final int GRAPH_SLOT   = 4;
    static final int EXPLANATION_SLOT = 5;

    private static final int EXPLANATION_INDEX = 5;

    /**
     * Pixel sizes used by layoutComponents; the two editors together take 2*FN_EDITOR_HEIGHT plus
     * a 5-pixel gap out of the side column's height.
     */
    private static final int SIDE_PANEL_WIDTH = 140;
    private static final int FN_EDITOR_HEIGHT = 78;
    private static final int EXPLANATION_HEIGHT = 100;
    private static final int BUTTON_HEIGHT = 26;

    private ChartDialog      dataTable1;
    private ChartDialog      dataTable2;
    private GraphFunctionPanel fnEditor1;
    private GraphFunctionPanel fnEditor2;
    private GraphCanvas        graph;
    private ExplanationPanel explanation;
    private Button           submitButton;

    /* Values
     - - - - - - - - - - - - - - - - - - - - - - - */
    private boolean showExplanation = false;
    private boolean showSubmit      = false;
    private boolean showFnEditors   = true;
    private boolean showTitle       = true;
    private boolean showAxisLabels  = true;
    private boolean showRangeLabels = true;
    private boolean fixedAspectView = true;
    private ObjectList   functionList  = new ObjectList();

    /**
     * Indexed by table, 0 for dataTable1 and 1 for dataTable2; the names follow the same "dataset"
     * + n pattern that InferFnLoader gives to loaded datasets.
     */
    private String [] datasetNames = { "dataset0", "dataset1" };
    private Color2[] datasetColors = { Color2.PRIMARY, Color2.SECONDARY };


    /* ButtonListener Interface
     - - - - - - - - - - - - - - - - - - - - - - - */
    public void buttonPressed(Clickable b) { }
    public void buttonReleased(Clickable b) {
	// The submit button runs XmlAppletSaver.testXml on this applet and then saves its state.
	if (b == submitButton) {
	    XmlAppletSaver.testXml(this);
	    // Saving runs only after the test, and saveState does nothing unless a save_url parameter
	    // is set.
	    saveState();
	}
    }


    /* ChangeListener Interface
     - - - - - - - - - - - - - - - - - - - - - - - */
    /**
     * When data tables change, copy their contents into the graph panel
     */
    public void changed(ChartDialog table) {
	// Any table other than dataTable1 maps to index 1, so the name and color arrays need only two
	// entries.
	int index = (table==dataTable1 ? 0 : 1);
	RangeList data =
	    new RangeList(table.getData(),
		datasetNames[index],
		datasetColors[index]);
	// Table edits pass true here, whereas InferFnLoader.loadGraph passes false when it adds loaded
	// datasets.
	graph.addFunction(data, true);
    }


    /* GraphListener Interface
     - - - - - - - - - - - - - - - - - - - - - - - */
    /**
     * Pass the function of an editor on to the graph.
     */
    public void graphChanged(GraphFunctionPanel panel, matti.function.model.FunctionGraph graph) {
	// Editor 1 drives curve 0 and any other editor drives curve 1; the parameter named graph
	// shadows the field, hence this.graph.
	this.graph.setCurveData(
		(panel==fnEditor1 ? 0 : 1),
		graph);
    }


    /* Public Methods
     - - - - - - - - - - - - - - - - - - - - - - - */

    /**
     * Get one of the widgets from this interactivity by its index code.
     */
    public Canvas2 getWidget(int index) {
	// Fields that initialize left unset, such as hidden editors or the explanation box, come back
	// as null, as does an unknown code, so callers must check.
	switch (index) {
	    case DATA_TABLE_1:  return dataTable1;
	    case FN_EDITOR_1:   return fnEditor1;
	    case DATA_TABLE_2:  return dataTable2;
	    case FN_EDITOR_2:   return fnEditor2;
	    case GRAPH_SLOT:    return graph;
	    case EXPLANATION_SLOT: return explanation;
	    default: 		return null;
	}
    }

    /**
     * Null unless the show_submit_button parameter was "true".
     */
    public Button getSubmitButton() {
	return submitButton;
    }


    /* Internal Methods
     - - - - - - - - - - - - - - - - - - - - - - - */

    /**
     * Read the applet parameters and create the components.
     */
    protected void initialize() {
	// Explanation and submit start off and are turned on only by a parameter of exactly "true";
	// the other flags start on and are turned off only by exactly "false", so an absent or
	// misspelled parameter keeps the default.
	if ("true".equals(getParameter("show_explanation_box"))) {
	    showExplanation = true;
	}
	if ("true".equals(getParameter("show_submit_button"))) {
	    showSubmit = true;
	}
	if ("false".equals(getParameter("show_fn_editors"))) {
	    showFnEditors = false;
	}
	if ("false".equals(getParameter("show_title"))) {
	    showTitle = false;
	}
	if ("false".equals(getParameter("show_axis_labels"))) {
	    showAxisLabels = false;
	}
	if ("false".equals(getParameter("show_range_and_scale_labels"))) {
	    showRangeLabels  = false;
	}
	if ("false".equals(getParameter("fixed_aspect_view"))) {
	    fixedAspectView = false;
	}

	//----------------------------------------------------------------------

	dataTable1 = new ChartDialog(this);
	dataTable1.setTitle("Data Table 1:");
	dataTable1.addListener(this);

	// The editors exist only when show_fn_editors is not "false"; layoutComponents and getWidget
	// must cope with their absence.
	if (showFnEditors) {
	    fnEditor1 = new GraphFunctionPanel(this);
	    fnEditor1.setText("f(x)=");
	    fnEditor1.addListener(this);
	}

	dataTable2 = new ChartDialog(this);
	dataTable2.setTitle("Data Table 2:");
	dataTable2.addListener(this);

	if (showFnEditors) {
	    fnEditor2 = new GraphFunctionPanel(this);
	    fnEditor2.setText("g(x)=");
	    fnEditor2.addListener(this);
	}

	//----------------------------------------------------------------------

	graph = new GraphCanvas(this);
	graph.setPartsVisible(showTitle, showAxisLabels, showRangeLabels);
	// A saved state read by InferFnLoader can override this with its own fixed_aspect_view
	// attribute.
	graph.setAspectLocked(fixedAspectView);

	if (showExplanation) {
	    explanation = new ExplanationPanel(this);
	}
	if (showSubmit) {
	    submitButton = new Button(this, "Submit Answers");
	    submitButton.setFont(new Font2("SansSerif", 1, 16));
	    submitButton.addButtonListener(this);
	}

	//----------------------------------------------------------------------

	layoutComponents();
    }


    /**
     * Places every created component using 5-pixel margins; remainingH is the graph's height, and
     * requiredY is an extra amount added to each data table's height.
     */
    public final void layoutComponents() {
	int x = 5;
	int y = 5;

	int totalW = width-10;
	int totalH = height-10;
	int panelY = y;
	int requiredY = 0;
	int remainingH = height - 20;

	// leave room below the graph for the explanation box and the button
	if (showExplanation && showSubmit) {
	    // Each case takes the rows placed below the graph out of remainingH; requiredY depends on
	    // which rows are shown and whether the editors are.
	    remainingH = remainingH - (EXPLANATION_HEIGHT + BUTTON_HEIGHT);
	    if (!showFnEditors) requiredY = 26;
	} else if (showExplanation && !showSubmit) {
	    remainingH = remainingH - EXPLANATION_HEIGHT;
	    if (!showFnEditors) requiredY = 26;
	} else if (!showExplanation && showSubmit) {
	    remainingH = remainingH - BUTTON_HEIGHT;
	    if (showFnEditors) requiredY = 15;
	    else requiredY = 39;
	} else if (!showExplanation && !showSubmit) {
	    // With nothing below the graph, remainingH grows instead of shrinking.
	    if (showFnEditors) remainingH += 7;
	    else { remainingH += 6; requiredY = 26; }
	}

	int panelW;
	int tableH;
	int panelH;

	// side column: data table 1, f editor, data table 2, g editor
	if (showFnEditors) {
	    panelW = SIDE_PANEL_WIDTH;
	    // Example with editors and nothing below, height 500: remainingH = 480 + 7 = 487, tableH =
	    // (487 - 161) / 2 = 163, so table 1 is at y 5, editor 1 at y 168, table 2 at y 251, and
	    // editor 2 at y 414, ending at 492.
	    tableH = (remainingH - (2*FN_EDITOR_HEIGHT + 5)) / 2 + requiredY;
	    panelH = tableH;
	} else {
	    panelW = SIDE_PANEL_WIDTH;
	    // Without editors, one editor height is given back, so each table gets half of remainingH
	    // - FN_EDITOR_HEIGHT - 5, plus requiredY.
	    tableH = (remainingH - (2*FN_EDITOR_HEIGHT + 5) + FN_EDITOR_HEIGHT) / 2
		+ requiredY;
	    panelH = tableH;
	}
	dataTable1.setArea(x, panelY, panelW, panelH);
	if (showFnEditors) {
	    panelY += panelH;
	    panelH = FN_EDITOR_HEIGHT;
	    fnEditor1.setArea(x, panelY, panelW, panelH);
	}
	// panelY and panelH now describe editor 1 when it exists, otherwise table 1, so table 2 starts
	// 5 pixels below whichever was placed last.
	int table2Y = panelY + (panelH + 5);
	int table2H = tableH;
	dataTable2.setArea(x, table2Y, panelW, table2H);
	if (showFnEditors) {
	    // Editor 2 sits directly under table 2, without the 5-pixel gap.
	    fnEditor2.setArea(x, table2Y + table2H, panelW, FN_EDITOR_HEIGHT);
	}

	// graph to the right of the side column
	int rowY = y;
	int rowH = remainingH;
	int rowW = width - (SIDE_PANEL_WIDTH + 15);
	// This works out to SIDE_PANEL_WIDTH + 10, which is 5 pixels to the right of the side column
	// ending at x 145.
	int rowX = width - (rowW + 5);
	graph.setArea(rowX, rowY, rowW, rowH + 5);

	// the explanation spans the full width below the graph; the button
	// goes below the last placed area
	if (showExplanation) {
	    // The graph's area is rowH + 5 tall from y 5, so the explanation starts exactly where the
	    // graph ends.
	    rowY += rowH + 5;
	    rowX = 5;
	    rowW = totalW;
	    rowH = EXPLANATION_HEIGHT;
	    explanation.setArea(rowX, rowY, rowW, rowH);
	}
	if (showSubmit) {
	    // Without an explanation, rowX, rowW and rowH still describe the graph, so the button is
	    // as wide as the graph and starts where the graph's area ends.
	    submitButton.setArea(rowX, rowY + (rowH + 5), rowW, BUTTON_HEIGHT);
	}

    }

    /**
     * Save state to xml if relevant codebase properties are defined.
     */
    private final void saveState() {
	try {
	    String saveURL = getParameter("save_url");
	    String navURL = getParameter("next_activity_url");	
	    String navTarget = getParameter("next_activity_frame");
	    // Nothing is saved without save_url; navigation also needs next_activity_url and uses
	    // next_activity_frame as the target only when it is given, with both URLs relative to the
	    // code base.
	    if (saveURL != null) {
		XmlAppletSaver saver;
		String codeBase = getCodeBase().toString();
		saver = new InferFnSaver(this);
		saver.writeToURL(codeBase + saveURL,"");
		if (navURL != null) {
		    if (navTarget != null) {
			getAppletContext().showDocument(
			    new URL(codeBase+navURL), navTarget);
		    } else {
			getAppletContext().showDocument(
			    new URL(codeBase+navURL));
		    }
		}
	    }

	} catch (Exception ex) {
	    // Any failure, including a malformed URL or a failed write, is only printed, and a failed
	    // write also skips the navigation.
	    System.out.println("Unable to save xml data. " + ex.toString());
	}
    }
}
