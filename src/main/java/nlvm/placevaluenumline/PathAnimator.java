package nlvm.placevaluenumline;

import matti.geom.IntPoint;
import matti.gui.MApplet;
import matti.util.AnimationTicker;
import matti.util.PointList;

/**
 * An animator class for objects that travel along a path. The path can be a straight line, or it can be
 * more complex. A path can be one single line, or it can consist of several straight lines. Multiple
 * objects can be animated at the same time. A path for each object must be set before the object can
 * be animated.
 */
public class PathAnimator implements matti.util.Animatable {

    /**
     * The thread suspended in pauseForFrames; advance resumes it once the frames run out. It is
     * static, so it is shared by every PathAnimator.
     */
    public static java.lang.Thread animationThread;
    private MApplet applet;
    private ModelListener callback;
    /**
     * Each entry is either a PointList of per-frame positions or a single Location; advance
     * accepts both.
     */
    private PointList paths;             // paths[i] holds a vector of locations for animating model object #i. Each
                                        // vector holds the location of the model object in each of several successive
                                        // frames of the animation sequence. The last entry in the vector is the final
                                        // location for the model object.
    private int pathCount = 1;           // number of different model objects being animated together.
    private int delay = 10;              // delay between successive animation frames.
    private int step = 0;                // index of current animation frame.
    /**
     * interpolate always produces this many points per segment, so one segment lasts 20 frames.
     */
    private final int initialCapacity = 20;         // starting capacity for a path.
    /**
     * Number of frames advance plays. extendPath raises it to the length of a path that grows past
     * it. For example, one extension makes a 40-point path, so capacity goes from 20 to 40.
     */
    private int capacity = initialCapacity;         // current capacity of paths.

    /* *
     * Advance the animation to the next animation frame. For every object in motion along a path, the object is
     * moved to the next position along its path. When there are no more frames, the animation is finished and
     * the suspended animation thread is resumed.
     * @param o the animation to notify when the animation is finished.
     */
    public void advance (AnimationTicker o) {
        // Every PointList path is read at index step, so each one needs at least capacity entries
        // for the frames to play.
        if (step < capacity) {  // test whether we have any more animation frames left. If so, then ...
            PointList pts = new PointList();
            for (int i = 0; i < pathCount; i++) {  // loop through all objects being animated on the graph
                Object path = paths.item(i);
                if (path instanceof PointList) {
                    pts.add (((PointList)path).item(step));   // add the object's position for this frame
                }
                else if (path instanceof IntPoint) {
                    // A Location entry gives the same position in every frame.
                    pts.add (path);  // if only one frame in animation, keep that frame.
                }
            }
            step++;  // advance to the next step in the animation (according to the number of points in path).
            // Positions go out in path order, one per animated object.
            callback.onChange(pts);
        }
        else {  // If no frames are left, finish the animation ...
            // The listener is reset before the suspended thread resumes and before the ticker is
            // told the animation is finished.
            callback.onReset();  // indicate that the animation is complete.
            if (animationThread != null) animationThread.resume();
            o.finish();  // notify the caller that we've finished.
        }
    }

    /**
     * Initialize a path with one segment.
     * @param startPoint starting point for animation
     * @param endPoint ending point for animation.
     */
    public void initPath(IntPoint startPoint, IntPoint endPoint) {
        // Index 0 discards all existing paths, so this starts a fresh collection holding one path.
        replacePath(0, startPoint, endPoint);
    }

    /**
     * Replace the current path of a model object with the specified path.
     * @param step index of the path to be replaced. Index 0 clears all paths and starts a new one; an index
     * past the last path is ignored.
     * @param startPoint starting point for animation.
     * @param endPoint ending point for animation.
     */
    public void replacePath(int step, IntPoint startPoint, IntPoint endPoint) {
        PointList p = interpolate(startPoint, endPoint);
        int n = ((java.util.Vector)paths).size();
        // pathCount is not changed here, whichever branch runs.
        if (step == 0) {
            ((java.util.Vector)paths).clear();
            paths.add(p);
        }
        else if (step < n) {
            paths.replace(p, step);
        }
    }

    /**
     * Auxiliary method to create a vector of locations to smoothly animate between two points on the graph.
     * The intermediate locations are spread evenly, and the last entry is the end point itself.
     * @param startPoint starting point for animation.
     * @param endPoint ending point for animation.
     */
    private PointList interpolate(IntPoint startPoint, IntPoint endPoint) {
        PointList p = new PointList();
        // Work on a copy so that translate does not move the caller's startPoint.
        IntPoint s = new IntPoint(startPoint);
        int dx = (endPoint.x - startPoint.x) / initialCapacity;
        int dy = (endPoint.y - startPoint.y) / initialCapacity;
        int i;
        for (i = 0; i < initialCapacity-1; i++) {
            s.translate(dx, dy);
            p.add(i, new IntPoint(s));
            // Recompute the step from the remaining distance so the integer remainder is spread
            // out rather than dumped on the last frame. For x from 0 to 30, the first nine steps
            // are 1, the rest are 2, and the point before the end is 28. A fixed step of 1 would
            // reach 19 and then jump to 30.
            dx = (endPoint.x - s.x) / (initialCapacity-(i+1));
            dy = (endPoint.y - s.y) / (initialCapacity-(i+1));
        }
        // The 20th entry is the endPoint object itself. The start point is not stored, so the
        // first frame is already one step along.
        p.add(i, endPoint);
        return p;
    }

    /**
     * Add a new path to the path collection.
     * @param startPoint starting point for animation.
     * @param endPoint ending point for animation.
     */
    public void addPath(IntPoint startPoint, IntPoint endPoint) {
        PointList p = interpolate(startPoint, endPoint);
        paths.add(p);
        // advance only visits the first pathCount paths, so the count must grow with the list.
        pathCount++;
    }

    /**
     * Extend a path with a new point.
     * @param step index of the path to be extended.
     * @param endPoint ending point for the new subpath.
     */
    public void extendPath(int step, IntPoint endPoint) {
        if (step < ((java.util.Vector)paths).size()) {
            PointList p = (PointList)(paths.item(step));
            // The new segment starts at the path's current last point and adds 20 more points.
            p.addAll(interpolate((IntPoint)(p.lastElement()), endPoint));
            if (capacity < p.size()) capacity = p.size();  // if the path outgrows the frames, play all of its points
        }
        else
            System.out.println("Path does not exist. Cannot add to it.");
    }

    /**
     * Run the animation. The current thread is suspended until the animation is finished.
     */
    public void pauseForFrames() {
        applet.animate(this, delay);  // start the animation.
        try {
            animationThread = Thread.currentThread();
            // Blocks the caller until advance resumes this thread after the final frame. Any
            // exception is discarded.
            animationThread.suspend();
        }
        catch (Exception e) {  }
    }

    /*  accessors */
    public int getPathCount() {return pathCount; }
    public void setPathCount(int i) {
        pathCount = i;
        // Replaces the list with i empty paths. step and capacity are left as they are.
        paths = new PointList();
        for (int j = 0; j < i; j++) ((java.util.Vector)paths).add (j, new PointList());
    }
    public void clearPaths() { ((java.util.Vector)paths).clear(); }
    public void setDelay (int i) { delay = i; }

    public PathAnimator(MApplet applet, ModelListener callback) {
        this.applet = applet;
        this.callback = callback;
        paths = new PointList();
    }
}
