/*
 * Lays out the LadyBug program editor: a board view, a command panel and a right-hand column of
 * buttons, and routes button events to them. buttonPressed only updates the latches of the start,
 * pause and stop buttons, while buttonReleased performs each action, so the paused flag written on
 * press is read on release. Edit buttons change the command panel only while the board is not
 * running. setRunning shows or hides the maze or leaf, halts the board and re-derives which
 * buttons are enabled. runStep replays named steps into the command panel.
 */
package nlvm.ladybug;

import java.awt.Font;

import matti.geom.GridPoint;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;

/**
 Main applet for creating, editing, and running LadyBug programs.
 */
public class LadyBugApplet extends MApplet
	implements ButtonListener
{
	static final int PANEL_SIZE = 150;

	public static final int MODE_MAZE = 1;

	public static final int MODE_LEAF = 2;

	private BugView board;

	private CommandPanel ladybug;

	private Button clearAllButton;

	private Button clearStepButton;

	private Button backwardButton;

	private Button forwardButton;

	private Button turnLeft45Button;

	private Button turnLeft90Button;

	private Button turnRight45Button;

	private Button turnRight90Button;

	private Button startButton;

	private Button pauseButton;

	private Button stopButton;

	/**
	 * Toggled by pause presses while start is latched; buttonReleased reads it to decide whether
	 * to start or cancel the timer.
	 */
	private boolean paused = false;

	/**
	 * Starts as MODE_LEAF; initialize switches to maze mode when the "maze" parameter is "true".
	 */
	private int mode = 2;

	private Button showToggleButton;

	private Button newOrMoveButton;

	/**
	 * Whether the maze or leaf is shown; flipped by the show toggle button and returned by
	 * isRunning.
	 */
	private boolean running = false;

	/**
	 * Current maze, cycled through 0 to 5 by the new-maze button.
	 */
	private int mazeIndex = 0;

	/**
	 Runs a simple ladybug step
	 */
	public void runStep(String theType)
	{
		// Names that match no branch are ignored; a null name throws NullPointerException at this
		// equals call.
		if (theType.equals("forward"))
		{
			ladybug.moveForward();
		}
		else if (theType.equals("backward"))
		{
			ladybug.moveBack();
		}
		else if (theType.equals("turn_right_90"))
		{
			ladybug.turnRight90();
		}
		else if (theType.equals("turn_left_90"))
		{
			ladybug.turnLeft90();
		}
		else if (theType.equals("turn_right_45"))
		{
			ladybug.turnRight45();
		}
		else if (theType.equals("turn_left_45"))
		{
			ladybug.turnLeft45();
		}
	}

	/**
	 Updates the latched state of the start, pause and stop buttons
	 when one of them is pressed.
	 */
	public void buttonPressed(Clickable theSource)
	{
		// No action runs here, only latch changes, so the matching release sees the updated paused
		// value.
		if (theSource == startButton)
		{
			pauseButton.setLatched(paused = false);
		}
		else if (theSource == stopButton)
		{
			pauseButton.setLatched(false);
			startButton.setLatched(false);
		}
		else if (theSource == pauseButton)
		{
			if (startButton.isPressed())
			{
				// Pause toggles only while start is latched; two pause presses during a run set
				// paused to true and then false, while with start up paused is always cleared.
				pauseButton.setLatched(paused = !paused);
			}
			else
			{
				pauseButton.setLatched(paused = false);
			}
		}
	}

	/**
	 Performs the action of the released button.
	 */
	public void buttonReleased(Clickable theSource)
	{
		if (theSource == startButton)
		{
			// A start release does not run the timer while paused.
			if (!paused)
			{
				board.startTimer();
			}
		}
		else if (theSource == stopButton)
		{
			ladybug.select( -1);
			board.halt();
			// Clearing paused means the next start release runs the timer.
			paused = false;
		}
		else if (theSource == pauseButton)
		{
			// paused was already flipped on press, so true cancels the timer and false resumes it
			// only if start is still latched.
			if (paused)
			{
				board.cancelTimer();
			}
			else
			{
				if (startButton.isPressed()) board.startTimer();
			}
		}
		else if (theSource == clearAllButton)
		{
			resetBoard();
			refresh();
		}
		else if (theSource == showToggleButton)
		{
			setRunning(!running);
			refresh();
		}
		else if (theSource == newOrMoveButton)
		{
			if (mode == MODE_MAZE)
			{
				// Wraps after 5 back to 0, since (5 + 1) % 6 = 0.
				mazeIndex = (mazeIndex + 1) % 6;
				setMazeIndex(mazeIndex);
			}
			else
			{
				board.placeLeafRandomly();
			}
			refresh();
		}
		else if (!board.isRunning())
		{
			// clearAllButton is handled by an earlier branch, so this passes true and enables
			// start and pause.
			setEditingEnabled(theSource != clearAllButton);
			// Any edit disables Clear Step; setClearStepEnabled is the only method here that turns
			// it back on.
			clearStepButton.setEnabled(false);
			clearStepButton.setTextColor(Color2.MUTED);
			if (theSource == clearStepButton)
			{
				// Returns before refresh, so deleting a step triggers no repaint here.
				ladybug.deleteSelected();
				return;
			}
			if (theSource == forwardButton)
			{
				ladybug.moveForward();
			}
			else if (theSource == backwardButton)
			{
				ladybug.moveBack();
			}
			else if (theSource == turnLeft45Button)
			{
				ladybug.turnLeft45();
			}
			else if (theSource == turnLeft90Button)
			{
				ladybug.turnLeft90();
			}
			else if (theSource == turnRight45Button)
			{
				ladybug.turnRight45();
			}
			else if (theSource == turnRight90Button)
			{
				ladybug.turnRight90();
			}
			refresh();
		}
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setMazeIndex(int theIndex)
	{
		// setRunning(true) builds a second Level from the stored mazeIndex, so the Level passed
		// here is replaced straight away.
		board.setObstacle(new Level(theIndex));
		mazeIndex = theIndex;
		setRunning(true);
	}

	public int getMazeIndex()
	{
		return mazeIndex;
	}

	public int getMode()
	{
		return mode;
	}

	public BugView getBoard()
	{
		return board;
	}

	/**
	 The entry point for this applet.
	 */
	protected void initialize()
	{
		// Board and command panel share the width minus 125 pixels, leaving the right column for
		// buttons; at the default 550x425 the panel spans y 310 to 420 and the board y 5 to 305.
		int p_size = width - 125;
		ladybug = new CommandPanel(this);
		ladybug.setBounds(5, height - 110 - 5, p_size, 110);
		board = new BugView(this, ladybug);
		board.setBounds(5, 5, p_size, height - 110 - 15);
		createEditButtons();
		try
		{
			// If the lookup throws, for example on a missing parameter, the catch leaves the mode
			// as leaf.
			if (getParameter("maze").equals("true"))
			{
				mode = MODE_MAZE;
			}
		}
		catch (Exception e)
		{
		}
		// Column buttons are 115 wide, with their left edge 118 pixels from the right side.
		int bw = 110 + 5;
		int xpos = width - bw - 3;
		Font2 font = new Font2("SansSerif", Font.PLAIN, 13);
		showToggleButton = new IconButton(this, (mode == MODE_MAZE) ?
			"Show Maze" : "Show Leaf");
		showToggleButton.setBackground(Color2.MUTED);
		showToggleButton.setBounds(xpos, 105, bw, 35);
		showToggleButton.setFont(font);
		showToggleButton.addButtonListener(this);
		newOrMoveButton = new IconButton(this, (mode == MODE_MAZE) ?
			"New Maze" : "Move Leaf");
		newOrMoveButton.setBackground(Color2.MUTED);
		// Stays disabled until setRunning shows a problem.
		newOrMoveButton.setEnabled(false);
		newOrMoveButton.setBounds(xpos, 145, bw, 35);
		newOrMoveButton.setFont(font);
		newOrMoveButton.addButtonListener(this);
		createMoveButtons();
	}

	/**
	 Creates the editor buttons
	 */
	private final void createEditButtons()
	{
		// icon 0: play arrow
		startButton = new IconButton(this, 0);
		// Start fills the column width; pause and stop share the row below at 55 pixels each.
		startButton.setBounds(width - 115 - 3, 5, 115, 45);
		startButton.setToggle(true);
		// Start and pause stay disabled until setEditingEnabled is called with commands present.
		startButton.setEnabled(false);
		startButton.addButtonListener(this);
		// icon 1: pause
		pauseButton = new IconButton(this, 1);
		pauseButton.setBounds(width - 115 - 3, 55, 55, 40);
		pauseButton.setToggle(true);
		pauseButton.setEnabled(false);
		pauseButton.addButtonListener(this);
		// icon 2: stop
		stopButton = new IconButton(this, 2);
		stopButton.setBounds(width - 55 - 3, 55, 55, 40);
		stopButton.addButtonListener(this);
		int bw = 110 + 5;
		int xpos = width - bw - 3;
		Font2 font = new Font2("SansSerif", Font.PLAIN, 13);
		clearAllButton = new Button(this, "Clear All");
		clearAllButton.setBounds(xpos, 190, bw, 30);
		clearAllButton.setFont(font);
		clearAllButton.addButtonListener(this);
		clearStepButton = new Button(this, "Clear Step");
		clearStepButton.setBounds(xpos, 222, bw, 30);
		clearStepButton.setEnabled(false);
		clearStepButton.setTextColor(Color2.MUTED);
		clearStepButton.setFont(font);
		clearStepButton.addButtonListener(this);
	}

	/**
	 Creates the direction buttons
	 */
	private final void createMoveButtons()
	{
		// Rows sit at y 260, then 309 (adding 57 - 8) and then 366 (adding 57).
		int y = 215 + 45;
		final int rowY = 57;
		// These two read the applet's width field because the local width and height declared
		// below shadow the fields only from that point on; rightX is the column at width - 115 and
		// leftX the one at width - 58.
		final int rightX = width - 110 - 5;
		final int leftX = width - 55 - 3;
		final int width = 55 - 3;
		final int height = rowY - 5;
		final int iHeight = 45;
		backwardButton = new IconButton(this, "lb_b.gif", new GridPoint(1, -1));
		backwardButton.setBounds(rightX, y, width, iHeight);
		backwardButton.addButtonListener(this);
		forwardButton = new IconButton(this, "lb_f.gif", new GridPoint(3, -1));
		forwardButton.setBounds(leftX, y, width, iHeight);
		forwardButton.addButtonListener(this);
		y += rowY - 8;
		turnRight45Button = new IconButton(this, "lb_rt45.gif", new GridPoint(1, 2));
		turnRight45Button.setBounds(rightX, y, width, height);
		turnRight45Button.addButtonListener(this);
		turnRight90Button = new IconButton(this, "lb_rt90.gif", new GridPoint(0, 1));
		turnRight90Button.setBounds(leftX, y, width, height);
		turnRight90Button.addButtonListener(this);
		y += rowY;
		turnLeft45Button = new IconButton(this, "lb_lt45.gif", new GridPoint(1, 0));
		turnLeft45Button.setBounds(rightX, y, width, height);
		turnLeft45Button.addButtonListener(this);
		turnLeft90Button = new IconButton(this, "lb_lt90.gif", new GridPoint(0, 0));
		turnLeft90Button.setBounds(leftX, y, width, height);
		turnLeft90Button.addButtonListener(this);
	}

	/**
	 Clears all problem, history and leaf data from this applet.
	 */
	public void resetBoard()
	{
		if (mode == MODE_MAZE)
		{
			// The problem is hidden before setRunning(false), which hides it again and halts the
			// board.
			board.setObstacle( (Level) null);
		}
		else
		{
			board.setLeafVisible(false);
		}
		setRunning(false);
		board.clear();
		ladybug.reset();
		// Disabled after setRunning, because setRunning enables start and pause from the command
		// count before the panel is reset.
		startButton.setEnabled(false);
		pauseButton.setEnabled(false);
	}

	public void setEditingEnabled(boolean theFlag)
	{
		pauseButton.setLatched(false);
		pauseButton.setEnabled(theFlag);
		startButton.setLatched(false);
		startButton.setEnabled(theFlag);
	}

	public void setMode(int theMode)
	{
		// Labels change only when the mode differs, so setting the same mode again keeps a Hide
		// label in place.
		if (mode != theMode)
		{
			if (theMode == MODE_MAZE)
			{
				showToggleButton.setLabel("Show Maze");
				newOrMoveButton.setLabel("New Maze");
			}
			else
			{
				showToggleButton.setLabel("Show Leaf");
				newOrMoveButton.setLabel("Move Leaf");
			}
			mode = theMode;
		}
	}

	public void setRunning(boolean theFlag)
	{
		// Halting first stops any running program before the problem is shown or hidden.
		board.halt();
		// Start and pause are enabled only while the panel holds at least one command.
		setEditingEnabled( (ladybug.getCount() != 0));
		ladybug.select( -1);
		if (mode == MODE_MAZE)
		{
			// Each time the maze is shown, a new Level is built from mazeIndex.
			board.setObstacle(theFlag ? new Level(mazeIndex) : null);
		}
		else
		{
			board.setLeafVisible(theFlag);
		}
		running = theFlag;
		// New Maze or Move Leaf is enabled only while the problem is shown.
		newOrMoveButton.setEnabled(running);
		if (mode == MODE_MAZE)
		{
			showToggleButton.setLabel((theFlag) ?
				"Hide Maze" : "Show Maze");
		}
		else
		{
			showToggleButton.setLabel((theFlag) ?
				"Hide Leaf" : "Show Leaf");
		}
	}

	public void startRunning()
	{
		board.startTimer();
	}

	/**
	 Set the clear step button to enabled
	 */
	void setClearStepEnabled(boolean theFlag)
	{
		clearStepButton.setEnabled(theFlag);
		clearStepButton.setTextColor( (theFlag) ? Color2.FOREGROUND
			: Color2.MUTED);
	}

	public BugView getBoardView()
	{
		return board;
	}

	public LadyBugApplet()
	{
		// The default size is 550x425, the numbers behind the layout arithmetic in initialize.
		setSize(550, 425);
	}
}
