/*
 * Writes the applet's state as XML in the element layout InferFnLoader reads back. write emits an
 * InferFnApplet root holding the first data table, the f editor, the second table, the g editor,
 * the graph and the explanation, in that order. Editors and an explanation that were never created
 * are skipped, because getWidget returns null for them. Titles, labels and text go through
 * ColorCodec.escape, while formulas and the curve lines from getCurveLabel are written as they are
 * returned.
 */
package nlvm.inferfn;

import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import nlvm.graph.GraphCanvas;
import nlvm.graph.RangeList;
import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.ChartDialog;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;
import nlvm.text.ExplanationPanel;
import nlvm.text.GraphFunctionPanel;

public class InferFnSaver extends XmlAppletSaver {

    private InferFnApplet applet;
    /**
     * Used only to encode dataset colors.
     */
    private ColorCodec colorEncoder = new ColorCodec();

    /**
     * Write a data table: alignment, title, column titles and records.
     */
    protected void writeDataTable( ChartDialog table) {
	String align;
	String title;

	align = " align='" + table.getAlignment() + "'";
	title = " title='" + ColorCodec.escape(table.getTitle()) + "'";
	writeLine("<DataTable" + align + title + ">");

	String [] s = table.getLabels();
	// The Columns element is omitted when there are no labels, and the loader then leaves the
	// labels alone.
	if (s.length > 0) {
	    writeLine("<Columns>");
	    for (int i = 0; i < s.length; i++)
	    	writeLine("<Column title='" + ColorCodec.escape(s[i]) + "' />");
	    writeLine("</Columns>");
	}

	DataColumn column = table.getData();
	// Records is omitted for an empty table.
	if (column.size() > 0) {
	    writeLine("<Records>");
	    Enumeration rows = column.items();
	    while (rows.hasMoreElements()) {
		writeLine("<Record>");
		Enumeration cells = ((DataRow)rows.nextElement()).cells();
		while (cells.hasMoreElements()) {
		    Cell cell = (Cell)cells.nextElement();
		    // Each cell becomes one Value, written with writeText rather than writeLine, and a
		    // null cell text is written as an empty Value.
		    writeText("<Value>" + 
		       (cell.text == null ? "" : ColorCodec.escape(cell.text)) + 
		       "</Value>");
		}
		writeLine("</Record>");
	    }
	    writeLine("</Records>");
	}

	writeLine("</DataTable>");
    }

    /**
     * Write the text of the explanation-box, if there is one.
     */
    protected void writeExplanation( ExplanationPanel explanationbox) {
	if (explanationbox == null) return;
	writeLine("<Explanation>");
	writeLine(ColorCodec.escape(explanationbox.getText()));
	writeLine("</Explanation>");
    }

    /**
     * Write the label and the formula of a function editor, if there is one.
     */
    protected void writeFnEditor(String n, GraphFunctionPanel fnEditor) {
	if (fnEditor == null) return;
	writeLine("<FnEditor label='" + ColorCodec.escape(fnEditor.getText()) + "'>");
	// The formula is written unescaped as the element content, and loadFnEditor reads it back as
	// its first child's content.
	writeLine(fnEditor.getFormula());
	writeLine("</FnEditor>");
    }

