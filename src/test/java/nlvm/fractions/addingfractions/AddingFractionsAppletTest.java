/*
 * Plays the Adding Fractions applet through its model, named "game". Helpers read the model's
 * integer fields, type into its fields and press buttons at the centre of their world bounds.
 * rename writes both fractions over the product of the denominators and checks, which moves the
 * game to stage 2; the sum is then built by dragging pieces and named with a typed numerator and
 * denominator. The tests also cover the wrong-denominator and emptied-numerator messages, the
 * arrow buttons and the difficulty buttons.
 */
package nlvm.fractions.addingfractions;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;
import matti.geom.Rectangle;
import nlvm.fractions.FractionPiece;

/**
 * Adding Fractions (set 47): both fractions renamed to a common denominator and checked, their
 * pieces dragged into the sum, the sum named and checked; the difficulty and New Problem.
 */
@Timeout(120)
class AddingFractionsAppletTest {

    static AddingFractionsModel model(AddingFractionsApplet a) throws Exception {
        return AppletRig.get(a, "game");
    }

    /**
     * Reads an int field of the model by name.
     */
    static int get(AddingFractionsApplet a, String name) throws Exception {
        return AppletRig.get(model(a), name);
    }

    static void clickWorld(AddingFractionsApplet a, matti.geom.Point w) throws Exception {
        Point p = AppletRig.inApplet(model(a), w);
        AppletRig.click(a, p.x, p.y);
    }

    static void press(AddingFractionsApplet a, String button) throws Exception {
        // Each button is pressed at the centre of its bounds rectangle in world coordinates.
        clickWorld(a, AppletRig.<Rectangle>get(AppletRig.get(model(a), button), "bounds").getCenter());
    }

    static void type(AddingFractionsApplet a, String field, int value) throws Exception {
        // The value is typed as decimal text into the named field.
        AppletRig.type(a, AppletRig.get(model(a), field), "" + value);
    }

    static String message(AddingFractionsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(model(a), "messageBox"), "text");
    }

    /** Renames both fractions over the product of the denominators and checks. */
    static int rename(AddingFractionsApplet a) throws Exception {
        // For 1/3 and 1/4, the fields get 4/12 and 3/12, and 12 is returned.
        int n1 = get(a, "firstNumerator"), d1 = get(a, "firstDenominator");
        int n2 = get(a, "secondNumerator"), d2 = get(a, "secondDenominator");
        type(a, "firstNumeratorField", n1 * d2);
        type(a, "firstDenominatorField", d1 * d2);
        type(a, "secondNumeratorField", n2 * d1);
        type(a, "secondDenominatorField", d1 * d2);
        press(a, "checkButton");
        return d1 * d2;
    }

    @Test
    void renamedFractionsArePassedAndTheirDraggedPiecesAddUpToTheNamedSum() throws Exception {
        AddingFractionsApplet a = AppletRig.open(47);
        int d = rename(a);
        // A correct rename moves the stage from 1 to 2.
        assertEquals(2, (int) AppletRig.get(a, "stage"));
        PolygonShape first = AppletRig.get(model(a), "firstUserPiece");
        Point from = AppletRig.inApplet(model(a), first.getBoundingBox().getCenter());
        // World point (83, 39) is the drop spot on the sum piece; one attached piece shows the
        // first fraction has arrived.
        Point to = AppletRig.inApplet(model(a), new matti.geom.Point(83, 39));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        FractionPiece sum = AppletRig.get(model(a), "piece");
        assertEquals(1, (int) AppletRig.get(sum, "attachedCount"));
        // The answer numerator is the sum of the numerators the user renamed to, over the common
        // denominator returned by rename.
        int n = get(a, "userFirstNumerator") + get(a, "userSecondNumerator");
        type(a, "answerNumeratorField", n);
        type(a, "answerDenominatorField", d);
        press(a, "checkSumButton");
        // A correct sum moves to stage 3, and the second fraction's pieces are attached as well,
        // giving a count of two.
        assertEquals(3, (int) AppletRig.get(a, "stage"));
        assertEquals(2, (int) AppletRig.get(sum, "attachedCount"));
    }

    @Test
    void aWrongCommonDenominatorIsNamedAndTheArrowsDivideTheFirstFraction() throws Exception {
        AddingFractionsApplet a = AppletRig.open(47);
        FractionPiece input = AppletRig.get(model(a), "firstFractionInput");
        int divisions = input.getDivisions();
        // Each up press adds one division to the first fraction's piece.
        press(a, "firstNumeratorUp");
        press(a, "firstNumeratorUp");
        assertEquals(divisions + 2, input.getDivisions());
        type(a, "firstNumeratorField", 1);
        // A denominator one less than the product of the denominators draws the first-fraction
        // denominator message, and the stage stays at 1.
        type(a, "firstDenominatorField", get(a, "firstDenominator") * get(a, "secondDenominator") - 1);
        press(a, "checkButton");
        assertEquals("Try a different denominator for the first fraction.", message(a));
        assertEquals(1, (int) AppletRig.get(a, "stage"));
    }

    @Test
    void aNumeratorEmptiedAfterAWrongCheckIsNotTakenFromThatCheck() throws Exception {
        AddingFractionsApplet a = AppletRig.open(47);
        int d = get(a, "firstDenominator") * get(a, "secondDenominator");
        type(a, "firstNumeratorField", get(a, "firstNumerator") * get(a, "secondDenominator"));
        type(a, "firstDenominatorField", d - 1);
        press(a, "checkButton");
        // Two backspaces empty the numerator; the denominator is cleared the same way and the
        // correct product is typed.
        AppletRig.type(a, AppletRig.get(model(a), "firstNumeratorField"), "\b\b");
        AppletRig.type(a, AppletRig.get(model(a), "firstDenominatorField"), "\b\b" + d);
        press(a, "checkButton");
        // With the numerator field empty, the check names the numerator, so the value from the
        // earlier failed check is not reused.
        assertEquals("Try a different numerator for the first fraction.", message(a));
    }

    @Test
    void easierAndHardestSetWhetherOneDenominatorDividesTheOtherAndNewProblemStartsAgain() throws Exception {
        AddingFractionsApplet a = AppletRig.open(47);
        Canvas2[] difficulty = AppletRig.get(a, "difficultyButtons");
        // difficulty[0] deals denominators where one divides the other, such as 3 and 6.
        click(a, difficulty[0]);
        int d1 = get(a, "firstDenominator"), d2 = get(a, "secondDenominator");
        assertTrue(d1 % d2 == 0 || d2 % d1 == 0);
        // difficulty[2] deals denominators where neither divides the other, such as 4 and 6.
        click(a, difficulty[2]);
        d1 = get(a, "firstDenominator");
        d2 = get(a, "secondDenominator");
        assertTrue(d1 % d2 != 0 && d2 % d1 != 0);
        rename(a);
        // The applet's "button" starts a new problem and returns the game to stage 1.
        click(a, AppletRig.get(a, "button"));
        assertEquals(1, (int) AppletRig.get(a, "stage"));
    }
}
