package nlvm.inferfn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.graph.GraphCanvas;
import nlvm.graph.RangeList;

/** Data and Functions (set 68): a data table graphed as a data set, a rule as a curve, saved and opened. */
@Timeout(120)
public class InferFnAppletTest {

    /** The keys as the user types them: a newline commits the cell. */
    public static void keys(matti.gui.MApplet a, String s) throws Exception {
        for (char c : s.toCharArray()) {
            int code = c == '\t' ? KeyEvent.VK_TAB : c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
            AppletRig.run(() -> {
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, code, c));
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_RELEASED, 0, 0, code, c));
            });
        }
    }

    /** Presses the toolbar button of the editor panel that carries the given function id. */
    public static void toolbar(matti.gui.MApplet a, Object panel, int id) throws Exception {
        for (Object o : AppletRig.<java.util.Vector<?>>get(AppletRig.get(panel, "toolbar"), "buttons")) {
            Canvas2 b = (Canvas2) o;
            if (((Integer) AppletRig.get(b, "value")) == id) {
                Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
                AppletRig.click(a, p.x, p.y);
            }
        }
    }

    /** A press on the arrow key, as the applet hears it. */
    static void right(InferFnApplet a) throws Exception {
        AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Clicks into the f(x) editor; its panel is returned. */
    static Object editF(InferFnApplet a) throws Exception {
        Object panel = AppletRig.get(a, "fnEditor1");
        Canvas2 editor = AppletRig.get(panel, "graphEditor");
        Point p = AppletRig.inApplet(editor, 5, editor.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        return panel;
    }

    /** Presses Graph Function on the panel; the first curve's rule is returned. */
    static matti.plot.edit.PlotEditor graphF(InferFnApplet a, Object panel) throws Exception {
        Canvas2 b = AppletRig.get(panel, "graphButton");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        Object curve = AppletRig.<Object[]>get(AppletRig.get(a, "graph"), "curves")[0];
        return AppletRig.get(curve, "editor");
    }

    @Test
    void thePowerButtonPutsAnExponentAtTheCaret() throws Exception {
        InferFnApplet a = AppletRig.open(68);
        Object panel = editF(a);
        keys(a, "x");
        toolbar(a, panel, 1);
        keys(a, "2");
        right(a);
        keys(a, "+1");
        assertEquals(10.0, graphF(a, panel).evaluate(3), 1e-9);
    }

    @Test
    void typedPairsAreGraphedAsTheFirstDataSet() throws Exception {
        InferFnApplet a = AppletRig.open(68);
        Canvas2 grid = AppletRig.get(AppletRig.get(AppletRig.get(a, "dataTable1"), "graph"), "grid");
        int h = AppletRig.get(grid, "rowHeight");
        String[][] rows = {{"1", "2"}, {"3", "5"}};
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                // A second click on the selected cell starts editing it; Enter commits.
                Point p = AppletRig.inApplet(grid, grid.getWidth() * (1 + 2 * c) / 4, h * r + h / 2);
                AppletRig.click(a, p.x, p.y);
                AppletRig.click(a, p.x, p.y);
                keys(a, rows[r][c] + "\n");
            }
        }
        Canvas2 b = AppletRig.get(AppletRig.get(a, "dataTable1"), "button");
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        GraphCanvas graph = AppletRig.get(a, "graph");
        RangeList data = (RangeList) graph.getFunctions().getItem(0);
        assertEquals(2, data.size());
        assertEquals(5.0, ((matti.geom.Point) data.getItem(1)).y);
        // saved and opened again, the graph holds the same points
        java.nio.file.Path file = AppletRig.saveState();
        InferFnApplet b2 = AppletRig.open(68);
        AppletRig.loadState(file);
        RangeList opened = (RangeList) AppletRig.<GraphCanvas>get(b2, "graph").getFunctions().getItem(0);
        assertEquals(2, opened.size());
        assertEquals(5.0, ((matti.geom.Point) opened.getItem(1)).y);
    }

    @Test
    void aTypedRuleIsPlottedAsTheFirstCurve() throws Exception {
        InferFnApplet a = AppletRig.open(68);
        Object panel = editF(a);
        keys(a, "x/2+1");
        assertEquals(3.0, graphF(a, panel).evaluate(4), 1e-9);
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        java.nio.file.Path file = java.nio.file.Files.createTempFile("inferfn", ".xml");
        java.nio.file.Files.writeString(file, saved);
        InferFnApplet b2 = AppletRig.open(68);
        AppletRig.loadState(file);
        assertEquals(saved, matti.xml.XmlAppletSaver.create(b2).writeToString());
    }

    /** A workspace whose table is titled with an apostrophe opens, and saved again it opens the same. */
    @Test
    void aTableTitleWithAnApostropheIsSavedAndOpenedAgain() throws Exception {
        InferFnApplet a = AppletRig.open(68);
        String made = matti.xml.XmlAppletSaver.create(a).writeToString().replace("Data Table 1:", "Tom&apos;s heights");
        java.nio.file.Path file = java.nio.file.Files.createTempFile("inferfn", ".xml");
        java.nio.file.Files.writeString(file, made);
        AppletRig.loadState(file);
        assertEquals("Tom's heights", AppletRig.<nlvm.spreadsheet.ChartDialog>get(a, "dataTable1").getTitle());
        java.nio.file.Path saved = AppletRig.saveState();
        InferFnApplet b2 = AppletRig.open(68);
        AppletRig.loadState(saved);
        assertEquals("Tom's heights", AppletRig.<nlvm.spreadsheet.ChartDialog>get(b2, "dataTable1").getTitle());
    }
}
