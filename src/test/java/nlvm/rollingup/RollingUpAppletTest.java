package nlvm.rollingup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.Circle;
import matti.gui.Canvas2;
import matti.gui.Scene;

/** Rolling Up (set 103): dragging the circle's handle moves the line's handle with it. */
@Timeout(120)
class RollingUpAppletTest {

    static Scene scene(RollingUpApplet a) throws Exception {
        for (Canvas2 c : AppletRig.<java.util.List<Canvas2>>get(a, "widgets")) {
            if (c instanceof RollingUpScene) {
                return (Scene) c;
            }
        }
        return null;
    }

    /** The line's point is where the ray from the circle's top (0, 8) through the circle's point meets the line y = -7. */
    @Test
    void theLineHandleFollowsTheCircleHandle() throws Exception {
        RollingUpApplet a = AppletRig.open(103);
        Scene scene = scene(a);
        Circle onCircle = AppletRig.get(scene, "boundHandle"), onLine = AppletRig.get(scene, "smallHandle");
        for (double[] to : new double[][] {{4, 4}, {-1.5, 0.5}, {-3, 7}}) {
            Point from = AppletRig.inApplet(scene, onCircle.center);
            Point p = AppletRig.inApplet(scene, new matti.geom.Point(to[0], to[1]));
            AppletRig.drag(a, from.x, from.y, p.x, p.y);
            assertEquals(3.9, onCircle.center.distanceTo(new matti.geom.Point(0, 4)), 1e-9);
            assertEquals(Math.signum(to[0]), Math.signum(onCircle.center.x));
            assertEquals(15 * onCircle.center.x / (8 - onCircle.center.y), onLine.center.x, 1e-9);
            assertEquals(-7, onLine.center.y, 1e-9);
        }
    }

    /** The line's handle moves along the line, and the circle's handle goes where that ray from the top meets the circle. */
    @Test
    void theCircleHandleFollowsTheLineHandle() throws Exception {
        RollingUpApplet a = AppletRig.open(103);
        Scene scene = scene(a);
        Circle onCircle = AppletRig.get(scene, "boundHandle"), onLine = AppletRig.get(scene, "smallHandle");
        for (double x : new double[] {6, -10}) {
            Point from = AppletRig.inApplet(scene, onLine.center);
            Point p = AppletRig.inApplet(scene, new matti.geom.Point(x, -6.5));
            AppletRig.drag(a, from.x, from.y, p.x, p.y);
            assertEquals(AppletRig.pressedAt(scene, new matti.geom.Point(x, -6.5)).x, onLine.center.x, 1e-9);
            assertEquals(-7, onLine.center.y, 1e-9);
            // the angle at the top is half the angle at the centre from the bottom
            double turn = 2 * Math.atan(onLine.center.x / 15);
            assertEquals(3.9 * Math.sin(turn), onCircle.center.x, 1e-9);
            assertEquals(4 - 3.9 * Math.cos(turn), onCircle.center.y, 1e-9);
        }
    }
}
