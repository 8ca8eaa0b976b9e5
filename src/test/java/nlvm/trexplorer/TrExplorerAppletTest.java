/*
 * Drives TrExplorerApplet through AppletRig the way a user would: clicks inside components, drags
 * a slider, loads saved XML and sets applet parameters before init. The helpers map
 * component-relative points into applet coordinates. They also look up inner state by field name
 * (graph curves, the variable table, the slider list, the formula rows), so each test checks both
 * what a control shows and what the graph holds. Every test starts with AppletRig.open(117).
 */
package nlvm.trexplorer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.controls.GraphElement;
import matti.util.ItemList;

/** Function Transformations (set 117): parent function, transformed curves, parameter sliders, saved settings. */
@Timeout(120)
class TrExplorerAppletTest {

    /**
     * Positions are relative to component w; inApplet maps them into applet space before the click
     * is sent.
     */
    static void click(TrExplorerApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Whether graph curve i is shown. */
    static boolean shown(TrExplorerApplet a, int i) throws Exception {
        // Visibility comes from the dataModel of curve i in the graph's curves array; an index
        // past the array's end throws.
        Object[] curves = AppletRig.get(AppletRig.get(a, "graph"), "curves");
        return ((matti.plot.data.PlotData) AppletRig.get(curves[i], "dataModel")).isVisible();
    }

    static double variable(TrExplorerApplet a, String name) throws Exception {
        // The graph's variable table holds parameter values by name, so the slider test can check
        // that "a" follows slider 0.
        matti.math.expr.vars.VariableTable t = AppletRig.get(AppletRig.get(a, "graph"), "variables");
        return t.get(name);
    }

    static GraphElement slider(TrExplorerApplet a, int i) throws Exception {
        // Slider 0 drives parameter a: dragging it to 10 sets variable "a" and row 0's first
        // paramValues entry to 10.
        return (GraphElement) AppletRig.<ItemList>get(a, "paramSliders").itemAt(i);
    }

    @Test
    void choosingAParentFunctionShowsItsCurveAndFormulas() throws Exception {
        TrExplorerApplet a = AppletRig.open(117);
        Canvas2 box = AppletRig.get(a, "listBox");
        // A click 8 px in from the drop-down's right edge opens its inner list, a field of the box
        // that is also named listBox.
        click(a, box, box.getWidth() - 8, 10);
        Canvas2 list = AppletRig.get(box, "listBox");
        assertTrue(list.isVisible());
        int line = AppletRig.get(list, "lineHeight");
        // Clicks halfway down the second line (lineHeight plus half of it), which picks entry 1;
        // the asserts show this is "f(x) = x^2" and that the list closes.
        click(a, list, 20, line + line / 2);
        assertFalse(list.isVisible());
        assertEquals("f(x) = x^2", ((brilara.gui.lists.DropDownListBox) box).getSelectedText());
        // Picking the parent hides curve 0 and shows curve 1, and formula row 1 is rebuilt around
        // x^2 with {b} still a placeholder.
        assertFalse(shown(a, 0));
        assertTrue(shown(a, 1));
        FormulaRow row = (FormulaRow) AppletRig.<ItemList>get(a, "formulas").itemAt(1);
        assertEquals("h(x) = f(x + {b}) = (x + {b})^2", AppletRig.get(row, "formula"));
    }

    @Test
    void aRowCheckboxShowsAndHidesItsCurve() throws Exception {
        TrExplorerApplet a = AppletRig.open(117);
        FormulaRow row = (FormulaRow) AppletRig.<ItemList>get(a, "formulas").itemAt(1);
        // Curve 6 follows row 1's checkbox: it is hidden at start and shown once the box is
        // clicked at its centre.
        assertFalse(shown(a, 6));
        Canvas2 box = AppletRig.get(row, "checkBox");
        click(a, box, box.getWidth() / 2, box.getHeight() / 2);
        assertTrue(row.isChecked());
        assertTrue(shown(a, 6));
    }

    @Test
    void draggingASliderSetsTheParameterInGraphAndFormulas() throws Exception {
        TrExplorerApplet a = AppletRig.open(117);
        GraphElement s = slider(a, 0);
        // The drag ends 10 px inside the slider's right end, where the test expects the value
        // 10.0.
        Point from = AppletRig.inApplet(s, s.getWidth() / 2, s.getHeight() / 2);
        Point to = AppletRig.inApplet(s, s.getWidth() - 10, s.getHeight() / 2);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        assertEquals(10.0, s.getValue(), 1e-9);
        assertEquals(10.0, variable(a, "a"), 1e-9);
        FormulaRow row = (FormulaRow) AppletRig.<ItemList>get(a, "formulas").itemAt(0);
        assertEquals(10.0, AppletRig.<double[]>get(row, "paramValues")[0], 1e-9);
    }

    @Test
    void savedSettingsLoadTheFormulasAndParameters() throws Exception {
        TrExplorerApplet a = AppletRig.open(117);
        Path f = Files.createTempFile("trexplorer", ".xml");
        // Parameters "3,-1" come out as a = 3 (slider 0) and b = -1. Curve 5 follows row 0's show
        // flag: "true" here shows it, while "false" in the parameter test hides it.
        Files.writeString(f, "<TrExplorerApplet><TransformedFunctions num_displayed=\"2\">x-{a},x-{b}</TransformedFunctions>"
                + "<TransformedFunctionsDisplay>g(x) = x - {a},h(x) = x - {b}</TransformedFunctionsDisplay>"
                + "<TransformedFunctionsShow>true,false</TransformedFunctionsShow><Parameters>3,-1</Parameters></TrExplorerApplet>");
        AppletRig.loadState(f);
        FormulaRow row = (FormulaRow) AppletRig.<ItemList>get(a, "formulas").itemAt(0);
        assertEquals("g(x) = x - {a}", AppletRig.get(row, "formula"));
        assertEquals(3.0, slider(a, 0).getValue(), 1e-9);
        assertEquals(-1.0, variable(a, "b"), 1e-9);
        assertTrue(shown(a, 5));
    }

    @Test
    void anEmptyFormulaListStillLoadsTheParameters() throws Exception {
        TrExplorerApplet a = AppletRig.open(117);
        Path f = Files.createTempFile("trexplorer", ".xml");
        // The formula list is empty and there are no display or show tags, yet the Parameters
        // entry is still applied.
        Files.writeString(f, "<TrExplorerApplet><TransformedFunctions num_displayed=\"2\"></TransformedFunctions>"
                + "<Parameters>3,-1</Parameters></TrExplorerApplet>");
        AppletRig.loadState(f);
        assertEquals(3.0, slider(a, 0).getValue(), 1e-9);
    }

    @Test
    void transformedFunctionsGivenAsParametersAreTheRowsFromTheStart() throws Exception {
        AppletRig.open(117);
        TrExplorerApplet a = new TrExplorerApplet();
        // Parameters and size are set before init runs, so the formula rows are built from these
        // strings rather than from defaults.
        a.setParameter("transformed_functions", "x-{a},x-{b}");
        a.setParameter("transformed_functions_display", "g(x) = x - {a},h(x) = x - {b}");
        a.setParameter("transformed_functions_show", "false,true");
        a.setSize(600, 500);
        AppletRig.run(a::init);
        FormulaRow row = (FormulaRow) AppletRig.<ItemList>get(a, "formulas").itemAt(1);
        assertEquals("h(x) = x - {b}", AppletRig.get(row, "formula"));
        // Row 1 is checked from the second show flag "true"; curve 5 stays hidden because row 0's
        // flag is "false".
        assertTrue(row.isChecked());
        assertFalse(shown(a, 5));
    }
}
