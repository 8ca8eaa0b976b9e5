package nlvm.barchart;

import matti.geom.Point2;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.text.TextField;
import matti.text.EditableText;

/**
 * Canvas holding the editable title, the ChartData board and one label field per column. In
 * standard mode it also draws the row numbers of the vertical axis.
 */
public class ChartView extends Canvas2 {
//------------------------------------------------------------------------
// ChartView class
//------------------------------------------------------------------------

    private static final int GAP = 5;
    private static final int ROW_HEIGHT = 30;
    private static final int AXIS_WIDTH = 25;
    private static final int BOTTOM_HEIGHT = ROW_HEIGHT;
    
    MApplet applet;
    private EditableText titleField;
    private String chartTitle = "Chart Title";
    ChartData data;
    private int maxColumns = ChartData.MAX_COLUMNS;
    private int barHeight = 20;
    private int columnCount = 7;
    private int rowCount = 5;
    /**
     * All MAX_COLUMNS label fields exist from setup onward; those at or past columnCount are
     * hidden.
     */
    private TextField[] columnLabelFields = new TextField[this.maxColumns];
    private Font2 labelFont = new Font2("Serif", 1, 14);

    public ChartView(MApplet parent) {
    // ChartView class constructor
        super(parent);
        applet = parent;
	}

    public ChartView(Canvas2 parent) {
    // ChartView class constructor
    	super(parent);
    	applet = parent.getApplet();
	}

    public void draw(Graphics2 graphics)
    // draws vertical axis labels for the standard display type
    {
        super.draw(graphics);
        
        int displayType = data.getDisplayType();
        
    // draw vertical axis
        if (displayType == ChartData.TYPE_STANDARD) {
            // originY = 30 + 5 = 35 and chartHeight = height - 70 match the board's top and height
            // in layoutComponents, so the numbers line up with the gridlines.
            final int GRID_AXIS = ROW_HEIGHT;
            int originY = GRID_AXIS + GAP;
            int chartHeight = this.height - (originY + GAP + BOTTOM_HEIGHT);

            Point2 p = new Point2(GAP, 0);
            graphics.setFont(labelFont);
            graphics.setColor(Color2.BLACK);
            int fontHeight = graphics.getFontHeight();
            int skip;
            // Thins the axis labels as rows grow. With 10 rows, skip is 3, so only 9, 6 and 3 are
            // drawn.
            if (rowCount < 6)
                skip = 1;
            else if (rowCount < 9)
                skip = 2;
            else if (rowCount < 12)
                skip = 3;
            else if (rowCount < 15)
                skip = 4;
            else
                skip = 5;
            for (int i = 0; i < rowCount; i++) {
                if ((skip == 1) || ((rowCount - i) % skip == 0)) {
                    // Label i marks value rowCount - i. The top label drops a full font height so
                    // it stays inside the view; the others drop half a font height to centre on
                    // their gridline.
                    p.y = ((i == 0 ? originY + i*chartHeight/rowCount + fontHeight
                        : originY + i*chartHeight/rowCount + fontHeight/2));
                    graphics.drawText("" + (rowCount - i), p);
                }
            }
        }
	}

	public int[] getValues()
	// returns all values as a list of integers
	{
        return this.data.getValues();
	}

    public int getColumnCount()
    // returns column count
    {
        return columnCount;
	}

	public int getDisplayType()
	// returns current display type as a single integer
	{
        return data.getDisplayType();
	}

	public String[] getColumnLabels()
	// returns all column labels as a list of strings
	{
        String[] labels = new String[columnCount];
        // The returned array covers only the visible columns.
        for (int i = columnCount - 1; i >= 0; i--)
            labels[i] = columnLabelFields[i].getText();
        return labels;
	}

    public int getMaxValue()
    // returns maximum value for current view
    {
        return this.data.getMaxValue();
	}

    public int getRowCount()
    // returns row count
    {
        return this.rowCount;
	}


    public String getTitle()
    // returns title
    {
        return this.titleField.getText();
	}

