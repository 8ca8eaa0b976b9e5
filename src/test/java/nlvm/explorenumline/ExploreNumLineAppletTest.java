/*
 * Tests Integers on the Number Line by dragging the component's NumberDots with AppletRig and
 * checking where they settle against the line's TickLabels. tick searches the line's tick list for
 * a value. The paint tests compare pixels of the bars drawn below dots and the dashed opposites
 * drawn above, before and after the opposites checkbox is switched on.
 */
package nlvm.explorenumline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.geom.IntPoint;

/** Integers on the Number Line (set 39): a dot dropped near a tick lands on it; far from the line it goes home. */
@Timeout(120)
class ExploreNumLineAppletTest {

    /**
     * Walks the line's tick list, comparing values with ==, which works for the whole-number ticks
     * asked for. A missing value throws AssertionError so the failure names it.
     */
    static TickLabel tick(NumberLine line, double value) throws Exception {
        for (Enumeration e = AppletRig.<matti.util.ItemList>get(line, "ticks").items(); e.hasMoreElements();) {
            TickLabel t = (TickLabel) e.nextElement();
            if (t.getValue() == value) {
                return t;
            }
        }
        throw new AssertionError("no tick " + value);
    }

    @Test
    void aDotDroppedNearATickSitsOnItAndOneDroppedFarAwayGoesHome() throws Exception {
        ExploreNumLineApplet a = AppletRig.open(39);
        NumberLineComponent c = AppletRig.get(a, "numberLine");
        // The first dot's home position is saved before any drag so its return can be checked.
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemList>get(c, "dots").get(0);
        IntPoint home = dot.getPoint();
        TickLabel three = tick(AppletRig.get(c, "line"), 3);
        Point from = AppletRig.inApplet(c, home.x, home.y);
        // The drop is 3 px right of tick 3 and 4 px below it: near the tick but not on it, so the
        // dot must snap.
        Point to = AppletRig.inApplet(c, three.getPoint().x + 3, three.getPoint().y + 4);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertTrue(dot.getPoint().sameAs(three.getPoint()));
        assertEquals(3.0, AppletRig.<NumberLine>get(c, "line").nearestTick(dot.getPoint()).getValue());
        Point back = AppletRig.inApplet(c, home.x + 2, home.y);
        // The second drag starts where the dot now sits on the tick, undoing the 3 and 4 px
        // offset, and ends 2 px from home, far from the line, so the dot must return exactly home.
        AppletRig.drag(a, to.x - 3, to.y - 4, back.x, back.y);
        assertTrue(dot.getPoint().sameAs(home));
    }

    @Test
    void theWhiteDotsBarShowsAgainstTheBackground() throws Exception {
        ExploreNumLineApplet a = AppletRig.open(39);
        NumberLineComponent c = AppletRig.get(a, "numberLine");
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemList>get(c, "dots").get(1);
        TickLabel minusTwo = tick(AppletRig.get(c, "line"), -2);
        Point from = AppletRig.inApplet(c, dot.getPoint().x, dot.getPoint().y);
        Point to = AppletRig.inApplet(c, minusTwo.getPoint().x, minusTwo.getPoint().y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        java.awt.image.BufferedImage shot = AppletRig.painted(a);
        // The bar runs 32 px down from the dot at -2; beside it lies the background.
        assertTrue(shot.getRGB(to.x, to.y + 20) != shot.getRGB(to.x + 12, to.y + 20));
    }

    @Test
    void theCheckBoxShowsAndHidesTheOpposites() throws Exception {
        ExploreNumLineApplet a = AppletRig.open(39);
        matti.gui.Canvas2 box = AppletRig.get(a, "oppositesCheckbox");
        NumberLineComponent c = AppletRig.get(a, "numberLine");
        // Clicks 6 px in at mid-height; the second click at the same spot must toggle
        // showOpposites back off.
        Point p = AppletRig.inApplet(box, 6, box.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertTrue((boolean) AppletRig.get(c, "showOpposites"));
        AppletRig.click(a, p.x, p.y);
        assertEquals(false, AppletRig.get(c, "showOpposites"));
    }

    static int lightness(java.awt.image.BufferedImage im, int x, int y) {
        int p = im.getRGB(x, y);
        // Weighted lightness from 0 to 255 using 299, 587 and 114 per thousand for red, green and
        // blue; pure red 255 gives 76.
        return (299 * (p >> 16 & 255) + 587 * (p >> 8 & 255) + 114 * (p & 255)) / 1000;
    }

    @Test
    void theSecondDotsBarAndItsOppositeStandOutFromTheBackground() throws Exception {
        ExploreNumLineApplet a = AppletRig.open(39);
        NumberLineComponent c = AppletRig.get(a, "numberLine");
        NumberDot dot = (NumberDot) AppletRig.<matti.util.ItemList>get(c, "dots").get(1);
        NumberLine line = AppletRig.get(c, "line");
        Point from = AppletRig.inApplet(c, dot.getPoint().x, dot.getPoint().y);
        Point to = AppletRig.inApplet(c, tick(line, -2).getPoint().x, tick(line, -2).getPoint().y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        matti.gui.Canvas2 box = AppletRig.get(a, "oppositesCheckbox");
        // Turns the opposites on so the mirrored bar at 2 is drawn.
        AppletRig.click(a, box);
        Point mirror = AppletRig.inApplet(c, tick(line, 2).getPoint().x, tick(line, 2).getPoint().y);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The bar runs 32 px down from -2, its dashed opposite 32 px up from 2 (drawn from 8 to 16
        // px up); the background lies 12 px beside them. Each differs in lightness as the other
        // dots' bars and opposites do.
        int ground = lightness(im, to.x + 12, to.y + 20);
        // The bar must differ from the background by more than 40 in lightness, and the fainter
        // dashed opposite by more than 25.
        assertTrue(Math.abs(lightness(im, to.x, to.y + 20) - ground) > 40, "bar");
        assertTrue(Math.abs(lightness(im, mirror.x, mirror.y - 12) - ground) > 25, "opposite");
    }
}
