/*
 * Holds up to twelve column values on a board and draws them as coloured bars over a grid of
 * maxValue rows. Each nonzero bar is labelled with its value or its percentage when the display
 * type asks for it. Clicks set a column's value from the click height, and setMaxValue clamps
 * values so they stay at or below maxValue. Percent labels are cached in percentLabels and rebuilt
 * only when the percentages type is set or a click happens in that mode. ChartView creates the
 * instance, places it and passes its row count in as maxValue.
 */
package nlvm.barchart;

import java.text.NumberFormat;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Point2;
import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;

public class ChartData extends Board {
//------------------------------------------------------------------------
// ChartData class
//------------------------------------------------------------------------

    public static final int MAX_COLUMNS = 12;
    public static final int MAX_VALUE_LIMIT = 20;
    static final int TYPE_STANDARD = 0;
    static final int TYPE_TOTALS = 1;
    static final int TYPE_PERCENTAGES = 2;
    
    private int maxValue;
    private int columnCount;
    /**
     * Only entries for positive values are rewritten; stale text left for a zero column is never
     * drawn, because draw skips zero values.
     */
    private String[] percentLabels = new String[MAX_COLUMNS];
    private int[] values = new int[MAX_COLUMNS];
    private Font2 labelFont = new Font2("Serif", 1, 16);
    private Color2[] colors = new Color2[MAX_COLUMNS];
    private int displayType = TYPE_STANDARD;
    private NumberFormat percentFormat;
    
    public ChartData(Canvas2 parent, int columnCount, int maxValue) {
    // ChartData class constructor
        super(parent);
        this.columnCount = columnCount;
        this.maxValue = maxValue;
        // Locale-aware percent format fixed at one decimal, so 0.333 prints as 33.3% in an English
        // locale.
        percentFormat = NumberFormat.getPercentInstance(parent.getApplet().getLocale());
        percentFormat.setMinimumFractionDigits(1);
        percentFormat.setMaximumFractionDigits(1);
	}

    public void draw(Graphics2 graphics)
    // draws current view
    {
        int lowValue = 0;
        int highValue = this.width;

    // draw columns
        int units = highValue - lowValue;
        for (int i = 0; i < this.columnCount; i++) {
            graphics.setColor(this.colors[i]);
            int x = lowValue + i*units/this.columnCount;
            // Bars split the width evenly and rise value rows from the bottom: width 700, 7
            // columns, height 300, maxValue 5 and value 3 give x of 0, 100, 200 and so on, with
            // top y = 300 - 3*300/5 = 120.
            int y = this.height - this.values[i]*this.height/this.maxValue;
			// One extra pixel of width covers the truncation in x so that neighbouring bars touch.
			graphics.fillRect(new Rect(x, y, Math.round(units/this.columnCount) + 1, this.height));
        }

    // draw horizontal lines
        graphics.setColor(Color2.BLACK);
        for (int i = 1; i < this.maxValue; i++) {
            int y = i*this.height/this.maxValue;
                graphics.drawLine(lowValue, y, highValue, y);
        }

    // draw vertical lines
        for (int i = 0; i < this.columnCount; i++) {
            int x = lowValue + i*units/this.columnCount;
            graphics.drawLine(x, 0, x, this.height);
        }

    // draw value labels
        graphics.setFont(this.labelFont);
        int height = graphics.getFontHeight();
        for (int i = 0; i < this.columnCount; i++) {
            String text;
        // case: display type is percentages
            if (displayType == TYPE_PERCENTAGES) {
                if (this.values[i] != 0)
                    text = this.percentLabels[i];
                else
                    continue;
            }
            else if (displayType == TYPE_TOTALS) {
                if (this.values[i] != 0)
                    text = ("" + this.values[i]);
                else
                    continue;
            }
            else
                continue;

            final int MARGIN = 3;
            
            int rectWidth = graphics.stringWidth(text) + 4*MARGIN;
            // Centres the label on its column (column 0 of 7 over 700 pixels has centre 50) and
            // puts the baseline half a row below the bar's top: 120 + 300/10 = 150, plus a third
            // of the font height.
            int x = lowValue + (units*(2*i + 1))/(2*this.columnCount)
                    - rectWidth/2;
            int y = this.height + this.height/(2*this.maxValue) - 
                this.values[i]*this.height/this.maxValue + height/3;
            
    // draw fill rectangle
            graphics.setColor(Color2.WHITE); 
            // The white box starts above the baseline and is 4*MARGIN wider than the text, which
            // is drawn 2*MARGIN in so it sits centred.
            graphics.fillRect(x, y - (height - MARGIN),
                rectWidth, height + MARGIN, true);
            graphics.setColor(Color2.BLACK);
            Point2 p = new Point2(x + 2*MARGIN, y); 
            graphics.drawText(text, p);
        }
    }

