package nlvm.heart.goldenrectangle;

import java.util.Enumeration;

import matti.geom.Circle;
import matti.geom.Point;
import matti.anim.ElementList;
import matti.anim.TickListener;
import matti.anim.Task;
import matti.gui.MApplet;
import matti.gui.Cursor2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**
 * The display for showing rectangle and their outlines.
 */
public class RectangleCanvas
    extends Scene
    implements TickListener
{
    /** The currently visible rectangle segment. */
    private RectangleSegment current;

    /** The rectangle currently being animated. */
    private RectangleSegment animated    = null;

    /** A visible handle for dragging the rectangle. */
    private Circle dragHandle      = null;

    /** The task controlling the animation. */
    private Task animationTask = null;

    /** Indicates if the animation is paused. */
    private boolean paused          = false;

    /** The length of time between each animation step. */
    private int animationRate     = 30;

    /** The radius of the drag handle. */
    private double handleRadius     = 0.5;

    /** The current animation angle. */
    private double angle;

    /** The change in angle for each animation step. */
    private double angleStep      = 0.031415926535897934;

    /** Indicates if the rectangle is being dragged. */
    private boolean dragging     = false;

    /** Indicates if rectangle outlines are shown. */
    private boolean outlinesVisible = true;

    /** Indicates if the spiral center is shown. */
    private boolean spiralVisible   = false;

    /** Path of the completed components. */
    private ElementList history = new ElementList();

    /** Color for the completed rectangles. */
    private Color2 pathColor = Color2.LINE;

    /** Color for the rectangle currently being animated. */
    private Color2 currentColor   = Color2.HIGHLIGHT;

    /** Clears reference to animated rectangle history. */
    private final void clearAnimation()
    {
        // Cancelling and dropping the task reference makes any later tick fail the identity check
        // in onAnimationTick.
        if (animationTask != null)
        {
            animationTask.cancel();
            animationTask = null;
        }

        history.removeAllElements();
        

        redraw();
    }

    /**
     * Paints the component with the specified graphics.
     *
     * @param g The graphics to paint the component with.
     */
    protected void draw(Graphics2 g)
    {
        g.setColor(Color2.LINE);
        // The base outline is drawn whatever the outline setting.
        g.drawRect(current.getOutline());

        // Outlines go in a first pass because drawOutline may fill; arcs go in a second pass so
        // fills never cover them. Each pass needs its own snapshot.
        Enumeration paths = history.snapshot();

        while (paths.hasMoreElements() && outlinesVisible)
        {
            ((RectangleSegment)paths.nextElement()).drawOutline(g);
        }

        paths = history.snapshot();

        while (paths.hasMoreElements())
        {
            ((RectangleSegment)paths.nextElement()).drawArc(g);
        }

        if (spiralVisible)
        {
            g.setColor(Color2.ACCENT);

            // Draws a diagonal of this rectangle and the crossing diagonal of the next one; where
            // they meet is the center the spiral winds toward.
            if (current.isLandscape())
            {
                g.moveTo(current.getFarCorner());
                g.lineTo(current.getOrigin());

                RectangleSegment next = current.nextRectangle();

                g.moveTo(next.getTopCorner());
                g.lineTo(next.getRightCorner());
            }
            else
            {
                g.moveTo(current.getTopCorner());
                g.lineTo(current.getRightCorner());

                RectangleSegment next = current.nextRectangle();

                g.moveTo(next.getFarCorner());
                g.lineTo(next.getOrigin());
            }
        }

        if (dragHandle != null)
        {
            g.setColor(Color2.HIGHLIGHT);
            g.fillCircle(dragHandle);
            g.setColor(Color2.ACCENT);
            g.drawCircle(dragHandle);
        }
    }

    /**
     * Called when the mouse is dragged.
     *
     * @param p the new mouse location.
     */
    public void dragTo(Point p)
    {
        if (dragHandle == null)
        {
            return;
        }

        if (dragging)
        {
            current.setOrigin(p);

            // A drag is accepted only if the whole outline stays inside the world bounds;
            // otherwise the origin goes back to the handle's last position.
            if (!getWorldBounds().contains(current.getOutline()))
            {
                current.setOrigin(dragHandle.center);
            }
            else
            {
                // The handle and the origin now share one point, so the handle tracks accepted
                // positions only.
                dragHandle.center = p;
            }
        }


        redraw();
    }

    /**
     * Callback when the mouse button is pushed.
     */
    public void onPress(Point p)
    {
        // Grabbing requires a press within 0.25 world units of the origin.
        handleRadius = 0.25;

        if (dragHandle != null)
        {
            // A press away from an existing handle drops it.
            if (!dragHandle.contains(p))
            {
                dragHandle = null;
            }
        }
        else
        {
            if (current.getOrigin().distanceTo(p) <
                handleRadius)
            {
                dragHandle = new Circle(current.getOrigin(), handleRadius);
            }
        }

        if (dragHandle != null)
        {
            enableHover();
        }
        else
        {
            disableHover();
        }

        redraw();
    }

    /**
     * Called after the mouse is pressed.
     */
    public void mousePressed(Point p)
    {
        if (dragHandle != null)
        {
            // Starting a drag discards the animation and its history.
            dragging = dragHandle.contains(current.getOrigin());
            clearAnimation();
        }
    }

    /**
     * Callback when the mouse button is released.
     */
    public void onRelease(Point p)
    {
        if (dragHandle != null)
        {
            // Each drag needs a fresh press near the origin.
            dragHandle = null;
            dragging = false;

            redraw();
        }
    }

    private final boolean stepAnimation()
    {
        if (paused)
        {
            // A paused tick returns true so the task keeps running without advancing.
            return true;
        }

        // With angleStep = PI / 100 a quarter arc takes 50 ticks. Small segments skip ahead on
        // their first tick: under 5 pixels the angle goes 1, 2, 4, then 7 steps at once.
        if (angle < Math.PI * 0.5)
        {
            angle += angleStep;

            if (animated.getSize() < 20 * pixelSize()
                && angle < 2 * angleStep)
            {
                angle += angleStep;
            }

            if (animated.getSize() < 10 * pixelSize()
                && angle < 4 * angleStep)
            {
                angle += 2 * angleStep;
            }

            if (animated.getSize() < 5 * pixelSize()
                && angle < 6 * angleStep)
            {
                angle += 3 * angleStep;
            }

            animated.setArcExtent(angle);
        }
        else
        {
            // Snaps to exactly a quarter turn, since the stepped angle can overshoot PI / 2.
            animated.setArcExtent(Math.PI * 0.5);
            angle = 0;

            animated.setStrokeColor(pathColor);

            animated = animated.nextRectangle();

            animated.setStrokeColor(currentColor);

            // The series ends once a segment is narrower than a pixel; that segment never joins
            // history, and returning false cancels the task.
            if (animated.getSize() < pixelSize())
            {
                return false;
            }
            else
            {
                history.addElement(animated);
            }
        }

        redraw();

        return true;
    }

    /** Turns the animation on and off. */
    public void setPaused(boolean p)
    {
        paused = p;
    }

    /** Sets the orientation of the rectangle displayed. */
    public void setTurned(boolean t)
    {
        // The new rectangle has the default size and position for its orientation, so earlier
        // drags and resizes are lost.
        current = new RectangleSegment(t);

        clearAnimation();
    }

    /** Sets up the rectangle. */
    protected void setupComponent()
    {
        current = new RectangleSegment(true);

        redraw();
    }

    /** Turns the spiral visibility on and off. */
    public void setShowSpiral(boolean b)
    {
        spiralVisible = b;

        redraw();
    }

    /** Turns the outline visibility on and off. */
    public void setShowOutlines(boolean b)
    {
        outlinesVisible = b;

        redraw();
    }

    /** Starts or resumes the animation. */
    public void startAnimation()
    {
        paused = false;

        // With a task already live this only resumes; a fresh run starts from current with an
        // empty history.
        if (animationTask == null)
        {
            clearAnimation();

            animated = current;

            animated.setStrokeColor(currentColor);
            angle = 0;
            // Extent 0 draws no arc until the first tick.
            animated.setArcExtent(angle);
            history.addElement(animated);
            animationTask =
                getTimer().schedule(this, animationRate);
        }
    }

    /** Clears history and resets the animation rectangle. */
    public void resetRectangle()
    {
        paused = false;

        clearAnimation();

        // current is the first animated segment and may still carry the highlight color.
        current.setStrokeColor(pathColor);

        redraw();
    }

    /** Resizes the rectangle, keeping the old size if the new one does not fit. */
    void setSize(double s)
    {
        // Resizing always discards the animation first.
        resetRectangle();

        double old = current.getSize();

        current.setSizeValue(s);

        // A new size must keep the outline inside the world bounds and be at least 10 pixels, or
        // the old size is restored.
        if (!getWorldBounds().contains(current.getOutline()) ||
            current.getSize() < 10 * pixelSize())
        {
            current.setSizeValue(old);
        }

        redraw();
    }

    /** Advances the animation, stopping the task when it is done or stale. */
    public void onAnimationTick(Task task)
    {
        // Only the live task advances; a task replaced or cleared by clearAnimation, or one with
        // nothing to animate, is cancelled here.
        if (task == animationTask &&
            animated != null &&
            stepAnimation())
        {
            return;
        }
        else
        {
            task.cancel();
            animationTask = null;
        }
    }

    public RectangleCanvas(MApplet applet)
    {
        super(applet);

        setWorldView(-10, 10, -10);

        setCursorStyle(Cursor2.DEFAULT);

        setBackgroundColor(Color2.BACKGROUND);
    }
}
