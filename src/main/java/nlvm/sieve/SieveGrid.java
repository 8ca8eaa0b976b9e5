/*
 * Scrollable grid of numbered cells for a sieve of Eratosthenes, with cells indexed by the number
 * each one shows, ten per row starting at 2, and slots 0 and 1 left null. In remove mode a click
 * turns the number red and starts an Animator whose animateStep hides its next visible multiple
 * each tick; in show mode the first pick colors its multiples red, the second colors its multiples
 * blue, and clicks then stop. Mouse input is ignored while animator is non-null or interactive is
 * false; reset restores everything.
 */
package nlvm.sieve;

import matti.geom.Rect;
import matti.geom.ScreenPoint;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Pane;
import matti.util.AnimationListener;
import matti.util.Animator;

public class SieveGrid extends Pane implements AnimationListener
{
	LengthLabel[] cells;
	
	int rows = 20;
	/**
	 * Exclusive cap on cell numbers, so at most 1000 is shown.
	 */
	int maxNumber = 1001;
	
	Rect gridBounds;
	
	/**
	 * 1 before the first show-mode pick, 2 after it; reset sets it back to 1.
	 */
	int phase;
	
	Animator animator = null;
	int currentNumber, nextIndex;
	
	int rowHeight = 32, 
	 	columnWidth = 50;

	boolean showMode;
	boolean interactive;
	
	private final void layoutCells()
	{
		removeAll();
		// Ten numbers per row plus slot 0: 20 rows give 201 slots holding 2 to 200.
		int numCells = 10 * rows + 1;
		if ( numCells > maxNumber)
			numCells = maxNumber;
		
		cells = new LengthLabel[numCells];

		// two null cells up front
		cells[0] = null;
		cells[1] = null;
		
		// numbers
		for ( int r=0; r<rows; r++)
		{
			for ( int c=1; c<11; c++)
			{
				if ( (c == 1 && r==0) || r*10+c >= maxNumber )
					continue;
				
				// Cell in column c and row r sits at x 10+(c-1)*50, y 10+r*32, 40 by 26 pixels.
				cells[r*10+c] = new LengthLabel(r*10+c,
								new Rect(10+(c-1)*columnWidth,10+r*rowHeight,40,26));
				add(cells[r*10+c]);
			}
		}
		
		
		int height = 20+rows*rowHeight;
		
		setContentSize(getWidth(), height);
		
		int maxHeight = height-10;
		// The hit area takes every row, also those scrolled into view (the pointer comes in content
		// pixels), and stops at the content less one row.
		if (height-rowHeight < maxHeight) maxHeight = height-rowHeight;
		
		gridBounds = new Rect(5, 10, getWidth()-35, 
					maxHeight);
	}

	/**
	 * True when, for every number from 2 up, the cell is visible exactly where sieve[i] is true;
	 * stops at the first mismatch. sieve must be at least cells.length long.
	 */
	public boolean matchesSieve(boolean[] sieve)
	{
		boolean result = true;
		
		for ( int i=2; i<cells.length && result; i++)
			if (!cells[i].isHidden() != sieve[i])
				result = false;
		
		return result;
	}
	
	public int getRows()
	{
		return rows;
	}

    public void mouseMoved(ScreenPoint screenLoc)
	{
    	for ( int i=2; i<cells.length; i++)	
    		cells[i].setHighlighted(false);
    	
        if ( animator == null && interactive && gridBounds.contains(screenLoc))
        {
            // Maps the pointer to a cell index: at (112, 75), r = 65/32 = 2 and c = 107/50 + 1 =
            // 3, giving cell 23.
            int r = (screenLoc.y-gridBounds.y)/rowHeight;
            int c = (screenLoc.x-gridBounds.x)/columnWidth+1;
        	if (cells[r*10+c] != null)
        		cells[r*10+c].setHighlighted(true);
		}

        repaint();		
	}

