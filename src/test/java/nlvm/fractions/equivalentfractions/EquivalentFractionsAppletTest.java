/*
 * Drives the Equivalent Fractions applet (set 49) through AppletRig. The game's private fields are
 * read by name, and clicks and keystrokes are sent at applet pixel positions. The helpers map an
 * arrow button's bounds to applet pixels, fill the two name fields, press Check and return the
 * feedback text. One test sets the copy to 2d - 1 pieces and checks that the doubled name is
 * praised. The other checks that the shown name is turned down, and that New Fraction clears the
 * feedback and the found count and redraws both shapes for the new fraction.
 */
package nlvm.fractions.equivalentfractions;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.FractionPiece;

/** Equivalent Fractions (set 49): the copy's pieces are set with the arrows, a new name is typed and checked. */
@Timeout(120)
class EquivalentFractionsAppletTest {

    /**
     * The button's bounds are in the game's own coordinates, so their centre goes through inApplet
     * before the click. The click is sent to the applet, not to the game.
     */
    static void arrow(EquivalentFractionsApplet a, String name) throws Exception {
        EquivalentFractionsGame g = AppletRig.get(a, "game");
        ArrowButton b = AppletRig.get(g, name);
        Point p = AppletRig.inApplet(g, AppletRig.<matti.geom.Rectangle>get(b, "bounds").getCenter());
        AppletRig.click(a, p.x, p.y);
    }

    static void type(EquivalentFractionsApplet a, String field, String text) throws Exception {
        AppletRig.type(a, AppletRig.get(AppletRig.get(a, "game"), field), text);
    }

    /**
     * The numerator is typed before the denominator, and Check is pressed only after both. The
     * returned text is read right after the click, so it is this check's verdict.
     */
    static String check(EquivalentFractionsApplet a, int n, int d) throws Exception {
        type(a, "numeratorField", "" + n);
        type(a, "denominatorField", "" + d);
        click(a, AppletRig.get(AppletRig.get(a, "game"), "checkButton"));
        return AppletRig.get(AppletRig.get(AppletRig.get(a, "game"), "feedback"), "text");
    }

    @Test
    void theArrowsSetTheCopysPiecesAndADoubledNameIsPraised() throws Exception {
        EquivalentFractionsApplet a = AppletRig.open(49);
        EquivalentFractionsGame g = AppletRig.get(a, "game");
        int n = AppletRig.get(g, "numerator"), d = AppletRig.get(g, "denominator");
        FractionPiece copy = AppletRig.get(g, "pieces");
        // Each press is assumed to change the copy by one piece. The later assertion of 2d - 1
        // then needs the copy to start at d pieces: for d = 3, three presses up and one down leave
        // 5.
        for (int i = 0; i < d; i++) {
            arrow(a, "increaseButton");
        }
        arrow(a, "decreaseButton");
        assertEquals(2 * d - 1, copy.getDivisions());
        // Fractions are embedded in the message as "<f n d >". For a shown 1/3 the typed name is
        // 2/6, and the text reads "<f 2 6 > is another name for <f 1 3 >".
        assertEquals("Yes! You are correct! <f " + 2 * n + " " + 2 * d + " > is another name for <f " + n + " " + d
                + " >. Can you find one more name?", check(a, 2 * n, 2 * d));
    }

    @Test
    void theSameNameIsTurnedDownAndNewFractionClearsTheAnswer() throws Exception {
        EquivalentFractionsApplet a = AppletRig.open(49);
        EquivalentFractionsGame g = AppletRig.get(a, "game");
        int n = AppletRig.get(g, "numerator"), d = AppletRig.get(g, "denominator");
        // Typing the shown fraction unchanged is expected to be turned down as the same name.
        assertEquals("This is the same name for the fraction. Find a new name.", check(a, n, d));
        // The applet's "button" field is pressed here as New Fraction; afterwards the feedback
        // must be empty and foundCount back to 0.
        click(a, AppletRig.get(a, "button"));
        assertEquals("", AppletRig.get(AppletRig.get(g, "feedback"), "text"));
        assertEquals(0, (int) AppletRig.get(g, "foundCount"));
        // Numerator and denominator are read again because New Fraction may pick another fraction.
        // The copy ("pieces") must have e divisions, and the original ("piece") must have m pieces
        // selected.
        int m = AppletRig.get(g, "numerator"), e = AppletRig.get(g, "denominator");
        assertEquals(e, AppletRig.<FractionPiece>get(g, "pieces").getDivisions());
        assertEquals(m, AppletRig.<FractionPiece>get(g, "piece").getSelectedCount());
    }
}
