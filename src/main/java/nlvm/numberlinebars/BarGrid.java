package nlvm.numberlinebars;

import java.util.Enumeration;

import matti.Layer;
import matti.scene.PolygonShape;
import matti.board.Shape;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

/**
 * Encapsulates the layout of bars in grid form.
 */
public class BarGrid extends Layer {
    NumberLineScene host;
    Rectangle bounds;
    
    /**
     * cells and occupied share [row][column] indexing, rowCount by cellCount. buildCells rebuilds
     * both.
     */
    Rectangle[][] cells;
    boolean[][] occupied;
    /**
     * Default column count; the constructor builds the cells with it.
     */
    int cellCount = 30;
    double cellWidth;
    double cellHeight;
    double cellPad;
    /**
     * New bars enter only the last row.
     */
    final int rowCount = 4;
    final int lastRow = rowCount-1;

    //--------------------------- Public Methods ------------------------------
    
    /*
     ***============================================================***
     *** Place a bar in the grid, if possible, occupying the correct ***
     *** number of cells.                                            ***
     *** Return a boolean indicating the bar could be placed.        ***
     ***============================================================***
     */
    public boolean placeBar (Bar bar) {
        boolean result = false;
        int column = 0;
                
        // The visible frame in scene units; a new bar goes only into a cell whose left edge lies
        // within that width.
        Rectangle barFrame = host.frameToWorld (host.getFrame());
        double barWidth = barFrame.getMaxX() - barFrame.getMinX();
        // Only x is used below, as the left limit; y is set to the last row's center.
        Point originUS = host.toPoint (host.getOrigin()).scaled(-1);
        originUS.y = cells[lastRow][0].getCenter().y;

        // Find a free cell in the last row within the frame width.

        for (;
            column<cellCount && 
            (cells[lastRow][column].getMinX() < originUS.x ||
             cells[lastRow][column].getMinX() > originUS.x + barWidth || 
             !cellsFree (lastRow, column, bar.getUnits()));
            ++column) {
        }
        // The loop stops at the first last-row cell whose left edge lies between originUS.x
        // and originUS.x + barWidth and from which all the bar's cells are free and in the grid.
        if (column < cellCount && 
            cells[lastRow][column].getMinX() < originUS.x + barWidth) {
            host.addChild (bar);
            host.bringToFront (bar);
            // The bar is added and brought to front before it is moved and its cells are marked.
            placeBarInCell (bar, lastRow, column);
            result = true;
        }
        return (result);
    }

    /*
     ***============================================================***
     *** Place a bar in the grid at a fixed position, the column     ***
     *** being relative to the middle of the grid.                   ***
     *** Always returns true.                                        ***
     ***============================================================***
     */
    public boolean placeBarAt (Bar bar, int column, int row) {
        boolean result = false;
        int gridOffset = 0;

        Rectangle barFrame = host.frameToWorld(host.getFrame());
        double barWidth = barFrame.getMaxX() - barFrame.getMinX();

        host.addChild (bar);
        // The column counts from the middle: with 30 columns, -3 maps to cell 12. No range or
        // occupancy check is made here.
        int startColumn = column + cellCount/2;
        
        // Don't do column shifts here. Just put the bar in the
        // given position.
        
        placeBarInCell (bar, row, startColumn);
        result = true;
        return (result);
    }

    /*
     ***================================***
     *** Set the bounds of the grid area ***
     ***================================***
     */
    public void setBounds (Rectangle newBounds) {
        bounds = newBounds;
    }
    