    public void mousePressed(ScreenPoint screenLoc)
	{
    	for ( int i=2; i<cells.length; i++)	
    		cells[i].setHighlighted(false);
    	
        if ( animator == null & interactive && gridBounds.contains(screenLoc))
        {
            int row = (screenLoc.y-gridBounds.y)/rowHeight;
            int col = (screenLoc.x-gridBounds.x)/columnWidth+1;
            int index = row*10+col;
            // Hidden and red cells are refused, so in show mode a multiple of the first pick
            // cannot be chosen second.
            if ( cells[index] != null && !cells[index].isHidden() && cells[index].getCurrentColor() != Color2.RED)
            	selectNumber(index);
		}

        repaint();		
	}
    public void mouseReleased(ScreenPoint screenLoc)	{}
    
    public void reset()
    {
		for (int i=2; i<cells.length;i++)
		{
			if (cells[i] != null)
			{
				cells[i].setHidden(false);
				cells[i].setHighlighted(false);
				cells[i].setCurrentColor(Color2.BLACK);
				cells[i].setNormalColor(Color2.WHITE);
			}
		}
		
    	if ( animator != null )
    	{
			animator.stop();
    		animator = null;
    	}

    	scrollTo (new ScreenPoint(0,0));
    	phase = 1;
    	interactive = true;
    	repaint();
    }

    public void setInteractive(boolean isInteractive)
    {
    	for (int i=2; i<cells.length; i++)	
    		cells[i].setHighlighted(false);
    	this.interactive = isInteractive;
    }
    
    public void setRows(int numRows)
    {
    	this.rows = numRows;
    	layoutCells();
    }    

	protected void setupComponent()
	{
		layoutCells();
		interactive = true;
		phase = 1;
		repaint();
	}
	
	public void setShowMode(boolean isShowing)
	{
		this.showMode = isShowing;
		reset();
	}
	
	//set up the animation for removing the current multiple.
	private final void selectNumber(int number)
	{
		currentNumber = number;
		nextIndex = number+1;
		if ( showMode)
		{
			if ( phase == 1)
			{
				for (int i=number; i<cells.length;i++)
				{
					// Includes the number itself, since the loop starts at it.
					if ( i%currentNumber == 0)
						cells[i].setCurrentColor(Color2.RED);
				}	
				phase++;
				return;
			}
			else
			{
				for (int i=number; i<cells.length;i++)
				{
					if ( i%currentNumber == 0)
						cells[i].setNormalColor(Color2.BLUE);
				}
				// Ends interaction until reset, so at most two numbers are shown at once.
				interactive = false;
				return;
			}
		}
		else
		{
			cells[number].setCurrentColor(Color2.RED);
			// animateStep then hides the red multiples one per tick, leaving the number itself
			// visible because nextIndex starts after it.
			animator = getApplet().startAnimator(this, 5);
			for (int i=number+1; i<cells.length;i++)
            {
				if ( i%currentNumber == 0)
					cells[i].setCurrentColor(Color2.RED);
            }	
		}
	}
	
	//called by the animator - draw the next step in the animation.
	public void animateStep(Animator animator)
	{
		// Skips non-multiples and already hidden cells: with currentNumber 3 and nextIndex 4 it
		// passes 4 and 5 and stops at 6 unless 6 is hidden.
		while ( nextIndex < cells.length && (nextIndex%currentNumber != 0)
				|| nextIndex < cells.length && cells[nextIndex].isHidden())
			nextIndex++;
		
		if ( nextIndex < cells.length)
		{
			scrollTo(cells[nextIndex].getShape().getLocation());
			cells[nextIndex].setHidden(true);
			nextIndex++;
		}
		else
		{
			scrollTo(new ScreenPoint(0,0));
			// Clearing the field lets mouse input resume; the one stopped is the animator passed
			// in.
			this.animator = null;
			animator.stop();
		}
		
		repaint();
	}
	
	public SieveGrid(MApplet gameHost)
	{
		super(gameHost);
		this.setBackground(Color2.LIGHT_GRAY);
	}

}
