/*
 * Animates a turtle that traces a repeating routine on a scene whose range is set to -500..500.
 * start resets the state, clears the board and re-adds the sprite. scheduleStep arms a timer, and
 * each firing of the current timer runs one step until cycles reaches cycleCount; after that the
 * applet is asked to reset. A cycle has nine phases: turns, red segments of length and green
 * segments of distance, with length and distance growing once per cycle.
 */
package games.turtleroutine;

import matti.geom.Geometry;
import matti.geom.Point;
import matti.gui.BorderMode;
import matti.gui.Color2;
import matti.gui.Picture;
import matti.gui.Scene;
import matti.gui.shapes.LineShape;
import matti.timer.Timer;
import matti.timer.TimerListener;

public class TurtleAnimator extends Scene implements TimerListener
{
    private TurtleRoutineApplet applet;
    private RoutineView recorder;

    // Animation timing
    private Timer timer;

    // Position and rotation of turtle image
    private TurtleSprite sprite;

    // Processing state controlled by interface
    private boolean paused = false;

    // Operating instructions, inputs
    private int lengthStep;
    private int distanceStep;
    private int angle;
    private int cycleCount;

    // Operating state
    private int spare;
    private int length;
    private int distance;
    private int spare2;
    private int phase;
    private int cycles;
    private Point cursor;

    // Used as origin point
    private final Point origin = new Point( 0, 0 );

    private Point heading;

    // Initial turtle direction: up the screen
    private final Point upHeading = new Point( 0, 1 );

    /**
     * Returns without advancing phase while paused, so a resumed run continues at the same phase.
     */
    private final void step()
    {
        if ( paused )
            return;

        // Phase order within one cycle: 0 turns by angle, 1 draws green, 2 turns right, 3 draws
        // red, 4 turns right, 5 draws green then grows distance, 6 turns right, 7 draws red then
        // grows length, 8 turns right.
        switch ( phase )
        {
            case 0:
                // Degrees to radians: an angle of 90 turns by PI / 2.
                // Each turn is to the right ("RT"), clockwise on this y-up board, and so negative
                // for Geometry.rotate, which turns a positive angle counter-clockwise.
                heading = Geometry.rotate( heading,
                    -Math.PI / 180 * angle );

                recorder.setValues( angle, length, distance );
                break;

            case 8:
            case 6:
            case 4:
            case 2:
                // A quarter turn clockwise, using the same negative sign convention as phase 0.
                heading = Geometry.rotate( heading,
                    -Math.PI / 2 );
                break;

            case 3:
            case 7:
            {
                // Draw line segment to new location
                Point next = cursor.plus( heading.times(length) );
                LineShape segment = new LineShape( cursor, next );
                segment.setColor( Color2.red );
                addShape( segment );

                // The cursor moves to the segment's end, so the next segment starts where this one
                // stopped.
                cursor = next;

                // Length grows only after the second red segment, so both red segments in a cycle
                // match; with length 100 and lengthStep 10, the lengths are 100, 100, then 110,
                // 110 in the next cycle.
                if ( phase == 7 )
                    length += lengthStep;
            }
            break;

            case 1:
            case 5:
            {
                // Draw line segment to new location
                Point next = cursor.plus( heading.times(distance) );
                LineShape segment = new LineShape( cursor, next );
                segment.setColor( Color2.green );
                addShape( segment );

                cursor = next;

                if ( phase == 5 )
                    distance += distanceStep;
            }
            break;
        }

        recorder.setStep( phase );
        sprite.setPosition( cursor );
        sprite.setHeading( heading );

        // The sprite is brought to the front so it stays above the line shapes just added.
        moveToFront( sprite );
        refresh();

        // Pre-increment: finishing phase 8 wraps to 0 and counts one completed cycle, which
        // timerFired compares with cycleCount.
        if ( ++phase == 9 )
        {
            cycles ++;
            phase = 0;
        }
    }

    void setPaused( boolean paused )
    {
        this.paused = paused;
    }

    /**
     * Lengths start from applet.panelWidth and distances from applet.canvasInset. Any running
     * timer is cancelled and dropped, so none of its firings can advance this new run.
     */
    void start( int angle, int lengthStep, int distanceStep,
        int cycleCount )
    {
        this.angle = angle;
        this.lengthStep = lengthStep;
        this.distanceStep = distanceStep;
        this.cycleCount = cycleCount;

        length = applet.panelWidth;
        distance = applet.canvasInset;
        spare2 = 0;
        cursor = origin;
        heading = upHeading;
        phase = 0;
        cycles = 0;

        if ( timer != null )
            timer.cancel();

        timer = null;
        paused = false;

        clearAll();
        sprite.setPosition( cursor );
        sprite.setHeading( heading );
        addWidget( sprite );

        refresh();
    }

    protected void setupComponent()
    {
        double scale = unitsPerPixel();
        Picture[] frames = new Picture[24];

        // Loads 24 frames, one per 15 degrees, named turtle0.gif, turtle15.gif and so on up to
        // turtle345.gif.
        for ( int i = 0; i < frames.length; i ++ )
            frames[i] = loadPicture( "turtle"+ (15 * i) + ".gif" );

        // The image offset is 15 pixels in each axis, converted to board units through
        // unitsPerPixel.
        sprite = new TurtleSprite( this, frames,
            new Point( -15*scale, 15*scale ) );
        addWidget( sprite );
        refresh();
    }

    /**
     * The delay is 20 × (11 − speed): speed 10 gives 20 and speed 1 gives 200. A single step
     * restarts the cycle at phase 0.
     */
    void scheduleStep( int speed, boolean singleStep )
    {
        if ( timer != null )
            timer.cancel();

        if ( singleStep )
            phase = 0;

        timer = getScheduler().schedule( this,
            20 * (11 - speed) );
    }

    public void timerFired( Timer fired )
    {
        // A firing from any timer other than the current one is cancelled and ignored.
        if ( fired != timer )
            fired.cancel();
        else if ( cycles < cycleCount )
            step();
        else
            applet.reset();
    }

    public TurtleAnimator( TurtleRoutineApplet applet, RoutineView recorder )
    {
        super( applet );
        setRange( -500, 500 );

        this.applet  = applet;
        this.recorder = recorder;
        setBorderMode( BorderMode.none );
    }
}
