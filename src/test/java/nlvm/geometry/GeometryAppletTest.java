package nlvm.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Geometry Toolbox (set 58): a layout with no tools at work yet; it opens with its four tool buttons. */
@Timeout(120)
class GeometryAppletTest {

    @Test
    void opensWithTheToolbox() throws Exception {
        GeometryApplet a = AppletRig.open(58);
        Object[] buttons = AppletRig.get(AppletRig.get(a, "toolboxPanel"), "toolButtons");
        assertEquals(4, buttons.length);
    }
}
