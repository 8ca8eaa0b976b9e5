/*
 * Draws a dial of five pie slices, an inner circle with a quarter arc and a triangle, and steps a
 * highlight across them on a timer. startAnimation sets frame to 0, redraws and schedules tick,
 * which advances the frame and redraws each time. Frames 0 to 4 light one slice each, frame 5
 * lights the triangle, and frames 6 to 8 light nothing. The applet's onMidpoint runs at frame 6,
 * and at frame 9 onFinish runs and the ticker is stopped.
 */
package nlvm.boxmodel;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.util.TickListener;
import matti.util.Ticker;

public class DialScene extends Scene implements TickListener {
    private int frameDelay = 75;
    /**
     * -1 matches no slice or triangle, so nothing is highlighted before startAnimation.
     */
    private int frame = -1;
    private Polygon shape = new Polygon();
    private BoxApplet app;
    private Color2 highlightColor = Color2.ACCENT;

    protected void draw(Graphics2 g) {
        Circle dial = new Circle(new Point(0, 0), 10);
        // Draw five pie slices
        double frac = 0.3141592653589793, ang = Math.PI * 0.5f;
        for (int n = 0; n < 5; n++) {
            if (n == frame) {
                g.setColor(highlightColor);
            } else
                g.setColor(Color2.PLAIN);
            g.fillArc(dial, ang - frac, ang);
            g.setColor(Color2.INK);
            g.drawArc(dial, ang - frac, ang);
            ang = ang - frac;
        }
        // Draw inner circle and its quarter arc
        Circle bubble = new Circle(new Point(0, 0), 7);
        g.setColor(Color2.BACKDROP);
        g.drawCircle(bubble);
        g.setColor(Color2.INK);
        g.drawArc(bubble, 0, Math.PI * 0.5);
        // Draw triangle
        if (5 == frame) {
            g.setColor(highlightColor);
        } else
            g.setColor(Color2.PLAIN);
        g.fillPolygon(shape);
        g.setColor(Color2.INK);
        g.drawPolygon(shape);
    }

    public void setHighlightColor(Color2 color) {
        highlightColor = color;
    }

    public void setFrameDelay(int milliseconds) {
        frameDelay = milliseconds;
    }

    public void startAnimation() {
        frame = 0;
        redraw();
        getTimer().schedule(this, frameDelay);
    }

    /**
     * Implement: {@link TickListener}
     */
    public void tick(Ticker callback) {
        frame++; // Advance frame
        redraw();
        // Tested after the redraw, so frame 6 is shown unhighlighted before onMidpoint runs.
        if (frame == 6) {
            app.onMidpoint();
        }
        if (frame == 9) {
            app.onFinish();
            callback.stop();
            return;
        }
    }

    public DialScene(BoxApplet latestApplet) {
        super(latestApplet);
        setAutoScale(false);
        this.app = latestApplet;
        setBackgroundColor(Color2.BACKDROP);
        setViewport(-1, 15, -2, 4);
        // Triangle vertices are set once here; draw only fills and outlines them.
        shape.addPoint(new Point(3.5, 0));
        shape.addPoint(new Point(13.5, 0));
        shape.addPoint(new Point(8.5, -1.7));
    }
}
