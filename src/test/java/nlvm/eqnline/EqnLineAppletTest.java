/*
 * Tests Equation of a Line by reading the applet's two defining points, its rise and run, and the
 * text of problemText, then comparing that text with what the points imply. The solution panel's
 * TextRow list and font metrics check the worked steps and their layout. The problem-type list and
 * the graph are driven with clicks and drags through AppletRig. Expected strings are built from
 * the same fields the applet exposes, so each check follows whatever problem was generated.
 */
package nlvm.eqnline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Equation of a Line (set 38): the problem is written from the line's points; the worked solution; the next problem. */
@Timeout(120)
class EqnLineAppletTest {

    static void press(EqnLineApplet a, String button) throws Exception {
        AppletRig.click(a, AppletRig.get(a, button));
    }

    /**
     * The problem statement is the text field of the problemText component.
     */
    static String problem(EqnLineApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "problemText"), "text");
    }

    @Test
    void theProblemNamesTheLinesPointsAndTheSolutionWorksOutItsSlope() throws Exception {
        EqnLineApplet a = AppletRig.open(38);
        matti.geom.Point p1 = AppletRig.get(a, "firstPoint"), p2 = AppletRig.get(a, "secondPoint");
        // The coordinates are cast to int because the statement prints them as whole numbers.
        int x1 = (int) p1.x, y1 = (int) p1.y, x2 = (int) p2.x, y2 = (int) p2.y;
        assertEquals("Write an equation for the line that goes through the points (" + x1 + ", " + y1 + ") and ("
                + x2 + ", " + y2 + ").", problem(a));
        EquationPanel panel = AppletRig.get(a, "panel");
        // The worked solution stays hidden until its button is pressed.
        assertFalse(panel.isVisible());
        press(a, "showSolutionButton");
        assertTrue(panel.isVisible());
        matti.gui.text.TextRow[] rows = AppletRig.get(panel, "rows");
        assertEquals("slope = rise / run", rows[0].text);
        // The second row substitutes the points into the slope formula, starting with y2.
        assertTrue(rows[1].text.startsWith("m = (y2 - y1)/(x2 - x1)   m = (" + y2 + " - "), rows[1].text);
        // The last of the six rows ("y = mx + b ...") has its baseline inside the panel, so its line shows whole.
        java.awt.FontMetrics fm = a.getFontMetrics(AppletRig.<java.awt.Font>get(panel, "monoFont"));
        // A row's text is centred in its box, so its baseline is y + (height + ascent - descent) /
        // 2; with y 100, height 20, ascent 12 and descent 4 that gives 114.
        int baseline = rows[5].y + (rows[5].height + fm.getAscent() - fm.getDescent()) / 2;
        assertTrue(baseline < panel.getHeight(), baseline + " in a panel of " + panel.getHeight());
        String before = problem(a);
        // A new problem can repeat the old one, so Next is pressed up to five times until the text
        // changes.
        for (int i = 0; i < 5 && problem(a).equals(before); i++) {
            press(a, "nextButton");
        }
        assertNotEquals(before, problem(a));
        // Moving on hides the solution again.
        assertFalse(panel.isVisible());
    }

    @Test
    void thePointSlopeTypeNamesOnePointAndTheSlope() throws Exception {
        EqnLineApplet a = AppletRig.open(38);
        press(a, "problemTypeBox");
        Canvas2 list = AppletRig.get(AppletRig.get(a, "problemTypeBox"), "listBox");
        int line = AppletRig.get(list, "lineHeight");
        // 1.5 line heights + 2 lands inside the list's second line, choosing the point-slope type.
        Point p = AppletRig.inApplet(list, list.getWidth() / 2, line * 3 / 2 + 2);
        AppletRig.click(a, p.x, p.y);
        matti.geom.Point p1 = AppletRig.get(a, "firstPoint");
        int rise = AppletRig.get(a, "rise"), run = AppletRig.get(a, "run");
        // The expected slope keeps the run positive by moving its sign to the rise and does not
        // reduce the fraction: rise 3, run -2 gives -3/2, and rise 2, run 4 gives 2/4.
        String slope = (run < 0 ? -rise : rise) + "/" + Math.abs(run);
        // A zero rise prints 0, a run of ±1 prints the whole number (rise 4, run -1 gives -4), and
        // equal magnitudes print 1 or -1.
        if (rise == 0) slope = "0";
        else if (Math.abs(run) == 1) slope = "" + rise * run;
        else if (Math.abs(rise) == Math.abs(run)) slope = rise == run ? "1" : "-1";
        assertEquals("Write an equation for the line that goes through the point (" + (int) p1.x + ", " + (int) p1.y
                + ") and has slope " + slope + ".", problem(a));
    }

    @Test
    void anEndPointFollowsTheDragAndTheProblemIsWrittenFromItsNewPlace() throws Exception {
        EqnLineApplet a = AppletRig.open(38);
        EquationApplet graph = AppletRig.get(a, "graph");
        matti.geom.Point p1 = AppletRig.get(a, "firstPoint"), p2 = AppletRig.get(a, "secondPoint");
        // The dragged end moves 2 in x and 1 in y towards the origin, so it stays inside the
        // -10..10 graph.
        double nx = p2.x > 0 ? p2.x - 2 : p2.x + 2, ny = p2.y > 0 ? p2.y - 1 : p2.y + 1;
        Point from = AppletRig.inApplet(graph, p2), to = AppletRig.inApplet(graph, new matti.geom.Point(nx, ny));
        // Its y is drawn from -10 to 10, and at -10 its pixel is the row just under the graph: the press is a row inwards.
        from.y += p2.y > 0 ? 1 : -1;
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        EquationSlopeLine line = AppletRig.get(graph, "line");
        // The dragged end is read back through getPoint(2) and must lie within 0.1 of the drop
        // target.
        assertEquals(nx, line.getPoint(2).x, 0.1);
        assertEquals(ny, line.getPoint(2).y, 0.1);
        assertEquals("Write an equation for the line that goes through the points (" + (int) p1.x + ", " + (int) p1.y
                + ") and (" + (int) nx + ", " + (int) ny + ").", problem(a));
    }
}
