/*
 * Keeps a grid of Cell objects, indexed as cells[column][row], and draws the live ones as filled
 * squares on an InteractiveCanvas. Mouse clicks and drags edit cells only while no timer is
 * running. step computes every cell's next state, then applies it, repaints and tells the hosting
 * applet. stepBack pops cell states back while a capped generation counter allows it. saveState
 * and restoreSaved copy live flags to and from a parallel boolean grid. setBoardSize must run
 * first, because it is what allocates both grids.
 */
package nlvm.heart.gameoflife;

import matti.core.MouseEvent2;
import matti.core.Rect2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.InteractiveCanvas;
import matti.gui.MApplet;
import matti.gui.Style;
import matti.timer.Timer;
import matti.timer.TimerListener;

public class LifeBoard extends InteractiveCanvas implements TimerListener
{
    /**
     * Set only when the parent passed to the constructor is a GameOfLifeApplet. step and
     * setupComponent skip their applet calls while it is null.
     */
    private GameOfLifeApplet applet = null;

    /**
     * These defaults only take effect through setBoardSize, which allocates cells and savedState.
     * Every loop over the grid assumes that has already happened.
     */
    protected int width = 120;
    protected int height = 88;
    protected int cellSize = 5;
    protected boolean showGrid = false;
    protected Cell[][] cells;

    /**
     * Snapshot with the same shape as cells, one live flag per cell. saveState writes it and
     * restoreSaved reads it.
     */
    private boolean[][] savedState;

    /**
     * Non-null exactly while the board is running. Each mouse edit returns early then, and
     * startTimer uses it to avoid scheduling twice.
     */
    private Timer timer = null;
    /**
     * Counts the steps stepBack may undo. step raises it to at most 19 and stepBack lowers it, so
     * after 25 steps only 19 steps back are possible.
     */
    private int generation = 0;

    public Cell getCell( int aCol, int aRow )
    {
        return cells[ aCol ][ aRow ];
    }

    /**
     * Divides pixels by cellSize and clamps to the grid. With cellSize 5, x 23 gives column 4, a
     * negative x gives column 0, and an x past the right edge gives width - 1.
     */
    public Cell cellAt( MouseEvent2 aMouseEvent )
    {
        return getCell( Math.min( width - 1, Math.max( 0, (int)( 1.0 / cellSize * aMouseEvent.x ))),
                        Math.min( height - 1, Math.max( 0, (int)( 1.0 / cellSize * aMouseEvent.y ))));
    }

    public void mouseClicked( MouseEvent2 aMouseEvent )
    {
        if( timer != null )
            return;
        
        // A click flips the cell, while a drag sets every cell it crosses to the same value from
        // isErasing.
        Cell theCell = cellAt( aMouseEvent );
        theCell.setAlive( !theCell.isAlive());
        refresh();
    }

    public void mouseDragged( MouseEvent2 aMouseEvent )
    {
        if( timer != null )
            return;

        Cell theCell = cellAt( aMouseEvent );
        theCell.setAlive( !isErasing());
        refresh();
    }

    protected void toggleCellAt( MouseEvent2 aMouseEvent )
    {
        if( timer != null )
            return;

        Cell theCell = cellAt( aMouseEvent );

        boolean theNewVal = !isErasing();
        theCell.setAlive( theNewVal );

        refresh();
    }

    public void clearBoard()
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                 cells[ i ][ ii ].setAlive( false );

        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                savedState[ i ][ ii ] = false;

