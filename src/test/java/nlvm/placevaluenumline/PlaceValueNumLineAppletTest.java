/*
 * Exercises the place-value number-line practice applet. The tests drag dots onto the line, pick
 * dot counts and difficulty from drop-down lists, press Next Problem, reload a saved state after
 * editing it, zoom in, and measure what the panel paints. Each test fetches the private model
 * once, then reads its fields after every action: lineDots, targetValues, dotValues, valueLabels,
 * zoomLevel and mainNumberLine. choose opens a list and clicks the row it computes from the list's
 * line height. The last test runs PathAnimator on its own, with a listener that records each
 * frame's first point and a ticker whose finish ends the loop.
 */
package nlvm.placevaluenumline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.IntPoint;
import nlvm.explorenumline.NumberDot;
import nlvm.explorenumline.NumberLine;
import nlvm.explorenumline.TickLabel;

/** Place Value Number Line (set 94, practice): a dot dropped on the line is checked against the value shown. */
@Timeout(120)
class PlaceValueNumLineAppletTest {

    @Test
    void aDotDroppedOnATickIsJudgedAgainstTheTarget() throws Exception {
        PlaceValueNumLineApplet a = AppletRig.open(94);
        PlaceValueNumLine m = AppletRig.get(a, "model");
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemVector>get(m, "lineDots").item(0);
        double target = AppletRig.<double[]>get(m, "targetValues")[0];
        NumberLine line = AppletRig.get(m, "mainNumberLine");
        TickLabel tick = null;
        for (java.util.Enumeration e = AppletRig.<matti.util.ItemList>get(line, "ticks").items(); e.hasMoreElements();) {
            TickLabel t = (TickLabel) e.nextElement();
            // Keeps the tick closest to the target; on a tie the earlier tick stays chosen.
            if (tick == null || Math.abs(t.getValue() - target) < Math.abs(tick.getValue() - target)) {
                tick = t;
            }
        }
        IntPoint from = dot.getPoint();
        Point p = AppletRig.inApplet(m, from.x, from.y), q = AppletRig.inApplet(m, tick.getPoint().x, tick.getPoint().y);
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        double placed = AppletRig.<double[]>get(m, "dotValues")[0];
        String message = AppletRig.get(AppletRig.get(m, "messageLabel"), "text");
        // The target need not fall on a tick, so the drop can miss. In that case the message must
        // name the dropped value, and the dot must lie within half a step of the target.
        if (placed == target) {
            assertEquals("Good job!  You placed the dot correctly.", message);
        } else {
            assertTrue(message.startsWith("Dot dropped on:  " + a.formatNumber(placed) + "  The dot is "), message);
            // For example, with step 10 and target 47 the nearest tick is 50, and 3 is within 5.
            assertTrue(Math.abs(placed - target) <= line.getStep() / 2 + 1e-9, placed + " for " + target);
        }
    }