	private final void layoutComponents()
	// lays out title, chart and column labels
    {
        final int TITLE_WIDTH = 300;
        final int TITLE_HEIGHT = ROW_HEIGHT;
        
    // position title
        int x = (this.width - TITLE_WIDTH)/2;
        int y = 0;
        this.titleField.setBounds(x ,y, TITLE_WIDTH, TITLE_HEIGHT);
        y += TITLE_HEIGHT + GAP;
    
    // position chart
        int height = this.height - y - ROW_HEIGHT - GAP;
        
    // get position of edges of chart (which depend on presence of axis)
        int lowX, highX;
        // Only standard mode reserves 25 pixels on each side for the axis numbers.
        if (data.getDisplayType() == ChartData.TYPE_STANDARD) {
            lowX = AXIS_WIDTH;
            highX = this.width - AXIS_WIDTH;
        }
        else {
            lowX = 0;
            highX = this.width;
        }
        data.setBounds(lowX, y, highX, height);
        
        y += height + GAP;
    
    //  position column labels
        x = lowX;
        final int GAP = 5;
        int width = highX/columnCount;
        // Every field is visited so that fields beyond columnCount get hidden.
        for (int i = maxColumns - 1; i >= 0; i--) {
            columnLabelFields[i].setEditable(false);
            columnLabelFields[i].setVisible(i < columnCount);
            columnLabelFields[i].setSize(width, ROW_HEIGHT);
            if (i < columnCount) {
                // shift + columnCount*GAP equals highX, so label i starts at lowX +
                // i*highX/columnCount. With highX 575 and 7 columns the step is 82.
                int shift = (highX - GAP*columnCount);
                columnLabelFields[i].setLocation(new Point2(x
                    + i*(shift+columnCount*GAP)/columnCount, y));
                columnLabelFields[i].setEditable(true);
            }
        }

        for (int i = columnCount - 1; i >= 0; i--)
            if (this.isReady())
                columnLabelFields[i].setText(columnLabelFields[i].getText());
	}

    public void loadDefaults()
    // clears all values and restores the default title and column labels
    {
        data.clearValues();
        
    // set default title
        titleField.setText(applet.translate(chartTitle));
        
    // set default column labels
        for (int i = 0; i < columnCount; i++) {
            String text = applet.formatString("Label {p0}", i + 1);
            columnLabelFields[i].setText(text);
        }
        columnLabelFields[0].selectAll();
    }

    /**
     * index must be below MAX_COLUMNS. The value is not clamped here; a later setRowCount does
     * that.
     */
    public void setColumn(int index, int value, String label)
    // sets column referenced by <index> to <value> and <text>
    {
        this.columnLabelFields[index].setText(label);
        this.data.setValue(index, value);
	}

    public void setColumnCount(int columnCount)
    // sets column count
    {
        this.columnCount = columnCount;
        // The column count is kept both here and in data, and both must agree.
        this.data.setColumnCount(columnCount);
        this.layoutComponents();
	}
	
    public void setDisplayType(int type)
    // sets display type
    {
        this.data.setDisplayType(type);
        this.layoutComponents();
        this.repaint();
	}

	public void setRowCount(int rowCount)
	// sets row count
	{
        this.rowCount = rowCount;
        // The row count is the board's maximum value, and setting it clamps taller bars down.
        this.data.setMaxValue(rowCount);
	}

	public void setTitle(String title)
	// sets title
	{
        this.titleField.setText(title);
	}

	public void setupComponent()
	// setups up components
	{
        this.setStyle(BorderStyle.NONE);
        String title = this.applet.translate(this.chartTitle);
        this.titleField = new EditableText(this, title);
		this.titleField.initialize();
		this.titleField.setAlignment(3);

        // setup data object
        this.data = new ChartData(this, columnCount, rowCount);
        
        // setup column labels
		for (int i = 0; i < maxColumns; i++) {
            // Fields for all 12 columns are created up front with default text.
            String text = this.applet.formatString("Label {p0}", i + 1);
        	this.columnLabelFields[i] = new TextField(this, text);
        	this.columnLabelFields[i].setPadding(13);
   			this.columnLabelFields[i].setAlignment(2);
        }
		this.layoutComponents();
	}

} //class ChartView