    public int[] getValues()
    // returns all values as a list of integers
    {
        return this.values;
	}

    public int getDisplayType()
    // returns current display type
    {
        return this.displayType;
	}

    public int getMaxValue()
    // returns maximum column value
    {
        // Returns the tallest current bar, not the maxValue field, and 0 when every shown column
        // is zero; the applet uses it to refuse a row count below this.
        int max = 0;
        for (int i = 0; i < this.columnCount; i++)
            if (this.values[i] > max)
                max = this.values[i];
        return max;
	}
    
    public void onClick(Point point)
    // assigns value associated with click to current column, or clears
    // the current column if its value is already equal to the
    // associated value
    {
        Point2 p = this.convertPoint(point);
        int column = p.x*this.columnCount/this.width;
        // Maps the click to a column and a row level: width 700, 7 columns and x 250 give column
        // 2; height 300, maxValue 5 and y 70 give 5 - 350/300 = 4. Clicking the level a column
        // already has clears it to 0.
        int newValue = this.maxValue - p.y*this.maxValue/this.height;
        if (this.values[column] == newValue)
            this.values[column] = 0;
        else
            this.values[column] = newValue;
        if (displayType == ChartData.TYPE_PERCENTAGES)
            this.computePercentages();
        // storeValue assigns the same value again and schedules a repaint; repaintNow then draws
        // at once.
        storeValue(column, values[column]);
        this.repaintNow();
	}

    public void clearValues()
    // assigns zero to each column
    {
        for (int i = 0; i < MAX_COLUMNS; i++)
            this.values[i] = 0;
        this.repaint();
	}

	public void setValue(int index, int value)
	// assigns <value> to column referenced by <index>
	{
        this.values[index] = value;
	}

    public void setColumnCount(int columnCount)
    // sets column count to <columnCount>
    {
        this.columnCount = columnCount;
        // Hidden columns are zeroed, so a column shown again later starts empty.
        for (int i = columnCount; i < MAX_COLUMNS; i++)
            this.values[i] = 0;
	}
	
    public void setDisplayType(int displayType)
    // sets display type to <displayType>
    {
        this.displayType = displayType;
        switch (displayType) {
            case ChartData.TYPE_PERCENTAGES:
                this.computePercentages();
                break;
        }
        this.repaint();
	}

    public void setMaxValue(int maxValue)
    // sets maximum value to <maxValue>
    {
        this.maxValue = maxValue;
        // Values above the new limit are cut down; for example, 7 becomes 5 when maxValue drops to
        // 5.
        for (int i = 0; i < this.columnCount; i++) {
            if (this.values[i] > maxValue)
                this.values[i] = maxValue;
        }
        this.repaint();
	}

	protected void setupComponent()
	// setups components
	{
		colors[0] = Color2.RED;
		colors[1] = Color2.BLUE;
		colors[2] = Color2.GREEN;
		colors[3] = Color2.YELLOW;
		colors[4] = new Color2(255, 165, 0);
		colors[5] = new Color2(139, 89, 35);
		colors[6] = new Color2(145, 44, 238);
		colors[7] = new Color2(0, 207, 220);
		colors[8] = Color2.PINK;
		colors[9] = Color2.GRAY;
		colors[10] = Color2.MAGENTA;
		colors[11] = Color2.LIGHT_GRAY;
		
		this.setStyle(BorderStyle.PLAIN);
        this.setXRange(0, MAX_VALUE_LIMIT);
        this.setYRange(0, 100);
	}

    private final void storeValue(int column, int value)
    // assign <value> to <column>
    {
        this.values[column] = value;
        this.repaint();
	}

    private final void computePercentages()
    // compute set of percentages for current view
    {
        int total = 0;
        for (int i = 0; i < this.columnCount; i++)
            total += this.values[i];
        // Rounds each share to one decimal while tracking what is left of 100; a share within 0.1
        // of that remainder takes the remainder, so values 1, 1, 1 label as 33.3%, 33.3%, 33.4%.
        // With a zero total no value is positive, so no division happens.
        double sum = 100;
        for (int i = 0; i < this.columnCount; i++) {
            if (this.values[i] > 0) {
            // compute percentage and round to one decimal place
                double percentage = 100.0*this.values[i]/total;
                if (Math.abs(sum - percentage) < 0.1)
                    percentage = ((double)Math.round(sum*10))/10;
                else
                    percentage = ((double)Math.round(percentage*10))/10;
                this.percentLabels[i] = percentFormat.format(percentage/100);
                sum -= percentage;
            }
        }
	}

} //class ChartData
