/*
 * Plays the Comparing Fractions applet through its page, named "game". Both fractions are renamed
 * over the product of their denominators and checked, which sets the number line to that many
 * divisions. Each fraction is then clicked at its tick, and a fraction between them is typed and
 * checked against the page's feedback text. Another test covers the arrows, the wrong-denominator
 * message and New Fractions. The last test paints a rich-text label right to left and measures
 * where each fraction starts and ends.
 */
package nlvm.fractions.comparingfractions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.geom.Rectangle;
import nlvm.fractions.Fraction;
import nlvm.fractions.FractionPiece;

/**
 * Comparing Fractions (set 48): both fractions renamed to a common denominator, each placed on the
 * number line, then a fraction between them typed and checked; New Fractions empties the fields.
 */
@Timeout(120)
class ComparingFractionsAppletTest {

    static ComparingFractionsPage page(ComparingFractionsApplet a) throws Exception {
        return AppletRig.get(a, "game");
    }

    static void clickWorld(ComparingFractionsApplet a, matti.geom.Point w) throws Exception {
        Point p = AppletRig.inApplet(page(a), w);
        AppletRig.click(a, p.x, p.y);
    }

    static void press(ComparingFractionsApplet a, String button) throws Exception {
        clickWorld(a, AppletRig.<Rectangle>get(AppletRig.get(page(a), button), "bounds").getCenter());
    }

    static void type(ComparingFractionsApplet a, String field, int value) throws Exception {
        AppletRig.type(a, AppletRig.get(page(a), field), "" + value);
    }

