/*
 * Drives Function Grapher (set 53): formulas are typed as key events into the formula editor,
 * Graph is pressed, and the status line, plots and graph window are read back. The sample at index
 * 401 of a plot's points is compared throughout: x*x gives 100 there and x*x/4 gives 25, so it is
 * the sample at x = 10. Panel links switch between the Parameters, View and Functions panels.
 * Sliders, a rubber-band rectangle, the colour picker and the constant bar are driven by clicks
 * and drags at pixels mapped through inApplet.
 */
package nlvm.functiongrapher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Function Grapher (set 53): a typed f(x) parsed by Graph and drawn and marked at the slider's x, errors on the status line. */
@Timeout(120)
class FunctionGrapherAppletTest {

    /**
     * The editor is clicked first so the keys go to it. An empty status line after Graph means the
     * formula was taken; an error starts with "Error: ".
     */
    static String graph(FunctionGrapherApplet a, String formula) throws Exception {
        AppletRig.click(a, AppletRig.get(a, "formulaEditor"));
        type(a, formula);
        AppletRig.click(a, AppletRig.get(a, "graphButton"));
        return AppletRig.get(AppletRig.get(a, "statusLine"), "text");
    }

    /**
     * Each character goes as its own KEY_TYPED event on AppletRig.run. AWT requires VK_UNDEFINED
     * as the key code of a KEY_TYPED event.
     */
    static void type(FunctionGrapherApplet a, String s) throws Exception {
        for (char c : s.toCharArray()) {
            AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
        }
    }

