/*
 * Drives Naming Fractions (set 50): the shown shape's selected count and divisions are read, a
 * name is typed into the two fields, Check is pressed and the verdict is kept. Every name call
 * ends by pressing New Fraction and asserting that the feedback is cleared. Each verdict is
 * therefore given against a new shape, so the tests reread the shape after every call. The last
 * test reads the painted applet pixel by pixel to check that a circle cut in two shades its area
 * in proportion to its selected halves.
 */
package nlvm.fractions.namingfractions;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import nlvm.fractions.FractionPiece;

/** Naming Fractions (set 50): the shaded part of the shown shape is named and checked; New Fraction clears. */
@Timeout(120)
class NamingFractionsAppletTest {

    /** New Fraction, then the name n/d typed into the two fields and checked; the feedback. */
    static String name(NamingFractionsApplet a, String n, String d) throws Exception {
        // The numerator field is filled first, then the denominator field, each with its own text
        // from the pair.
        NamingPractice g = AppletRig.get(a, "game");
        String[] texts = {n, d};
        for (int i = 0; i < 2; i++) {
            AppletRig.type(a, AppletRig.get(g, i == 0 ? "numeratorField" : "denominatorField"), texts[i]);
        }
        click(a, AppletRig.get(g, "checkButton"));
        // The verdict is taken before New Fraction is pressed, because the assertion that follows
        // shows New Fraction empties the label.
        String said = AppletRig.get(AppletRig.get(g, "feedbackLabel"), "text");
        // After this press the shape may differ, so callers must not reuse counts read before the
        // call.
        click(a, AppletRig.get(a, "button"));
        assertEquals("", AppletRig.get(AppletRig.get(g, "feedbackLabel"), "text"));
        return said;
    }

    static FractionPiece piece(NamingFractionsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "game"), "piece");
    }

    @Test
    void theShownNameIsCorrectAndADoubledOneAsksForTheShownDenominator() throws Exception {
        NamingFractionsApplet a = AppletRig.open(50);
        int n = piece(a).getSelectedCount(), d = piece(a).getDivisions();
        // The selected count over the divisions, read from the shape itself, is the exact name and
        // gets the plain success message.
        assertEquals("Yes, you are correct!", name(a, "" + n, "" + d));
        // The verdict box lies under the prompt, across the applet.
        matti.gui.Canvas2 said = AppletRig.get(AppletRig.get(a, "game"), "feedbackLabel");
        // The label must span more than nine tenths of the applet's width and stand over 50 pixels
        // tall.
        assertTrue(said.getWidth() > a.getWidth() * 9 / 10 && said.getHeight() > 50);
        // Reread because name() pressed New Fraction and the shape may have changed.
        n = piece(a).getSelectedCount();
        d = piece(a).getDivisions();
        // Doubling both terms, for example 3/4 typed as 6/8, is a correct name but not in the
        // shown denominator. The message names that denominator, here 4.
        assertEquals("This is a correct name for the fraction but rename it using " + d + " as the denominator.",
                name(a, "" + 2 * n, "" + 2 * d));
    }

    @Test
    void aWrongDenominatorOrNumeratorOrAnEmptyFieldIsNamed() throws Exception {
        NamingFractionsApplet a = AppletRig.open(50);
        int n = piece(a).getSelectedCount(), d = piece(a).getDivisions();
        // A denominator one above the true count is reported as a wrong denominator, whatever the
        // numerator.
        assertEquals("The denominator isn't correct. Count the pieces and try again.", name(a, "" + n, "" + (d + 1)));
        n = piece(a).getSelectedCount();
        d = piece(a).getDivisions();
        // With the right denominator and a numerator one short, the message points at the colored
        // count instead.
        assertEquals("The denominator is correct. Now count the colored pieces and try again.", name(a, "" + (n - 1), "" + d));
        // An empty field is reported on its own: the denominator while the numerator holds "1",
        // then the numerator while the denominator holds "2".
        assertEquals("Please enter a number for the denominator.", name(a, "1", ""));
        assertEquals("Please enter a number for the numerator.", name(a, "", "2"));
    }

    @Test
    void aPolygonCutInTwoHasHalfOfItShadedPerSelectedHalf() throws Exception {
        NamingFractionsApplet a = AppletRig.open(50);
        // New Fraction is pressed up to 400 times until a CirclePiece with two divisions shows. If
        // none appears, the cast that follows fails the test.
        for (int i = 0; i < 400 && !(piece(a) instanceof nlvm.fractions.CirclePiece && piece(a).getDivisions() == 2); i++) {
            click(a, AppletRig.get(a, "button"));
        }
        nlvm.fractions.CirclePiece piece = (nlvm.fractions.CirclePiece) piece(a);
        assertEquals(2, piece.getDivisions());
        NamingPractice g = AppletRig.get(a, "game");
        // The whole applet is painted once. origin maps game pixel (0, 0) into that image, so game
        // pixel (x, y) is read at origin plus (x, y).
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        java.awt.Point origin = AppletRig.inApplet(g, 0, 0);
        int shaded = 0, inside = 0;
        for (int x = 0; x < g.getWidth(); x++) {
            for (int y = 0; y < g.getHeight(); y++) {
                // Each game pixel is turned into world coordinates and counted only if it lies
                // inside the circle. Among those, a pixel is shaded when its RGB, with alpha
                // masked off by & 0xffffff, equals the piece's selectedColor.
                if (piece.containsPoint(g.toWorld(new matti.geom.IntPoint(x, y)))) {
                    inside++;
                    shaded += (im.getRGB(origin.x + x, origin.y + y) & 0xffffff)
                            == (AppletRig.<matti.gui.Color2>get(piece, "selectedColor").getRGB() & 0xffffff) ? 1 : 0;
                }
            }
        }
        // With two halves the shaded share should be selectedCount / 2, so 0, 0.5 or 1. The 0.05
        // tolerance allows for edge and outline pixels that are drawn in other colours.
        assertEquals(piece.getSelectedCount() / 2.0, (double) shaded / inside, 0.05);
    }
}