    /*
     ***=========================================================***
     *** Update cell occupancy by checking which bars cover each ***
     *** cell.                                                   ***
     ***=========================================================***
     */
    public void updateOccupancy () {
        // cellPad is set in drawGrid, so the margin is 0 until the grid has been drawn.
        double margin = cellPad;
        for (int row=0; row<rowCount; ++row) {
          for (int column=0; column<cellCount; ++column) {
            boolean occTest = false;
            Shape bar;
            Enumeration bars = host.shapes();
            do {
                bar = (Shape)bars.nextElement();
                if (bar != null && bar instanceof Bar) {
                    Rectangle barBox = ((Bar)bar).getBoundingBox();
                    // A cell counts as occupied only if the bar's box fully covers it after the
                    // cell is shrunk by 2*margin on each side.
                    if (cells[row][column].getMinX()+2*margin >= barBox.getMinX() && 
                        cells[row][column].getMaxX()-2*margin <= barBox.getMaxX() &&
                        cells[row][column].getMinY()+2*margin >= barBox.getMinY() &&
                        cells[row][column].getMaxY()-2*margin <= barBox.getMaxY())
                        occTest = true;
                }
            } while (bars.hasMoreElements() && !occTest);
            occupied[row][column] = occTest;
          }
        }
    }
    
    /*
     ***==========================================***
     *** Clear all occupancy data for the table.  ***
     ***==========================================***
     */
    public void clearOccupancy () {
        for (int line=0; line<rowCount; ++line)
            for (int column=0; column<cellCount; ++column)
                occupied[line][column] = false;
    }
    
    /*
     ***=============================================***
     *** Draw the vertical lines between the cells.  ***
     ***=============================================***
     */
    public void drawGrid (Graphics2 k1) {
        // Refreshes the pad that updateOccupancy uses.
        cellPad = k1.getCellPad();
        k1.setColor(Color2.TICK);
        Point gridOrigin = new Point (bounds.getMinX(), bounds.getMinY() + 3.0);
        Point gridEnd = new Point (bounds.getMinX(), bounds.getMaxY());
        // Draws cellCount+1 lines so both outer edges appear.
        for (int column=0; column<=cellCount; ++column) {
            k1.drawLine (gridOrigin, gridEnd);
            gridOrigin = gridOrigin.plus (cellWidth, 0.0);
            gridEnd = gridEnd.plus (cellWidth, 0.0);
        }
    }
    
    /*
     ***===================================================================***
     *** Given a bar length in units and it's start/end position determine ***
     *** the start column cell index.                                      ***
     ***===================================================================***
     */
    public int computeStartIndex (int originColumn, int units) {
        
        // With 30 columns and originColumn 18, positive units give 3; units -4 give 7.
        if (units > 0)
            return (originColumn - cellCount/2);
        else 
            return (Math.abs(units) + (originColumn - cellCount/2));
    }
    
    /*
     ***===================***
     *** Get the cell size ***
     ***===================***
     */
    public double getCellHeight () {
        return (cellHeight);
    }
    
    public double getCellWidth () {
        return (cellWidth);
    }
    
    /*
     ***===============================================***
     *** Place the specified bar in the cell indexed.  ***
     *** Mark the cells occupied by the bar as taken.  ***
     *** and remember the bar's row and column.        ***
     ***===============================================***
     */
    public void placeBarInCell (Bar bar, int line, int column) {
        ((PolygonShape)bar).moveTo (cells[line][column].getCenter().plus ((Math.abs(bar.getUnits()) - 1) * (cellWidth/2), 0));
        // The bar was centered across its cells: the first cell's center plus (n-1) half cell
        // widths, so 3 units shift it by one cell. column + |units| must not exceed cellCount, or
        // marking throws ArrayIndexOutOfBoundsException.
        occupied[line][column] = true;
        for (int c=1; c<Math.abs(bar.getUnits()); ++c)
            occupied[line][column+c] = true;
        bar.setPosition (line, column);
    }
    
    /*
     ***=================================================***
     *** Initialize an array of Cells to work with.      ***
     *** The number of cells to set up passed in.        ***
     ***=================================================***
     */
    
