package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.geom.Point;
import matti.geom.IntRectangle;
import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.gui.spinner.Spinner;
import matti.gui.spinner.SpinnerListener;
import matti.util.MathUtil;
import nlvm.rectanglemultiplication.DimensionLabel;

/**
 * Provides the view for a grid-based multiplication representation with fractional dimensions.
 * This view is specifically designed to display fractional and mixed number multiplication.
 */
public class RectangleFractMultiplicationView extends Panel implements SpinnerListener, SliderListener
{
    // GUI components
    private Spinner columnSlider;
    /**
     * Despite the names, rowSlider and columnSlider are spinners (range 1 to 8) that set the row
     * and column counts.
     */
    private Spinner rowSlider;
    private DimensionLabel columnHandle;
    private DimensionLabel rowHandle;
    private DimensionLabel xHandle;
    private DimensionLabel yHandle;
    /**
     * xSlider is the vertical slider and picks the selected row count, which moves yHandle.
     * ySlider is the horizontal slider and picks the selected column count, which moves xHandle.
     */
    private VerticalSlider xSlider;
    private HorizontalSlider ySlider;
    private Font2 font = new Font2("TimesRoman", 0, 14);
    /**
     * The plot spans this many wholes on each axis, and every whole is split into columns (or
     * rows) cells. So the grid is columns * denominator cells across. The fixed tick labels in
     * draw assume 2.
     */
    private int denominator = 2;

    // Configuration parameters
    private int initialColumns = 3;
    private int initialRows = 3;
    private int columns = 10;
    private int rows = 10;
    private int initialXValue = 3;
    /**
     * Overridden in the constructor. These are used only by resetDefaults, and they count cells.
     */
    private int initialYValue = 6;
    
    // Grid properties
    private double cellWidth;
    private double cellHeight;
    
    // Layout constants
    private int margin = 40;
    /**
     * plotArea starts margin + leftMargin = 72 px from the left. It leaves margin + bottomMargin =
     * 72 px below it for the horizontal slider and the x handle.
     */
    private int leftMargin = 32;
    
    private int bottomMargin = 32;
    // Component areas
    private IntRectangle plotArea;
    
    // Visual parameters
    private Color2 highlightColor;
    private Color2 columnColor = Color2.FILL;
    private Color2 rowColor = Color2.ALT_FILL;
    
    /**
     * Draws the multiplication grid and current selection.
     * 
     * @param g The graphics context
     */
    public void draw(Graphics2 g)
    {
        int selectedRow;
        int selectedColumn;
        
        // The sliders are null until setupComponent runs, and the resulting exception falls back
        // to a 1 by 1 selection. The horizontal ySlider gives the column count and the vertical
        // xSlider gives the row count.
        try {
            selectedColumn = MathUtil.round(ySlider.getValue());
            selectedRow = MathUtil.round(xSlider.getValue());
        } catch (Exception ex) {
            selectedRow = 1;
            selectedColumn = 1;
        }
        
        // Recomputed on every paint because setBounds can replace plotArea. Example: width 388, 3
        // columns and denominator 2 give 388 / 6 ≈ 64.67 px per cell.
        cellWidth = (double) plotArea.width / ((double) columns * (double) denominator);
        cellHeight = (double) plotArea.height / ((double) rows * (double) denominator);
        
        // Clear display area
        g.setColor(Color2.BACKGROUND); 
        g.fillRect(plotArea);
        
        
        Color2 color = Color2.OUTLINE;
        
        
       
        g.setColor(color);
        
        g.setFont(font);
        
        
        // Height above the baseline. Labels are shifted by it so they clear the plot's top edge
        // and line up with their grid lines.
        int offset = g.getFontHeight() - g.getFontDescent();
        // Width of one digit, used as the gap between the plot's right edge and the vertical axis
        // labels.
        int yTick = g.stringWidth("2");
        
        
        //----------TICKS----------------
        
        g.drawString("0", new Point(plotArea.x, plotArea.y - offset));
        
        // The labels 0, 1 and 2 sit at the left edge, the middle and the right edge. They match
        // the whole-unit lines in drawGrid only while denominator is 2.
        g.drawString("1", new Point(plotArea.x + plotArea.width / 2, plotArea.y - offset));
        
        g.drawString("2", new Point(plotArea.x + plotArea.width - offset, plotArea.y - offset));
        
        
        
        //----------TICKS---------------
        
        
        
        
        g.drawString("2", new Point(plotArea.x + plotArea.width + yTick, plotArea.y + 2 * offset));
        
        g.drawString("1", new Point(plotArea.x + plotArea.width + yTick, plotArea.y + plotArea.height / 2 + offset));
        
        // The vertical axis counts up from the bottom, matching drawHighlight, which fills rows
        // upward from the bottom edge.
        g.drawString("0", new Point(plotArea.x + plotArea.width + yTick, plotArea.y + plotArea.height));
        
        
 
        
        // Fills go first and grid lines second, so the lines stay visible over the highlight.
        // Children (handles, sliders, spinners) are drawn last, on top.
        drawHighlight(g, selectedColumn, selectedRow);
        drawGrid(g, selectedColumn, selectedRow);
        
        drawChildren(g);
    }
    
