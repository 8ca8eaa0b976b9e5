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

    static void click(BalancedEquationApplet a, Canvas2 w) throws Exception {
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void anEquationTypedInCreateProblemBecomesTheProblem() throws Exception {
        BalancedEquationApplet a = AppletRig.open(14);
        EquationBuilder board = AppletRig.get(a, "board");
        click(a, AppletRig.get(board, "createProblemButton"));
        String[] fields = {"coefA", "constB", "coefC", "constD"};
        String[] values = {"3", "1", "1", "9"};
        for (int i = 0; i < 4; i++) {
            click(a, AppletRig.get(board.choicePanel, fields[i]));
            char c = values[i].charAt(0);
            AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                    java.awt.event.KeyEvent.VK_UNDEFINED, c)));
        }
        click(a, AppletRig.get(board.choicePanel, "beginButton"));
        Equation e = board.target;
        assertEquals(3, e.coefficientX);
        assertEquals(9, e.constantRight);
        assertEquals(4, e.xValue);   // 3x + 1 = x + 9
        assertEquals(e.toString2(), board.equationLabel.getText());
    }
}
