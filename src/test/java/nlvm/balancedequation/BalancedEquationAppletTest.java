package nlvm.balancedequation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Algebra Balance Scales (set 14): a new problem shows an equation that its x solves. */
@Timeout(120)
class BalancedEquationAppletTest {

    @Test
    void newProblemShowsAnEquationSolvedByItsX() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = AppletRig.get(a, "board");
        Canvas2 button = board.newProblemButton;
        Point p = AppletRig.inApplet(button, button.getWidth() / 2, button.getHeight() / 2);
        for (int i = 0; i < 3; i++) {
            AppletRig.click(a, p.x, p.y);
            Equation e = board.target;
            assertEquals(e.toString2(), board.equationLabel.getText());
            assertEquals(e.coefficientX * e.xValue + e.constantLeft, e.coefficientY * e.xValue + e.constantRight);
            assertTrue(e.coefficientX != e.coefficientY);
        }
    }
}
