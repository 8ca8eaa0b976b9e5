package nlvm.ladybug;

import matti.geom.Circle;
import matti.geom.Pixel;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Image;
import matti.gui.Scene;
import matti.gui.Style;
import matti.timer.Task;
import matti.timer.TickListener;

/**
 * LadyBug display.  Draws the path of the executed moves and LadyBug at her
 * current position, and steps through the moves on a timer.  A leaf can be
 * shown somewhere in the view.
 */
public class BugView extends Scene implements TickListener {
    LadyBugApplet applet;
    
    /**
     * Reference to the command panel.
     */
    private CommandPanel panel;

    /**
     * The origin point of the view. This is where LadyBug is located in the
     * beginning of the program run when no level is set.
     */
    private Point origin;

    /**
     * The initial heading of LadyBug, in radians.
     */
    private double heading;

    /**
     * The list of moves that LadyBug has to accomplish.
     */
    private Move[] moves;

    /**
     * The number of commands in the moves array.
     */
    private int moveCount = 0;

    /**
     * Current step; the number of moves executed so far, or -1 when halted.
     */
    private int step = 0;

    /**
     * The timer used to update LadyBug's movement, or null when stopped.
     */
    private Task timer = null;

    /**
     * Images of LadyBug in the eight possible headings.
     */
    private Image[] bugIcons;

    /**
     * If true, a leaf is displayed in the view.
     */
    private boolean leafVisible = false;

    /**
     * Icon for the leaf.
     */
    private Image leafIcon;

    /**
     * Current position of the leaf.
     */
    private Pixel leafPosition = new Pixel(250, 200);

    /**
     * Reference to the current level (where the bug location/direction is
     * overridden), or null if no level is set.
     */
    private Level obstacle = null;

    /**
     * Color used for drawing the path.
     */
    private Color2 color = Color2.HIGHLIGHT;

    /**
     * Adds a Move command to the queue, without updating the image.
     */
    void addMove(Move command) {
        // The cap of 150 matches CommandPanel's slot count; any further moves are dropped.
        if (moveCount < 150) {
            moves[moveCount++] = command;
        }
    }