    /**
     * Draws the grid lines and the outline of the plot area.
     * 
     * @param g Graphics context
     * @param column Selected column
     * @param row Selected row
     */
    public void drawGrid(Graphics2 g, int column, int row)
    {
        int rightEdge, bottomEdge;
        rightEdge = plotArea.x + plotArea.width;
        bottomEdge = plotArea.y + plotArea.height;
        
        // Draw grid lines
        g.setColor(Color2.GRID);
        
        
        // Vertical grid lines
        for (int i = 0; i < columns *denominator ; i++) 
        {
            // i stops at columns * denominator - 1. The right edge comes from the outline drawn
            // after both loops.
            g.drawLine(MathUtil.round(plotArea.x + (i * cellWidth)),
                         plotArea.y, 
                           MathUtil.round(plotArea.x + (i * cellWidth)),
                         bottomEdge);
        }
                   
        // Horizontal grid lines
        for (int i = 0; i < rows * denominator; i++) 
        {
            g.drawLine(plotArea.x, 
                         MathUtil.round(plotArea.y + (i * cellHeight)),
                         rightEdge, 
                           MathUtil.round(plotArea.y + (i * cellHeight)));
        }
         
        g.setColor(Color2.OUTLINE);
        g.drawRect(plotArea);
       
        // Thick vertical lines at whole-number boundaries
        for (int i = 0; i < denominator ; i++) 
        {
            // i * cellWidth * columns equals i * plotArea.width / denominator, so these lines fall
            // on whole-unit boundaries. With width 388 and denominator 2 they are at x + 0 and x +
            // 194.
            g.drawLine(MathUtil.round(plotArea.x + ((i*cellWidth) * columns)),
            plotArea.y, 
            MathUtil.round(plotArea.x + ((i*cellWidth) * columns)),
            bottomEdge);
            
            // A second line one pixel further right makes the boundary two pixels thick.
            g.drawLine(MathUtil.round(plotArea.x + (((i*cellWidth) * columns)+1)),
            plotArea.y, 
            MathUtil.round(plotArea.x + (((i*cellWidth) * columns)+1)),
            bottomEdge);
        }
     
        // Horizontal grid lines
        for (int i = 0; i < denominator; i++) 
        {
            // The same whole-unit boundaries on the vertical axis, counted from the top. The
            // bottom edge comes from the outline.
            g.drawLine(plotArea.x, 
                MathUtil.round(plotArea.y + ((i*cellHeight) *rows)),
                rightEdge, 
                MathUtil.round(plotArea.y + ((i*cellHeight) *rows)));
            
            g.drawLine(plotArea.x, 
            MathUtil.round(plotArea.y + (((i*cellHeight) *rows)+1)),
            rightEdge, 
            MathUtil.round(plotArea.y + (((i*cellHeight) *rows)+1)));
        }
       
    }
     

    
    /**
     * Draws the highlighted selection area.
     * 
     * @param g The graphics context
     * @param column The selected column index
     * @param row The selected row index
     */
    public void drawHighlight(Graphics2 g, int column, int row)
    {
        int width = plotArea.width;
        int height = plotArea.height;
        
        // Calculate cell boundaries
        int w1 = (int) (column * cellWidth);
        int h1 = (int) (row * cellHeight);
        int w2 = (int) (w1 + cellWidth);
        int h2 = (int) (h1 + cellHeight);
        
        // Ensure cells don't draw outside the canvas
        if (w2 > width) w2 = width;
        if (h2 > height) h2 = height;
        
        
        // Screen y grows downward, so the row band starts row * cellHeight above the bottom edge
        // and spans the full width. Example: row 4 with cellHeight 24 gives a band 96 px tall
        // ending at the bottom edge.
        IntRectangle bellow = new IntRectangle(plotArea.x, MathUtil.round(plotArea.y + plotArea.height - (row * cellHeight)), plotArea.width , MathUtil.round(row * cellHeight));
        
        
        g.setColor(rowColor);
        
        g.fillRect(bellow);
        
        // The column band runs from the left edge across column cells, at full height.
        IntRectangle side = new IntRectangle(plotArea.x, plotArea.y, MathUtil.round(column * cellWidth), plotArea.height);
        
        g.setColor(columnColor);
        
        g.fillRect(side);
        
        
        // The overlap of the two bands in the bottom-left corner, column * row cells in area. It
        // is painted last so its colour covers both bands there.
        IntRectangle cell = new IntRectangle(plotArea.x, MathUtil.round(plotArea.y + plotArea.height - (row * cellHeight)), MathUtil.round(column * cellWidth), MathUtil.round(row * cellHeight));
        
        
        g.setColor(highlightColor);
        
        g.fillRect(cell);
      
    }
   
    
    /**
     * Called when a drag operation ends.
     * 
     * @param event The drag end event
     */
    public void onDragEnd(Slider event)
    {
        
        // No action needed
    }
    