    /*
     * Write the graph settings, its datasets and its functions.
     */
    protected void writeGraph(GraphCanvas graph) {
        // Eighteen slots, one per attribute, are joined in index order into the Graph start tag.
        String[] graphAttributes = new String[18];

	// draw properties
	boolean[] editableProperties= graph.getEditableFlags();
        graphAttributes[0] = " editable_title='" + editableProperties[0] + "'";
        graphAttributes[1] = " editable_axis_labels='" + editableProperties[1] + "'";
        // loadGraph feeds increment back to setZoom and decimal_places back to setSelectedIndex.
        graphAttributes[2] = " increment='" + graph.getSelectedValue() + "'";
        graphAttributes[3] = " decimal_places='" + graph.getSelectedIndex() + "'";
	
	// scale info
	double[] scaleInfo = graph.getGraphBounds();
        graphAttributes[4] = " x_min='" + scaleInfo[0] + "'";
        graphAttributes[5] = " x_max='" + scaleInfo[1] + "'";
        graphAttributes[6] = " y_min='" + scaleInfo[2] + "'";
        graphAttributes[7] = " y_max='" + scaleInfo[3] + "'";
        graphAttributes[8] = " x_scale='" + scaleInfo[4] + "'";
        graphAttributes[9] = " y_scale='" + scaleInfo[5] + "'";

	// labels
	String[] labels =  graph.getLabels();
        graphAttributes[10] = " title='" + ColorCodec.escape(labels[0]) + "'";
        graphAttributes[11] = " x_axis_label='" + ColorCodec.escape(labels[1]) + "'";
        graphAttributes[12] = " y_axis_label='" + ColorCodec.escape(labels[2]) + "'";

	// visibility
	boolean[] shownProperties = graph.getControlStates();
        graphAttributes[13] = " show_axes='" + shownProperties[0] + "'";

        graphAttributes[14] = " show_axis_labels='" + shownProperties[1] + "'";

        graphAttributes[15] = " show_tic_marks='" + shownProperties[2] + "'";

        graphAttributes[16] = " show_grid='" + shownProperties[3] + "'";

        // loadGraph reads this back with a default of true.
        graphAttributes[17] = " fixed_aspect_view='" + graph.getAspectLocked() + "'";

        // save general graphData settings
        StringBuffer temp = new StringBuffer();
        for (int j=0; j<graphAttributes.length; j++) {
            temp.append(graphAttributes[j]);
        }
        writeLine("<Graph" + temp.toString() + " >");

        // write out datasets (of Points)
        Enumeration dataSets = graph.getFunctions().items();
        // Every RangeList from getFunctions, including data copied from the tables, is written as
        // a dataset with its color; names are not written, and loadGraph renumbers the datasets in
        // file order.
        while(dataSets.hasMoreElements()) {
            RangeList currPointSet = (RangeList) dataSets.nextElement();
            String temp2 = "<dataset" + 
                           " color='"  + colorEncoder.encodeColor(currPointSet.getColor()) + "'" +
                           ">";

            writeLine(temp2);

            Enumeration currPoints = currPointSet.entries();
            while(currPoints.hasMoreElements()) {
                Point currPoint = (Point) currPoints.nextElement();
                // Each point is written as value='x,y', which loadGraph reads back through
                // ColorParser.readPoint.
                writeLine("<datapoint value='" + currPoint.x + "," + currPoint.y + "' />");
            }
            writeLine("</dataset>");
        }

	// save individual function settings
	String tmp;
	// The labels of curves 0 and 1 are written as ready-made lines without escaping, and a null
	// label writes nothing.
	if ((tmp = graph.getCurveLabel(0)) != null) writeLine(tmp);
	if ((tmp = graph.getCurveLabel(1)) != null) writeLine(tmp);

        writeLine("</Graph>");
    }

    public void write() {
	writeLine("<?xml version='1.0'?>");
	writeLine("<InferFnApplet>");

	writeDataTable((ChartDialog) 
	    applet.getWidget(InferFnApplet.DATA_TABLE_1));

	writeFnEditor("f", (GraphFunctionPanel) 
	    applet.getWidget(InferFnApplet.FN_EDITOR_1));

	writeDataTable((ChartDialog) 
	    applet.getWidget(InferFnApplet.DATA_TABLE_2));

	writeFnEditor("g", (GraphFunctionPanel) 
	    applet.getWidget(InferFnApplet.FN_EDITOR_2));

	writeGraph((GraphCanvas) applet.getWidget(InferFnApplet.GRAPH_SLOT));

	writeExplanation((ExplanationPanel) 
	    applet.getWidget(InferFnApplet.EXPLANATION_SLOT));

	writeLine("</InferFnApplet>");
    }

    public InferFnSaver(MApplet applet) {
	super(applet);
	// For any other applet type the field stays null, and write relies on it being set.
	if  (applet instanceof InferFnApplet) {
	    this.applet = (InferFnApplet) applet;
	}
    }
}
