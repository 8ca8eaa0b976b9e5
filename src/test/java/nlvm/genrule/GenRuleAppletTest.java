package nlvm.genrule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.graph.RangeList;

/** Patterns and Rules (set 55): the data table graphed as dataset0, the rule f(x) as curve 0, saved and opened. */
@Timeout(120)
class GenRuleAppletTest {

    static void keys(GenRuleApplet a, String s) throws Exception {
        for (char c : s.toCharArray()) {
            int code = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
            AppletRig.run(() -> {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, code, c));
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, code, c));
            });
        }
    }

    static void clickIn(GenRuleApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    @Test
    void theTableAndTheRuleAreGraphedAndSurviveSaving() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        Canvas2 grid = AppletRig.get(AppletRig.get(AppletRig.get(a, "dataTable"), "graph"), "grid");
        int h = AppletRig.get(grid, "rowHeight");
        for (int c = 0; c < 2; c++) {
            clickIn(a, grid, grid.getWidth() * (1 + 2 * c) / 4, h / 2);
            clickIn(a, grid, grid.getWidth() * (1 + 2 * c) / 4, h / 2);
            keys(a, (c == 0 ? "2" : "7") + "\n");
        }
        Canvas2 b = AppletRig.get(AppletRig.get(a, "dataTable"), "button");
        clickIn(a, b, 5, 5);
        Canvas2 editor = AppletRig.get(AppletRig.get(a, "fnEditor"), "graphEditor");
        clickIn(a, editor, 5, editor.getHeight() / 2);
        keys(a, "3x+1");
        clickIn(a, AppletRig.get(AppletRig.get(a, "fnEditor"), "graphButton"), 5, 5);
        nlvm.graph.GraphCanvas graph = AppletRig.get(a, "graph");
        RangeList data = (RangeList) graph.getFunctions().getItem(0);
        assertEquals("dataset0", data.getName());
        assertEquals(7.0, ((matti.geom.Point) data.getItem(0)).y);
        Object curve = AppletRig.<Object[]>get(graph, "curves")[0];
        assertEquals(7.0, AppletRig.<matti.plot.edit.PlotEditor>get(curve, "editor").evaluate(2), 1e-9);
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        java.nio.file.Path file = java.nio.file.Files.createTempFile("genrule", ".xml");
        java.nio.file.Files.writeString(file, saved);
        GenRuleApplet b2 = AppletRig.open(55);
        AppletRig.loadState(file);
        assertEquals(saved, matti.xml.XmlAppletSaver.create(b2).writeToString());
    }
}