    @Test
    void thePowerButtonPutsAnExponentInTheFormulaAndResetClearsIt() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        AppletRig.click(a, AppletRig.get(a, "formulaEditor"));
        type(a, "x");
        // Each toolbar button whose id is 1 is clicked. The "2" typed after it becomes the
        // exponent, so the formula graphs as x squared and gives 100 at sample 401.
        for (Object b : AppletRig.<java.util.Vector<?>>get(findToolbar(a), "buttons")) {
            if (((Integer) AppletRig.get(b, "id")) == 1) {
                AppletRig.click(a, (Canvas2) b);
            }
        }
        type(a, "2");
        AppletRig.click(a, AppletRig.get(a, "graphButton"));
        matti.expr.plot.FunctionPlot plot = AppletRig.get(a, "plotF");
        assertEquals(100.0, plot.getPoints()[401], 1e-9);
        AppletRig.click(a, AppletRig.get(a, "resetButton"));
        assertEquals("", ((matti.editor.FormulaField) AppletRig.get(a, "formulaEditor")).getFormula().getText());
        // Reset empties the editor and leaves the f plot with no expression.
        assertEquals(null, plot.getExpression());
    }

    /** Clicks link n (1 Parameters, 2 View, 3 Functions) of the row above the panels. */
    static void link(FunctionGrapherApplet a, int n) throws Exception {
        Canvas2 links = AppletRig.get(a, "panelLinks");
        // Link n is clicked at width × (2n - 1) / 6, the middle of the nth third; link 3 lands at
        // five sixths of the width.
        Point p = AppletRig.inApplet(links, links.getWidth() * (2 * n - 1) / 6, links.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** The formula toolbar: the applet's widget that holds the toolbar buttons. */
    static Object findToolbar(FunctionGrapherApplet a) throws Exception {
        // The first Toolbar among the applet's widgets is returned. With none, null comes back and
        // the caller fails on it.
        for (Object w : AppletRig.<java.util.Vector<?>>get(a, "widgets")) {
            if (w instanceof matti.gui.control.Toolbar) {
                return w;
            }
        }
        return null;
    }

    @Test
    void gTakesAParameterWhoseSliderReshapesItsCurve() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        link(a, 3);
        // Choosing g sets the editor's prefix to "g(x) = ", and the next formula is graphed as g.
        AppletRig.click(a, AppletRig.get(AppletRig.get(a, "functionsPanel"), "buttonG"));
        assertEquals("g(x) = ", ((matti.editor.FormulaField) AppletRig.get(a, "formulaEditor")).getPrefix());
        assertEquals("", graph(a, "a*x"));
        link(a, 1);
        // The Parameters panel's "graph" field is the constant's slider. Dragging it from the
        // middle to the right end makes a*x give 100 at sample 401, so a is 10 there.
        Canvas2 slider = AppletRig.get(AppletRig.get(a, "parametersPanel"), "graph");
        Point from = AppletRig.inApplet(slider, slider.getWidth() / 2, slider.getHeight() / 2);
        Point to = AppletRig.inApplet(slider, slider.getWidth() - 1, slider.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        matti.expr.plot.FunctionPlot plot = AppletRig.get(a, "plotG");
        assertEquals(100.0, plot.getPoints()[401], 1e-9);
    }

    @Test
    void choosingAFunctionOrAColourKeepsItsFormulaInTheEditor() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x*x"));
        link(a, 3);
        Object panel = AppletRig.get(a, "functionsPanel");
        // Switching to g and back to f must bring f's formula back into the editor.
        AppletRig.click(a, AppletRig.get(panel, "buttonG"));
        AppletRig.click(a, AppletRig.get(panel, "buttonF"));
        matti.editor.FormulaField editor = AppletRig.get(a, "formulaEditor");
        assertEquals("x*x", editor.getFormula().getText());
        // Pixel (15, 15) of the colour picker is clicked; picking a colour must not touch the
        // formula text.
        Point cell = AppletRig.inApplet(AppletRig.<Canvas2>get(panel, "colorPicker"), 15, 15);
        AppletRig.click(a, cell.x, cell.y);
        assertEquals("x*x", editor.getFormula().getText());
        AppletRig.click(a, AppletRig.get(a, "graphButton"));
        assertEquals(100.0, AppletRig.<matti.expr.plot.FunctionPlot>get(a, "plotF").getPoints()[401], 1e-9);
    }

    @Test
    void theSliderUnderTheGraphMarksEachCurveAtItsX() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x*x/4"));
        // Dragging the trace slider to its right end puts the mark at x = 10. The mark holds the
        // curve's value there: 10 × 10 / 4 = 25.
        Canvas2 slider = AppletRig.get(a, "slider");
        Point from = AppletRig.inApplet(slider, slider.getWidth() / 2, slider.getHeight() / 2);
        Point to = AppletRig.inApplet(slider, slider.getWidth() - 1, slider.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        matti.expr.plot.FunctionPlot plot = AppletRig.get(a, "plotF");
        assertEquals(10.0, plot.getInterval(), 1e-9);
        assertEquals(25.0, AppletRig.<Double>get(plot, "mark"), 1e-9);
    }

    @Test
    void aRectangleDrawnOnTheGraphBecomesTheWindow() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x"));
        matti.gui.Scene graph = AppletRig.get(a, "graphPanel");
        // World points (-8, 8) and (-2, 2) are mapped to applet pixels and dragged between. The
        // window becomes -8..-2 within 0.1, so y = x now starts near -8.
        Point from = AppletRig.inApplet(graph, new matti.geom.Point(-8, 8));
        Point to = AppletRig.inApplet(graph, new matti.geom.Point(-2, 2));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(-8.0, graph.getRangeStart(), 0.1);
        assertEquals(-2.0, graph.getRangeEnd(), 0.1);
        assertEquals(-8.0, AppletRig.<matti.expr.plot.FunctionPlot>get(a, "plotF").getPoints()[0], 0.1);
    }

    @Test
    void aWellFormedFormulaIsTakenAndABrokenOneIsReported() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x*x/4"));
        assertEquals("x*x/4", ((matti.editor.FormulaField) AppletRig.get(a, "formulaEditor")).getFormula().getText());
        // The curve is on the graph from the start, computed over the default window -10..10.
        matti.expr.plot.FunctionPlot plot = AppletRig.get(a, "plotF");
        // The f plot is already among the graph panel's children, so it shows before any further
        // Graph press.
        assertTrue(AppletRig.<java.util.Vector<?>>get(AppletRig.get(a, "graphPanel"), "children").contains(plot));
        assertEquals(25.0, plot.getPoints()[401], 1e-9);
        // "+)" can't be parsed, and the status line must carry the error.
        assertTrue(graph(a, "+)").startsWith("Error: "));
    }

    @Test
    void theGraphAndTheTraceReachTheRightEndOfTheWindow() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "x"));
        matti.gui.Scene graph = AppletRig.get(a, "graphPanel");
        // The window's right end, x = 10, must fall inside the applet's width.
        assertTrue(AppletRig.inApplet(graph, new matti.geom.Point(10, 10)).x < a.getWidth());
        // The trace thumb dragged to the applet's right edge, as far as the user can reach.
        Canvas2 slider = AppletRig.get(a, "slider");
        Point from = AppletRig.inApplet(slider, slider.getWidth() / 2, slider.getHeight() / 2);
        // The drag ends at the applet's last pixel column; the mark must still reach the window's
        // right end, x = 10.
        AppletRig.drag(a, from.x, from.y, a.getWidth() - 1, from.y);
        assertEquals(10.0, AppletRig.<Double>get(AppletRig.get(a, "plotF"), "mark"), 1e-9);
    }

    @Test
    void boundsInTheWrongOrderAreRefusedAndLeaveTheConstantAsItWas() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        assertEquals("", graph(a, "a*x"));
        link(a, 1);
        Canvas2 min = AppletRig.get(AppletRig.get(a, "parametersPanel"), "minField");
        // Seven backspaces clear the minimum field, then 20 and Enter are typed with the keys
        // helper of the InferFn test class. A minimum above the maximum is refused, so a*x still
        // gives 10 at sample 401.
        AppletRig.click(a, min);
        nlvm.inferfn.InferFnAppletTest.keys(a, "\b\b\b\b\b\b\b20\n");
        matti.expr.plot.FunctionPlot plot = AppletRig.get(a, "plotF");
        assertEquals(10.0, plot.getPoints()[401], 1e-9);
    }

    /** The a/b/c bar shows the chosen constant's button down: a at the start, b once clicked. */
    @Test
    void theConstantBarShowsTheChosenButton() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        Object panel = AppletRig.get(a, "parametersPanel");
        Canvas2 buttonA = AppletRig.get(panel, "buttonA");
        Canvas2 buttonB = AppletRig.get(panel, "buttonB");
        // At the start the centre pixels of buttons a and b differ, since only a is drawn down.
        java.awt.image.BufferedImage before = AppletRig.painted(a);
        Point pa = AppletRig.inApplet(buttonA, buttonA.getWidth() / 2, buttonA.getHeight() / 2);
        Point pb = AppletRig.inApplet(buttonB, buttonB.getWidth() / 2, buttonB.getHeight() / 2);
        assertTrue(before.getRGB(pa.x, pa.y) != before.getRGB(pb.x, pb.y));
        AppletRig.click(a, buttonB);
        java.awt.image.BufferedImage after = AppletRig.painted(a);
        // After b is clicked the two centre colours must have swapped, so b is drawn as a was and
        // a as b was.
        assertEquals(before.getRGB(pb.x, pb.y), after.getRGB(pa.x, pa.y));
        assertEquals(before.getRGB(pa.x, pa.y), after.getRGB(pb.x, pb.y));
    }

    /** The Trace button is drawn at the graph's bottom right: its face and its label. */
    @Test
    void theTraceButtonIsDrawn() throws Exception {
        FunctionGrapherApplet a = AppletRig.open(53);
        Canvas2 trace = AppletRig.get(AppletRig.get(a, "graphPanel"), "traceButton");
        // Pixel (2, 2) inside the Trace button must be the platform button-face colour. A non-zero
        // ink count shows its label is drawn.
        Point corner = AppletRig.inApplet(trace, 2, 2);
        assertEquals(matti.gui.Color.BUTTON_FACE.getRGB(), AppletRig.painted(a).getRGB(corner.x, corner.y));
        assertTrue(AppletRig.ink(a, trace) > 0);
    }
}
