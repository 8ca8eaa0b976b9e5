package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.geom.Point;
import matti.geom.IntRectangle;
import matti.gui.BorderStyle;
import matti.gui.Color2;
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
public class RectangleFractScaledView extends Panel implements SpinnerListener, SliderListener
{
  // GUI components
    private Spinner columnSlider;
    /**
     * Despite the names, rowSlider and columnSlider are spinners (range 1 to 8) that set the row
     * and column counts. The vertical xSlider picks rows and moves yHandle. The horizontal ySlider
     * picks columns and moves xHandle.
     */
    private Spinner rowSlider;
    private DimensionLabel columnHandle;
    private DimensionLabel rowHandle;
    private DimensionLabel xHandle;
    private DimensionLabel yHandle;
    private VerticalSlider xSlider;
    private HorizontalSlider ySlider;
    
    // Configuration parameters
    private int initialColumns = 3;
    private int initialRows = 3;
    private int columns = 10;
    private int rows = 10;
    private int initialXValue = 3;
    /**
     * Overridden in the constructor. These are used only by resetDefaults.
     */
    private int initialYValue = 6;
    
    // Grid properties
    private double cellWidth;
    private double cellHeight;
    
    // Layout constants
    private int margin = 72;
    
    // Component areas
    private IntRectangle plotArea;
    
    // Visual parameters
    private Color2 columnColor = Color2.FILL;
    private Color2 rowColor = Color2.ALT_FILL;
    private Color2 highlightColor;
    
