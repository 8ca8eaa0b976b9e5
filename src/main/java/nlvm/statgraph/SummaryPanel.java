/*
 * Draws the current column's statistics as text in two centred columns and hosts the spinner the
 * applet uses to choose a bin count. setupComponent measures the translated labels once and fixes
 * every position; draw places rows from those, showing quartiles only for box plots and the cell
 * width row only for histograms. setType, setData and setCellWidth change what is shown and
 * redraw; the spinner is visible only in histogram mode with non-empty data. A statistic whose
 * label in ColumnSummary is null appears as "?".
 */
package nlvm.statgraph;

import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.spinner.NumberSpinner;
import matti.gui.spinner.Spinner;

import nlvm.spreadsheet.ColumnSummary;
import nlvm.spreadsheet.DataColumn;

public class SummaryPanel extends Canvas2 {

	// Type
	private final static int TYPE_BOX_PLOT = 1;
	private final static int TYPE_HISTOGRAM = 2;


	MApplet applet;
	//DataColumn array
	private DataColumn data = new DataColumn();
	private NumberSpinner chartControl;
	/**
	 * Value strings are rebuilt on every draw, except cellWidthText, which only setCellWidth sets.
	 */
	private String cellWidthText = "",
		       nValue, averageValue, sdValue,
		       maxValue, upperQuartileValue,
		       medianValue, lowerQuartileValue,
		       minValue;

	private String maxLabel, upperQuartileLabel, medianLabel, lowerQuartileLabel, minLabel,
								 cellWidthLabel, nLabel, averageLabel, sdLabel;

	/**
	 * Set in setupComponent; the x values are offsets added to originX when drawing.
	 */
	private int labelX, secondLabelX, equalsX, secondEqualsX, valueX, secondValueX,
						  startY, lineHeight, gap, originX, labelWidth, secondLabelWidth,
							rowHeight = 24, spacing;
	private Font2 font;
	private int displayType;
	private boolean initialized;

  /**
   * Returns the widest of the first howMany labels in the current font, or 0 when howMany is 0.
   */
  private int maxWidth( Graphics2 g, String labels[], int howMany) {
    int i, n = 0, labelWidth;

    for(i=0;i<howMany;i++) {
      labelWidth = g.textWidth(labels[i]);
      if(n < labelWidth) {
        n = labelWidth;
      }
    }
    return(n);
  }


	protected void draw(Graphics2 g) {

    ColumnSummary cs = data.getStats();

  	if( data == null || data.size() == 0 ) {
			return;
		}

		g.useColor(Color2.FOREGROUND);
		g.useFont(font);
    int y;

		// Box plot draws five left rows from startY, with the three right rows beside the middle
		// ones; histogram drops the quartiles and starts one line lower, level with the cell width
		// row.
		if(displayType == TYPE_BOX_PLOT) {
      y = startY;
		} else {
      y = startY + lineHeight;
    }

    maxValue = (cs.maxLabel == null) ? "?" : formatValue( cs.maximum );
		g.drawText(maxLabel, originX + labelX, y);
		g.drawText("=", originX + equalsX, y);
		g.drawText(maxValue, originX + valueX, y);
    y += lineHeight;

		if(displayType == 1) {
      upperQuartileValue
        = (cs.upperQuartileLabel == null) ? "?" : formatValue( cs.upperQuartile );
			g.drawText(upperQuartileLabel, originX + labelX, y);
			g.drawText("=", originX + equalsX, y);
			g.drawText(upperQuartileValue, originX + valueX, y);
      y += lineHeight;
		}

    medianValue = (cs.medianLabel == null) ? "?" : formatValue( cs.median );
		g.drawText(medianLabel, originX + labelX, y);
		g.drawText("=", originX + equalsX, y);
		g.drawText(medianValue, originX + valueX, y);
    y += lineHeight;
  
		if(displayType == 1) {
      lowerQuartileValue = (cs.lowerQuartileLabel == null) ? "?" : formatValue( cs.lowerQuartile );
			g.drawText(lowerQuartileLabel, originX + labelX, y);
			g.drawText("=", originX + equalsX, y);
			g.drawText(lowerQuartileValue, originX + valueX, y);
      y += lineHeight;
		}

    minValue = (cs.minLabel == null) ? "?" : formatValue( cs.minimum );
		g.drawText(minLabel, originX + labelX, y);
		g.drawText("=", originX + equalsX, y);
		g.drawText(minValue, originX + valueX, y);

		y = startY + lineHeight;

    if(displayType == TYPE_HISTOGRAM) {
			g.drawText(cellWidthLabel, originX + secondLabelX, y);
			g.drawText("=", originX + secondEqualsX, y);
			// Shows "?" when the count is unknown, even if a width was set.
			g.drawText((cs.countLabel == null) ? "?" : cellWidthText, originX + secondValueX, y);
			y += lineHeight;
		}

    nValue = (cs.countLabel == null) ? "?" : cs.countLabel;
		g.drawText(nLabel, originX + secondLabelX, y);
		g.drawText("=", originX + secondEqualsX, y);
		g.drawText(nValue, originX + secondValueX, y);
		y += lineHeight;

    averageValue = (cs.meanLabel == null) ? "?" : formatValue( cs.average );
		// Average and SD get their own colours, highlight and accent.
		g.useColor(Color2.HIGHLIGHT);
		g.drawText(averageLabel, originX + secondLabelX, y);
		g.drawText("=", originX + secondEqualsX, y);
		g.drawText(averageValue, originX + secondValueX, y);
		y += lineHeight;

		sdValue = (cs.stdDevLabel == null) ? "?" : formatValue( cs.stdDev );
		g.useColor(Color2.ACCENT);
		g.drawText(sdLabel, originX + secondLabelX, y);
		g.drawText("=", originX + secondEqualsX, y);
		g.drawText(sdValue, originX + secondValueX, y);
	}

