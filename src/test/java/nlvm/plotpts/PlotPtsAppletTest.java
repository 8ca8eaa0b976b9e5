/*
 * Drives the plotting-points applet through its graph, its buttons and its feedback label. clickAt
 * converts a world point to applet pixels and drags from that spot to itself, so the pointer moves
 * there before the click. press clicks a named widget, and feedback and target read the label text
 * and the target list. The tests cover partial and full grading, a wrong answer, Next Problem and
 * the grid checkbox, a save-and-load round trip, and whether a new point is drawn visibly.
 */
package nlvm.plotpts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.util.PointList;
import nlvm.eqnline.EquationApplet;

/** Plotting Points (set 95): clicks plot points, Check Answer grades them, Next Problem, grid values, save/open. */
@Timeout(120)
class PlotPtsAppletTest {

    static void clickAt(PlotPtsApplet a, matti.geom.Point world) throws Exception {
        Point p = AppletRig.inApplet(a.getGraph(), world);
        // A drag of zero length gives the hover the applet needs before the click lands.
        AppletRig.drag(a, p.x, p.y, p.x, p.y);   // the pointer comes over the spot, then clicks
    }

    static void press(PlotPtsApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    static String feedback(PlotPtsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "feedbackLabel"), "text");
    }

    static matti.geom.Point target(PlotPtsApplet a, int i) {
        return (matti.geom.Point) a.getTargetPoints().get(i);
    }

    @Test
    void theStatementNamesTheTargetsAndPlottingThemAllIsRight() throws Exception {
        PlotPtsApplet a = AppletRig.open(95);
        // The targets are drawn at random and may repeat, and a click on a plotted point drags it instead.
        for (int i = 0; i < 20 && java.util.stream.IntStream.range(0, 3)
                .mapToObj(k -> target(a, k).x + "," + target(a, k).y).distinct().count() < 3; i++) {
            press(a, "nextButton");
        }
        matti.geom.Point t = target(a, 0);
        assertTrue(a.getStatement() != null && AppletRig.<String>get(AppletRig.get(a, "problemView"), "text")
                .contains("(" + (int) t.x + "," + (int) t.y + ")"));
        clickAt(a, t);
        press(a, "checkButton");
        // One of three targets plotted gives the partial-credit message.
        assertEquals("Some points are correct, but not all points.", feedback(a));
        clickAt(a, target(a, 1));
        clickAt(a, target(a, 2));
        press(a, "checkButton");
        assertEquals("You got it!  Good job!", feedback(a));
    }

    @Test
    void nextProblemClearsAndTheGridCheckboxShowsValues() throws Exception {
        PlotPtsApplet a = AppletRig.open(95);
        PointList before = a.getTargetPoints();
        // A point at (0.5, 0.5) matches no target, so the check grades it wrong.
        clickAt(a, new matti.geom.Point(0.5, 0.5));
        press(a, "checkButton");
        assertEquals("The points are wrong.", feedback(a));
        press(a, "nextButton");
        // Next Problem replaces the target list with a new object and empties the feedback.
        assertNotSame(before, a.getTargetPoints());
        assertEquals("", feedback(a));
        press(a, "gridCheckbox");
        assertTrue(AppletRig.<Boolean>get(a.getGraph(), "showTickLabels"));
    }

    @Test
    void aSavedProblemAndItsPointsOpenAgain() throws Exception {
        PlotPtsApplet a = AppletRig.open(95);
        // The point stays hovered: the pointer goes to the menu and the buttons without crossing the grid.
        clickAt(a, target(a, 0));
        String statement = AppletRig.get(AppletRig.get(a, "problemView"), "text");
        // The one plotted point and the statement are saved, then Next changes both before the
        // load.
        Path f = AppletRig.saveState();
        press(a, "nextButton");
        AppletRig.loadState(f);
        EquationApplet g = a.getGraph();
        // The restored point counts as one curve on the graph.
        assertEquals(1, g.countCurves());
        assertEquals(statement, AppletRig.get(AppletRig.get(a, "problemView"), "text"));
    }

    @Test
    void aPointJustClickedShowsOnTheGraph() throws Exception {
        PlotPtsApplet a = AppletRig.open(95);
        matti.geom.Point spot = new matti.geom.Point(2, 3);
        clickAt(a, spot);
        assertEquals(1, a.getGraph().countCurves());
        // The dot's middle against the graph's ground inside the next grid square.
        Point p = AppletRig.inApplet(a.getGraph(), spot);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        java.util.function.IntUnaryOperator lightness = c -> (299 * (c >> 16 & 255) + 587 * (c >> 8 & 255) + 114 * (c & 255)) / 1000;
        // Compares the dot's centre with a pixel 12 px right and 12 px down from it, inside the
        // next grid square.
        int dot = lightness.applyAsInt(im.getRGB(p.x, p.y)), ground = lightness.applyAsInt(im.getRGB(p.x + 12, p.y + 12));
        assertTrue(Math.abs(dot - ground) > 40, dot + " on " + ground);
    }
}
