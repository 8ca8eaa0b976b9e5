/*
 * Restores the scatter plot applet from an XML document. The plot is cleared first, then three
 * optional sections are read in turn: the workspace window and points, the data records, and the
 * column settings. Each section is skipped when its element is absent, and a missing root stops
 * the load after the clear.
 */
package nlvm.scatterplot;

import matti.f.ObjectList;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.geom.Point;
import matti.xml.ColorParser;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;
import matti.f.TextUtil;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataRow;
import nlvm.spreadsheet.DataColumn;

/**
 * Loads ScatterPlotApplet from XML.
 */

public class ScatterPlotLoader extends XmlAppletLoader {
	private ScatterPlotApplet applet;
	private ColorParser pointParser = new ColorParser();
	private ScatterPlot plot;

	/**
	 * Columns are read after records. As a result, the column count and names apply to a table
	 * that has already been loaded.
	 */
	protected void loadApplet() {
		plot.clear();

		XmlElement root = getRootElement();
		if (root == null)
			return;

		loadWorkspace(root);
		loadRecords(root);
		loadColumns(root);

		((Canvas2) plot).refresh();
	}

	private final void loadColumns(XmlElement root) {
		XmlElement columnsElement = root.getChild("Columns");

		if (columnsElement == null)
			return;

		// The column count defaults to 2 when the attribute is absent. A missing names attribute
		// passes null, which makes the applet fall back to default labels.
		int columns = columnsElement.getInt("number", 2);
		applet.setColumnCount(columns);

		String columnNames = columnsElement.getAttribute("names");
		applet.setColumnNames(columnNames);
	}

	/**
	 * Each Record's value attribute is parsed into doubles and becomes one row, x first. Every
	 * cell gets formatted text, so none count as blank where null text marks an empty cell.
	 */
	private final void loadRecords(XmlElement root) {
		XmlElement res = root.getChild("Records");

		if (res == null)
			return;

		DataColumn data = new DataColumn();

		XmlElementList list = res.getChildren("Record");

		while (list.hasNext()) {
			final XmlElement element = list.next();

			String semiCodedRecord = element.getAttribute("value");

			final double[] dataLine = TextUtil.parseDoubles(semiCodedRecord);

			DataRow record = new DataRow(0);

			for (int j = 0; j < dataLine.length; j++) {

				Cell numberElement = new Cell(dataLine[j]);

				numberElement.text = applet.formatNumber(dataLine[j]);

				record.add(numberElement);
			}

			data.add(record);

			element.dispose();
		}
		plot.setTable(data);
		// Tells the plot's listeners: the applet copies the loaded rows into the sheet and updates
		// the view, and the info panel takes their statistics.
		plot.onDataChanged();
	}

	/**
	 * The window bounds go through setWindow, which stores them and fills the fields but does not
	 * set the plot's range. A missing bound attribute makes the Double constructor throw.
	 */
	private final void loadWorkspace(XmlElement root) {
		XmlElement ws = root.getChild("ScatterPlotWorkspace");

		if (ws == null)
			return;

		double xMin, xMax, yMin, yMax;

		xMin = new Double(ws.getAttribute("xMin")).doubleValue();
		xMax = new Double(ws.getAttribute("xMax")).doubleValue();
		yMin = new Double(ws.getAttribute("yMin")).doubleValue();
		yMax = new Double(ws.getAttribute("yMax")).doubleValue();

		((ScatterPlotApplet) super.applet)
				.setWindow(xMin, xMax, yMin, yMax);

		loadPoints(ws);
	}

	public void reset() {
		applet.clearData();
	}

	/**
	 * Reads each CPoint with its optional colour, which stays null when the attribute is absent or
	 * empty. The plot's points are replaced only if at least one point was found.
	 */
	private final void loadPoints(XmlElement ws) {
		ObjectList points = new ObjectList();

		XmlElementList list = ws.getChildren("CPoint");

		while (list.hasNext()) {
			final XmlElement element = list.next();

			final Point point = pointParser.parsePoint(element);

			Color2 color = null;

			String colorSrc = element.getAttribute("color");

			if (colorSrc != null && colorSrc.length() > 0) {
				color = ColorParser.parseColor(colorSrc);
			}

			DataPoint dataPoint = new DataPoint(point, color);
			points.add(dataPoint);

			element.dispose();
		}

		if (points.size() > 0)
			plot.setPoints(points);
	}



	/**
	 * The applet's plot must already exist, because it is captured once here and is never looked
	 * up again.
	 */
	public ScatterPlotLoader(MApplet applet) {
		super(applet);

		this.applet = (ScatterPlotApplet) applet;

		plot = this.applet.getPlot();
	}
}
