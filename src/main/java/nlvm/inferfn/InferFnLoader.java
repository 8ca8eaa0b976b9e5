/*
 * Reads saved XML back into an InferFnApplet. loadApplet finds the InferFnApplet root and hands
 * the first DataTable and FnEditor elements to the slot-1 widgets and every later one to the
 * slot-2 widgets. It then fills the graph and the explanation, and finally refreshes the display.
 * Each loader applies only the attributes and children that are present, so absent ones keep the
 * component's current setting. The element layout is the one InferFnSaver writes.
 */
package nlvm.inferfn;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.gui.Color2;
import matti.util.ObjectList;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElementList;
import matti.xml.XmlElement;
import matti.xml.ColorParser;

import nlvm.graph.GraphCanvas;
import nlvm.graph.RangeList;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;

public class InferFnLoader extends XmlAppletLoader {

    private InferFnApplet applet;
    /**
     * This instance is used only to read datapoint elements; colors go through the static
     * ColorParser.parseColor.
     */
    private ColorParser pointReader = new ColorParser();

    /**
     * Load a data table: alignment, title, column titles and records.
     */
    protected void loadDataTable(ChartDialog dataTable, XmlElement dialog) {
	/* Basic attributes */
	String tmp;
	if ((tmp = dialog.getAttribute("align")) != null) dataTable.setAlignment(tmp);
	if ((tmp = dialog.getAttribute("title")) != null) dataTable.setTitle(tmp);

	XmlElement columns;
	if ((columns = dialog.getChild("Columns")) != null) {
	    XmlElementList columnList = columns.getChildren("Column");
	    if (columnList != null) {
		int N = columnList.count();
		String [] labels = new String[N];
		int i = 0;
		while (columnList.hasNext())
		    labels[i++] = columnList.next().getAttribute("title");
		// An empty Columns element leaves the table's labels unchanged, and a Column without a
		// title gives a null label.
		if (N > 0) dataTable.setLabels(labels);
	    }
	}

	XmlElement records; 
	if ((records=dialog.getChild("Records")) != null) {
	    DataColumn data = new DataColumn();
	    XmlElementList recordList=records.getChildren("Record");
	    if (recordList != null) {
		while (recordList.hasNext()) {
		    // A Value element without a first child holding content is dropped, so a row can hold
		    // fewer cells than there are Value elements.
		    XmlElementList valueList=recordList.next().getChildren("Value");
		    if (valueList != null) {
			ObjectList values = new ObjectList();
			while (valueList.hasNext()) {
			    XmlElement valueENode = valueList.next().getFirstChild();
			    if (valueENode!=null) {
				String value = valueENode.getContent();
				if (value != null)
				    values.add(new Cell(value));
			    }
			}
			// Records that yield no cells are skipped entirely.
			if (values.size() > 0)
			    data.add(new DataRow(values));
		    }
		}
	    }
	    // Existing data is replaced only when at least one row was read.
	    if (data.size() > 0) dataTable.setData(data);
	}
    }

    /**
     * Load an explanation-box.
     */
    protected void loadExplanation(ExplanationPanel explanationbox, XmlElement xe) {
        XmlElement text = xe.getFirstChild();
        if (text != null && explanationbox != null) explanationbox.setText(text.getContent());
    }

    /**
     * Load the label and the formula of a function editor.
     */
    protected void loadFnEditor(GraphFunctionPanel fnEditor, XmlElement edit) {
	// A null editor, as getWidget returns when editors are hidden, raises NullPointerException
	// here, which is swallowed so that FnEditor element is skipped.
	try {
	    String tmp;
	    if ((tmp = edit.getAttribute("label")) != null)
		 fnEditor.setText(tmp);

	    XmlElement function = edit.getFirstChild();
	    if (function != null) fnEditor.setFormula(function.getContent());

	} catch (NullPointerException nx) { 
	}
    }