    /** Opens a drop-down list of the applet and clicks its item i. */
    static void choose(PlaceValueNumLineApplet a, String box, int i) throws Exception {
        matti.gui.Canvas2 b = AppletRig.get(a, box);
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        matti.gui.Canvas2 list = AppletRig.get(b, "listBox");
        int line = AppletRig.get(list, "lineHeight");
        // Row i is centred at line * i + line / 2, plus 2 px; with lineHeight 16 and i = 1 that
        // gives y = 26.
        p = AppletRig.inApplet(list, list.getWidth() / 2, line * i + line / 2 + 2);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void twoDotsMakeAProblemForTwoAndNextProblemMakesANewOne() throws Exception {
        PlaceValueNumLineApplet a = AppletRig.open(94);
        PlaceValueNumLine m = AppletRig.get(a, "model");
        // Item 1 of the dots list means two dots, as the asserts below show.
        choose(a, "dotsBox", 1);
        assertEquals(2, m.getDotCount());
        assertEquals(2, AppletRig.<double[]>get(m, "targetValues").length);
        double[] before = AppletRig.<double[]>get(m, "targetValues").clone();
        matti.gui.Canvas2 next = AppletRig.get(a, "nextButton");
        Point p = AppletRig.inApplet(next, next.getWidth() / 2, next.getHeight() / 2);
        // New targets are random and may repeat the old ones, so Next is pressed up to five times
        // until they differ.
        for (int i = 0; i < 5 && java.util.Arrays.equals(before, AppletRig.get(m, "targetValues")); i++) {
            AppletRig.click(a, p.x, p.y);
        }
        assertTrue(!java.util.Arrays.equals(before, AppletRig.get(m, "targetValues")));
        // The target number (not the "+ n" / "- n" difference) reads on the grey.
        for (Object label : AppletRig.<matti.util.ItemVector>get(m, "valueLabels")) {
            matti.gui.Canvas2 l = (matti.gui.Canvas2) label;
            // Labels reading "+ n" or "- n" are differences and are skipped; every other label, a
            // target number, must contrast by more than 100 with its ground.
            if (!AppletRig.<String>get(l, "text").matches("[-+] .*")) {
                assertTrue(AppletRig.contrast(a, l, 0, 0, l.getWidth(), l.getHeight()) > 100);
            }
        }
    }

    @Test
    void aSavedDifferenceOfOneDigitOpensAgain() throws Exception {
        PlaceValueNumLineApplet a = AppletRig.open(94);
        PlaceValueNumLine m = AppletRig.get(a, "model");
        choose(a, "difficultyBox", 0);
        choose(a, "dotsBox", 1);
        java.nio.file.Path saved = AppletRig.saveState();
        // As saved for a difference of 7 on the Tens line.
        java.nio.file.Files.writeString(saved, java.nio.file.Files.readString(saved).replaceAll("param2='[^']*'", "param2='7'"));
        AppletRig.loadState(saved);
        String difference = null;
        for (Object label : AppletRig.<matti.util.ItemVector>get(m, "valueLabels")) {
            String text = AppletRig.get(label, "text");
            if (text.matches("[-+] .*")) {
                difference = text;
            }
        }
        // The difference label must read "+ 7" or "- 7".
        assertTrue(difference.matches("[-+] 7"), difference);
    }

    @Test
    void zoomingInLaysATenTimesFinerLineUnderThePlacedDot() throws Exception {
        PlaceValueNumLineApplet a = AppletRig.open(94);
        PlaceValueNumLine m = AppletRig.get(a, "model");
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemVector>get(m, "lineDots").item(0);
        NumberLine line = AppletRig.get(m, "mainNumberLine");
        // Aims 3/10 of the way from the first tick to the last; with ticks at x 50 and x 550 that
        // is x 200, and the nearest tick there is used.
        TickLabel tick = line.nearestTick(line.getFirstTick().getPoint().shifted(3 * (line.getLastTick().getPoint().x
                - line.getFirstTick().getPoint().x) / 10, 0));
        Point p = AppletRig.inApplet(m, dot.getPoint().x, dot.getPoint().y);
        Point q = AppletRig.inApplet(m, tick.getPoint().x, tick.getPoint().y);
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        int level = AppletRig.get(m, "zoomLevel");
        matti.gui.Canvas2 plus = AppletRig.get(m.getZoomControls(), "zoomInButton");
        Point z = AppletRig.inApplet(plus, plus.getWidth() / 2, plus.getHeight() / 2);
        AppletRig.click(a, z.x, z.y);
        // Zooming in lowers zoomLevel by one and replaces mainNumberLine, so the new line is
        // fetched again.
        assertEquals(level - 1, (int) AppletRig.get(m, "zoomLevel"));
        NumberLine finer = AppletRig.get(m, "mainNumberLine");
        assertEquals(line.getStep() / 10, finer.getStep(), 1e-9);
        // The finer line starts at the value of the tick where the dot was dropped.
        assertEquals(tick.getValue(), finer.getFirstTick().getValue(), 1e-9);
    }

    @Test
    void theSecondDotAndItsTrailShowOnThePanel() throws Exception {
        PlaceValueNumLineApplet a = AppletRig.open(94);
        PlaceValueNumLine m = AppletRig.get(a, "model");
        choose(a, "dotsBox", 1);
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemVector>get(m, "lineDots").item(1);
        // The start position is copied before the drag so that the trail midpoint below can be
        // computed from it afterwards.
        IntPoint home = new IntPoint(dot.getPoint().x, dot.getPoint().y);
        // The dot's middle against the ground 12 px left of it (its ring left out).
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        Point c = AppletRig.inApplet(m, home.x, home.y);
        // Weights the red, green and blue channels 299, 587 and 114 per thousand, giving a 0-255
        // lightness.
        java.util.function.IntUnaryOperator lightness = v -> (299 * (v >> 16 & 255) + 587 * (v >> 8 & 255) + 114 * (v & 255)) / 1000;
        assertTrue(Math.abs(lightness.applyAsInt(im.getRGB(c.x, c.y)) - lightness.applyAsInt(im.getRGB(c.x - 12, c.y))) > 40);
        NumberLine line = AppletRig.get(m, "mainNumberLine");
        IntPoint tick = line.getFirstTick().getPoint();
        Point p = AppletRig.inApplet(m, home.x, home.y), q = AppletRig.inApplet(m, tick.x, tick.y);
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        // Its trail runs from its anchor (its home) to where it lies now.
        IntPoint now = dot.getPoint();
        // Midpoint of the trail, checked in a 9x9 box centred on it.
        int x = (home.x + now.x) / 2, y = (home.y + now.y) / 2;
        assertTrue(AppletRig.contrast(a, m, x - 4, y - 4, 9, 9) > 40);
    }

    @Test
    void aPathExtendedTwicePlaysItsSixtyPointsToTheEnd() {
        java.util.List<IntPoint> frames = new java.util.ArrayList<>();
        boolean[] done = new boolean[1];
        // The listener keeps the first point of each frame it receives; the first constructor
        // argument is null.
        PathAnimator animator = new PathAnimator(null, new ModelListener() {
            public void onReset() {
            }

            public void onChange(matti.util.ItemVector points) {
                frames.add((IntPoint) points.item(0));
            }
        });
        // One path from x 0 to x 100, then extended twice to x 300, all on y 0.
        animator.initPath(new IntPoint(0, 0), new IntPoint(100, 0));
        animator.extendPath(0, new IntPoint(200, 0));
        animator.extendPath(0, new IntPoint(300, 0));
        matti.util.AnimationTicker ticker = new matti.util.AnimationTicker() {
            public void finish() {
                done[0] = true;
            }

            public void stop() {
            }
        };
        // advance runs until the ticker's finish sets done[0]; with no frames cap, a path that
        // never finished would run until the test timeout.
        while (!done[0]) {
            animator.advance(ticker);
        }
        assertEquals(60, frames.size());
        // The last of the sixty frames sits at the end of the extended path.
        assertEquals(300, frames.get(59).x);
    }
}