    /**
     * Removes all moves, stopping the timer as necessary.
     */
    public void clear() {
        // Step 0 draws LadyBug at her start position with no path.
        step = 0;
        moveCount = 0;
        repaint();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Draws the path and LadyBug, according to what has been executed
     * with the command buttons.
     *
     * @param graphics
     *            Graphics context.
     */
    protected void draw(Graphics2 graphics) {
        graphics.setColor(color);

        Point currentPosition = getInitialPosition();
        Point currentHeading = getDirection();
        double angle = getHeading();

        currentHeading = currentHeading.rotated(angle);
        graphics.moveTo(currentPosition);

        if (obstacle != null) {
            obstacle.draw(graphics);
        }

        Point newPosition;

        // Each move turns first and then advances along the new heading, so a turn applies before
        // its own distance. A negative distance goes backward without turning. Step 0 or -1 draws
        // no segments.
        for (int i = 1; i <= step; ++i) {
            currentHeading = currentHeading.rotated(moves[i - 1].getAngle());
            newPosition = currentPosition.plus(currentHeading.scaled(
                            moves[i - 1].getDistance()));

            graphics.lineTo(newPosition);

            // The radius is 4 pixels converted to world units, so the dot keeps its size whatever
            // the view range.
            graphics.drawCircle(new Circle(newPosition, 4.0 * getPixelSize()));

            angle += moves[i - 1].getAngle();
            currentPosition = newPosition;
        }

        Image heading = getIconForHeading(currentHeading);
        graphics.drawWorldImage(heading, currentPosition.plus(new Point(-.85, 0.6)));

        // The leaf is drawn only while no level is set.
        if (leafVisible && (obstacle == null)) {
          graphics.drawImage( leafIcon, leafPosition );
        }
    }

    /**
     * Returns the correct LadyBug orientation icon for the given heading.
     *
     * @param heading
     *            The heading of the LadyBug.
     */
    private final Image getIconForHeading(Point heading) {
        // The heading is measured against the initial heading direction.
        Point origin = new Point(1.0, 0.0);
        origin.rotate(this.heading);

        double directionAngle = heading.angleTo(origin);

        // Find out which sprite we should draw -- this is simply based on the
        // heading
        int index = (heading.y < -0.03) ? 4 : 0;

        if (Math.abs(directionAngle - 0.7853981633974483) < 0.1) {
            ++index;
        }

        if (Math.abs(directionAngle - 1.5707963267948966) < 0.1) {
            index += 2;
        }

        if (Math.abs(directionAngle - 2.356194490192345) < 0.1) {
            index += 3;
        }

        if (Math.abs(directionAngle - 3.141592653589793) < 0.1) {
            index += 4;
        }

        if (Math.abs(directionAngle - 3.9269908169872414) < 0.1) {
            ++index;
        }

        if (Math.abs(directionAngle - 4.71238898038469) < 0.1) {
            index += 2;
        }

        if (Math.abs(directionAngle - 5.497787143782138) < 0.1) {
            index += 3;
        }

        return bugIcons[index];
    }

    /**
     * Returns the initial heading of the LadyBug.
     */
    private final double getHeading() {
        return heading;
    }

    /**
     * Returns the initial direction of the LadyBug, taken from the level if
     * one is set.
     */
    private final Point getDirection() {
        return obstacle == null ? new Point(1.0, 0.0) : obstacle.getDirection();
    }

    /**
     * Returns the initial position of the LadyBug, taken from the level if
     * one is set.
     */
    private final Point getInitialPosition() {
        return obstacle == null ? origin : obstacle.getStartPosition();
    }

    /**
     * Returns the list of moves.
     */
    Move[] getMoves() {
        return moves;
    }

    /**
     * Returns the number of moves that the LadyBug is planned to make.
     */
    int getMoveCount() {
        return moveCount;
    }

    /**
     * Steps back and forth through the program.
     *
     * @param step
     *            The step to set the program to.
     */
    void setStep( int step ) {
        // Any manual step change stops playback.
        cancelTimer();
        this.step = step;
        repaint();
    }

    /**
     * Inserts a Move into the queue - this is used during edit mode.
     *
     * @param command
     *            The Move to insert.
     * @param pos
     *            The position at which to insert the move. All other moves will
     *            be shunted back one.
     */
    void insertMove(Move command, int pos) {
        if (moveCount < 150) {
            // Later moves shift one place toward the end. The step is set to pos + 1 even when the
            // list is full.
            for (int i = moveCount; i > pos; --i) {
                moves[i] = moves[i - 1];
            }

            moves[pos] = command;
            ++moveCount;
        }

        setStep( pos + 1 );
    }

    /**
     * Returns true if the timer is running.  Halts first if all steps have
     * been executed.
     */
    boolean isRunning() {
        // Reaching the last step counts as finished; halt cancels the timer and sets the step to
        // -1.
        if (step == moveCount) {
            halt();
        }

        return timer != null;
    }

    /**
     * Places the leaf in a random place, if it is visible.
     */
    void placeLeafRandomly() {
        if (leafVisible) {
            // The leaf's corner stays within the view less 100 pixels on the right and bottom.
            int x = (int) Math.round((componentWidth - 100) * Math.random());
            int y = (int) Math.round((componentHeight - 100) * Math.random());
            setLeafPosition(new Pixel(x, y));
        }

        repaint();
    }

    /**
     * Moves the leaf to the desired pixel location.
     */
    public void setLeafPosition(Pixel pt) {
        leafPosition = pt;
    }

    /**
     * Returns the pixel location of the leaf in the scene.
     */
    public Pixel getLeafPosition() {
        return leafPosition;
    }

    /**
     * Cancels the timer.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Starts the command timer and begins dispatching moves.
     */
    public void startTimer() {
        // Starting at the end replays from -1. The first tick only clears the selection and sets
        // the step to 0; each later tick adds one move.
        if (step == moveCount) {
            step = -1;
        }

        // Calls made while the timer is running do nothing.
        if (timer == null) {
            timer = getTimer().schedule( this, 450 );
        }
    }

    /**
     * Removes a move from the list of moves.
     * @param index The index of the move to remove.
     */
    void removeMove( int index ) {
        // Later moves shift one place toward the start; the step ends just before the removed
        // position.
        for( int i = index + 1; i < moveCount; ++ i ) {
            moves[i -1] = moves[i];
        }

        moveCount --;
        setStep( index );
    }

    protected void setupComponent() {
        bugIcons = new Image[8];
        bugIcons[0] = loadImage( "bug.gif" );
        bugIcons[1] = loadImage( "bug45.gif" );
        bugIcons[2] = loadImage( "bug90.gif" );
        bugIcons[3] = loadImage( "bug135.gif" );
        bugIcons[4] = loadImage( "bug180.gif" );
        // Indexes 5 and 7 are filled to match the sums in getIconForHeading, not the angle order
        // of the file names.
        bugIcons[7] = loadImage( "bug225.gif" );
        bugIcons[6] = loadImage( "bug270.gif" );
        bugIcons[5] = loadImage( "bug315.gif" );

        leafIcon = loadImage( "leaf.gif" );

        repaint();
    }

    /**
     * Toggles the on-screen visibility of the leaf bitmap.
     */
    void toggleLeaf() {
        setLeafVisible(!leafVisible);
    }

    /**
     * Sets the flag for whether the leaf should be visible or not.
     */
    void setLeafVisible(boolean visible) {
        leafVisible = visible;
        repaint();
    }

    /**
     * Sets the current obstacle/level to draw.
     * @param level the current level
     */
    void setObstacle(Level level) {
        // Setting a level hides the leaf; draw also skips the leaf while a level is set.
        leafVisible = false;
        obstacle = level;
        repaint();
    }

    /**
     * Goes one step backward in the program.
     */
    public void stepBack() {
        cancelTimer();

        if ( step > 0) {
            // The step is lowered before selecting; at 0 or -1 the selection is only cleared.
            panel.select( -- step );
            repaint();
        } else {
            panel.select( -1 );
        }
    }

    /**
     * Goes one step forward in the program.
     */
    public void stepForward() {
        cancelTimer();

        if (step < moveCount) {
            // The slot about to be drawn is selected and then the step passes it, so the highlight
            // marks the last move drawn.
            panel.select( step ++ );
            repaint();
        } else {
            panel.select( -1 );
        }
    }

    /**
     * Stops the timer and resets its state; the next call to startTimer will
     * make the model do all steps.
     */
    public void halt() {
        cancelTimer();
        step = -1;
        repaint();
    }

    /**
     * Dispatches movement steps.
     *
     * @param timer
     *            Firing timer.
     */
    public void onTick(Task timer) {
        // A tick arriving after cancelTimer, or past the last move, only clears the selection and
        // re-enables editing.
        if (step < moveCount && this.timer != null) {
            panel.select( step ++ );
            repaint();
        } else {
            panel.select( -1 );
            applet.setEditingEnabled( true );
        }
    }

    public void onIndexChanged(int index) {}

    /**
     * Constructor. Sets up the view range, the origin and the move list.
     *
     * @param applet
     *            Reference to the host applet.
     */
    public BugView(LadyBugApplet applet, CommandPanel panel) {
        super(applet);

        this.applet = applet;
        setRange(-12.0, 12.0);
        setStyle(Style.PLAIN);
        setBackground(Color2.BACKGROUND);

        this.panel = panel;
        panel.view = this;

        origin = new Point(-3.0, 5.0);
        heading = 0;

        // The capacity is fixed at 150, matching CommandPanel.
        moves = new Move[150];
    }
}
