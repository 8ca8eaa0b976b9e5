/*
 * Lets the user drag a cross marker over small axes to pick the constant c = a + bi. A press
 * within 7 pixels of the marker starts a drag. Each drag step moves the marker and sends its world
 * point for a formula-only update, and the release sends the marker's point for a full redraw. The
 * marker exists only after setupComponent, which the handlers and resetToDefault depend on.
 */
package nlvm.heart.juliaset;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Scene;
import matti.gui.graph.Axes;

public class ParameterPicker extends Scene {
    private  JuliaSetApplet applet;
    private  CursorMarker marker;
    private boolean dragging = false;

    public void mouseDragged( Point p) {
        if (!dragging) return;
        IntPoint q=toPixel(p);
        // The marker is clamped to 6 pixels from the left and top and to 13 and 8 from the right
        // and bottom. The call below passes the unclamped world point, but on release it is the
        // clamped marker position that gets sent.
        q.x = (q.x > 6) ? ((q.x < (width - 13)) ? q.x : width - 13) : 6;
        q.y = (q.y > 6) ? ((q.y < (height - 8)) ? q.y : height - 8) : 6;
        marker.setPoint(q);
        redraw();
        applet.setConstantAndRedraw(p.x, p.y, true);
    }

    public void mouseMoved( Point p) {
        if (marker.isNear(toPixel(p))) {
            marker.setActive(true);
            setHandCursor();
        } else {
            setDefaultCursor();
            marker.setActive(false);
        }
        redraw();
    }

    public void mousePressed( Point p) {
        dragging = marker.isNear(toPixel(p));
    }

    public void mouseReleased( Point p) {
        setDefaultCursor();
        dragging = false;
        Point v = toWorld(marker.getPoint());
        applet.setConstantAndRedraw(v.x, v.y, false);
    }

    public void resetToDefault() {
        marker.setPoint(toPixel(new Point(-0.2, 0.7)));
        redraw();
    }

    protected void setupComponent() {
        super.setupComponent();
        setRange(-1.5, 1.5, -1.5, 1.5);
        Axes x = new Axes(-2.0, 2.0, -2.0, 2.0);
        x.xLabel = "";
        x.yLabel = "";
        addElement( x);

        marker = new CursorMarker(toPixel( new Point(-0.2, 0.7)));
        addElement( marker);

        redraw();
    }

    public ParameterPicker( JuliaSetApplet applet) {
        super(applet);
        this.applet = applet;

    }

}