    /**
     * Called when a drag operation starts.
     * 
     * @param event The drag start event
     */
    public void onDragStart(Slider event)
    {
        
        // No action needed
    }
    
    /**
     * Called when a spinner value changes.
     * Updates components and view state.
     * 
     * @param spinner The spinner that changed
     */
    public void onSpinnerChanged(Spinner spinner)
    {
        // Changing a dimension first lets setColumns/setRows reset the slider range. The matching
        // handle then goes back to one cell.
        if (spinner == columnSlider) {
            this.setColumns(spinner.getValue());    
            this.setXHandleValue(1);
        } else if (spinner == rowSlider) {
            this.setRows(spinner.getValue());
            this.setYHandleValue(1);
        }
        repaint();
    }
    
    /**
     * Returns the number of columns in the multiplication grid
     * 
     * @return The column count
     */
    public int getColumns () {
        return columns;
    }
    
    /**
     * Gets the current row value from the y slider.
     * Returns 1 if the y slider is not initialized.
     * 
     * @return The current row value
     */
    public int getYSliderValue(){
        
        // ySlider is the horizontal slider, so this is the selected column count. It is 1 before
        // setupComponent.
        if (ySlider != null) {
            
            return MathUtil.round(ySlider.getValue());
        
        }
        
        return 1;
    }
    
    public int getDenominator()
    {
        return denominator;
    }
    
    
  
    /**
     * Returns the number of rows in the multiplication grid
     * 
     * @return The row count
     */
    public int getRows () {
        return rows;
    }
    
    /**
     * Gets the current column value from the x slider.
     * Returns 1 if the x slider is not initialized.
     * 
     * @return The current column value
     */
    public int getXSliderValue(){
        
        // xSlider is the vertical slider, so this is the selected row count. It is 1 before
        // setupComponent.
        if (xSlider != null) {
            
            return MathUtil.round(xSlider.getValue());
        }
        
        return 1;
    }
    
    /**
     * Positions the x-handle label according to its value.
     * Centers the label over the appropriate column.
     */
    private final void positionXHandle(){
        int topValue = xHandle.getTopValue();
        
        // At zero the label sits at the left edge. Otherwise its left edge goes to the middle of
        // the last selected cell, 2 px below the plot. Example: topValue 3 and cellWidth 40 give x
        // + 120 - 20 = x + 100.
        if (topValue == 0) {
            xHandle.setLocation(new Point(plotArea.x, plotArea.y + plotArea.height + 2));
        
        } else {
            xHandle.setLocation(new Point(MathUtil.round(plotArea.x + topValue * this.cellWidth - (cellWidth/2)),plotArea.y+plotArea.height+2));
        
        }
        
    }

   
    
    /**
     * Positions the y-handle label left of the plot area at the height of its value.
     */
    private final void positionYHandle(){
    
        int topValue = yHandle.getTopValue();
        // At zero the label is centred vertically on the bottom edge. Otherwise its top is level
        // with the top of the selected rows. It always sits 30 px left of the plot.
        if (topValue == 0){
            yHandle.setLocation(new Point(plotArea.x - 30, plotArea.y + plotArea.height - yHandle.getHeight()/2) );
        
        } else {
            
            yHandle.setLocation(new Point(plotArea.x - 30, MathUtil.round(plotArea.y + plotArea.height -  topValue * this.cellHeight)));
        
        }
        
        
    }
    
    /**
     * Restores the view to its default state.
     * Resets columns, rows, and slider positions.
     */
    public void resetDefaults(){
        // Counts are set first so the cell sizes and slider ranges are current before the handles
        // are placed.
        setColumns(initialColumns);
        setRows(initialRows);
        setXHandleValue(initialXValue);
        setYHandleValue(initialYValue);
        repaint();
    }
     
