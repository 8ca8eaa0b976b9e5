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
        matti.f.c segments = AppletRig.get(snow, "segments");
        assertTrue(segments.size() >= 12 && segments.size() <= 48, "edges " + segments.size());
        press(a, "stopButton");
        assertEquals(false, snow.running);
        assertEquals(0, segments.size());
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
