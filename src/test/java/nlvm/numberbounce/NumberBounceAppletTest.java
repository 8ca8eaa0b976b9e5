package nlvm.numberbounce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.Scene;

/** Number Line Bounce (set 75): arrows reversed and bounced to the target open the sentence, which is checked; New Problem. */
@Timeout(120)
class NumberBounceAppletTest {

    static Point at(Scene s, matti.geom.Point world) {
        return AppletRig.inApplet(s, world);
    }

    /** Each arrow dragged onto the line in turn, a minus one first selected and turned by Reverse. */
    static NumberLine bounce(NumberBounceApplet a) throws Exception {
        NumberBounceGame game = AppletRig.get(a, "bounceBoard");
        BounceArrow[] tiles = AppletRig.get(game, "tiles");
        NumberLine line = AppletRig.get(game, "numberLine");
        Canvas2 reverse = AppletRig.get(game, "checkButton");
        Point onLine = at(game, new matti.geom.Point(50, line.track.getMaxY() - 10));
        for (int i = 0; i < 4; i++) {
            matti.geom.Point c = tiles[i].getPosition();
            Point p = at(game, new matti.geom.Point(c.x, c.y + 1.5));
            if (i > 0 && a.digits[2 * i - 1] == '-') {
                AppletRig.click(a, p.x, p.y);
                Point r = AppletRig.inApplet(reverse, 30, 17);
                AppletRig.click(a, r.x, r.y);
            }
            AppletRig.drag(a, p.x, p.y, onLine.x, onLine.y);
        }
        return line;
    }

    @Test
    void bouncingToTheTargetOpensTheSentenceWhichIsChecked() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        assertEquals(a.target, bounce(a).getTotal());
        for (int i = 0; i < 60 && a.phase == 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, a.phase);

        EquationPanel box = a.sentenceBox;
        assertEquals(0, labelInk(a, box));
        for (int i = 0; i < 7; i++) {
            // a tile lies in its box: a press in the box's upper right picks it up
            Socket from = i % 2 == 0 ? box.numberSlots[i / 2] : box.operatorSlots[a.digits[i] == '+' ? 0 : 1];
            Point p = at(box, from.bounds.getCenter().plus(new matti.geom.Point(1, 1)));
            Point q = at(box, box.equationSlots[i].bounds.getCenter());
            AppletRig.drag(a, p.x, p.y, q.x, q.y);
        }
        assertTrue(box.solved);
        assertTrue(labelInk(a, box) > 0);
        // the last number taken back: the sentence is short, and "Yes! You are correct!" goes
        Point p = at(box, box.equationSlots[6].bounds.getCenter());
        Point q = at(box, box.numberSlots[3].bounds.getCenter());
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        assertEquals(false, box.solved);
        assertEquals(0, labelInk(a, box));
    }

    /** A plus sign taken to the sentence goes back to its box after another one was picked up and put back there. */
    @Test
    void aSignGoesBackToItsBoxAfterAnotherWasPutBackThere() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        bounce(a);
        for (int i = 0; i < 60 && a.phase == 1; i++) {
            Thread.sleep(100);
        }
        EquationPanel box = a.sentenceBox;
        Point plus = at(box, box.operatorSlots[0].bounds.getCenter().plus(new matti.geom.Point(1, 1)));
        Point slot = at(box, box.equationSlots[1].bounds.getCenter());
        AppletRig.drag(a, plus.x, plus.y, slot.x, slot.y);
        NumberTile taken = box.equationSlots[1].getTile();
        AppletRig.drag(a, plus.x, plus.y, plus.x + 1, plus.y);
        AppletRig.drag(a, slot.x, slot.y, plus.x, plus.y);
        assertEquals(box.operatorSlots[0], taken.getSocket());
    }

    /** The black pixels of "Yes! You are correct!" (the band between the tile rows) as the applet paints. */
    static int labelInk(NumberBounceApplet a, EquationPanel box) throws Exception {
        java.awt.image.BufferedImage image = AppletRig.painted(a);
        int n = 0;
        for (int x = 5; x < box.getWidth() - 5; x++)
            for (int y = 85; y < 100; y++) {
                Point p = AppletRig.inApplet(box, x, y);
                if ((image.getRGB(p.x, p.y) & 0xffffff) == 0)
                    n++;
            }
        return n;
    }

    /** Each arrow bounced onto the line starts at the tip (the head) of the one before. */
    @Test
    void eachArrowStartsAtTheTipOfTheOneBefore() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        NumberLine line = bounce(a);
        for (int i = 0; i < 3; i++)
            assertEquals(line.balls[i + 1].getLeftEnd().x, line.balls[i].getTip().x, 1e-9);
    }

    @Test
    void newProblemClearsTheLineAndDealsNewArrows() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        NumberBounceGame game = AppletRig.get(a, "bounceBoard");
        NumberLine line = AppletRig.get(game, "numberLine");
        matti.geom.Point c = AppletRig.<BounceArrow[]>get(game, "tiles")[0].getPosition();
        Point p = at(game, new matti.geom.Point(c.x, c.y + 1.5));
        Point onLine = at(game, new matti.geom.Point(50, line.track.getMaxY() - 10));
        AppletRig.drag(a, p.x, p.y, onLine.x, onLine.y);
        assertEquals(1, line.getBallCount());
        Point n = AppletRig.inApplet(a.newProblemButton, 10, 10);
        AppletRig.click(a, n.x, n.y);
        assertEquals(0, line.getBallCount());
        BounceArrow first = AppletRig.<BounceArrow[]>get(game, "tiles")[0];
        assertEquals(a.digits[0], first.getSignedValue());
    }

    @Test
    void aNewProblemIsSolvedWithReverse() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        Point n = AppletRig.inApplet(a.newProblemButton, 10, 10);
        do {
            AppletRig.click(a, n.x, n.y);
        } while (new String(a.digits).indexOf('-') < 0);
        assertEquals(a.target, bounce(a).getTotal());
    }

    /** No new problem has a running total below zero, the first hop's included. */
    @Test
    void newProblemsNeverRunBelowZero() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        Point n = AppletRig.inApplet(a.newProblemButton, 10, 10);
        for (int i = 0; i < 50; i++) {
            AppletRig.click(a, n.x, n.y);
            int total = a.digits[0];
            for (int k = 1; k < 7; k += 2) {
                total += a.digits[k] == '+' ? a.digits[k + 1] : -a.digits[k + 1];
                assertTrue(total >= 0, (int) a.digits[0] + " " + a.digits[1] + " " + (int) a.digits[2]);
            }
        }
    }

    /** The sentence panel shows its captions "Numbers" and "Operation Signs". */
    @Test
    void theSentencePanelShowsItsCaptions() throws Exception {
        NumberBounceApplet a = AppletRig.open(75);
        bounce(a);
        for (int i = 0; i < 60 && a.phase == 1; i++) {
            Thread.sleep(100);
        }
        assertTrue(AppletRig.ink(a, a.sentenceBox, 60, 5, 180, 25) > 0);
        assertTrue(AppletRig.ink(a, a.sentenceBox, 290, 5, 180, 25) > 0);
    }
}
