/*
 * Drives Visualizing Fractions (set 52): the game holds a target fraction, arrows set the shape's
 * number of pieces, clicked pieces are shaded and Check gives a verdict. The divide, select and
 * clickWorld helpers work as in the other fraction tests: arrows step the count, piece middles are
 * computed per partition kind, and world points are mapped to applet pixels. check presses Check
 * and returns the feedback text. verdictInk counts strongly green or red pixels in the feedback
 * label, so the verdict's colour is tested as well as its words.
 */
package nlvm.fractions.visualizingfractions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.geom.Rectangle;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.FractionPiece;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.StripPartition;

/** Visualizing Fractions (set 52): the shape is divided with the arrows, pieces are shaded and checked. */
@Timeout(120)
class VisualizingFractionsAppletTest {

    static VisualizingFractionsPractice game(VisualizingFractionsApplet a) throws Exception {
        return AppletRig.get(a, "game");
    }

    static FractionPiece piece(VisualizingFractionsApplet a) throws Exception {
        return AppletRig.get(game(a), "piece");
    }

    static void clickWorld(VisualizingFractionsApplet a, matti.geom.Point w) throws Exception {
        Point p = AppletRig.inApplet(game(a), w);
        AppletRig.click(a, p.x, p.y);
    }

    /** Presses the arrows until the shape has n pieces. */
    static void divide(VisualizingFractionsApplet a, int n) throws Exception {
        // Each pass rereads the divisions and presses the arrow toward n once; only the class
        // timeout bounds the loop.
        while (piece(a).getDivisions() != n) {
            String name = piece(a).getDivisions() < n ? "increaseButton" : "decreaseButton";
            clickWorld(a, AppletRig.<Rectangle>get(AppletRig.<ArrowButton>get(game(a), name), "bounds").getCenter());
        }
    }

    /** Clicks the middle of piece i of the shape (sector, horizontal strip or vertical stripe). */
    static void select(VisualizingFractionsApplet a, int i) throws Exception {
        FractionPiece f = piece(a);
        Rectangle b = f.getBounds();
        // t places the click in the middle of piece i, for example 0.5 / 4 = 0.125 for the first
        // of four.
        double t = (i + 0.5) / f.getDivisions();
        matti.geom.Point c = b.getCenter();
        if (f instanceof RadialPartition) {
            double r = b.width / 4, ang = 2 * Math.PI * t;
            clickWorld(a, new matti.geom.Point(c.x + r * Math.cos(ang), c.y + r * Math.sin(ang)));
        } else if (f instanceof StripPartition) {
            clickWorld(a, new matti.geom.Point(c.x, b.y + t * b.height));
        } else {
            clickWorld(a, new matti.geom.Point(b.x + t * b.width, c.y));
        }
    }

    /**
     * The Check button's centre is mapped to applet pixels and clicked. The feedback label is read
     * straight after, so the result is this check's verdict.
     */
    static String check(VisualizingFractionsApplet a) throws Exception {
        Canvas2 b = AppletRig.get(game(a), "checkButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        return AppletRig.get(AppletRig.get(game(a), "feedbackLabel"), "text");
    }

    @Test
    void theTargetShadedExactlyIsCorrectAndTwiceAsManyPiecesIsAnotherWay() throws Exception {
        VisualizingFractionsApplet a = AppletRig.open(52);
        // The target is read from the game, not from the caption, and drives how many pieces are
        // made and shaded.
        int n = AppletRig.get(game(a), "targetNumerator"), d = AppletRig.get(game(a), "targetDenominator");
        divide(a, d);
        for (int i = 0; i < n; i++) {
            select(a, i);
        }
        assertEquals(n, piece(a).getSelectedCount());
        assertEquals("Yes, you are correct!", check(a));
        // Doubling both counts, for example 2/3 made as 4/6, is the same value. It earns the
        // "different way" message, not plain success.
        divide(a, 2 * d);
        for (int i = 0; i < 2 * n; i++) {
            select(a, i);
        }
        assertEquals("Yes, this is different way to represent the same fraction. Can you represent the fraction exactly as stated?", check(a));
    }

    @Test
    void aWrongTotalOrCountIsNamedAndNewWholeGivesANewTarget() throws Exception {
        VisualizingFractionsApplet a = AppletRig.open(52);
        int n = AppletRig.get(game(a), "targetNumerator"), d = AppletRig.get(game(a), "targetDenominator");
        // One piece too many is rejected on the total before any piece is shaded.
        divide(a, d + 1);
        assertEquals("Change your total number of pieces.", check(a));
        divide(a, d);
        // The loop shades n % d + 1 pieces; when n < d, n % d is just n, so a 2/5 target gets 3
        // pieces.
        for (int i = 0; i <= n % d; i++) {
            select(a, i);
        }
        // n + 1 pieces (1 when the target is a whole) never make n out of d
        assertEquals("You have the correct total number of divisions but need to choose a different number of pieces.", check(a));
        // The applet's "button" field is pressed as New Whole; afterwards the caption shows the
        // new target and the feedback is empty.
        Canvas2 b = AppletRig.get(a, "button");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        int m = AppletRig.get(game(a), "targetNumerator"), e = AppletRig.get(game(a), "targetDenominator");
        assertEquals(m + " out of " + e, AppletRig.get(AppletRig.get(game(a), "captionLabel"), "text"));
        assertEquals("", AppletRig.get(AppletRig.get(game(a), "feedbackLabel"), "text"));
    }

    /** The pixels of the verdict drawn in the colour: green (SUCCESS) or red (ERROR). */
    static int verdictInk(VisualizingFractionsApplet a, boolean green) throws Exception {
        // A pixel counts when its main channel is over 100 and beats each of the other two by more
        // than 80. For green, (40, 200, 60) counts and (150, 200, 60) does not.
        Canvas2 label = AppletRig.get(game(a), "feedbackLabel");
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        Point at = AppletRig.inApplet(label, 0, 0);
        int count = 0;
        for (int x = at.x; x < at.x + label.getWidth(); x++) {
            for (int y = at.y; y < at.y + label.getHeight(); y++) {
                java.awt.Color c = new java.awt.Color(im.getRGB(x, y));
                int main = green ? c.getGreen() : c.getRed(), other = green ? c.getRed() : c.getGreen();
                count += main > 100 && main > other + 80 && main > c.getBlue() + 80 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void aRightVerdictShowsGreenAndAWrongOneRed() throws Exception {
        VisualizingFractionsApplet a = AppletRig.open(52);
        int n = AppletRig.get(game(a), "targetNumerator"), d = AppletRig.get(game(a), "targetDenominator");
        divide(a, d);
        for (int i = 0; i < n; i++) {
            select(a, i);
        }
        assertEquals("Yes, you are correct!", check(a));
        // More than 20 such pixels are required, so a few stray coloured pixels can't pass.
        org.junit.jupiter.api.Assertions.assertTrue(verdictInk(a, true) > 20, "the right verdict is green");
        // Going to d + 1 pieces gives the wrong-total verdict, whose ink must then be red.
        divide(a, d + 1);
        assertEquals("Change your total number of pieces.", check(a));
        org.junit.jupiter.api.Assertions.assertTrue(verdictInk(a, false) > 20, "the wrong verdict is red");
    }
}
