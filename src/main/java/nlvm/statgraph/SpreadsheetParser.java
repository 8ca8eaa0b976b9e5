/*
 * Turns comma-separated text into a one-column DataColumn, optionally fetching the text from a URL
 * built from the applet's codebase and package. The text before the first comma is kept in the
 * static currentName, which callers read after parseData and must reset themselves.
 */
package nlvm.statgraph;

import matti.gui.MApplet;
import matti.util.TextLoader;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataRow;

public class SpreadsheetParser {
	public static String currentName = null;
	public SpreadsheetParser() {
		super();
	}

	public static DataColumn loadFromDocFolder(MApplet app, String filename) {
	  // documents live under <codebase>/doc/
	  return loadFromDocPath(app, app.getCodeBase() + "doc/", filename);
	}

	public static DataColumn loadFromDocPath(MApplet app, String dirname, String filename) {
		String className = app.getClass().getName();
  	String nameSpace = className.substring(0,className.lastIndexOf("."));
		// Drops the first package segment and turns the rest into a path, e.g. nlvm.statgraph
		// gives statgraph, so the URL becomes dirname + "statgraph/" + filename.
		String addpath = nameSpace.substring(nameSpace.indexOf(".")+1).replace('.','/');
  	String fullUrl = dirname + addpath + "/" + filename;

	  return loadFromUrl( fullUrl );
	}

	public static DataColumn loadFromUrl(String url) {
		String input = null;
		try {
			TextLoader httpReader = new TextLoader();
			input = httpReader.load(url);

		} catch (Exception e) {
			return null;
		}
		return parseData(input);
	}

	/**
	 * Parse the data (the first element
	 * will be the filename/table header) and put it in a DataColumn.
	 *
	 * @return  a DataColumn representating the input data
	 */
	public static DataColumn parseData(String input) {
		int temp = 0;
		int start = input.indexOf(",");
		int firstComma = start;
		// Input must contain a comma; otherwise substring(0, -1) throws.
		currentName = input.substring(temp, start);
		int numDataPoints = 0;
		while(start != -1) {
			start = input.indexOf(',', ++start);
			numDataPoints++;
		}
		String data[] = new String[numDataPoints];
		temp = firstComma;
		for (int i=0;i<numDataPoints;i++) {
			temp++;
			start = input.indexOf(',',temp);
			if (start == -1) {
				start = input.length();
			}
			// Fields run from after one comma to the next or the end: "Data,1,2,3" counts three
			// commas and gives "1", "2", "3", and a trailing comma gives an empty last field.
			data[i] = input.substring(temp, start);
			temp = start;
		}
		DataColumn dc = new DataColumn();
		for (int i=0;i<numDataPoints;i++) {
			DataRow dr = new DataRow(1);
			//put data in column A only(column 0)
			dr.setElementAt(new Cell(data[i]),0);
			dc.add(dr);
		}
		return dc;
	}
}