    static String feedback(ComparingFractionsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(page(a), "feedback"), "text");
    }

    /** Clicks the number line at tick k. */
    static void tick(ComparingFractionsApplet a, int k) throws Exception {
        NumberLine line = AppletRig.get(page(a), "counter");
        Rectangle r = AppletRig.get(line, "range");
        // Tick k lies k / divisions of the way along the range; with 12 divisions over a width of
        // 12, tick 4 is at r.x + 4, level with the range's centre.
        clickWorld(a, new matti.geom.Point(r.x + k * r.width / line.getDivisions(), r.getCenter().y));
    }

    @Test
    void renamedFractionsArePlacedOnTheLineAndOneBetweenThemIsCorrect() throws Exception {
        ComparingFractionsApplet a = AppletRig.open(48);
        Fraction l = AppletRig.get(page(a), "leftFraction"), r = AppletRig.get(page(a), "rightFraction");
        // For 1/2 and 2/3, d is 6, and the renamed fractions are 3/6 and 4/6.
        int d = l.denominator * r.denominator;
        type(a, "leftNumeratorField", l.numerator * r.denominator);
        type(a, "leftDenominatorField", d);
        type(a, "rightNumeratorField", r.numerator * l.denominator);
        type(a, "rightDenominatorField", d);
        press(a, "firstCheckButton");
        assertEquals(2, (int) AppletRig.get(page(a), "stage"));
        // A passed check moves to stage 2 and sets the number line to d divisions.
        assertEquals(d, AppletRig.<NumberLine>get(page(a), "counter").getDivisions());
        // Clicking the left fraction's tick moves to stage 3, and clicking the right one's moves
        // to stage 4.
        tick(a, l.numerator * r.denominator);
        assertEquals(3, (int) AppletRig.get(page(a), "stage"));
        tick(a, r.numerator * l.denominator);
        assertEquals(4, (int) AppletRig.get(page(a), "stage"));
        // The renamed numerators summed over 2d give the midpoint: 3/6 and 4/6 give 7/12, which
        // lies between 6/12 and 8/12.
        type(a, "answerNumerator", l.numerator * r.denominator + r.numerator * l.denominator);
        type(a, "answerDenominator", 2 * d);
        press(a, "secondCheckButton");
        // The feedback writes each fraction as "<f numerator denominator >", and after a correct
        // answer it asks for another fraction in the same interval.
        assertEquals("Correct! <f " + (l.numerator * r.denominator + r.numerator * l.denominator) + " " + 2 * d + " > is between <f "
                + l.numerator + " " + l.denominator + " > and <f " + r.numerator + " " + r.denominator
                + " > . Now find another fraction between <f " + l.numerator + " " + l.denominator + " > and <f "
                + r.numerator + " " + r.denominator + " > .", feedback(a));
    }

    @Test
    void theArrowsSetThePieceCountAWrongDenominatorIsNamedAndNewFractionsEmptiesTheFields() throws Exception {
        ComparingFractionsApplet a = AppletRig.open(48);
        Fraction l = AppletRig.get(page(a), "leftFraction");
        FractionPiece view = AppletRig.get(page(a), "leftNumeratorView");
        press(a, "leftNumeratorUp");
        press(a, "leftNumeratorUp");
        press(a, "leftNumeratorDown");
        // Two up presses and one down press leave the piece count one above the left denominator
        // it started at.
        assertEquals(l.denominator + 1, view.getDivisions());
        type(a, "leftNumeratorField", 1);
        // A denominator of 97 for both fractions draws the first-fraction message, and the stage
        // stays at 1.
        type(a, "leftDenominatorField", 97);
        type(a, "rightNumeratorField", 1);
        type(a, "rightDenominatorField", 97);
        press(a, "firstCheckButton");
        assertEquals("Try a different denominator for the first fraction.", feedback(a));
        assertEquals(1, (int) AppletRig.get(page(a), "stage"));
        // New Fractions is the applet's "button" canvas, clicked at its centre, and it empties the
        // left numerator field.
        Canvas2 newFractions = AppletRig.get(a, "button");
        Point p = AppletRig.inApplet(newFractions, newFractions.getWidth() / 2, newFractions.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals("", AppletRig.<matti.text.NumberField>get(page(a), "leftNumeratorField").getText());
    }

    /** Right to left, two fractions stand one space apart, as they do left to right. */
    @Test
    void rightToLeftFractionsStandOneSpaceApart() throws Exception {
        ComparingFractionsApplet a = AppletRig.open(48);
        // Each drawFraction call adds two entries, so the first fraction fills indexes 0 and 1 and
        // the second fills 2 and 3.
        java.util.List<Integer> xs = new java.util.ArrayList<>();   // per fraction: x before, x after
        // A one-element array lets the local class write the space width back to the test.
        int[] space = new int[1];
        class Probe extends nlvm.fractions.RichTextLabel {
            Probe() {
                super(a);
            }

            @Override
            protected double drawFraction(matti.gui.Graphics2 g, Fraction f, matti.geom.Position at, matti.gui.Font2 font) {
                // drawFraction advances at.x, so the value read before the super call is the
                // fraction's start and the one read after is its end.
                xs.add(at.x);
                double w = super.drawFraction(g, f, at, font);
                xs.add(at.x);
                // The space width comes from the same graphics and font used to draw the
                // fractions.
                space[0] = g.stringWidth(" ");
                return w;
            }

            /**
             * paint is a local entry point that calls draw on the given graphics.
             */
            void paint(matti.gui.Graphics2 g) {
                draw(g);
            }
        }
        AppletRig.run(() -> {
            // The right-to-left orientation is set on the applet before the label is made from it.
            a.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
            Probe label = new Probe();
            label.setBounds(4, 4, 600, 90);
            // The two fractions are separated by a single space.
            label.setText("<f 1 2 > <f 1 3 >");
            label.paint(new matti.gui.Graphics2(new java.awt.image.BufferedImage(600, 90,
                    java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics()));
        });
        // Index 1 is the first fraction's end and index 2 the second's start; right to left, the
        // second must start one space width before the first ended, so with an end of 500 and a
        // space of 4, it starts at 496.
        assertEquals(xs.get(1) - space[0], (int) xs.get(2), "xs " + xs);
    }
}
