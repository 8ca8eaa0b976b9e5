/*
 * Plots a function curve and the diagonal y = x on the unit square, and animates the cobweb
 * iteration path. The user drags the initial marker along the diagonal, and releasing near the
 * diagonal starts the animation. Ticker calls to onTick then advance a tracer by speed along the
 * current segment. When a segment is finished, the panel adds it to the scene and builds the next
 * one, alternating vertical moves to the curve and horizontal moves to the diagonal. The mouse
 * handlers ignore input while animating is set.
 */
package nlvm.heart.cobweb;

import java.util.Enumeration;

import matti.geom.Shape;
import matti.util.Points;
import matti.util.TickListener;
import matti.util.TickEvent;
import matti.gui.Cursor2;
import matti.gui.Color2;
import matti.gui.shapes.Marker;
import matti.gui.shapes.Polyline;
import matti.gui.Scene;

public class CobWebPanel
        extends Scene
        implements TickListener
{
    /*###########################################################################################
     * Event Handlers
     ###########################################################################################*/
    public void onDragEnded(final matti.geom.Point clickPoint)
    {
        // The release point is snapped to a simple fraction on the diagonal and becomes the start
        // value. The applet's buttons then switch to running.
        if (!animating && ((Shape) diagonal).isNear(clickPoint, hitRadius))
        {
            initialParam = snapPoint(clickPoint).x;
            startAnimation();
            applet.setRunningControls();
        }
    }

    public void onDragged(matti.geom.Point dragPoint)
    {
        if (animating)
            return;

        if (dragging)
        {
            setGrabCursor();
            // Projects the cursor onto the diagonal by copying x into y, then clamps it to the
            // unit square. For example, x = 1.2 becomes (1, 1) and x = -0.1 becomes (0, 0).
            dragPoint.y = dragPoint.x;
            dragPoint = snapPoint(dragPoint);
            if (dragPoint.y > 1)
            {
                dragPoint.y = 1;
                dragPoint.x = 1;
            } else if (dragPoint.x < 0)
            {
                dragPoint.y = 0;
                dragPoint.x = 0;
            }

            initialMarker.center =
                    dragPoint;

            initialMarker.setVisible(true);
            applet.showCursorValue(
                    dragPoint);

            initialParam =
                    dragPoint.x;
        } else
            setNormalCursor();

        redraw();
    }

    public void onHovered(final matti.geom.Point pt)
    {
        if (animating)
            return;

        // The grab cursor appears only within hitRadius of the initial marker, while mousePressed
        // accepts a drag anywhere near the diagonal.
        if (initialMarker.center.distance(pt) < hitRadius)
            setGrabCursor();
        else
            setNormalCursor();

        redraw();
    }

    /*###########################################################################################
     * Mouse handlers
     ###########################################################################################*/
    public void mousePressed(final matti.geom.Point pt)
    {
        // A drag begins only when no animation runs and the press is within hitRadius of the
        // diagonal. onDragged reads this flag.
        dragging = !animating && ((Shape) diagonal).isNear(pt, hitRadius);
    }

    /*###########################################################################################
     * Animation
     ###########################################################################################*/
    private final void advanceAnimation()
    {
        if (paused)
            return;

        // With the default speed of 0.05, a segment of length 0.4 is traced in about eight ticks
        // before the next one is built.
        if (progress <
                ((Shape)
                        currentSegment).getLength())
        {
            progress += speed;

            ((Shape) cobWebSegments).setLastPoint(
                    ((Shape)
                            currentSegment).pointAt(progress));
        } else
        {
            progress = 0;

            // Each finished segment stays on screen as its own widget, and the tracer marker is
            // brought back above it.
            addWidget(currentSegment);
            bringToFront(cobWebMarker);

            matti.geom.Point lastPos =
                    ((Shape)
                            currentSegment).getLastPoint();

            ++stepCount;
            // stepCount starts at 1, so after the first vertical move to the curve, each even step
            // goes horizontally to the diagonal point with the same y. Each odd step goes
            // vertically to the curve at the same x.
            if (stepCount % 2 == 0)
            {
                matti.geom.Point diagPt =
                        new matti.geom.Point(lastPos.y, lastPos.y);

                // With snapping on, a diagonal point within one pixel of a recorded point reuses
                // that point, so a cycle retraces exact coordinates. A point with no close match
                // is recorded. The flag named snapped stays true until a match is found.
                if (snapToGrid)
                {
                    double snapRadius = getPixelSize();

                    boolean snapped = true;

                    Enumeration snapPoints = recordedPoints.elements();

                    while (snapPoints.hasMoreElements()
                            && snapped)
                    {
                        matti.geom.Point p = (matti.geom.Point) snapPoints.nextElement();
                        if (diagPt.distance(p) < snapRadius)
                        {
                            snapped = false;
                            diagPt = p;
                        }
                    }

                    if (snapped)
                        recordedPoints.add(diagPt);
                }

                currentSegment =
                        new Polyline(
                                lastPos,
                                diagPt);
            } else
                currentSegment =
                        new Polyline(
                                lastPos,
                                new matti.geom.Point(
                                        lastPos.x, curve.evaluate(lastPos.x)));

            ((Shape) cobWebSegments).addPoint(
                    lastPos);

            ((Shape) cobWebSegments).setLastPoint(
                    lastPos);
        }

        // The lines above fix a new corner at lastPos and make the path's last point the moving
        // end that the next segment drags along. The marker follows that end.
        cobWebMarker.center =
                ((Shape)
                        cobWebSegments).getLastPoint();

        redraw();
    }

    /*###########################################################################################
     * Animation control
     ###########################################################################################*/
    void stopAnimation()
    {
        animating = false;
        paused = false;
        cobWebMarker.setVisible(false);
        initialMarker.setVisible(true);
        resetView();
        redraw();
    }

    void pauseAnimation()
    {
        paused = true;
    }

    void startAnimation()
    {
        // Calling start again on a running animation toggles pause instead of restarting, so play
        // and unpause share this method.
        if (animating)
        {
            paused = !paused;
            return;
        }

        resetView();
        initialMarker.setVisible(false);

        animating = true;
        paused = false;
        // Starting at 1 makes the first segment vertical, from (p, p) on the diagonal to (p, f(p))
        // on the curve.
        stepCount = 1;
        progress = 0;

        matti.geom.Point progressMarker =
                new matti.geom.Point(initialParam, initialParam);

        currentSegment =
                new Polyline(
                        progressMarker,
                        new matti.geom.Point(
                                initialParam, curve.evaluate(initialParam)));

        // The path starts as two copies of the start point. The second copy is the moving end that
        // advanceAnimation slides along each segment.
        cobWebSegments =
                new Polyline(
                        new matti.geom.Point(progressMarker),
                        new matti.geom.Point(progressMarker));

        addWidget(cobWebSegments);

        cobWebMarker.center =
                progressMarker;
        bringToFront(cobWebMarker);
        cobWebMarker.setVisible(true);

        // Once the animation is neither running nor paused, onTick stops the ticker.
        getTicker().start(this, 1);
    }

    // Clears the scene and re-adds the base widgets
    public final void resetView()
    {
        // Drops every committed segment and the traced path. Only the curve, the diagonal and both
        // markers are added back.
        removeAllWidgets();

        addWidget(curve);
        addWidget(diagonal);
        addWidget(cobWebMarker);
        addWidget(initialMarker);

        setNormalCursor();
    }

    void setFunction(final boolean logistic, final double rate)
    {
        stopAnimation();
        curve.setLogistic(logistic);
        curve.setRate(rate);
        redraw();
    }

    void setRate(final double rate)
    {
        // Before setupComponent the curve is null and the rate is not stored. stopAnimation, which
        // uses the markers, runs only once the panel is set up.
        if (curve != null)
            curve.setRate(
                    rate);

        if (isSetUp())
        {
            stopAnimation();
            redraw();
        }
    }

    void setSpeed(final int val)
    {
        // Speed is the distance in world units per tick. A spinner value of 5 gives 0.05, the same
        // as the default set in setupComponent.
        speed =
                0.01 * val;
    }

    void setSnapToGrid(boolean snap)
    {
        snapToGrid =
                snap;

        stopAnimation();

        redraw();
    }

    private final matti.geom.Point snapPoint(matti.geom.Point pt)
    {
        // Tries fractions k/n for n from 1 to 9 and k below n, in that order, and returns the
        // first within 0.005 of x as a point on the diagonal. For example, x = 0.334 snaps to
        // (1/3, 1/3). Because k never reaches n, nothing snaps to 1, and a miss returns the given
        // point.
        double past = 0.005;

        for (int loop1 = 1; loop1 < 10; ++loop1)
            for (int loop = 0; loop < loop1; ++loop)
            {
                double found = (double) loop / (double) loop1;
                if (Math.abs(pt.x - found) < past)
                    return new matti.geom.Point(found, found);
            }

        return pt;
    }

    protected void setupComponent()
    {
        // hitRadius is five pixels in world units, so the picking tolerance stays fixed on screen.
        // The curve is plotted every two pixels.
        hitRadius = 5 * getPixelSize();
        speed = 0.05;

        Polyline.setDefaultArrowSize(0);

        initialMarker =
                new Marker(
                        new matti.geom.Point(initialParam, initialParam),
                        hitRadius);
        initialMarker.setVisible(true);
        initialMarker.setFillColor(Color2.MARKER);
        initialMarker.setBorderColor(Color2.HIGHLIGHT);

        addWidget(initialMarker);

        cobWebMarker =
                new Marker(
                        new matti.geom.Point(0, 0), hitRadius);
        cobWebMarker.setVisible(false);
        cobWebMarker.setFillColor(Color2.MARKER);
        cobWebMarker.setBorderColor(Color2.HIGHLIGHT);

        addWidget(cobWebMarker);

        curve =
                new FunctionCurve(2.0 * getPixelSize());
        curve.setRate(0.5);

        addWidget(curve);

        diagonal =
                new Polyline(
                        new matti.geom.Point(0, 0), new matti.geom.Point(1, 1));
        diagonal.setColor(Color2.HIGHLIGHT);

        addWidget(diagonal);

        bringToFront(cobWebMarker);

        redraw();
    }

    /*###########################################################################################
     * TickHandler
     ###########################################################################################*/
    public synchronized void onTick(TickEvent e)
    {
        // While paused, ticks keep the ticker alive without moving anything. Only a stopped
        // animation ends it.
        if (animating)
            advanceAnimation();
        else if (!paused)
            e.stop();
    }

    private CobWebApplet applet;

    //
    // Members
    //

    // Function
    private double initialX = 0.5;
    private FunctionCurve curve;

    private double
            initialParam = 0.19;

    // The diagonal to bounce on
    private Polyline diagonal;

    // Marker for initial parameter
    private Marker initialMarker,

    // Marker for time series progress
    cobWebMarker;

    // Picking radius
    private double hitRadius;
    private boolean
            dragging = false;

    // Animation state
    private boolean
            animating = false,
            paused = false;

    private int stepCount = 0;

    private double speed,
            progress = 0.0;

    // Segment being traced
    private Polyline
            currentSegment = null,
    // Traced cobweb path
    cobWebSegments = null;

    private boolean snapToGrid = false;

    /**
     * Diagonal points already visited. They are used only when snapToGrid is on.
     */
    private Points
            recordedPoints =
            new Points();

    /*###########################################################################################
     * C'tion
     ###########################################################################################*/
    public CobWebPanel(CobWebApplet in)
    {
        super(in);

        // Shows the unit square with a 0.03 margin on each side.
        setXRange(-0.03, 1.03);
        setYRange(-0.03, 1.03);

        applet = in;
        setCursor(Cursor2.CROSSHAIR);
        setBackgroundColor(Color2.WHITE);
    }
}
