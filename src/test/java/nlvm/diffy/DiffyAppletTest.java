package nlvm.diffy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.input.NumberField;

/** Diffy (set 35): differences typed ring by ring, new and own problems, number types, clear. */
@Timeout(120)
class DiffyAppletTest {

    static void press(DiffyApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static void type(NumberField f, String s) throws Exception {
        AppletRig.run(() -> {
            f.setText("");
            for (char c : s.toCharArray()) {
                f.typeChar(c);
            }
            f.enter();
        });
    }

    @Test
    void aCorrectDifferenceFillsItsCircleAndAWrongOneIsCleared() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "newProblemButton");
        double[][] answers = AppletRig.get(a.board, "answers");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        // Row 1, column 0 lies between corners 3 and 0.
        int d = (int) Math.abs(answers[0][3] - answers[0][0]);
        type(boxes[1][0], "" + (d + 1));
        assertTrue(boxes[1][0].isDisplayed());
        type(boxes[1][0], "" + d);
        assertFalse(boxes[1][0].isDisplayed());
        assertEquals(d, answers[1][0]);
        press(a, "clearButton");
        assertTrue(boxes[1][0].isDisplayed());
    }

    @Test
    void ownStartingValuesAreTypedOnTheOuterSquareInTheChosenNumberType() throws Exception {
        DiffyApplet a = AppletRig.open(35);
        press(a, "decimalsButton");
        press(a, "createProblemButton");
        NumberField[][] boxes = AppletRig.get(a.board, "inputBoxes");
        type(boxes[0][0], "2.5");
        assertEquals(2.5, AppletRig.<double[][]>get(a.board, "answers")[0][0]);
        assertFalse(boxes[0][0].isDisplayed());
    }
}
