/*
 * Plays the chaos game on a regular polygon: starting inside it, each step moves the current point
 * the fraction ratio of the way toward a randomly chosen vertex and draws a one-pixel dot there.
 * The polygon is kept in pixel coordinates and rebuilt only when resume starts a new run, so
 * vertexCount and ratio changes apply after plotting has stopped. A ticker redraws without
 * clearing, adding ten dots per tick, and pause only blocks drawing.
 */
package nlvm.heart.ifschaosgame;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Polygon2;
import matti.geom.Rect;
import matti.util.TickListener;
import matti.util.Ticker;
import matti.gui.MApplet;
import matti.gui.controls.Painter;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

/**

Animation view of the chaos game with regular polygon.
 
*/
public class PolygonChaosView extends Scene implements Painter, TickListener {
    
    private Polygon2 polygon;
    private Rect dot;
    
    private double ratio = 0.65;
    private int vertexCount = 7;
    
    private Point current;

    private boolean plotting, paused, pending;

    private Color2 color = Color2.FOREGROUND;
    
    public void reset () {
        setClearOnRedraw(true);      
        redraw();
        plotting = false;
        pending = true;
    }
    
    public void draw (Graphics2 g) {
        if (!paused && plotting) {
            g.setColor(color);
            for (int i = 0; i<10; i++) {
                Point vertex = randomVertex();
                // current + (vertex - current) * ratio: from (0, 0) toward vertex (0, 5) with
                // ratio 0.65 the point moves to (0, 3.25).
                current = current.plus(
                             vertex.minus(current).times(ratio));
                dot.setLocation(toPixel(current));
                g.fill(dot);
            }
        }
    }
    
    private final Point randomVertex () {
        // Math.random is in [0, 1), so the index runs from 0 to pointCount-1; the pixel vertex is
        // turned back into world coordinates to match current.
        int i = (int) (polygon.pointCount()*Math.random());
        return toWorld(polygon.getPoint(i));
    }
    
    public void pause () {
        paused = true;
    }
    
    public void resume () {
        paused = false;
        pending = false;
        // start
        if (!plotting) {            
            rebuildPolygon(vertexCount, ratio);
            plotting = true;
            getTicker().start(this, 5);
        }
    }
    
    public void stopPlotting () {
        plotting = false;
    }
    
    public void tick (Ticker ticker) {
        if (plotting) {
            setClearOnRedraw(false);
            redraw();
        }
        else {
            // The ticker stops itself once plotting ends; pending, set by reset and cleared by
            // resume, adds one last clear.
            ticker.stop();
            if (pending) {
                setClearOnRedraw(true);
                redraw();
                pending = false;
            }
        }
    }
    
    private final void rebuildPolygon (int sides, double ratio) {
        if (0 < ratio && ratio<1) 
            this.ratio = ratio;
        // vertices
        Point previous = new Point(0, 5);
        double step = 2*Math.PI/sides;
        polygon.reset();
        for (int i = 0; i<sides; i++) {
            polygon.addPoint(toPixel(previous));
            previous = previous.rotate(step);
        }
        // pick initial point
        // arbitrary point from bounding box
        Rect dbox = polygon.getBounds();
        int x = dbox.x + (int) Math.round(dbox.width * Math.random());
        int y = dbox.y + (int) Math.round(dbox.height * Math.random());
        IntPoint pix = new IntPoint(x, y);
        // find any point inside polygon
        while (!polygon.contains(pix)) {
            pix.x = dbox.x + (int) Math.round(dbox.width * Math.random());
            pix.y = dbox.y + (int) Math.round(dbox.height * Math.random());
        }
        current = toWorld(pix);
        redraw();
    }
    
    public void setColor (Color2 c) {
        color = c;
    }
    
    /**
     * Sets the ratio of a distance <i>point -> vertex</i> which is picked.
     */
    void setRatio (double r) {
        if (0 < r && r<1)
            ratio = r;
    }
    
    void setVertexCount (int n) {
        vertexCount = n;
    }
    
    /**
     * Creates the polygon and dot that rebuildPolygon and draw use, so both must exist before
     * resume runs.
     */
    protected void setupComponent () {
        polygon = new Polygon2();
        dot = new Rect(0, 0, 1, 1);
        redraw();
    }
    
    public PolygonChaosView (MApplet app) {
        super(app);
        setWorldBoundsSquare(-6, 6, -5.5);
        setBuffered(false);
        setBackgroundColor(Color2.BACKGROUND);
    }
    
}