    /**
     * Sets the foreground color for the view and all components.
     * Updates all child components to ensure consistent coloring.
     * 
     * @param color The new foreground color
     */
    public void setForeground(Color2 color){
        // Children are null until setupComponent creates them.
        super.setForeground(color); 
        if (ySlider != null) {
            ySlider.setForeground(color);
        }
    
        if (rowSlider != null) {
            rowSlider.setForeground(color);
        }
    
        if (columnSlider != null) {
            columnSlider.setForeground(color);
        }
    
        if (xSlider != null) {
            xSlider.setForeground(color);
        }
    
        if (columnHandle != null) {
            columnHandle.setForeground(color); 
        }
        
        if (rowHandle != null) {
            rowHandle.setForeground(color); 
        }
        
        if (xHandle != null) {
            xHandle.setForeground(color);    
        }
        
        if (yHandle != null) {
            yHandle.setForeground(color);    
        }
    
    }
    
    /**
     * Sets the bounds of the component and updates the plot area.
     * 
     * @param x X-coordinate of the component
     * @param y Y-coordinate of the component
     * @param width Width of the component
     * @param height Height of the component
     */
    public void setBounds(int x, int y, int width, int height){
        super.setBounds(x, y, width, height);
        // Example: 500 x 400 gives plotArea (72, 40, 388, 288). This must run before setColumns,
        // setRows and setupComponent, which all read plotArea.
        plotArea = new IntRectangle(margin+leftMargin, margin, width - (2*margin+leftMargin), height - (2*margin+bottomMargin));
    }
    
    /**
     * Sets the number of columns and updates related components.
     * 
     * @param columns The number of columns
     */
    public void setColumns(int columns)
    {
        this.columns = columns;
        // Updated here, not only in draw, so positionXHandle below uses the new width. On the
        // spinner path, the range 1 to 8 keeps the divisor non-zero.
        this.cellWidth = (double) plotArea.width / ((double) this.columns * (double) denominator);
        
        // Before setupComponent the children are null, so only the count and the cell width are
        // stored.
        if (columnSlider != null && columnHandle != null && ySlider != null) {
            if (xHandle != null) {
                columnSlider.setValue(columns);
                columnHandle.setTopValue(columns * denominator);
                columnHandle.setSideValue(columns);
                // The horizontal slider counts cells: 3 columns with denominator 2 give 0 to 6.
                // The range is set before the handle's old value is reapplied.
                ySlider.setRange(0, columns * denominator);
                ySlider.setValue(xHandle.getTopValue());
                xHandle.setSideValue(columns);
                positionXHandle();
            }
        }
    }   
  
    /**
     * Sets the x handle value and updates related components.
     * 
     * @param value The new value
     */
    public void setXHandleValue(int value)
    {
        if (xHandle != null && ySlider != null) {
            
            xHandle.setTopValue(value);
            positionXHandle();
    
            // Update ySlider
            ySlider.setValue(value);
        }
    }
    
