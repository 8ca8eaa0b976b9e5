/*
 * Checks that the set-56 applet's palette shape, its table row and its typed explanation survive
 * saving and reopening. The click and table-entry helpers are reused from the set-55 test and the
 * typing helper from the inferfn test. The first two tests save the state and load it after
 * opening a second applet. The third reloads into the same applet.
 */
package nlvm.genrule.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.genrule.FigureSpace;
import nlvm.inferfn.InferFnAppletTest;

/** Shape Pattern Rules (set 56): a shape from the palette, a table row and an equation, saved and opened again. */
@Timeout(120)
class GenRuleAppletTest {

    @Test
    void theFigureTheTableAndTheEquationAreSavedAndOpenAgain() throws Exception {
        GenRuleApplet a = AppletRig.open(56);
        FigureSpace figure = AppletRig.get(a, "figure");
        // The palette cell at (27, 82) is expected to give one shape with the hexagon fill colour.
        nlvm.genrule.GenRuleAppletTest.clickIn(a, AppletRig.get(figure, "shapeEditor"), 27, 82);
        assertEquals(1, figure.getPlotView().getShapeCount());
        assertEquals(matti.gui.Color2.HEXAGON_FILL, figure.getPlotView().getShapeAt(0).getColor());
        nlvm.genrule.GenRuleAppletTest.firstRow(a, AppletRig.get(a, "dataTable"), "1", "6");
        Canvas2 editor = AppletRig.get(AppletRig.get(a, "explanation"), "editor");
        nlvm.genrule.GenRuleAppletTest.clickIn(a, editor, 10, 10);
        InferFnAppletTest.keys(a, "6n");
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        // The XML must contain both the typed explanation and the table value 6 as a Value element
        // before the round-trip comparison means anything.
        assertTrue(saved.contains("6n") && saved.contains("<Value>6</Value>"), saved);
        java.nio.file.Path file = java.nio.file.Files.createTempFile("genrule2", ".xml");
        java.nio.file.Files.writeString(file, saved);
        GenRuleApplet b = AppletRig.open(56);
        AppletRig.loadState(file);
        assertEquals(saved, matti.xml.XmlAppletSaver.create(b).writeToString());
    }

    @Test
    void anExplanationWithAnAmpersandIsSavedAndOpensAgain() throws Exception {
        GenRuleApplet a = AppletRig.open(56);
        Canvas2 editor = AppletRig.get(AppletRig.get(a, "explanation"), "editor");
        nlvm.genrule.GenRuleAppletTest.clickIn(a, editor, 10, 10);
        // The ampersand is special in XML, so this checks that it is written and read back as the
        // character typed.
        InferFnAppletTest.keys(a, "6n & 2");
        java.nio.file.Path saved = AppletRig.saveState();
        GenRuleApplet b = AppletRig.open(56);
        AppletRig.loadState(saved);
        assertTrue(AppletRig.<nlvm.text.ExplanationPanel>get(b, "explanation").getText().contains("6n & 2"));
    }

    @Test
    void typingGoesOnAfterAShorterExplanationIsOpened() throws Exception {
        GenRuleApplet a = AppletRig.open(56);
        Canvas2 editor = AppletRig.get(AppletRig.get(a, "explanation"), "editor");
        nlvm.genrule.GenRuleAppletTest.clickIn(a, editor, 10, 10);
        InferFnAppletTest.keys(a, "6n");
        java.nio.file.Path saved = AppletRig.saveState();
        InferFnAppletTest.keys(a, " + 12");
        // The load replaces the longer "6n + 12" with the saved "6n". The next key must still land
        // at the end of the shorter text, giving "6n!".
        AppletRig.loadState(saved);
        InferFnAppletTest.keys(a, "!");
        assertEquals("6n!", AppletRig.<nlvm.text.ExplanationPanel>get(a, "explanation").getText());
    }
}