    public void buildCells (int initialCells) {
        cellCount = initialCells;
        double myWidth = bounds.getMaxX() - bounds.getMinX();
        // Equal columns across the bounds: 600 wide with 30 cells gives 20 each.
        cellWidth = bounds.getWidth() / cellCount;
        double gridTop = bounds.getMinY () + 3.0;
        cells = new Rectangle[rowCount][];
        occupied = new boolean[rowCount][];
        for (int line=0; line<rowCount; ++line) {
            double gridLeft = bounds.getMinX();
            cells[line] = new Rectangle[cellCount];
            occupied[line] = new boolean[cellCount];
            for (int column=0; column<cellCount; ++column) {
                // Rows start 3 units below the top edge and stack downward, cellHeight apart.
                cells[line][column] = new matti.d.Rectangle(gridLeft, gridLeft+cellWidth, gridTop, gridTop+cellHeight);
                occupied[line][column] = false;
                gridLeft += cellWidth;
            }
            gridTop += cellHeight;
        }
    }
    
    /*
     ***===================================================***
     *** Drop the bar that has been dragged into the grid. ***
     *** Place it in the occupancy array.                  ***
     ***===================================================***
     */
    public void dropBar (Bar bar) {
        int column = 0;
        int line = 0;
        
        Rectangle barBox = ((PolygonShape)bar).getBoundingBox();
        Point barCenterB = barBox.getCenter();

        // A drop that misses the grid puts the bar back in its last row and column.
        if (!bounds.intersects(barBox)) {
            // Outside the grid frame - put it back in last known position.
            placeBarInCell (bar, bar.getRow(), bar.getColumn());
            return;
        }
        // Find the row under the bar's center.
        for (; line<rowCount && 
               barCenterB.y > cells[line][0].getMaxY(); 
            ++line) {
        }
        // Use the left corner of the bar for column selection.
        if (line < rowCount) {
            // Picks the first column whose center is at or right of the bar's left edge.
            for (; column<cellCount && barBox.getMinX() > cells[line][column].getCenter().x; ++column) {
            }
        }
        if (line >= rowCount || column >= cellCount) {
            // Outside the grid frame - put it back in last known position.
            placeBarInCell (bar, bar.getRow(), bar.getColumn());
        } else {
            // Inside grid area - skip occupied cells, then shift left
            // until all cells the bar needs are free.
            for (; column<cellCount && occupied[line][column]; ++column);

            int c = 0;
            while (c < Math.abs(bar.getUnits())) {
                boolean invalidPosition = false;
                while (column > 0 && (column+c >= cellCount || occupied[line][column+c])) {
                    --column;
                    invalidPosition = true;
                }
                if (invalidPosition) {
                    c = 0;
                    continue;
                }
                ++c;
            }
            // A column outside the grid also sends the bar back to its last position.
            if (column < 0 || column >= cellCount) {
                // Outside the grid frame - put it back in last known position.
                placeBarInCell (bar, bar.getRow(), bar.getColumn());
            } else 
                placeBarInCell (bar, line, column);
        }
    }
    
    /*
     ***====================================***
     *** Release all cells for this object. ***
     ***====================================***
     */
    public void releaseCells(Bar bar) {
        // Only the cells from the bar's column rightward are freed, stopping at the grid's right
        // edge.
        int line = bar.getRow();
        int column = bar.getColumn();
        for (int cell=0; 
             cell<Math.abs(bar.getUnits()) && column + cell < cellCount;
             ++cell)
            occupied[line][column+cell] = false;
    }
    

    private boolean cellsFree (int line, int column, int units) {
        int n = Math.max (1, Math.abs (units));
        if (column + n > cellCount)
            return (false);
        for (int c=0; c<n; ++c)
            if (occupied[line][column+c])
                return (false);
        return (true);
    }

    //--------------------------- Constructor --------------------------------

    public BarGrid (NumberLineScene host, Rectangle gridBounds) {
        this.host = host;
        this.bounds = gridBounds;

        // The height minus 4 is split evenly over the rows: 84 gives 20 per row, leaving room for
        // the 3-unit top offset.
        cellHeight = (bounds.getMaxY() - bounds.getMinY() - 4) / rowCount;
        // bounds must be set before buildCells, which reads it.
        buildCells (cellCount);
    }
    
}