    /*
     * Load the graph settings, its datasets and its functions.
     */
    protected void loadGraph(GraphCanvas graph, XmlElement graphNode) 
    {
	// Numbers only the datasets actually added, giving the names dataset0, dataset1 and so on.
	int datasetCount = 0;
	// Curves are cleared first so the loaded datasets and functions replace what the graph held.
	graph.clearCurves();
	graph.setLabels(graphNode.getAttribute("title"),
	    graphNode.getAttribute("x_axis_label"),
	    graphNode.getAttribute("y_axis_label"));

	// An exception anywhere in this block abandons the remaining settings, datasets and functions,
	// but rebuildCurves below still runs.
	try {
	    graph.setAspectLocked(
		graphNode.getBoolean("fixed_aspect_view", true));
	    graph.setTitleEditable(
		graphNode.getBoolean("editable_title", true));
	    graph.setAxisLabelsEditable(
		graphNode.getBoolean("editable_axis_labels", true));
	    // These two attributes are the ones InferFnSaver writes from getSelectedValue and
	    // getSelectedIndex.
	    graph.setZoom(graphNode.getDouble("increment", 2.0));
	    graph.setSelectedIndex(graphNode.getInt("decimal_places", 0));
	    graph.setBounds(graphNode.getDouble("x_min"), 
		graphNode.getDouble("x_max"), 
		graphNode.getDouble("y_min"),
		graphNode.getDouble("y_max"));
	    graph.setScales(graphNode.getDouble("x_scale", 10.0), 
		graphNode.getDouble("y_scale", 10.0));
	    graph.layoutComponents();
	
	    // individual datasets
	    XmlElementList datasetSet = graphNode.getChildren("dataset");
	    while (datasetSet.hasNext()) {
		RangeList pointSet = new RangeList();
	        XmlElement tmp = datasetSet.next();
		String tmpColor = tmp.getAttribute("color");
		Color2 color  =
		    tmpColor == null ? Color2.PRIMARY : ColorParser.parseColor(tmpColor);
	        XmlElementList datapointSet = tmp.getChildren("datapoint");
	        while (datapointSet.hasNext()) {
		    Point datapoint = 
			pointReader.readPoint(datapointSet.next());
	            if (datapoint != null) pointSet.add(datapoint);
	        }
		// Datasets with no readable point are dropped and use up no number, so the names stay
		// consecutive.
		if (pointSet.size() > 0) {
		    pointSet.setName("dataset" + (datasetCount++));
		    pointSet.setColor(color);
		    graph.addFunction(pointSet, false);
		}
	    }

	    // functions
	    XmlElementList functionSet = graphNode.getChildren("function");
	    while (functionSet.hasNext()) {
	    	XmlElement function = functionSet.next();
		String name = function.getAttribute("name");
		int n = 0;
		try {
		    // The curve index is the second character of the name; for example "f1" gives 1, while
		    // a missing, short or non-numeric name leaves n at 0.
		    n = Integer.parseInt(name.substring(1,2));
		} catch (Exception x) { }
	    	// Function elements without content are skipped.
	    	if (function.getFirstChild() != null)
		    graph.setCurveFromXml(n, function);
	    }

	} catch (Exception x) {}

	graph.rebuildCurves();
    }

    /*
     * Load the whole applet state.
     */
    protected void loadApplet() {
	// Without an InferFnApplet root, nothing is loaded and the display is not refreshed.
	XmlElement n, root = findRoot("InferFnApplet");
	if (root == null) return;

	int tcount = 0;
	XmlElementList dataTables = root.getChildren("DataTable");
	while (dataTables.hasNext()) {
	    XmlElement child = dataTables.next();
	    loadDataTable((ChartDialog)
		this.applet.getWidget(
		    (tcount++ == 0 ? InferFnApplet.DATA_TABLE_1 : 
		                     InferFnApplet.DATA_TABLE_2)), 
		child);
	}

	int fcount = 0;
	XmlElementList functions = root.getChildren("FnEditor");
	while (functions.hasNext()) {
	    XmlElement child = functions.next();
	    loadFnEditor((GraphFunctionPanel)
		this.applet.getWidget(
		    (fcount++ == 0 ? InferFnApplet.FN_EDITOR_1 :
		                     InferFnApplet.FN_EDITOR_2)), 
		child);
	}

	if ((n = root.getChild("Graph")) != null)
	    loadGraph((GraphCanvas) applet.getWidget(InferFnApplet.GRAPH_SLOT), n);

	if ((n = root.getChild("Explanation")) != null)
	    loadExplanation((ExplanationPanel) 
	        applet.getWidget(InferFnApplet.EXPLANATION_SLOT), 
		 n);

	// Runs only after all widgets have been filled.
	applet.refreshDisplay();
    }

    public void reset() { }

    public InferFnLoader(MApplet applet) { 
	super(applet); 
	// For any other applet type the field stays null, and loadApplet relies on it being set.
	if  (applet instanceof InferFnApplet) {
	    this.applet = (InferFnApplet) applet;
	}
    }
}
