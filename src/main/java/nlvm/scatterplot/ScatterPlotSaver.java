/*
 * Writes the scatter plot applet to XML in the section order that ScatterPlotLoader reads back.
 * That means the window bounds first, then one Record per data row, then the column count and
 * names. Values come from the plot's own range and table and from the applet's column settings.
 */
package nlvm.scatterplot;

import java.util.Enumeration;

import matti.f.ObjectList;
import matti.f.TextUtil;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.xml.ColorCodec;
import matti.xml.XmlAppletSaver;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataRow;

/**
 * Serializes ScatterPlotApplet to XML. Apart from workspace, it saves the data
 * underlying ScatterPlot and the column settings.
 */

public class ScatterPlotSaver extends XmlAppletSaver {
	private ScatterPlotApplet applet;
	private ColorCodec formatter = new ColorCodec();
	private ScatterPlot plot;

	/**
	 * Number of decimals for record values and the colour codec.
	 */
	private int decimals = 2;

	public void write() {
		writeLine("<?xml version='1.0'?>");
		writeLine("<ScatterPlotApplet>");

		writeWorkspace();
		writeRecords();
		writeColumns();

		writeLine("</ScatterPlotApplet>");

	}

	/**
	 * Joins the escaped column names with commas. The count is written separately, because the
	 * loader applies the count before the names.
	 */
	private final void writeColumns() {
		String columnsCode = "";

		final int columns = applet.getColumnCount();

		String[] columnNames = applet.getColumnNames();

		for (int j = 0; j < columnNames.length; j++) {
			columnsCode += j == 0 ? "" : ",";
			columnsCode += ColorCodec.escape(columnNames[j]);
		}

		writeLine(" <Columns number='" + columns + "' names='" + columnsCode + "' />");
	}

	/**
	 * Writes rows that have at least two cells, x first. A y value is added only when both the x
	 * and that y cell have text. A row whose x text is null still writes its x value, but with no
	 * y values after it.
	 */
	private final void writeRecords() {
		String line;

		writeLine(" <Records>");

		matti.util.ObjectList records = plot.getTable();
		for (Enumeration ENUM = records.index(); ENUM
				.hasMoreElements();) {
			DataRow dataRow = (DataRow) ENUM.nextElement();

			if (dataRow.size() > 1) {
				Cell elem0 = (Cell) dataRow.elementAt(0);

				line = TextUtil.format(elem0.value, decimals);

				for (int j = 1; j < dataRow.size(); j++) {
					final Cell elem = (Cell) dataRow.elementAt(j);

					if (elem0 != null && elem != null && elem0.text != null
							&& elem.text != null) {
						final double y = elem.value;
						line += "," + TextUtil.format(y, decimals);
					}

				}

				writeLine("  <Record value='" + line + "' />");
			}

		}
		writeLine(" </Records>");
	}

	/**
	 * Takes the bounds from the plot itself rather than from the applet's stored window, using
	 * Java's default double-to-text form.
	 */
	private final void writeWorkspace() {
		double xMin = ((Scene) plot).getXMin(), xMax = ((Scene) plot).getXMax(), yMin = ((Scene) plot)
				.getYMin(), yMax = ((Scene) plot).getYMax();

		writeLine(" <ScatterPlotWorkspace xMin='" + xMin + "' xMax='" + xMax
				+ "' yMin='" + yMin + "' yMax='" + yMax + "' />");
	}

	public ScatterPlotSaver(MApplet applet) {
		super(applet);

		this.applet = (ScatterPlotApplet) applet;
		plot = this.applet.getPlot();

		formatter.setDecimals(decimals);
	}
}
