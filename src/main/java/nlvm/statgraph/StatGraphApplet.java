/*
 * Shows one column of numbers in a sheet beside a distribution graph and a text summary,
 * switchable between box plot and histogram. Data comes from the data_sets parameter, the
 * drop-down list, an external loader or a local file, and each path ends in showData, which
 * computes statistics on a new column and hands it to all three panels. initialize builds the
 * widgets; readParameters must run after it, since it uses them and wires the bin spinner that
 * summaryPanel creates. A spinner change becomes a bin count in settingsPanel, and the resulting
 * width is echoed in the summary.
 */
package nlvm.statgraph;

import java.text.NumberFormat;
import java.util.Enumeration;

import matti.gui.MApplet;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.TextLabel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.RadioGroup;
import matti.gui.spinner.Spinner;
import matti.gui.spinner.SpinnerListener;
import matti.util.ListVector;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataHolder;
import nlvm.spreadsheet.DataRow;
import nlvm.spreadsheet.GraphPanel;

public class StatGraphApplet extends MApplet implements ButtonListener, RadioButtonListener, SpinnerListener, DataHolder, DropDownListBoxListener {

	private TextLabel typeLabel;
	private GraphPanel dataSheet;
	private DistributionGraph settingsPanel;
	private SummaryPanel summaryPanel;
	private DropDownListBox dataSetList;
	private Button clearButton, loadButton;
	private RadioGroup chartTypeGroup;
	private RadioButton boxPlotButton, histogramButton;
	private Spinner chartControl;
	/**
	 * dataLabel is the default column heading; noneLabel names the first list entry, whose null
	 * data means show nothing.
	 */
	private String dataLabel, noneLabel;


	/**
	 * Shows an empty column rather than null, so the panels still get data and statistics.
	 */
	public void clearData() {
		String names[] = new String[1];
		names[0] = dataLabel;
		dataSheet.setLabels(names);
		showData(new DataColumn());
	}


	public void setData(DataColumn data) {

		boolean empty = true;
		//just check first cell in each row
		for (int n=0;n<data.size() && empty;n++) {
      DataRow row = (DataRow)data.elementAt(n);
      if( ((Cell)row.elementAt(0)).text != null ) {
				empty = false;
			}
		}

		if( empty ) {
			clearData();
		} else {
			showData(data);
		}
	}


	public void onChartAttached(Spinner chart) {
	}


	public void onChartDetached(Spinner chart) {
	}


	public String dataToString() {

		// Cells are read with the applet's locale and written back with Double.toString.
		NumberFormat numberFormat = NumberFormat.getInstance(super.locale);
		ListVector data = dataSheet.getData();
		StringBuffer buffer = new StringBuffer();

		//first column name
		buffer.append(dataLabel);

		//data, comma-delimited
		try {
			// The try wraps the whole loop, so the first cell that fails to parse ends the output
			// there: cells "1", "x", "3" give "Data,1.0".
			for (Enumeration rows = data.items(); rows.hasMoreElements(); ) {
				String text = ((Cell)((DataRow)rows.nextElement()).itemAt(0)).text;
				Number number = numberFormat.parse(text);
				String value = new Double(number.doubleValue()).toString();

				buffer.append("," + value);
			}
		}
		catch(Exception e) {
			if(super.debug) {
				System.out.println("Exception: " + e);
			}
		}

		return buffer.toString();
	}


