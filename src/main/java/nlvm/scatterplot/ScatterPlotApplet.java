/*
 * Builds an applet that pairs a spreadsheet panel with a scatter plot, a scale control box and a
 * regression info panel. Data moves both ways: setData pushes a table into the plot and may
 * rescale it, and onEvent copies the plot's table back into the sheet. The fields xMin..yMax hold
 * the current window. applyWindow and applyWindowWithScale change the plot's range, while
 * setWindow only stores the window and mirrors it into the scale fields. initialize must run
 * before the other methods, because it creates the sheet, the plot and, when controls are shown,
 * the fields, the status label and the info panel.
 */
package nlvm.scatterplot;

import java.text.ParseException;
import java.util.Enumeration;

import matti.f.ObjectList;
import matti.f.TextUtil;
import matti.text.NumberField;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.d.Vec2;

import nlvm.spreadsheet.Cell;
import nlvm.spreadsheet.DataRow;
import nlvm.spreadsheet.DataColumn;
import nlvm.spreadsheet.DataHolder;
import nlvm.spreadsheet.GraphPanel;

/**
 * Applet frontend for the ScatterPlot class.
 */
public class ScatterPlotApplet extends MApplet implements ButtonListener, DataHolder,
		ScatterListener {
	/**
	 * Default window; initialize may replace it from parameters.
	 */
	private double xMin = 0.0;
	private double xMax = 11.0;
	private double yMin = 0.0;
	private double yMax = 11.0;
	/**
	 * Bounds that setColumnCount clamps columnCount to.
	 */
	private final int minColumns = 2;
	private final int maxColumns = 6;
	private int columnCount = 2;
	private boolean showControls = true;
	private boolean autoZoom = true;

	/**
	 * Marker colours for the y series, used only when there are more than two columns.
	 */
	private Color2[] columnTypes = new Color2[] { Color2.PRIMARY, Color2.ALERT,
			Color2.ACCENT.darker(), Color2.SECONDARY, Color2.HIGHLIGHT.lighter()   };
	private ScatterPlot plot;
	private GraphPanel sheet;

	private RegressionPanel infoPanel;

	private Label2 statusLabel;
	private NumberField xMinField, xMaxField, yMinField, yMaxField;

	private Button applyButton, clearButton, loadButton;

	private String invalidScaleMessage = "Your scale is not valid!";

	/**
	 * For more than two columns, gives the sheet a colour array one longer than columnTypes, with
	 * HEADER first and the five series colours after it. With two columns the sheet's colours are
	 * left unchanged.
	 */
	private final void rebuildColumnTypes() {
		final int columnSubgroups = columnCount - 2;
		if (columnSubgroups > 0) {
			int len = columnTypes.length;
			Color2[] ppc = new Color2[len + 1];
			ppc[0] = Color2.HEADER;
			for (int J = 0; J < len; J++)
				ppc[J + 1] = columnTypes[J];
			sheet.setColors(ppc);
		}
	}

	public void buttonPressed(Clickable source) {
	}

	/**
	 * All actions end in updateView. A release on any other clickable only refreshes the view.
	 */
	public void buttonReleased(Clickable source) {
		if (source == clearButton)
			clearData();
		else if (source == applyButton)
			applyScaleFields();

		else if (source == loadButton) {
			// openFile fills the sheet, and the loaded rows are then handed to the plot so both
			// show the same table.
			openFile();

			plot.setTable(sheet.getData());

			if (infoPanel != null)
				infoPanel.onEvent(plot);
		}

		updateView();
	}

	/**
	 * Reads the four scale fields and applies them only if all of them hold numbers and both
	 * ranges are strictly increasing. For example, x min 5 with x max 5 is rejected and the alert
	 * message is shown. This is reached only from the Apply button, which exists only when
	 * controls are shown.
	 */
	private final void applyScaleFields() {
		Double xMinDouble = xMinField.getNumber(), xMaxDouble = xMaxField
				.getNumber(), yMinDouble = yMinField.getNumber(), yMaxDouble = yMaxField
				.getNumber();

		final boolean paraemetersExist = xMinDouble != null
				&& xMaxDouble != null && yMinDouble != null
				&& yMaxDouble != null;

		if (paraemetersExist) {
			// Unboxing is safe here because the null check above has passed.
			final double xMin = xMinDouble, xMax = xMaxDouble, yMin = yMinDouble, yMax = yMaxDouble;

			if (xMin < xMax && yMin < yMax) {
				this.xMin = xMin;
				this.xMax = xMax;
				this.yMin = yMin;
				this.yMax = yMax;

				applyWindow(xMin, xMax, yMin, yMax);

				statusLabel.setText("");
			} else
				statusLabel.setText(invalidScaleMessage);
		} else
			statusLabel.setText(invalidScaleMessage);
	}

	/**
	 * Stores the window and writes it into the scale fields, but does not change the plot's range.
	 * Callers that need the plot rescaled go through applyWindow or applyWindowWithScale. The
	 * fields are skipped without controls because they are then never created.
	 */
	public void setWindow(double xMin, double xMax, double yMin, double yMax) {
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;

		this.yMax = yMax;

		if (showControls) {
			xMinField.setValueText(formatNumber(xMin));
			xMaxField.setValueText(formatNumber(xMax));
			yMinField.setValueText(formatNumber(yMin));
			yMaxField.setValueText(formatNumber(yMax));
		}

		// The status label exists only when controls are shown, and setWindow can run before it is
		// built.
		if (statusLabel != null)
			statusLabel.setText("");
	}

	/**
	 * Finds the x range from cell 0 and the y range from cell 1 over all rows with at least two
	 * cells. Every range starts at 0, so it always includes 0. A blank x cell skips its row. A
	 * blank y cell skips the y update, but the x bounds from that row are kept. The window is
	 * replaced only if the current one does not strictly contain the data range on some side.
	 */
	private final void autoScale(DataColumn data) {
		double X_low = 0, X_high = 0, Y_low = 0, Y_high = 0;

		boolean are_numbers_exist = false;

		for (Enumeration ENUM = ((matti.util.ObjectList) data).index(); ENUM
				.hasMoreElements();) {
			DataRow record = (DataRow) ENUM.nextElement();
			// det. X/Y range

			if (record.size() >= 2) {
				Cell elem0 = (Cell) record.elementAt(0);

				if (elem0.text == null)
					continue;

				if (elem0.value < X_low)
					X_low = elem0.value;
				if (elem0.value > X_high)
					X_high = elem0.value;

				Cell elem1 = (Cell) record.elementAt(1);

				if (elem1.text == null)
					continue;

				if (elem1.value < Y_low)
					Y_low = elem1.value;
				if (elem1.value > Y_high)
					Y_high = elem1.value;
				are_numbers_exist = true;
			}
		}
		// Example: with the default window 0..11 and x data 3..8, the range becomes 0..8. Then
		// xMin 0 >= 0 triggers a rescale, and dX = 8 > 5 gives padding 1, so the new x window is
		// -1..9.
		if (are_numbers_exist) {
			if (xMin >= X_low || xMax <= X_high || yMin >= Y_low
					|| yMax <= Y_high) {
				double dX = X_high - X_low;
				double dY = Y_high - Y_low;

				double zoom_dX, zoom_dY;
				// The padding depends on the data span: 1 above 5, 0.1 above 0.5, 0.01 above 0.05,
				// and 0.001 otherwise. This keeps the edge points off the border at any scale.
				if (dX > 5)
					zoom_dX = 1;
				else if (dX > 0.5)
					zoom_dX = 0.1;
				else if (dX > 0.05)
					zoom_dX = 0.01;
				else
					zoom_dX = 0.001;

				if (dY > 5)
					zoom_dY = 1;
				else if (dY > 0.5)
					zoom_dY = 0.1;
				else if (dY > 0.05)
					zoom_dY = 0.01;
				else
					zoom_dY = 0.001;

				applyWindow(X_low - zoom_dX, X_high + zoom_dX, Y_low - zoom_dY,
						Y_high + zoom_dY);
			}
		}
	}

	/**
	 * With autoZoom on, the window is fitted before the plot receives the table. The info panel is
	 * then told about the new data.
	 */
	public void setData(DataColumn data) {
		if (autoZoom)
			autoScale(data);
		plot.setTable(data);
		if (infoPanel != null)
			infoPanel.onEvent(plot);

		updateView();
	}

	public String[] getColumnNames() {
		return sheet.getLabels();
	}

	public int getColumnCount() {
		return columnCount;
	}

	public ScatterPlot getPlot() {
		return plot;
	}

	/**
	 * Reads applet parameters, builds the components, and sets the initial window. A flag
	 * parameter turns something off only when it is exactly "false", so a missing parameter keeps
	 * the feature on.
	 */
	protected void initialize() {
		Font2 buttonFont = new Font2("SansSerif", 1, 14);

		// process parameters

		if ("false".equals(getParameter("auto_zoom")))
			autoZoom = false;

		if ("false".equals(getParameter("show_controls")))
			showControls = false;

		boolean canEditPlot = !"false".equals(getParameter("can_edit_scatterplot"));

		final boolean showRegressionLines = !"false"
				.equals(getParameter("show_regression_lines"));

		final boolean showCentroids = !"false"
				.equals(getParameter("show_centroids"));

		// create components

		sheet = new GraphPanel(this);
		sheet.addListener(this);

		sheet.setColumnCount(2);
		sheet.setLabels(new String[] { "x", "y" });

		if ("false".equals(getParameter("show_header_column")))
			sheet.setHeaderVisible(false);

		if (canLoadFiles()) {
			loadButton = new Button(this, "Load File");
			loadButton.addButtonListener(this);

			((Canvas2) loadButton).setFont(buttonFont);
		}

		plot = new ScatterPlot(this);
		plot.addListener(this);

		plot.setAllEnabled(canEditPlot);
		plot.setShowSeries(showCentroids);
		plot.setShowFitLines(showRegressionLines);

		final String numColumns = getParameter("num_columns");
		final String columnNames = getParameter("column_names");

		if (numColumns != null) {
			try {
				// The raw number is stored first, then clamped by setColumnCount, so "9" ends up
				// as 6. If parsing fails, the exception is swallowed and columnCount stays 2.
				columnCount = Integer.parseInt(numColumns);
				setColumnCount(columnCount);

			} catch (Exception e) {
			}
		}

		if (columnCount > 2)
			plot.setMarkerStyles(columnTypes);

		// Must come after the column count is set, because setColumnNames accepts a name list only
		// if it has at least columnCount entries.
		if (columnNames != null)
			setColumnNames(columnNames);

		rebuildColumnTypes();

		final String xAxis = getParameter("x_axis");
		final String yAxis = getParameter("y_axis");

		if (xAxis != null && yAxis != null)
			plot.setAxisLabels(xAxis, yAxis);

		final Font2 labelFont = new Font2("SansSerif", 0, 18);

		if (showControls) {
			statusLabel = new Label2(this, "");
			statusLabel.center();
			statusLabel.setTextColor(Color2.ALERT);
			((Canvas2) statusLabel).setFont(labelFont);

			// The control box sits 150 pixels above the bottom edge and measures 230 by 140.
			buildControls(new Vec2(10, height - 150), new Vec2(230, 140));

			infoPanel = new RegressionPanel(this);

			plot.addListener(infoPanel);
		}

		// axis setup

		final String ystr = getParameter("x_min");
		final String xend = getParameter("x_max");
		final String _ystr = getParameter("y_min");
		final String _xend = getParameter("y_max");

		final String xscale = getParameter("x_scale");
		final String yscale = getParameter("y_scale");

		final String xDecimals = getParameter("x_decimals");
		final String yDecimals = getParameter("y_decimals");

		// A parse failure in any axis parameter jumps to the catch. The later parameters and the
		// window call are then skipped, and the message is printed only in debug mode.
		try {
			if (ystr != null)
				xMin = parseNumber(ystr);
			if (xend != null)
				xMax = parseNumber(xend);
			if (_ystr != null)
				yMin = parseNumber(_ystr);
			if (_xend != null)
				yMax = parseNumber(_xend);

			// use scale
			if (xscale != null && yscale != null && xDecimals != null
					&& yDecimals != null) {
				// The scaled variant is used only when both tick spacings and both decimal counts
				// are given. Otherwise only the range is applied.
				int xDecimalCount = Integer.parseInt(xDecimals),

				yDecimalCount = Integer.parseInt(yDecimals);

				double xScaleValue = parseNumber(xscale), yScaleValue = parseNumber(yscale);

				applyWindowWithScale(xMin, xMax, xScaleValue, xDecimalCount,
						yMin, yMax, yScaleValue, yDecimalCount);
			} else
				applyWindow(xMin, xMax, yMin, yMax);
		} catch (ParseException e) {
			if (debug)
				System.out.println(e.getMessage());
		} catch (NumberFormatException e) {
			if (debug)
				System.out.println(e.getMessage());
		}

		layoutComponents();
	}

	/**
	 * Places the sheet in a left column 170 pixels wide at x 10 and the plot to its right from x
	 * 190. Both are 190 pixels shorter than the applet when controls are shown.
	 */
	public final void layoutComponents() {
		final int INSET = 10;

		final int registerAsLeftColumn = INSET;
		final int leftColumnWidth = 170;
		int leftColumnHeight = height - 190;

		int plotHeight = height - 190;

		if (canLoadFiles()) {
			final int loadButtonHeight = 25;
			final int typicalDecomposition = 5;

			// The load button takes 25 pixels plus a 5-pixel gap from the sheet. It is centred in
			// the column, at x = 10 + (170 - 130) / 2 = 30 and y = height - 205.
			leftColumnHeight -= loadButtonHeight + typicalDecomposition;
			final int loadButtonWidth = 130;

			final int loadButtonX = registerAsLeftColumn
					+ (leftColumnWidth - loadButtonWidth) / 2;

			loadButton.setArea(loadButtonX, (height - 180) - loadButtonHeight,
					loadButtonWidth, loadButtonHeight);
		}

		if (showControls) {
			final int statusLabelHeight = 30, infoPanelHeight = 140;

			((Canvas2) statusLabel).setArea(INSET,
					(height - 150) - statusLabelHeight, width - 2 * INSET,
					statusLabelHeight);
			((Canvas2) infoPanel).setArea(250,
					(height - 180) + statusLabelHeight, width - 260,
					infoPanelHeight);
		} else {
			// Without controls, the 30-pixel status row and the 140-pixel info panel are absent,
			// so the sheet and the plot each grow by 170 pixels.
			final int statusLabelHeight = 30, infoPanelHeight = 140;
			final int totalControlHeight = statusLabelHeight + infoPanelHeight;
			leftColumnHeight += totalControlHeight;
			plotHeight += totalControlHeight;
		}
		((Canvas2) sheet).setArea(registerAsLeftColumn, INSET, leftColumnWidth,
				leftColumnHeight);
		((Scene) plot).setArea(190, INSET, width - 200, plotHeight);
	}

	/**
	 * Shows a file chooser and loads the chosen file into the sheet. A null or empty path leaves
	 * the data untouched and only refreshes the sheet.
	 */
	public void openFile() {
		String path = null;

		FileLoader load = new FileLoader();
		load.show();
		path = load.readFile();

		if (path != null && !path.equalsIgnoreCase("")) {
			clearData();
			sheet.loadFile(path);

			if (showControls) {
				// Zeroing the fields before autoScale means that any window autoScale applies is
				// written over them.
				xMinField.setValueText("0");
				xMaxField.setValueText("0");
				yMinField.setValueText("0");
				yMaxField.setValueText("0");
			}

			autoScale(sheet.getData());
		}
		((Canvas2) sheet).refresh();
	}

	/**
	 * Called when the plot's table changes, so the sheet mirrors it and the view is redrawn.
	 */
	public void onEvent(final ScatterPlot source) {
		sheet.setData(source.getTable());
		((Canvas2) sheet).refresh();
		updateView();
	}

	/**
	 * The info panel is notified right after the plot is cleared, so its statistics reflect the
	 * empty table. The stored window is then pushed back into the fields, which also clears any
	 * status message.
	 */
	public void clearData() {
		plot.clear();
		if (infoPanel != null)
			infoPanel.onEvent(plot);
		sheet.setData(new DataColumn());
		((Canvas2) sheet).refresh();
		if (infoPanel != null)
			infoPanel.enableEntry();

		setWindow(xMin, xMax, yMin, yMax);
	}

	/**
	 * Clamps the value to 2..6. One column is x and the others are y series, so 9 becomes 6 and
	 * gives 5 series.
	 */
	public void setColumnCount(int value) {
		columnCount = value;
		if (columnCount < minColumns)
			columnCount = minColumns;
		else if (columnCount > maxColumns)
			columnCount = maxColumns;

		plot.setSeriesCount(columnCount - 1);

		sheet.setColumnCount(columnCount);

		rebuildColumnTypes();
	}

	/**
	 * The list is split with TextUtil.split. If it is null or has fewer names than columns,
	 * default labels are used, the six-entry set when there are more than two columns.
	 */
	public void setColumnNames(String columnNameList) {
		String[] columnNames = null;
		if (columnNameList != null)
			columnNames = TextUtil.split(columnNameList);

		if (columnNames != null && columnNames.length >= columnCount)
			sheet.setLabels(columnNames);
		else
			// implicit names used
			if (columnCount > 2)
				sheet.setLabels(new String[] { "X", "Y1", "Y2", "Y3", "Y4", "Y5" });
			else
				sheet.setLabels(new String[] { "X", "Y" });

		if (isReady())
			((Canvas2) sheet).refresh();
	}

	/**
	 * Lays out the scale box. The title row comes first, then two rows of label and field pairs,
	 * then the Apply and Clear buttons. Each row is centred in the box's width.
	 */
	private final void buildControls(final Vec2 location, final Vec2 size) {
		final Font2 buttonFont = new Font2("SansSerif", 1, 14);

		final int fieldWidth = 40, fieldHeight = 30;

		final int labelWidth = 50;
		final int labelHeight = fieldHeight;

		final int horizontalGap = 3;
		final int verticalGap = horizontalGap;

		final int controlDistance = horizontalGap;

		final int filesButtonWidth = 90;
		final int filesButtonHeight = 30;
		final int filesButtonDistance = 15;

		final Font2 numberFont = new Font2("SansSerif", 0, 18);

		final int step = 5, decimals = 5;

		final Color2 color = Color2.PANEL;
		final Canvas2 container = new Canvas2(this);
		container.setArea(location.x, location.y, size.x, size.y);
		container.setBackgroundColor(color);

		container.setBorder(matti.gui.BorderStyle.NONE);

		final int des = container.getPadding().top();

		final int columnWidth = labelWidth + fieldWidth + horizontalGap;

		final int totalLine = 2 * columnWidth + 2 * controlDistance;

		// For the 230-pixel box: columnWidth = 50 + 40 + 3 = 93 and totalLine = 2 * 93 + 2 * 3 =
		// 192, so startX = 115 - 96 = 19.
		final int startX = size.x / 2 - totalLine / 2;
		int x = startX;
		int y = des;

		// title:
		// -------------------------
		final Label2 titleLabel = new Label2(container, "Scale");

		titleLabel.setArea(2, y, size.x - 4, fieldHeight);
		titleLabel.center();

		titleLabel.setBackgroundColor(color);
		titleLabel
				.setFont(new Font2("SansSerif", 1, 18));

		y += fieldHeight + verticalGap;

		// scale
		// -------------------------
		Label2 xMinLabel = new Label2(container, "x min");

		xMinLabel.setArea(x, y, labelWidth, labelHeight);

		xMinLabel.setBackgroundColor(color);
		xMinLabel.setFont(numberFont);

		x += labelWidth + horizontalGap;

		// The fields accept negative and decimal input with 5 decimals and a step of 5. All four
		// fields are set up the same way.
		xMinField = new NumberField(container);
		xMinField.setAllowNegative(true);
		xMinField.setAllowDecimals(true);

		xMinField.setDecimals(decimals);
		xMinField.setStep(step);

		((Canvas2) xMinField).setArea(x, y, fieldWidth, fieldHeight);
		xMinField.setTextOffset(2);

		x += fieldWidth + verticalGap + verticalGap;

		Label2 xMaxLabel = new Label2(container, "x max ");

		xMaxLabel.setArea(x, y, labelWidth, labelHeight);
		xMaxLabel.setBackgroundColor(color);
		xMaxLabel.setFont(numberFont);

		x += labelWidth + horizontalGap;

		xMaxField = new NumberField(container);
		xMaxField.setAllowNegative(true);
		xMaxField.setAllowDecimals(true);

		xMaxField.setDecimals(decimals);
		xMaxField.setStep(step);

		((Canvas2) xMaxField).setArea(x, y, fieldWidth, fieldHeight);
		xMaxField.setTextOffset(2);

		x = startX;
		y += fieldHeight + verticalGap;

		Label2 yMinLabel = new Label2(container, "y min");

		yMinLabel.setFont(numberFont);
		yMinLabel.setBackgroundColor(color);
		yMinLabel.setArea(x, y, labelWidth, labelHeight);

		x += labelWidth + horizontalGap;

		yMinField = new NumberField(container);
		yMinField.setAllowNegative(true);
		yMinField.setAllowDecimals(true);

		yMinField.setDecimals(decimals);
		yMinField.setStep(step);

		((Canvas2) yMinField).setArea(x, y, fieldWidth, fieldHeight);
		yMinField.setTextOffset(2);

		x += fieldWidth + verticalGap + verticalGap;

		Label2 yMaxLabel = new Label2(container, "y max");

		yMaxLabel.setFont(numberFont);
		yMaxLabel.setBackgroundColor(color);
		yMaxLabel.setArea(x, y, labelWidth, labelHeight);

		x += labelWidth + horizontalGap;

		yMaxField = new NumberField(container);
		yMaxField.setAllowNegative(true);
		yMaxField.setAllowDecimals(true);

		yMaxField.setDecimals(decimals);
		yMaxField.setStep(step);

		((Canvas2) yMaxField).setArea(x, y, fieldWidth, fieldHeight);
		yMaxField.setTextOffset(2);

		// bottom button
		// -------------------------

		y += fieldHeight + verticalGap + verticalGap;

		final int totalBottomButtonLine = 2 * filesButtonWidth
				+ filesButtonDistance;

		// The two buttons span 2 * 90 + 15 = 195 pixels, so the first starts at 115 - 97 = 18 in
		// the 230-pixel box.
		x = size.x / 2 - totalBottomButtonLine / 2;

		applyButton = new Button(container, "Apply");
		applyButton.setArea(x, y, filesButtonWidth, filesButtonHeight);
		applyButton.addButtonListener(this);
		((Canvas2) applyButton).setFont(buttonFont);

		x += filesButtonWidth + filesButtonDistance;

		clearButton = new Button(container, "Clear");
		clearButton.setArea(x, y, filesButtonWidth, filesButtonHeight);
		clearButton.addButtonListener(this);
		((Canvas2) clearButton).setFont(buttonFont);
	}

	/**
	 * Sets the range together with tick spacing and decimal counts on the plot. It then mirrors
	 * the range into the fields and redraws.
	 */
	private final void applyWindowWithScale(double xMin, double xMax,
			double dX, int dXdecimals, double yMin, double yMax, double dY,
			int dYdecimals) {
		plot.setScaling(xMin, xMax, dX, dXdecimals, yMin, yMax, dY,
				dYdecimals);

		// View API:

		setWindow(xMin, xMax, yMin, yMax);

		((Canvas2) plot).refresh();
	}

	/**
	 * The path that actually changes the plot's visible range. It then syncs the stored window and
	 * fields through setWindow and redraws.
	 */
	private final void applyWindow(double xMin, double xMax, double yMin,
			double yMax) {
		// Scene API:

		plot.setRange(xMin, xMax, yMin, yMax);

		// View API:

		setWindow(xMin, xMax, yMin, yMax);

		((Canvas2) plot).refresh();
	}

}
