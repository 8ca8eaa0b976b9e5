package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Transformations (set 116): the axes check box shows and hides the axes. */
@Timeout(120)
class TransformationsAppletTest {

    @Test
    void theAxesBoxTogglesTheAxes() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        boolean shown = canvas.isShowAxes();
        Canvas2 box = AppletRig.get(canvas, "axesButton");
        Point p = AppletRig.inApplet(box, 6, box.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals(!shown, canvas.isShowAxes());
        AppletRig.click(a, p.x, p.y);
        assertEquals(shown, canvas.isShowAxes());
    }
}
