/*
 * Turns the life board into a prediction exercise. loadPhase places one of two fixed layouts and
 * computes the next generation without applying it. The user then clicks cells to mark the ones
 * they expect to change. checkSolution compares each mark with whether the cell's current and next
 * life values differ, and stores a verdict per cell. draw shows those verdicts as an overlay until
 * a mark is changed again. Clicks edit only marks, never cells, and drags do nothing. The marks
 * and verdicts live in grids that setBoardSize sizes to match the cells.
 */
package nlvm.heart.gameoflife;

import matti.core.MouseEvent2;
import matti.core.Rect2;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class RuleBoard extends LifeBoard
{
    static final int PHASE_ZERO = 0;
    static final int PHASE_ONE = 1;
    static final int PHASE_TWO = 2;

    private PredictionBoard rulesApplet = null;
    
    /**
     * One prediction flag per cell, toggled by clicks.
     */
    private boolean[][] marks;
    /**
     * checkSolution's verdict per cell: 0 for unmarked and unchanging, 1 for a correctly marked
     * change, 2 for an error.
     */
    private int[][] state;

    /**
     * When true, draw adds the verdict overlay. resetChecks turns it off again.
     */
    private boolean checked = false;
    private int phase = 0;
    /**
     * nextPhase cycles phase through this many layouts.
     */
    private int phaseCount = 2;
    private boolean markingEnabled = true;

    public boolean checkSolution()
    {
        boolean theResult = true;
        for( int i = 0; i < super.width; i++ )
            for( int ii = 0; ii < super.height; ii++ )
            {
                // A cell is changing when its current and next life values differ. This relies on
                // loadPhase having computed the next generation without pushing it.
                int isChanging = super.cells[i][ii].isAlive() ==
                                   super.cells[i][ii].isNextAlive()
                                 ? 0 : 1;
                boolean isMarked = marks[i][ii];

                // Every cell is scored. A missed change or a mark on an unchanging cell makes the
                // result false, but the loop continues so every cell gets a verdict for the
                // overlay.
                if( isChanging == 1 ) // Changing
                {
                    if( isMarked == true )
                    {
                        // Correctly marked
                        state[i][ii] = 1;
                    }
                    else
                    {
                        // Missed change
                        state[i][ii] = 2;
                        theResult = false;
                    }
                }
                else // Not changing
                {
                    if( isMarked == true )
                    {
                        // Marked without change
                        state[i][ii] = 2;
                        theResult = false;
                    }
                    else
                        state[i][ii] = 0;
                }
            }
            
        checked = true;
        refresh();

        return theResult;
    }

    public void clearMarks()
    {
        for( int i = 0; i < super.width; i++ )
            for( int ii = 0; ii < super.height; ii++ )
            {
                marks[i][ii] = false;
                state[i][ii] = 0;
            }
    }

    private final void resetChecks()
    {
        for( int i = 0; i < super.width; i++ )
            for( int ii = 0; ii < super.height; ii++ )
                state[i][ii] = 0;

        checked = false;
        // Clears the verdicts and the host's feedback, so a result from before the marks changed
        // is no longer shown.
        rulesApplet.clearFeedback();
    }

    public void draw( Graphics2 aPen )
    {
        Rect2 theRect = new Rect2( 0, 0, super.cellSize, super.cellSize );
        Color2 theCellColor = new Color2( 55, 135, 200 );
        // Crosses are inset 5 pixels from each side. A cell at x 20 with cellSize 20 gets lines
        // spanning x 25 to 35.
        int xcrossFactor = 5;
        int xcrossLineWidth = 2;

        for( int i = 0; i < super.width; i++ )
            for( int ii = 0; ii < super.height; ii++ )
            {
                theRect.x = super.cellSize * i;
                theRect.y = super.cellSize * ii;
                boolean isAlive = super.cells[i][ii].isAlive();

                // Draw the cell itself
                if( isAlive )
                {
                    aPen.setColor( theCellColor );
                    aPen.fillRect( theRect );
                }

                // Draw a cross / donut if necessary.
                if( marks[i][ii] )
                {
                    // A marked live cell gets a cross and a marked dead cell gets two nested
                    // ovals, so the mark shows whether a death or a birth is predicted.
                    aPen.setColor( Color2.LINE );

                    if( isAlive ) // Draw cross lines
                    {
                        int x2 = ( theRect.x + theRect.width ) - xcrossFactor;
                        int y2 = ( theRect.y + theRect.height ) - xcrossFactor;

                        aPen.drawThickLine( theRect.x + xcrossFactor, 
                                     theRect.y + xcrossFactor, 
                                     x2, y2, xcrossLineWidth );

                        aPen.drawThickLine( theRect.x + xcrossFactor, 
                                     y2, x2, 
                                     theRect.y + xcrossFactor, xcrossLineWidth );
                    }
                    else // Draw two nested outlines inside the cell.
                    {
                        aPen.drawOval( theRect.x + 2, theRect.y + 2,
                                     super.cellSize - 4, super.cellSize - 4);

                        aPen.drawOval( theRect.x + 3, theRect.y + 3,
                                     super.cellSize - 6, super.cellSize - 6);
                    }
                }
            }

        // Draw the grid
        super.drawGrid( aPen );

        // Draw overlay with results of a check of the solution
        if( checked )
            for( int i = 0; i < super.width; i++ )
                for( int ii = 0; ii < super.height; ii++ )
                {
                    // The overlay is drawn after the grid, so its outlines sit on top. Only
                    // verdict 2 draws anything, as two nested ALERT rectangles; correct marks and
                    // untouched cells get no overlay.
                    theRect.x = super.cellSize * i;
                    theRect.y = super.cellSize * ii;

                    boolean draw = false;
                    if( state[i][ii] == 2 )
                    {
                        draw = true;
                        aPen.setColor( Color2.ALERT );
                    }
                    else if( state[i][ii] == 1 )
                    {
                    }
                    else {} // No overlay

                    if( draw )
                    {
                        aPen.drawRect( theRect.x + 1, theRect.y + 1, super.cellSize - 2, super.cellSize - 2 );
                        aPen.drawRect( theRect.x + 2, theRect.y + 2, super.cellSize - 4, super.cellSize - 4 );
                    }
                }
    }

    public void nextPhase()
    {
        // With phaseCount 2 the phase alternates 0, 1, 0, and each call wipes cells and marks
        // through loadPhase.
        phase = ( phase + 1 ) % phaseCount;
        loadPhase( phase );
    }

    public void loadPhase( int aPhaseNr )
    {
        // Cells, saved state and marks are cleared first, so no prediction or verdict carries over
        // between layouts.
        super.clearBoard();
        clearMarks();

        // Phase 0 places four scattered cells. Any other number places a plus of five cells
        // centred on (5, 5).
        if( aPhaseNr == 0 )
        {
            super.setCellAlive( 3, 5 );
            super.setCellAlive( 5, 5 );
            super.setCellAlive( 5, 6 );
            super.setCellAlive( 6, 4 );
        }
        else
        {
            super.setCellAlive( 4, 5 );
            super.setCellAlive( 5, 5 );
            super.setCellAlive( 6, 5 );
            super.setCellAlive( 5, 4 );
            super.setCellAlive( 5, 6 );
        }

        // Next states are computed but not pushed, so the board still shows the current generation
        // while checkSolution can compare it with the next.
        super.computeNextGeneration();
        refresh();
    }

    public void mouseClicked( MouseEvent2 aMouseEvent )
    {
        if( !markingEnabled )
            return;

        // Uses the same clamped pixel-to-cell mapping as cellAt, but a click toggles the
        // prediction mark rather than the cell.
        int i = Math.min( super.width - 1, Math.max( 0, (int)( 1.0 / super.cellSize * aMouseEvent.x )));
        int ii = Math.min( super.height - 1, Math.max( 0, (int)( 1.0 / super.cellSize * aMouseEvent.y )));

        marks[i][ii] = !marks[i][ii];

        // Changing a mark after a check makes the stored verdicts stale, so they are reset.
        if( checked )
            resetChecks();
        
        refresh();
    }

    /**
     * Left empty so that dragging neither paints cells, as it does in LifeBoard, nor sets marks.
     */
    public void mouseDragged( MouseEvent2 aMouseEvent )
    {
    }

    public void setMarkingEnabled( boolean aValue )
    {
        markingEnabled = aValue;
    }

    public RuleBoard( PredictionBoard anApplet )
    {
        super( anApplet );
        rulesApplet = anApplet;
    }

    public void setBoardSize( int aWidth, int aHeight )
    {
        super.setBoardSize( aWidth, aHeight );

        // The parent allocates cells first. marks and state get the same dimensions, so every cell
        // index is valid in all three grids.
        marks = new boolean[ aWidth ][ aHeight ];
        state = new int[ aWidth ][ aHeight ];
        clearMarks();
    }
}