	protected void initialize() {

	  Font2 titleFont = new Font2("SansSerif", 1, 22);
	  Font2 textFont = new Font2("SansSerif", 0, 14);

    int gap = 10;
		// A 125-pixel left column holds the sheet, list and buttons; the right column starts at x
		// = 145 and ends one gap before the right edge.
		int panel1X = gap;
    int panel1Width = 125;
    int panel1Height = 275;
    int panel2X = panel1X + panel1Width + gap;
    int panel2Width = super.width - (panel2X + gap);

    dataLabel = super.translate("Data");
    noneLabel = super.translate("<none>");

		//type label (top)
		int panel2Y = gap, lineHeight = 28;
		typeLabel = new TextLabel(this);
		typeLabel.setFont(titleFont);
		typeLabel.place(panel2X, panel2Y, panel2Width, lineHeight);
		typeLabel.center();

		//data sheet
		int panel1Y = panel2Y + (lineHeight + gap);
		dataSheet = new GraphPanel(this);
		dataSheet.place(panel1X, panel1Y, panel1Width, panel1Height);
		dataSheet.setColumnCount(1);
		dataSheet.setLabels(new String[] {dataLabel});
		dataSheet.setColors(new Color2[] {Color2.FOREGROUND});
		dataSheet.addListener(this);

		//data set list
		int listY = panel1Y + (panel1Height + gap/2), listHeight = 20;
		dataSetList = new DropDownListBox(this);
		dataSetList.place(panel1X, listY, panel1Width, listHeight);
		dataSetList.setMaxDropDownLines(3);
		dataSetList.addListener(this);
		dataSetList.addItem(noneLabel, null);
		dataSetList.setSelected(0);

		//clear button
		int button1Y = listY + listHeight + gap - 5, button1Width = 110, button1Height = 26;
		int button1X = panel1X + (panel1Width - button1Width) / 2;
    clearButton = new Button(this, "Clear");
    clearButton.setFont(textFont);
		clearButton.place(button1X, button1Y, button1Width, button1Height);
		clearButton.addButtonListener(this);

		//load file button, only shown where file access is available
    loadButton = new Button(this, "Load File");
		loadButton.setFont(textFont);
		loadButton.addButtonListener(this);
		// Without file access the button is created and listened to but never placed.
		if(super.hasFileAccess()) {
			loadButton.place(button1X, (button1Y + button1Height), button1Width, button1Height);
		}

		//chart button
		Graphics2 graphics = super.getMeasureGraphics();
		graphics.useFont(textFont);
		// chartButtonY serves both as padding added to each label width and as the distance from
		// the bottom edge.
		int chartButtonY = 20;
		String boxPlotText = super.translate("Box Plot"), histogramText = super.translate("Histogram");
		int chartButton1Width = chartButtonY + graphics.textWidth(super.translate(boxPlotText));
		int chartButton2Width = chartButtonY + graphics.textWidth(super.translate(histogramText));
		int chartButton1Height = 20;
		// Centres both radio buttons plus the 4*gap between them: in a 400-pixel column with
		// widths 90 and 100 the first starts 85 pixels in.
		int chartButton1X = panel2X + (panel2Width - (chartButton1Width + 4 * gap + chartButton2Width) ) / 2;
    int chartButton1Y = super.height - chartButtonY - gap;

		boxPlotButton = new RadioButton(this, boxPlotText);
		boxPlotButton.setFont(textFont);
		boxPlotButton.place(chartButton1X, chartButton1Y, chartButton1Width, chartButton1Height);
		boxPlotButton.addRadioListener(this);
		boxPlotButton.setSelected(true);

		int chartButton2X = chartButton1X + (chartButton1Width + 4 * gap);
		histogramButton = new RadioButton(this, histogramText);
		histogramButton.setFont(textFont);
		histogramButton.place(chartButton2X, chartButton1Y, chartButton2Width, chartButton1Height);
		histogramButton.addRadioListener(this);

		chartTypeGroup = new RadioGroup();
		chartTypeGroup.addButton(boxPlotButton);
		chartTypeGroup.addButton(histogramButton);

		//distribution settings
		panel2Y = dataSheet.getArea().y;
		// panel2Y was just moved to the data sheet's top, so the settings panel lines up with it;
		// the summary below fills down to 2*gap plus the button height above the bottom.
		int panel2Height = 200;
		settingsPanel = new DistributionGraph(this);
		settingsPanel.place(panel2X, panel2Y, panel2Width, panel2Height);

		//summary panel
		panel2Y += (panel2Height + gap);
		panel2Height = super.height - (panel2Y + 2 * gap + chartButton1Height);
		summaryPanel = new SummaryPanel(this);
		summaryPanel.place(panel2X, panel2Y, panel2Width, panel2Height);
	}


	/** The parameters are read once the widgets are set up. */
	public void applySettings() {
		readParameters();
	}

	protected void readParameters() {

    // display parameters
    try {
      // A missing, empty or failing display_type only sets the heading to "Box Plot"; an unknown
      // value is ignored by setDisplayType.
      String data = super.getParameter("display_type");
      if(data != null && ! data.equals("")) {
        setDisplayType(data);
      } else {
	      typeLabel.setText("Box Plot");
      }
    }
    catch(Exception e) {
	    typeLabel.setText("Box Plot");
    }

		//try loading data sets
    try {
			// Any exception while parsing is swallowed; entries added before it stay in the list.
			parseDataSets(super.getParameter("data_sets"));
		}
		catch(Exception e) {}

    // display default data set
    try {
      // Needs the entries that data_sets parsing has just added.
      String data = super.getParameter( "display_data_set" );
      if( data != null && !data.equals("") ) {
        selectDataSet( data );
      }
    }
    catch(Exception e) {}

    // set cell width for summary histogram
    try {
      double data;
      String parameter = super.getParameter( "cell_width" );
      if( parameter != null && !parameter.equals("") ) {
        // A non-numeric value throws and is ignored, keeping the current cell width.
        data = (new Double( parameter )).doubleValue();
        summaryPanel.setCellWidth(data);
      }
		}
    catch(Exception e) {}

    // set up chart control
    chartControl = summaryPanel.getChartControl();
    chartControl.setRange(1.0, settingsPanel.getGap());
    chartControl.setValue(settingsPanel.getBinCount());

    chartControl.addSpinnerListener(this);
	}


	public void onChartTypeSelected(RadioButton source) {
		if(source == boxPlotButton) {
			setDisplayType("boxplot");
		}
		else {
			setDisplayType("histogram");
		}
	}


