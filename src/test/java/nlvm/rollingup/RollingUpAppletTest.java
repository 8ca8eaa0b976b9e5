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

    @Test
    void theLineHandleFollowsTheCircleHandle() throws Exception {
        RollingUpApplet a = AppletRig.open(103);
        Scene scene = null;
        for (Canvas2 c : AppletRig.<java.util.List<Canvas2>>get(a, "widgets")) {
            if (c instanceof RollingUpScene) {
                scene = (Scene) c;
            }
        }
        Circle onCircle = AppletRig.get(scene, "boundHandle"), onLine = AppletRig.get(scene, "smallHandle");
        Point from = AppletRig.inApplet(scene, onCircle.center);
        Point to = AppletRig.inApplet(scene, new matti.geom.Point(4, 4));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(3.9, onCircle.center.distanceTo(new matti.geom.Point(0, 4)), 1e-9);
        assertEquals(1, onCircle.center.x / onCircle.center.distanceTo(new matti.geom.Point(0, 4)), 0.01);
        // the offset along the line: tan of the handle's drop from the top (y 8), times the roll rate 15
        assertEquals(15 * Math.tan(8 - onCircle.center.y), onLine.center.x, 1e-9);
        assertEquals(-7, onLine.center.y, 1e-9);
    }
}