    /**
     * Draws the multiplication grid and current selection.
     * 
     * @param g The graphics context
     */
    public void draw(Graphics2 g)
    {
        int selectedRow;
        int selectedColumn;
        
        try {
            // The sliders are null until setupComponent runs, and the resulting exception falls
            // back to a 1 by 1 selection.
            selectedColumn = MathUtil.round(ySlider.getValue());
            selectedRow = MathUtil.round(xSlider.getValue());
        } catch (Exception ex) {
            selectedRow = 1;
            selectedColumn = 1;
        }
        
        // Here one cell is one column, with no denominator. Width 356 and 4 columns give 89 px per
        // cell. Recomputed each paint because setBounds can replace plotArea.
        cellWidth = (double) plotArea.width / (double) columns;
        cellHeight = (double) plotArea.height / (double) rows;
        
        // Clear display area
        g.setColor(Color2.BACKGROUND); 
        g.fillRect(plotArea);

        // Fills go first and grid lines over them. Children are drawn last, on top.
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
        for (int i = 0; i < columns; i++) 
        {
            // i stops at columns - 1. The right and bottom edges come from the outline drawn after
            // the loops.
            g.drawLine(MathUtil.round(plotArea.x + (i * cellWidth)),
                         plotArea.y, 
                           MathUtil.round(plotArea.x + (i * cellWidth)),
                         bottomEdge);
        }
        
        // Horizontal grid lines
        for (int i = 0; i < rows; i++) 
        {
            g.drawLine(plotArea.x, 
                         MathUtil.round(plotArea.y + (i * cellHeight)),
                         rightEdge, 
                           MathUtil.round(plotArea.y + (i * cellHeight)));
        }
        
        g.setColor(Color2.OUTLINE);
        g.drawRect(plotArea);
       
        
        // Vertical lines every ten columns
        for (int i = 0; i < columns / 10; i++) 
        {
            // Integer division: with fewer than ten columns, as the spinner's 1 to 8 range gives,
            // this loop draws nothing.
            g.drawLine(MathUtil.round(plotArea.x + ((i*cellWidth) * 10)),
            plotArea.y, 
            MathUtil.round(plotArea.x + ((i*cellWidth) * 10)),
            bottomEdge);
        }
        
        // Horizontal grid lines
        for (int i = 0; i < rows / 10; i++) 
        {
            g.drawLine(plotArea.x, 
                MathUtil.round(plotArea.y + ((i*cellHeight) * 10)),
                rightEdge, 
                MathUtil.round(plotArea.y + ((i*cellHeight) * 10)));
            
            g.drawLine(plotArea.x, 
            MathUtil.round(plotArea.y + (((i*cellHeight) * 10)+1)),
            rightEdge, 
            MathUtil.round(plotArea.y + (((i*cellHeight) * 10)+1)));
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
        
        
        // Screen y grows downward, so the row band rises row * cellHeight from the bottom edge
        // across the full width.
        IntRectangle bellow = new IntRectangle(plotArea.x, MathUtil.round(plotArea.y + plotArea.height - (row * cellHeight)), plotArea.width , MathUtil.round(row * cellHeight));
        
        
        g.setColor(rowColor);
        
        g.fillRect(bellow);
        
        // The column band runs from the left edge across column cells, at full height.
        IntRectangle side = new IntRectangle(plotArea.x, plotArea.y, MathUtil.round(column * cellWidth), plotArea.height);
        
        g.setColor(columnColor);
        
        g.fillRect(side);
        
        
        // The overlap of both bands in the bottom-left corner, painted last so its colour covers
        // them there.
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
        // A dimension change resets the slider range first, then moves the matching handle back to
        // one cell.
        if (spinner == columnSlider) {
            this.setColumns(spinner.getValue());    
            this.setXHandleValue(1);
        } else if (spinner == rowSlider) {
            int value = spinner.getValue();
            
            rowHandle.setTopValue(value);
            rowHandle.setSideValue(value);
            
            this.setRows(value);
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
        
        if (ySlider != null) {
            
            // ySlider is the horizontal slider, so this is the selected column count.
            return MathUtil.round(ySlider.getValue());
        
        }
        
        return 1;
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
        
        if (xSlider != null) {
            
            // xSlider is the vertical slider, so this is the selected row count.
            return MathUtil.round(xSlider.getValue());
        }
        
        return 1;
    }
    
    /**
     * Positions the x-handle label according to its value.
     * Places the label below the plot area at the right edge of the selected columns.
     */
    private final void positionXHandle(){
        
        // The label's left edge sits at the right edge of the selected columns, with no special
        // case for zero. Example: topValue 2 and cellWidth 89 give x + 178.
        xHandle.setLocation(new Point(MathUtil.round(plotArea.x + xHandle.getTopValue() * this.cellWidth), plotArea.y + plotArea.height + 2));  
    }
    
    /**
     * Positions the y-handle label according to its value.
     * Places the label left of the plot area at the top edge of the selected rows.
     */
    private final void positionYHandle(){
        // The label's top is level with the top of the selected rows, 30 px left of the plot.
        yHandle.setLocation(new Point(plotArea.x - 30, MathUtil.round(plotArea.y + plotArea.height - yHandle.getTopValue() * this.cellHeight)));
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
        // Equal margins on all sides: 500 x 400 gives plotArea (72, 72, 356, 256). This must run
        // before setColumns, setRows and setupComponent.
        plotArea = new IntRectangle(margin, margin, width - 2 * margin, height - 2 * margin);
    }
    
    /**
     * Sets the number of columns and updates related components.
     * 
     * @param columns The number of columns
     */
    public void setColumns(int columns)
    {
        this.columns = columns;
        // On the spinner path, the range 1 to 8 keeps this divisor non-zero. Updated here so
        // positionXHandle uses the new width.
        this.cellWidth = (double) plotArea.width / (double) this.columns;
        
        // Before setupComponent only the count and the cell width are stored.
        if (columnSlider != null && columnHandle != null && ySlider != null && xHandle != null) {
            columnSlider.setValue(columns);
            columnHandle.setTopValue(columns);
            columnHandle.setSideValue(columns);
            // The slider counts whole columns, from 0 to columns.
            ySlider.setRange(0, columns);
            ySlider.setValue(xHandle.getTopValue());
            xHandle.setSideValue(columns);
            positionXHandle();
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
        // Requires setBounds to have run. The applet must be a RectangleFractMultiplicationApplet,
        // and it is added as a second listener on every slider and spinner.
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
        // Same vertical extent as plotArea.
        xSlider.setBounds(15, margin, 20, plotArea.height);
        xSlider.setSliderColor(Color2.OUTLINE);
        xSlider.addListener(this);
        xSlider.addListener(applet);
        xSlider.setForeground(getForeground());
        // Placeholder range. setRows at the end of this method replaces it with 0 to rows.
        xSlider.setRange(0, 3);
        xSlider.setValue(1);
    
        // Create y slider
        ySlider = new HorizontalSlider(this);
        ySlider.setBounds(margin, canvasArea.height - 35, plotArea.width, 20);
        ySlider.setSliderColor(Color2.OUTLINE);
        ySlider.addListener(this);
        ySlider.addListener(applet);
        ySlider.setForeground(getForeground());
        // Placeholder range, replaced by setColumns with 0 to columns.
        ySlider.setRange(0, 3);
        ySlider.setValue(1);
    
        // Create row spinner
        rowSlider = new Spinner(this);
        rowSlider.setBounds( 15, 15, 20, 40);
        rowSlider.setForeground(getForeground());
        rowSlider.addListener(this);
        rowSlider.addListener(applet);
        rowSlider.setRange(1, 8);
        rowSlider.setValue(initialRows);
        
        rowHandle = new DimensionLabel(this, initialRows,initialRows);
        rowHandle.setBounds(40, 17, 20, 35);
        rowHandle.setForeground(getForeground());
        rowHandle.setBorderStyle(BorderStyle.PLAIN);
        
    
        // Create column spinner
        columnSlider = new Spinner(this);
        columnSlider.setBounds( canvasArea.width - margin + 15, canvasArea.height - 45, 20, 40);
        columnSlider.setForeground(getForeground());
        columnSlider.addListener(this);
        columnSlider.addListener(applet);
        columnSlider.setRange(1, 8);
        columnSlider.setValue(initialColumns);
        
        columnHandle = new DimensionLabel(this, initialColumns ,initialColumns);
        columnHandle.setBounds(canvasArea.width - 35, canvasArea.height - 43, 20, 35);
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
        this.cellHeight = (double) plotArea.height / (double) this.rows;
        
        if (rowSlider != null && rowHandle != null && xSlider != null && yHandle != null) {
            rowSlider.setValue(rows);
            rowHandle.setTopValue(rows);
            rowHandle.setSideValue(rows);
            // The vertical slider counts whole rows, from 0 to rows.
            xSlider.setRange(0, rows);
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
     * Creates a new RectangleFractScaledView.
     * 
     * @param applet The parent applet
     */
    public RectangleFractScaledView(MApplet applet)
    {
        super(applet);
        margin = 72;
        // Overrides the field initialisers. The band colours are swapped, and resetDefaults puts
        // both handles at 1.
        columnColor = Color2.ALT_FILL; 
        rowColor = Color2.FILL;
        highlightColor = Color2.OVERLAP;
        initialXValue = 1;
        initialYValue = 1;
    }
    
}
