package nlvm.functiongrapher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Function Grapher (set 53): a typed f(x) parsed by Graph, errors on the status line. */
@Timeout(120)
class FunctionGrapherAppletTest {

    static String graph(FunctionGrapherApplet a, String formula) throws Exception {
        Canvas2 editor = AppletRig.get(a, "formulaEditor");
        Point p = AppletRig.inApplet(editor, 20, 20);
        AppletRig.click(a, p.x, p.y);
        for (char c : formula.toCharArray()) {
            AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
        }
        Canvas2 b = AppletRig.get(a, "graphButton");
        p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        return AppletRig.get(AppletRig.get(a, "statusLine"), "text");
    }

    @Test
    void aWellFormedFormulaIsTakenAndABrokenOneIsReported() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x*x/4"));
        assertEquals("x*x/4", ((matti.editor.FormulaField) AppletRig.get(a, "formulaEditor")).getFormula().getText());
        assertTrue(graph(a, "+)").startsWith("Error: "));
    }
}
