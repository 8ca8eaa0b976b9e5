/*
 * Writes the chart as XML in the layout BarChartLoader reads back. It emits one BarChartWorkspace
 * element carrying title, rows, columns and display type, and one Column child per shown column
 * with its amount and label. The title and labels pass through ColorCodec.encode before going into
 * single-quoted attributes, and the loader reverses this with ColorParser.decode.
 */
package nlvm.barchart;

import matti.gui.MApplet;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

public class BarChartSaver extends XmlAppletSaver {
//------------------------------------------------------------------------
// BarChartSaver class
//------------------------------------------------------------------------

    private BarChartApplet applet;
    private ChartView chartView;

    public BarChartSaver(MApplet applet) {
    // BarChartSaver class constructor
        super(applet);
        this.applet = (BarChartApplet)applet;
        // Captured once here, so the saver must be built after the applet has created its chart
        // view.
        this.chartView = this.applet.getChartView();
	}

    public void write()
    // write applet state to file
    {
        writeLine("<?xml version='1.0'?>");
        writeLine("<BarChartApplet>");
        writeWorkspace();
        writeLine("</BarChartApplet>");
	}

    private final void writeWorkspace()
    // write workspace to file
    {
        final String WORKSPACE = "BarChartWorkspace";
        final String TITLE = "title";
        final String ROWS = "rows";
        final String COLUMNS = "columns";
        final String DISPLAY_TYPE = "display_type";
        final String COLUMN = "Column";
        final String AMOUNT = "amount";
        final String LABEL = "label";
        
        String title = ColorCodec.encode(this.chartView.getTitle());
        int rows = this.chartView.getRowCount();
        int columns = this.chartView.getColumnCount();
        int displayType = this.chartView.getDisplayType();
        String displayTypeText;
        // Any type other than standard or totals is written as percentages.
        if (displayType == ChartData.TYPE_STANDARD)
            displayTypeText = "standard";
        else if (displayType == ChartData.TYPE_TOTALS)
            displayTypeText = "totals";
        else
            displayTypeText = "percentages";
        int[] values = this.chartView.getValues();
        String[] labels = this.chartView.getColumnLabels();
        
        writeLine(" <" + WORKSPACE + " " + TITLE + "='" + title + "' " +
            ROWS + "='" + rows + "' " + COLUMNS + "='" + columns + 
            "' " + DISPLAY_TYPE + "='" + displayTypeText + "'>");
        // Only the first columns entries are written; the label array is exactly that long, while
        // the values array holds all twelve slots.
        for (int i = 0; i < columns; i++) {
            String item = ColorCodec.encode(labels[i]);
            writeLine("  <" + COLUMN + " " +  AMOUNT + "='" + values[i] +
                "' " +  LABEL + "='" + item + "' />");
        }
        writeLine(" </" + WORKSPACE + ">");
	}

} //class BarChartSaver
