package nlvm.numberlinearithmetic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Number Line Arithmetic (set 77): an operation button makes a problem; Go hops it out and shows the result. */
@Timeout(120)
class NumberLineArithmeticAppletTest {

    static void press(Object panel, String button, NumberLineArithmeticApplet a) throws Exception {
        AppletRig.click(a, AppletRig.get(panel, button));
    }

    static String label(NumberLineArithmeticApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a.equationPanel, "problemLabel"), "text");
    }

    @Test
    void goHopsOutTheProblemAndShowsItsResult() throws Exception {
        NumberLineArithmeticApplet a = AppletRig.open(77);
        int x = AppletRig.get(a.equationPanel, "leftOperand"), y = AppletRig.get(a.equationPanel, "rightOperand");
        assertTrue(x > 0 && y > 0, label(a));   // a problem is made as the set opens
        press(a.operationPanel, "multiplyButton", a);
        int p = AppletRig.get(a.equationPanel, "leftOperand"), q = AppletRig.get(a.equationPanel, "rightOperand");
        assertEquals(p + " \u00D7 " + q + " = ", label(a));
        press(a.equationPanel, "goButton", a);
        matti.gui.controls.Button next = AppletRig.get(a.operationPanel, "newProblemButton");
        for (int i = 0; i < 300 && !next.isEnabled(); i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        assertEquals(p + " \u00D7 " + q + " = " + (p * q), label(a));
        int hops = 0;
        matti.geom.Point[] ticks = AppletRig.get(AppletRig.get(a.hopBoard, "numberLine"), "tickPoints");
        double unit = ticks[1].x - ticks[0].x;
        for (Object o : AppletRig.<java.util.Vector<?>>get(a.hopBoard, "shapes")) {
            if (o instanceof Hop) {
                hops++;
                // Each hop's arc starts on a tick that is a multiple of its size and ends within p × q.
                Hop h = (Hop) o;
                double from = (h.getPosition().x - h.value * unit / 2 - ticks[0].x) / unit;
                long k = Math.round(from);
                assertEquals(k, from, 0.01);
                assertTrue(k >= 0 && k % h.value == 0 && k + h.value <= p * q, "hop " + h.value + " from " + from);
            }
        }
        assertEquals(p + q, hops);   // q hops of p, then p hops of q
    }

    @Test
    void aDivisionAnswerWiderThanItsLabelIsShownWhole() throws Exception {
        NumberLineArithmeticApplet a = AppletRig.open(77);
        press(a.operationPanel, "divideButton", a);
        while ((int) AppletRig.get(a.equationPanel, "remainder") == 0 || (int) AppletRig.get(a.equationPanel, "leftOperand") < 10
                || (int) AppletRig.get(a.equationPanel, "rightOperand") < 10) {
            press(a.operationPanel, "newProblemButton", a);
        }
        press(a.equationPanel, "goButton", a);
        matti.gui.controls.Button next = AppletRig.get(a.operationPanel, "newProblemButton");
        for (int i = 0; i < 300 && !next.isEnabled(); i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        assertTrue(label(a).matches("\\d+ \u00F7 \\d+ = \\d+ r \\d+"), label(a));
        // The answer is wider than its 180 px label and than the room from there to the panel's right
        // edge, which would cut its last figure off: it starts left of the label, in the gap after the
        // explanation's box.
        matti.gui.TextLabel l = AppletRig.get(a.equationPanel, "problemLabel");
        matti.gui.Canvas2 ex = AppletRig.get(a.equationPanel, "explanation");
        assertTrue(l.getPreferredWidth() > a.equationPanel.getWidth() - l.x, label(a));
        int gap = l.x - ex.x - ex.getWidth();
        assertTrue(AppletRig.ink(a, l, 1 - gap, 0, gap - 2, l.getHeight()) > 0, label(a));
    }
}