        generation = 0;
    }

    public void randomize( int aDensity )
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
            {
                // aDensity is a percentage: 30 gives each cell a 0.3 chance of living, 0 leaves
                // the board empty, and 100 or more fills it.
                boolean isAlive = Math.random() < 0.01 * aDensity;
                cells[ i ][ ii ].setAlive( isAlive );
            }
        // The random layout becomes the saved state, so restoreSaved returns to it. Resetting
        // generation stops stepBack from rewinding past it.
        saveState();
        generation = 0;

        refresh();
    }

    public void draw( Graphics2 aPen )
    {
        // One rectangle is reused and moved for each live cell. Cell (i, ii) starts at pixel
        // cellSize*i, cellSize*ii.
        Rect2 theRectangle = new Rect2( 0, 0, cellSize, cellSize );
        Color2 theCellColor = new Color2( 55, 135, 200 );
        aPen.setColor( theCellColor );

        for( int i = 0; i < width; i++ )
            for( int ii = 0; ii < height; ii++ )
                if( cells[ i ][ ii ].isAlive() )
                {
                    theRectangle.x = cellSize * i;
                    theRectangle.y = cellSize * ii;
                    aPen.fillRect( theRectangle );
                }

        if( showGrid )
            drawGrid( aPen );
    }

    protected void drawGrid( Graphics2 aPen )
    {
        aPen.setColor( Color2.LINE );

        // The <= bounds draw one line more than there are cells, so both outer edges close. Width
        // 120 at cellSize 5 gives 121 vertical lines, from x 0 to 600.
        for( int i = 0; i <= width; i++ )
        {
            int x = i * cellSize;
            aPen.drawLine( x, 0, x, cellSize * height );
        }
        for( int i = 0; i <= height; i++ )
        {
            int y = i * cellSize;
            aPen.drawLine( 0, y, cellSize * width, y );
        }
    }

    public void onTimerTick( Timer aTimer )
    {
        // Ticks from any timer other than the current one are ignored, such as a tick that arrives
        // after stopTimer has cleared the field.
        if( timer == aTimer )
            step();
    }

    protected void computeNextGeneration()
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                cells[ i ][ ii ].computeNextState();
    }

    protected void applyNextGeneration()
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                cells[ i ][ ii ].pushState();
    }

    public void step()
    {
        // The generation counter is capped at 19
        generation = generation < 19 ? generation + 1 : 19;

        // Every cell computes its next state before any cell pushes it. The two passes must stay
        // separate and in this order.
        computeNextGeneration();
        applyNextGeneration();
        refresh();
        if( applet != null )
            applet.incrementGeneration();
    }

    public boolean stepBack()
    {
        // At zero nothing is popped and false is returned, so the board never rewinds past the
        // state it had when generation was last reset.
        if( generation == 0 )
            return false;
        
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                cells[ i ][ ii ].popState();

        refresh();

        if( generation > 0 )
        {
            --generation;
            return true;
        }

        return false;
    }

    public void restoreSaved()
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                cells[ i ][ ii ].setAlive( savedState[ i ][ ii ] );
    }

    public void startTimer()
    {
        // Only one timer is scheduled at a time; a second call while running does nothing.
        if( timer == null )
            timer = getTimerService().schedule( this, 100 );
    }

    public void stopTimer()
    {
        if( timer != null )
        {
            // Clearing the field turns mouse editing back on and makes onTimerTick ignore this
            // timer.
            timer.stop();
            timer = null;
        }
    }

    public void saveState()
    {
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
                savedState[ i ][ ii ] = cells[ i ][ ii ].isAlive();
    }

    public void setBoardSize( int aWidth, int aHeight )
    {
        width = aWidth;
        height = aHeight;
        cells = new Cell[ width ][ height ];
        savedState = new boolean[ width ][ height ];
        for( int i = 0; i < width; i++ ) 
            for( int ii = 0; ii < height; ii++ )
            {
                cells[ i ][ ii ] = new Cell( this, i, ii );
                savedState[ i ][ ii ] = false;
            }
    }

    public void setCellAlive( int aCol, int aRow )
    {
        getCell( aCol, aRow ).setAlive( true );
        // The saved flag for this cell is set to dead, so restoreSaved does not bring back cells
        // placed here.
        savedState[ aCol ][ aRow ] = false;
    }

    public void setShowGrid( boolean aValue )
    {
        showGrid = aValue;
    }

    public int getMaxColumn()
    {
        return width - 1;
    }

    public int getMaxRow()
    {
        return height - 1;
    }

    public void setCellSize( int aSize )
    {
        cellSize = aSize;
    }

    protected void setupComponent()
    {
        setStyle( Style.PLAIN );
        setBackgroundColor( Color2.BACKGROUND );
        setCellSize( cellSize );
        // The pattern named Life is loaded only when the board is hosted by a GameOfLifeApplet.
        if( applet != null )
            applet.loadPattern( "Life" );

        refresh();
    }

    public LifeBoard( MApplet aParent )
    {
        super( aParent );

        if( aParent instanceof GameOfLifeApplet )
            applet =  (GameOfLifeApplet)aParent;
    }
}
