package nlvm.barchart;

import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.Clickable;
import matti.gui.control.RadioButton;
import matti.gui.control.RadioListener;
import matti.gui.control.Spinner;
import matti.gui.control.SpinnerListener;
import matti.gui.event.KeyEvent;
import matti.gui.event.KeyListener;

/**
 * Applet with the chart view above and one row of controls below: columns and rows spinners with
 * their labels, three display-type radio buttons and a Clear button. It is the listener for all of
 * them and for its own key events.
 */
public class BarChartApplet extends MApplet implements ButtonListener, RadioListener,
    SpinnerListener, KeyListener
{
//------------------------------------------------------------------------
// BarChartApplet class
//------------------------------------------------------------------------

    private int margin = 5;
    private ChartView chartView;
    private int defaultColumns = 7;
    private int defaultRows = 5;
    private Spinner rowsSpinner;
    private Label columnsLabel;
    private Spinner columnsSpinner;
    private Label rowsLabel;
    private RadioButton standardOption;
    private RadioButton percentagesOption;
    private RadioButton totalsOption;
    private Button clearButton;

    public BarChartApplet()
    {
    // BarChartApplet class constructor
	super();
	}

    public void buttonPressed(Clickable button) 
    // nothing happens when <button> is pressed
    { }
    
    public void buttonReleased(Clickable button)
    // performs action when <button> is released
    {
        // Buttons are matched by identity, and only the Clear button acts.
        if (button == clearButton) {
            // Zeroes every value and restores the default title and column labels; refresh then
            // redraws the applet.
            chartView.loadDefaults();
            this.refresh();
        }
	}

	public void blinkCaret()
	// the applet has no caret to blink
	{ }
	
    public boolean canGainFocus()
    // returns true if the applet can accept the input focus
	{
        // The applet itself never takes the input focus.
        return false;
	}

    public ChartView getChartView()
    // returns chart view as ChartView object
	{
        return chartView;
	}

	public void gainFocus()
	// does nothing when the applet gains the input focus
	{ }

    protected void initialize()
    // paints components(s) on canvas, and registers them as listeners for events
	{
        final int gap = 5;
        
    // define common properties of the various controls
        final int spinnerHeight = 20;
        final int controlHeight = 30;
        // The control row sits controlHeight + margin above the bottom edge. For a height of 400,
        // rowY = 400 - 35 = 365.
        final int rowY = this.height - (controlHeight + margin);
        int labelHeight = spinnerHeight;
        // Labels are 20 high in a 30-high row, so they are dropped 3 pixels to sit level with the
        // spinners.
        final int labelY = rowY + 3;
        
    // draw chart view
        int chartWidth = this.width - 2*margin;
        int chartX = margin;
        int chartY = margin + 2;
        // For a height of 400 the chart is 400 - 30 - 15 = 355 high, from y 7 to 362, which stays
        // clear of the control row at 365.
        int chartHeight = this.height - controlHeight - 3*margin;
        chartView = new ChartView(this);
        chartView.setBounds(chartX, chartY, chartWidth, chartHeight);
        
    // draw controls below chart view
    // draw columns spinner control
        int spinnerX = margin + 1;
        columnsSpinner = new Spinner(this);
        // spinnerHeight (20) is passed as the width and controlHeight (30) as the height.
        columnsSpinner.setBounds(spinnerX, rowY, spinnerHeight, controlHeight);
        // The upper limit 12 equals ChartData.MAX_COLUMNS, the size of the per-column arrays and
        // label fields.
        columnsSpinner.setRange(3, 12);
        columnsSpinner.addListener(this);
        columnsSpinner.setValue(defaultColumns);
        
    // draw columns label
        int labelWidth = 75;
        int labelX = spinnerX + spinnerHeight + gap;
        columnsLabel = new Label(this);
        Font2 font = new Font2("Serif", 0, 16);
        columnsLabel.setFont(font);
        columnsLabel.pack();
        columnsLabel.setBounds(labelX, labelY, labelWidth, labelHeight);
        columnsLabel.setFormattedText("{p0} columns", defaultColumns);
        
    // draw rows spinner control
        spinnerX = labelX + labelWidth + 2*gap;
        rowsSpinner = new Spinner(this);
        rowsSpinner.setBounds(spinnerX, rowY, spinnerHeight, controlHeight);
        // The upper limit 20 equals ChartData.MAX_VALUE_LIMIT.
        rowsSpinner.setRange(5, 20);
        rowsSpinner.addListener(this);
        rowsSpinner.setValue(defaultRows);

    // draw rows label
        labelWidth = 65;
        labelX = spinnerX + spinnerHeight + gap;
        rowsLabel = new Label(this);
        rowsLabel.setFont(font);
        rowsLabel.pack();
        rowsLabel.setBounds(labelX, labelY, labelWidth, labelHeight);
        rowsLabel.setFormattedText("{p0} rows", defaultRows);
        
    // draw display options
        labelX =  labelX + labelWidth + gap;
        
        // This is set before the radio buttons are built. Their widths are then read back from
        // getSize() so they can be packed left to right.
        getFonts().setDefaultFont(font);
        
    // draw standard option
        standardOption = new RadioButton(this, "Standard");
        int radioWidth = standardOption.getSize().getWidth();
        standardOption.setBounds(labelX, labelY, radioWidth, labelHeight);
        standardOption.addListener(this);
        // Standard starts selected, matching ChartData's initial TYPE_STANDARD.
        standardOption.setSelected(true);
        labelX += radioWidth + gap;
        
    // draw totals option
        totalsOption = new RadioButton(this, "Totals");
        radioWidth = totalsOption.getSize().getWidth();
        totalsOption.setBounds(labelX, labelY, radioWidth, labelHeight);
        totalsOption.addListener(this);
        labelX += radioWidth + gap;
        
    // draw percentages option
        percentagesOption = new RadioButton(this, "Percentages");
        radioWidth = percentagesOption.getSize().getWidth();
        percentagesOption.setBounds(labelX, labelY, radioWidth, labelHeight);
        percentagesOption.addListener(this);
        
    // draw clear button
        labelHeight = controlHeight;
        labelWidth = 80;
        // The Clear button is right-aligned. For a width of 600 it starts at x = 600 - 86 = 514.
        labelX = this.width - (margin + labelWidth + 1);
        clearButton = new Button(this, "Clear");
        clearButton.setBounds(labelX, rowY, labelWidth, labelHeight);
        clearButton.addListener(this);

		this.addListener(this);        
    }

	public boolean isPercentagesChecked()
	// returns true if the percentages radio button is currently checked
    {
        return percentagesOption.isSelected();
	}

    public void loseFocus()
    // does nothing when the applet loses the input focus
    { }

    public void onRadioChanged(RadioButton option)
    // sets display type to current option selection
	{
        // After a radio change the other two are cleared by setDisplayType, and the applet is then
        // refreshed.
        if (option == standardOption)
            this.setDisplayType(ChartData.TYPE_STANDARD);
        else if (option == totalsOption)
            this.setDisplayType(ChartData.TYPE_TOTALS);
        else if (option == percentagesOption)
            this.setDisplayType(ChartData.TYPE_PERCENTAGES);
        this.refresh();
	}

	public void processKeyEvent(KeyEvent event)
    // refreshes the applet on any key event
    {
        this.refresh();
    }

    /**
     * Applies loaded state. Each radio is selected only if it matches displayType, so an
     * unrecognised type leaves all three unselected.
     */
    public void setWorkspace(int rows, int columns, int displayType)
    // displays loaded workspace
	{
        rowsLabel.setFormattedText("{p0} rows", rows);
        // setRowCount also clamps every visible bar to at most rows.
        chartView.setRowCount(rows);
        rowsSpinner.setValue(rows);
        columnsLabel.setFormattedText("{p0} columns", columns);
        // setColumnCount zeroes values beyond the new count and lays the view out again.
        chartView.setColumnCount(columns);
        columnsSpinner.setValue(columns);
        boolean standard = (displayType == ChartData.TYPE_STANDARD);
        boolean percentages = (displayType == ChartData.TYPE_PERCENTAGES);
        boolean totals = (displayType == ChartData.TYPE_TOTALS);
        standardOption.setSelected(standard);
        percentagesOption.setSelected(percentages);
        totalsOption.setSelected(totals);
        chartView.setDisplayType(displayType);
	}
    
    /**
     * Only the other two options are deselected here; the chosen one is expected to be selected
     * already. Any other value goes to the chart view without touching the radios.
     */
    public void setDisplayType(int displayType)
    // sets display type of chart view to <displayType> (0 = standard,
    // 1 = totals or 2 = percentages)
    {
        switch (displayType) {
            case ChartData.TYPE_STANDARD:
                percentagesOption.setSelected(false);
                totalsOption.setSelected(false);
                break;
            case ChartData.TYPE_PERCENTAGES:
                standardOption.setSelected(false);
                totalsOption.setSelected(false);
                break;
            case ChartData.TYPE_TOTALS:
                standardOption.setSelected(false);
                percentagesOption.setSelected(false);
                break;
        }
        chartView.setDisplayType(displayType);
	}

    public void onSpinnerChanged(Spinner spinner)
    // updates control and updates display accordingly
	{
        if (spinner == rowsSpinner) {
            int rows = rowsSpinner.getValue();
            int maxValue = chartView.getMaxValue();
            // Rows may not drop below the tallest bar. If the tallest bar is 8 and the user picks
            // 7, the spinner is pushed back to 8 and the chart is left unchanged.
            if (rows < maxValue)
                rowsSpinner.setValue(maxValue);
            else {
                rowsLabel.setFormattedText("{p0} rows", rows);
                chartView.setRowCount(rows);
                chartView.repaint();
            }
        }
        else if (spinner == columnsSpinner) {
            int columns = columnsSpinner.getValue();
            columnsLabel.setFormattedText("{p0} columns", columns);
            chartView.setColumnCount(columns);
            chartView.repaint();
        }
        // Refresh runs for every spinner change, including the rejected one.
        this.refresh();
	}

} //class BarChartApplet