	public void listItemSelected(DropDownListBox list, ListItem item) {

		if(item == null) {
			return;
		}

		String names[] = new String[1];
		names[0] = dataLabel;
		dataSheet.setLabels(names);

		showData((DataColumn)item.data);
	}


	public void addDataSet(String name, String dataSet) {
		// The parsed text's first field also lands in SpreadsheetParser.currentName, which is
		// neither used nor reset here.
		dataSetList.addItem(name, SpreadsheetParser.parseData(dataSet));
		selectDataSet(name);
	}

	private final void parseDataSets(String dataSets) {

		// dataSets alternates names and filenames, e.g. "Small,small.txt,Large,large.txt" gives
		// two entries; a trailing name without a filename, or an empty filename, stops parsing.
		int position = 0, separator = 0, total = dataSets.length();
		while (position < total) {

			// get name
			separator = dataSets.indexOf(',',position);
			if(separator == -1) {
				break;
			}
			String name = dataSets.substring(position, separator);

			// get filename
			position = separator+1;
			separator = dataSets.indexOf(',', position);
			if(separator == -1) {
				separator = total;
			}
			if(position == separator) {
				break;
			}
			String filename = dataSets.substring(position, separator);

			// load data
			position = separator + 1;
			// Files load one by one as they are listed; a failed load adds the entry with null
			// data, which clears the display when chosen.
			dataSetList.addItem(name, SpreadsheetParser.loadFromDocFolder(this, filename));
		}
	}

	public void loadFromFile() {
		// The file chooser opens inside the dialog's constructor; readFile then reads the chosen
		// file and disposes the frame.
		LoadFileDialog dialog = new LoadFileDialog();
		dialog.show();
		String contents = dialog.readFile();

		// An empty result, as when reading fails before any line, leads only to the redraw.
		if (contents != null && !contents.equalsIgnoreCase("")) {
			selectDataSet(noneLabel);
			showData(SpreadsheetParser.parseData(contents));
			// A name exists only when the file's first value was not a number, since readFile
			// otherwise keeps the leading comma and the name is empty; then dataLabel is used.
			if(SpreadsheetParser.currentName != null &&
				 !SpreadsheetParser.currentName.equals("")) {
				String names[] = new String[1];
				names[0] = SpreadsheetParser.currentName;
				dataSheet.setLabels(names);
			} else {
				String names[] = new String[1];
				names[0] = dataLabel;
				dataSheet.setLabels(names);
			}
			SpreadsheetParser.currentName = null;
		}
		dataSheet.redraw();
	}

	public void buttonPressed(Clickable button) {
	}


	public void buttonReleased(Clickable button) {
		if(button == clearButton) {
			selectDataSet(noneLabel);
			dataSheet.redraw();
		}

		if(button == loadButton) {
			loadFromFile();
		}
	}

	public void resetApplet() {
		clearData();
	}

	public void selectDataSet(String label) {
		DataColumn data = (DataColumn)dataSetList.selectItem(label);
		showData(data);
	}


	public void showData(DataColumn data) {

		if(data == null) {
			clearData();
			return;
		}

		// Works on a new DataColumn built from data rather than the list item's object, with
		// column 0's statistics computed before any panel reads them.
		DataColumn newData = new DataColumn(data);
		newData.computeStats(0);
		dataSheet.setData(newData);
		settingsPanel.setData(newData);
		// Read after settingsPanel has the new data, so any width it derives from that data is
		// what the summary shows.
		summaryPanel.setCellWidth(settingsPanel.getBinWidth());
		summaryPanel.setData(newData);
		dataSheet.redraw();
	}


	public void setDisplayType(String type) {

		// Only "boxplot" and "histogram" are recognised; mode and type 1 mean box plot and 2
		// histogram, matching SummaryPanel's constants.
		if(type.equals("boxplot")) {
			typeLabel.setText("Box Plot");
			settingsPanel.setMode(1);
			summaryPanel.setType(1);
			boxPlotButton.setSelected(true);
			histogramButton.setSelected(false);
		}
		else if(type.equals("histogram")) {
			typeLabel.setText("Histogram");
			settingsPanel.setMode(2);
			double d = settingsPanel.getBinWidth();
			// Set before the type, so the redraw done by setType already shows the new width.
			summaryPanel.setCellWidth(d);
			summaryPanel.setType(2);
			histogramButton.setSelected(true);
			boxPlotButton.setSelected(false);
		}
	}


	public void valueChanged(Spinner spinner) {
		if(spinner == chartControl) {
			// The count is inverted against the spinner: with a gap of 20 a value of 5 calls
			// setBinCount(15), and the width returned becomes the summary's cell width.
			int index = settingsPanel.getGap() - spinner.getValue();
			double d = settingsPanel.setBinCount(index);
			summaryPanel.setCellWidth(d);
		}
	}
}
