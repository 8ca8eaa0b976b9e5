/*
 * Drives the Venn diagram applet of activity set 6 the way a user would, with left clicks on board
 * regions, button presses and hand-built right clicks. It then compares the board's eight region
 * flags from getRegionStates with the applet's answer array, or reads the feedback label's text.
 * Regions are reached through INSIDE, whose rows share their indices with the region flags, so a
 * region number maps to a world point and AppletRig.inApplet turns that point into applet pixels.
 * Each test opens its own applet and keeps no state between tests.
 */
package games.venndiagram;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Venn Diagrams (set 6): regions shaded by clicks or by A/B/C are checked against the shown formula. */
@Timeout(120)
class VennDiagramAppletTest {

    /** A world point inside each region 0..7 (0 outside, 1..3 one circle, 4 A&C, 5 A&B, 6 B&C, 7 all). */
    static final double[][] INSIDE = {{1.8, 1.4}, {0, 1.4}, {-1.21, -0.7}, {1.21, -0.7}, {0.69, 0.4}, {-0.69, 0.4}, {0, -0.8}, {0, 0}};

    /**
     * Two lookups by field name in a row: first the feedbackLabel component, then its text.
     */
    static String feedback(VennDiagramApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "feedbackLabel"), "text");
    }

    @Test
    void shadingTheFormulasRegionsIsRightAndOneMoreIsWrong() throws Exception {
        VennDiagramApplet a = AppletRig.open(6);
        VennDiagram board = AppletRig.get(a, "board");
        AppletRig.click(a, AppletRig.get(a, "showProblemButton"));
        boolean[] answer = AppletRig.get(a, "answer");
        // Ends as the highest region the answer leaves unshaded, which the later wrong-answer step
        // needs. It stays -1 only when all eight regions are in the answer.
        int off = -1;
        for (int i = 0; i < 8; i++) {
            if (answer[i]) {
                // INSIDE is in the board's world units, so each point is mapped to applet pixels
                // before the click. One click inside region i shades that region.
                Point p = AppletRig.inApplet(board, new matti.geom.Point(INSIDE[i][0], INSIDE[i][1]));
                AppletRig.click(a, p.x, p.y);
            } else {
                off = i;
            }
        }
        // Exact equality shows that each click shaded its own region and no other.
        assertArrayEquals(answer, board.getRegionStates());
        AppletRig.click(a, AppletRig.get(a, "checkButton"));
        assertEquals("Very Good!", feedback(a));
        // Shading one region outside the answer on top of the correct set must turn the feedback
        // to "Try Again!".
        Point p = AppletRig.inApplet(board, new matti.geom.Point(INSIDE[off][0], INSIDE[off][1]));
        AppletRig.click(a, p.x, p.y);
        AppletRig.click(a, AppletRig.get(a, "checkButton"));
        assertEquals("Try Again!", feedback(a));
        AppletRig.click(a, AppletRig.get(a, "clearButton"));
        // new boolean[8] is all false, so Clear must unshade every region.
        assertArrayEquals(new boolean[8], board.getRegionStates());
    }

    @Test
    void buttonAShadesCircleAAndShowSolutionShadesTheAnswer() throws Exception {
        VennDiagramApplet a = AppletRig.open(6);
        VennDiagram board = AppletRig.get(a, "board");
        AppletRig.click(a, AppletRig.get(board, "buttonA"));
        // Circle A covers region 1 (A only), 4 (A and C), 5 (A and B) and 7 (all three), so
        // indices 1, 4, 5 and 7 are true.
        assertArrayEquals(new boolean[] {false, true, false, false, true, true, false, true}, board.getRegionStates());
        // Cleared first so that the comparison with the answer is not also holding circle A's
        // regions.
        AppletRig.click(a, AppletRig.get(a, "clearButton"));
        AppletRig.click(a, AppletRig.get(a, "showProblemButton"));
        AppletRig.click(a, AppletRig.get(a, "showSolutionButton"));
        assertArrayEquals(AppletRig.<boolean[]>get(a, "answer"), board.getRegionStates());
    }

    @Test
    void theIntersectionSignStandsOnTheLineBetweenItsLetters() throws Exception {
        VennDiagramApplet a = AppletRig.open(6);
        AppletRig.click(a, AppletRig.get(a, "showProblemButton"));
        AppletRig.click(a, AppletRig.get(a, "showProblemButton"));   // Next Problem: "(B∩C)"
        matti.gui.Canvas2 view = AppletRig.get(a, "solutionPanel");
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The formula's baseline is taken as 0.85 of the line height of a 26-point SansSerif font.
        // For a height of 30 that gives row 25 of solutionPanel.
        int baseline = (int) (0.85 * java.awt.Toolkit.getDefaultToolkit().getFontMetrics(new java.awt.Font("SansSerif", 0, 26)).getHeight());
        Point mid = AppletRig.inApplet(view, view.getWidth() / 2, baseline);
        int ink = 0;
        // Scans a 7 by 20 pixel box from 4 columns left to 2 right of the middle, in the 20 rows
        // above the baseline. A pixel whose low (blue) byte is under 100 counts as ink.
        for (int x = mid.x - 4; x <= mid.x + 2; x++) {
            for (int y = mid.y - 20; y < mid.y; y++) {
                ink += (im.getRGB(x, y) & 0xff) < 100 ? 1 : 0;
            }
        }
        // The arch of ∩ crosses the middle columns above the baseline.
        org.junit.jupiter.api.Assertions.assertTrue(ink > 0);
    }

    @Test
    void aRightClickUnshadesARegionAndACircle() throws Exception {
        VennDiagramApplet a = AppletRig.open(6);
        VennDiagram board = AppletRig.get(a, "board");
        // The world origin is region 7, where all three circles overlap.
        Point p = AppletRig.inApplet(board, new matti.geom.Point(0, 0));
        AppletRig.click(a, AppletRig.get(board, "buttonA"));
        // Sends pressed, released and clicked for button 3. Only the press carries
        // BUTTON3_DOWN_MASK, because the button is already up at the release and the click.
        java.util.function.BiConsumer<Integer, Integer> rightClick = (x, y) -> {
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED}) {
                int mods = id == java.awt.event.MouseEvent.MOUSE_PRESSED ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK : 0;
                a.dispatchEvent(new java.awt.event.MouseEvent(a, id, System.currentTimeMillis(), mods, x, y, 1, false, java.awt.event.MouseEvent.BUTTON3));
            }
        };
        AppletRig.run(() -> rightClick.accept(p.x, p.y));
        // After buttonA shaded regions 1, 4, 5 and 7, a right click at the origin unshades region
        // 7 alone.
        assertArrayEquals(new boolean[] {false, true, false, false, true, true, false, false}, board.getRegionStates());
        // Five pixels into buttonA. A right click there clears the rest of circle A, leaving all
        // eight flags false.
        Point b = AppletRig.inApplet(AppletRig.get(board, "buttonA"), 5, 5);
        AppletRig.run(() -> rightClick.accept(b.x, b.y));
        assertArrayEquals(new boolean[8], board.getRegionStates());
    }
}