    /**
     * Initializes all components and sets their initial state.
     * Creates dimension labels, sliders, and spinners.
     */
    public void setupComponent()
    {
        // Requires setBounds to have run, because plotArea and getBounds size the sliders. The
        // applet must be a RectangleFractMultiplicationApplet. It is added as a second listener on
        // every slider and spinner.
        RectangleFractMultiplicationApplet applet = (RectangleFractMultiplicationApplet) getApplet();
        IntRectangle canvasArea = getBounds();
        
        // Create x handle
        xHandle = new DimensionLabel(this, 1 ,initialColumns);
        xHandle.setBounds(0, 0, 20, 35);
        xHandle.setTopColor(Color2.ACCENT);
        xHandle.setBottomColor(Color2.ACCENT);
        xHandle.setBorderStyle(BorderStyle.PLAIN);
        xHandle.setForeground(getForeground());
    
        // Create y handle
        yHandle = new DimensionLabel(this, 1, initialRows);
        yHandle.setBounds(0, 0, 20, 35);
        yHandle.setTopColor(Color2.ALT_ACCENT);
        yHandle.setBottomColor(Color2.ALT_ACCENT);
        yHandle.setBorderStyle(BorderStyle.PLAIN);
        yHandle.setForeground(getForeground());
        
        // Create x slider
        xSlider = new VerticalSlider(this);
        xSlider.setBounds(15, margin + 4, 20, plotArea.height - 8);
        xSlider.setSliderColor(Color2.OUTLINE);
        xSlider.addListener(this);
        xSlider.addListener(applet);
        xSlider.setForeground(getForeground());
        // Replaced by setRows at the end of this method with 0 to rows * denominator.
        xSlider.setRange(0, columns * denominator);
        xSlider.setValue(1);
    
        // Create y slider
        ySlider = new HorizontalSlider(this);
        ySlider.setBounds(margin + leftMargin + 4, canvasArea.height - 30, plotArea.width - 8, 20);
        ySlider.setSliderColor(Color2.OUTLINE);
        ySlider.addListener(this);
        ySlider.addListener(applet);
        ySlider.setForeground(getForeground());
        ySlider.setRange(0, columns * denominator);
        ySlider.setValue(1);
    
        // Create row spinner
        rowSlider = new Spinner(this);
        rowSlider.setBounds( 15, 2, 18, 35);
        rowSlider.setForeground(getForeground());
        rowSlider.addListener(this);
        rowSlider.addListener(applet);
        // The lower bound 1 keeps the cell-size divisors non-zero.
        rowSlider.setRange(1, 8);
        rowSlider.setValue(initialRows);
        
        rowHandle = new DimensionLabel(this, initialRows,initialRows);
        rowHandle.setBounds(40, 2, 20, 35);
        rowHandle.setForeground(getForeground());
        rowHandle.setBorderStyle(BorderStyle.PLAIN);
        
    
        // Create column spinner
        columnSlider = new Spinner(this);
        columnSlider.setBounds( canvasArea.width - 18, canvasArea.height - 38, 18, 35);
        columnSlider.setForeground(getForeground());
        columnSlider.addListener(this);
        columnSlider.addListener(applet);
        columnSlider.setRange(1, 8);
        columnSlider.setValue(initialColumns);
        
        columnHandle = new DimensionLabel(this, initialColumns ,initialColumns);
        columnHandle.setBounds(canvasArea.width - 40, canvasArea.height - 38, 20, 35);
        columnHandle.setForeground(getForeground());
        columnHandle.setBorderStyle(BorderStyle.PLAIN);
        
    
        // Set initial values
        setColumns(initialColumns);
        setRows(initialRows);
        setYHandleValue(1);
        setXHandleValue(1);
        repaint();
    }
                                
    /**
     * Sets the number of rows and updates related components.
     * 
     * @param rows The new number of rows
     */
    public void setRows(int rows)
    {
        this.rows = rows;
        // Same non-zero rule as setColumns. Updated here so positionYHandle uses the new height.
        this.cellHeight = (double) plotArea.height / ((double) this.rows * (double) denominator);
        
        if (rowSlider != null && rowHandle != null && xSlider != null && yHandle != null) {
            rowSlider.setValue(rows);
            rowHandle.setTopValue(rows * denominator);
            rowHandle.setSideValue(rows);
            // The vertical slider counts row cells, from 0 to rows * denominator.
            xSlider.setRange(0, rows * denominator);
            xSlider.setValue(yHandle.getTopValue());
            yHandle.setSideValue(rows);
            positionYHandle();
        }
    }
  
    /**
     * Sets the y handle value and updates related components.
     * 
     * @param value The new value
     */
    public void setYHandleValue(int value)
    {
        if (yHandle != null && xSlider != null) {
            
            yHandle.setTopValue(value);
            positionYHandle();
            xSlider.setValue(value);
        
        }
    }
  
    /**
     * Called when a slider's value changes.
     * Updates dimension labels and view state.
     * 
     * @param event The slider change event
     */
    public void onSliderChanged(Slider event)
    {
        // The horizontal ySlider moves xHandle. Any other slider is taken to be xSlider and moves
        // yHandle. Side values come from the spinners.
        if (event == ySlider) {
            int topValue = MathUtil.round(ySlider.getValue());
            int sideValue = columnSlider.getValue();
            xHandle.setTopValue(topValue);
            xHandle.setSideValue(sideValue);
            positionXHandle();
        } else {
            int topValue = MathUtil.round(xSlider.getValue());
            int sideValue = rowSlider.getValue();
            yHandle.setTopValue(topValue);
            yHandle.setSideValue(sideValue);
            positionYHandle();
        }
        repaint();
    }
    
    /**
     * Creates a new RectangleFractMultiplicationView.
     * 
     * @param applet The parent applet
     */
    public RectangleFractMultiplicationView(MApplet applet)
    {
        super(applet);
        // Overrides the field initialisers. The band colours are swapped, and resetDefaults uses 4
        // and 5 cells.
        columnColor = Color2.ALT_FILL; 
        rowColor = Color2.FILL;
        highlightColor = Color2.OVERLAP;
        initialXValue = 4;
        initialYValue = 5;
    }
    
}
