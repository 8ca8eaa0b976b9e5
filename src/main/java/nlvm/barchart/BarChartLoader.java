/*
 * Restores a saved chart from XML. It finds the BarChartApplet element and its BarChartWorkspace
 * child, then writes each Column child's amount and decoded label into the chart view by position.
 * Next it sets the title and hands rows, column count and display type to the applet's
 * setWorkspace, which syncs the spinners, labels and radio buttons. If either element is missing,
 * loading stops and the current chart is kept. reset returns the applet to 5 rows, 7 columns and
 * the standard view.
 */
package nlvm.barchart;

import matti.gui.MApplet;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class BarChartLoader extends XmlAppletLoader {
//------------------------------------------------------------------------
// BarChartLoader class
//------------------------------------------------------------------------

    private BarChartApplet applet;
    private ChartView chartView;
    
    public BarChartLoader(MApplet applet) {
    // BarChartLoader class constructor
        super(applet);
        this.applet = (BarChartApplet)applet;
        // The chart view is captured once here, so the loader must be built after the applet's
        // initialize has created it; otherwise this field stays null.
        this.chartView = this.applet.getChartView();
	}

    protected void loadApplet()
    // load applet state from file
    {
        final String APPLET = "BarChartApplet";
        final String WORKSPACE = "BarChartWorkspace";

        XmlElement applet = findElement(APPLET);
        if (applet == null)
            return;
        XmlElement workspace = applet.getChild(WORKSPACE);
        if (workspace == null)
            return;
        loadWorkspace(workspace);
        this.chartView.repaint();
    }

	public void reset()
	// restores applet to blank state
	{
        // Same numbers as the applet's defaultRows and defaultColumns fields.
        applet.setWorkspace(5, 7, ChartData.TYPE_STANDARD);
        chartView.repaint();
	}
    
    private final void loadWorkspace(XmlElement workspace)
    // loads workspace from <workspace> object
    {
        final String COLUMN = "Column";
        final String AMOUNT = "amount";
        final String LABEL = "label";
        final String TITLE = "title";
        final String ROWS = "rows";
        final String COLUMNS = "columns";
        final String DISPLAY_TYPE = "display_type";
        
        final int AMOUNT_DEFAULT = 0;
        final String TITLE_DEFAULT = "";
        final String LABEL_DEFAULT = "";
        final String DISPLAY_TYPE_DEFAULT = "standard";

    // load column values and labels
        int column = 0;
        // Columns are filled in document order starting at index 0; a missing amount gives 0 and a
        // missing label gives the empty string.
        XmlElementList columns = workspace.getChildren(COLUMN);
        while (columns.hasNext()) {
            XmlElement item = columns.next();
            String label = ColorParser.decode(item.getAttribute(LABEL,
                LABEL_DEFAULT));
            int amount = item.getAttribute(AMOUNT, AMOUNT_DEFAULT);
            this.chartView.setColumn(column++, amount, label);
        }
        
    // load chart view properties
        String title = ColorParser.decode(workspace.getAttribute(TITLE,
             TITLE_DEFAULT));
        int rows = workspace.getAttribute(ROWS, 5);
        int columnCount = workspace.getAttribute(COLUMNS, 7);
        String typeString = workspace.getAttribute(DISPLAY_TYPE,
             DISPLAY_TYPE_DEFAULT);
        // An unrecognised display_type string leaves 0, which is the standard type.
        int displayType = 0;
        if ("standard".equals(typeString))
            displayType = ChartData.TYPE_STANDARD;
        else if ("totals".equals(typeString))
            displayType = ChartData.TYPE_TOTALS;
        else if ("percentages".equals(typeString))
            displayType = ChartData.TYPE_PERCENTAGES;
        
        this.chartView.setTitle(title);
        // Values were loaded before this call, so setWorkspace's row count clamps any amount above
        // it (amount 8 with rows 5 becomes 5), and its column count zeroes values past the last
        // column.
        applet.setWorkspace(rows, columnCount, displayType);
	}

} //class BarChartLoader
