package nlvm.koch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Koch Snowflake (set 69): the fractal drawn level by level, stopped, the carpet chosen, recoloured. */
@Timeout(120)
class KochAppletTest {

    static void press(KochApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    @Test
    void startDrawsTheSnowflakeLevelByLevelAndStopClearsIt() throws Exception {
        KochApplet a = AppletRig.open(69);
        SnowflakePanel snow = AppletRig.get(a, "snowflakeView");
        press(a, "startButton");
        Thread.sleep(1500);
        AppletRig.settle();
        assertTrue(snow.level >= 2, "level " + snow.level);
        // Each edge of a level gives way to four: level 2 starts from 12 edges.
        matti.util.ObjectList segments = AppletRig.get(snow, "segments");
        assertTrue(segments.size() >= 12 && segments.size() <= 48, "edges " + segments.size());
        press(a, "stopButton");
        assertEquals(false, snow.running);
        assertEquals(0, segments.size());
    }

    @Test
    void theFinishedSnowflakeStaysOnTheScreenWithItsBumpsOutward() throws Exception {
        KochApplet a = AppletRig.open(69);
        SnowflakePanel snow = AppletRig.get(a, "snowflakeView");
        press(a, "startButton");
        for (int i = 0; i < 600 && snow.running; i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        // The whole outline is drawn and shown: about 768 unbroken edges of a pixel or more.
        assertTrue(AppletRig.ink(a, snow) > 1500, "ink " + AppletRig.ink(a, snow));
        // Each bump points away from the middle: the first edge's, at the bottom, below it.
        java.awt.Point bottom = AppletRig.inApplet(snow, new matti.geom.Point(0, -5 - 2));
        java.awt.image.BufferedImage kept = AppletRig.get(snow, "keptPicture");
        int below = 0;
        for (int y = bottom.y - AppletRig.inApplet(snow, 0, 0).y; y < kept.getHeight(); y++) {
            below += (kept.getRGB(bottom.x - AppletRig.inApplet(snow, 0, 0).x, y) & 0xffffff) != 0xffffff ? 1 : 0;
        }
        assertTrue(below > 0, "nothing drawn below the bottom edge");
    }

    @Test
    void theCarpetIsChosenAndAColourGoesToBothPanels() throws Exception {
        KochApplet a = AppletRig.open(69);
        press(a, "carpetSelector");
        assertEquals(AppletRig.<Object>get(a, "carpetView"), AppletRig.get(a, "currentView"));
        AppletRig.click(a, 482, 215 + 3 * 33 + 15);
        SnowflakePanel snow = AppletRig.get(a, "snowflakeView");
        KochCurvePanel carpet = AppletRig.get(a, "carpetView");
        assertEquals(new java.awt.Color(0, 0, 255), snow.lineColor);
        assertEquals(new java.awt.Color(0, 0, 255), carpet.lineColor);
    }
}