	public Spinner getChartControl() {
		return chartControl;
	}

	private final void loadLabels() {
		maxLabel = applet.translate("Max");
		upperQuartileLabel = applet.translate("Upper quartile");
		medianLabel = applet.translate("Median");
		lowerQuartileLabel = applet.translate("Lower quartile");
		minLabel = applet.translate("Min");
		cellWidthLabel = applet.translate("Cell width");
		nLabel = applet.translate("n");
		averageLabel = applet.translate("Average");
		sdLabel = applet.translate("SD");
	}

	public void setType(int type) {
		this.displayType = type;

		// Shown only for histograms with data.
		chartControl.setShown((type == TYPE_HISTOGRAM)
			&& (data != null)
			&& (data.size() != 0));
		redraw();
	}

	public void setCellWidth(double width) {
		// The text is stored in any mode, but a redraw happens only while the histogram shows and
		// the panel is ready.
		this.cellWidthText = formatDecimal(width, 2);
		if((displayType == TYPE_HISTOGRAM) && isReady()) {
			redraw();
		}
	}

	public void setData(DataColumn data) {
		this.data = data;
		// Same visibility rule as setType: hidden for empty data or box-plot mode.
		if((data.size() == 0) || (displayType == TYPE_BOX_PLOT)) {
			chartControl.setShown(false);
		} else {
			chartControl.setShown(true);
		}
		if(isReady()) {
			redraw();
		}
	}

	// constructor
	public SummaryPanel( MApplet app ) {
		super( app );
		applet = app;
    // Starts in box-plot mode, matching the applet's default radio selection.
    this.displayType = TYPE_BOX_PLOT;
	}

	// constructor
	public SummaryPanel( Canvas2 c ) {
		super( c );
		applet = c.getOwnerApplet();
    this.displayType = TYPE_BOX_PLOT;
	}

	protected void setupComponent() {

    int w;
		setBorderStyle(BorderStyle.NONE);
		setFillColor(Color2.BACKGROUND);

    initialized = false;

		font = new Font2("SansSerif", 1, 13);
    Graphics2 g = getOwnerApplet().getMeasureGraphics();
		g.useFont(font);

		// load translated labels
		loadLabels();
		String bpLabels[] = { maxLabel, upperQuartileLabel, medianLabel, lowerQuartileLabel, minLabel };
		String histoLabels[] = { cellWidthLabel, nLabel, averageLabel, sdLabel };

	  labelWidth = maxWidth( g, bpLabels, 5 );
	  secondLabelWidth = maxWidth( g, histoLabels, 4 );

		gap = 10;
		labelX = 0;
		// Left block is label, "=", value; the right block starts after room for a "10000"-wide
		// value plus two gaps, then repeats label, "=", value.
		equalsX = labelX + labelWidth + gap;
		valueX = equalsX + g.textWidth("=") + gap;
		secondLabelX = valueX + g.textWidth("10000") + gap + gap;
		secondEqualsX = secondLabelX + secondLabelWidth + gap;
		secondValueX = secondEqualsX + g.textWidth("=") + gap;

    // vertical
		int em = 12;
		// With em = 12 rows are 18 pixels apart, and startY centres seven em: a 200-pixel canvas
		// gives (200 - 84) / 2 + 12 = 70.
		lineHeight = 3 * em / 2;
		startY = (canvasHeight - 7 * em) / 2 + em;
	    w = secondValueX + g.textWidth("10000") - labelX;
		// w runs to the end of a "10000"-wide right value; originX centres it, e.g. w = 300 in a
		// 400-pixel canvas starts at 50.
		originX = (canvasWidth - w) / 2;

		//setup chart control
		chartControl = new NumberSpinner(this);
		int controlWidth = 140;
		// The spinner sits at the top over the right column; readParameters later replaces its 1
		// to 25 range with 1 to the settings panel's gap.
		chartControl.place(originX + secondLabelX, 4, controlWidth, rowHeight);
		chartControl.setFillColor(Color2.BACKGROUND);
		chartControl.setShown(false);
		chartControl.setFieldWidth(15);
		chartControl.setRange(1.0, 25.0);
	}
}
