package nlvm.percentgridsap.appliedgrids;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Percent Grid Problems (set 86, its problem file opened with it): the first step's known values are checked. */
@Timeout(120)
class AppliedGridsAppletTest {

    /** Types each known value into its field; off by one in the last field when wrong. */
    static String check(AppliedGridsApplet a, PercentGridMathlet grid, boolean wrong) throws Exception {
        Object problem = AppletRig.get(grid, "currentProblem");
        Double[] values = AppletRig.get(problem, "values");
        int unknown = AppletRig.get(problem, "mode");
        Object[] fields = AppletRig.get(grid, "answerFields");
        // A whole of several hundred percent is set up by showing that many grids.
        Canvas2 spinner = AppletRig.get(AppletRig.get(grid, "grid"), "gridSpinner");
        for (int n = grid.grid.getGrid().getCellCount(); n < values[0] / 100; n++) {
            Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, 4);
            AppletRig.click(a, p.x, p.y);
        }
        for (int i = 0; i < 4; i++) {
            if (i == unknown) {
                continue;
            }
            matti.input.InputField field = (matti.input.InputField) fields[i];
            String text = String.valueOf(values[i].intValue() + (wrong && i == 2 ? 1 : 0));
            if (Double.parseDouble(field.getText().isEmpty() ? "-1" : field.getText()) == values[i]) {
                continue;   // the percent of the whole grid stands filled in
            }
            AppletRig.run(() -> field.setText(""));
            AppletRig.type(a, field, text);
        }
        click(a, AppletRig.get(grid, "checkButton"));
        return AppletRig.get(AppletRig.get(grid, "feedbackLabel"), "caption");
    }

    /** Opens the set; the program loads its problem file once the applet is ready. */
    static AppliedGridsApplet open() throws Exception {
        AppliedGridsApplet a = AppletRig.open(86);
        for (int i = 0; i < 50 && AppletRig.get(a.getGrid(), "currentProblem") == null; i++) {
            AppletRig.settle();
        }
        return a;
    }

    /** Opens a saved state with the given values (and any more elements), as the program's Open does. */
    static void load(String values, String more) throws Exception {
        java.nio.file.Path file = java.nio.file.Files.createTempFile("grids", ".xml");
        java.nio.file.Files.writeString(file, "<appliedgridsapplet><values " + values + "/>" + more + "</appliedgridsapplet>");
        AppletRig.loadState(file);
    }

    @Test
    void theKnownValuesOfTheProblemAreCheckedBeforeTheNextStep() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        assertEquals("Sorry, Try Again", check(a, grid, true));
        assertEquals("That's Right!", check(a, grid, false));
        assertEquals(1, (int) AppletRig.get(AppletRig.get(grid, "currentProblem"), "questionLevel"));
    }

    @Test
    void theLaterStepsAskForTheValueAndShowTheWholeInGrids() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        load("unknown=\"gpercent\" gpercent=\"200\" spercent=\"30\""
                + " gvalue=\"80\" svalue=\"12\"", "");   // 30% is 12: what percent is 80?
        for (int step = 0; step < 2; step++) {
            click(a, AppletRig.get(grid, "showButton"));   // the step's answers shown and checked
        }
        matti.text.TextBox[] questions = AppletRig.get(grid, "questionLabels");
        assertEquals("What percent is 80?", questions[2].getText());
        click(a, AppletRig.get(grid, "showButton"));
        nlvm.percentgrids.PercentGrid cells = grid.grid.getGrid();
        assertEquals(2, cells.getCellCount());   // 200% is two whole grids, 30 squares still filled
        assertEquals(30, cells.getTotal());
    }

    @Test
    void aProblemSavedAfterTheFirstStepOpensAtTheSecond() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        assertEquals("That's Right!", check(a, grid, false));
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        java.nio.file.Path file = java.nio.file.Files.createTempFile("grids", ".xml");
        java.nio.file.Files.writeString(file, saved);
        AppletRig.run(() -> grid.startProblem(grid.createProblem(0)));
        AppletRig.loadState(file);
        assertEquals(1, (int) AppletRig.get(AppletRig.get(grid, "currentProblem"), "questionLevel"));
        assertEquals(saved, matti.xml.XmlAppletSaver.create(a).writeToString());
    }

    @Test
    void aQuizIsSavedToTheAnswerPageBesideTheCodeBase() throws Exception {
        AppliedGridsApplet a = open();
        load("unknown=\"svalue\" gpercent=\"100\" spercent=\"30\""
                + " gvalue=\"200\" svalue=\"60\"", "<quiz/>");
        // In a quiz the buttons read Save and Next.
        assertEquals("Save", AppletRig.<matti.gui.controls.Button>get(a.getGrid(), "showButton").getLabel());
        assertEquals("Next", AppletRig.<matti.gui.controls.Button>get(a.getGrid(), "checkButton").getLabel());
        nav.AnswerServer server = new nav.AnswerServer(0);
        try {
            // The web page's part: the code base on that server and the tokens of the answer.
            a.setBaseUrl("http://localhost:" + server.getPort() + "/mathlets/");
            a.setParameter("save_params", "qid=8");
            String printed = AppletRig.printed(() -> click(a, AppletRig.get(a.getGrid(), "showButton")));
            assertEquals(1, server.getAnswers().size());
            assertTrue(server.getAnswers().get(0).startsWith("qid=8&rt=mathlet\n<?xml version='1.0'?>\n<appliedgridsapplet>"));
            assertFalse(printed.contains("saveXml"), printed);
        } finally {
            server.stop();
        }
    }

    @Test
    void eachProblemStartsWithOneGridAndSaysSo() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        matti.gui.TextLabel count = AppletRig.get(grid.grid, "gridCountLabel");
        assertEquals("1 grid", count.getText());
        Canvas2 spinner = AppletRig.get(grid.grid, "gridSpinner");
        Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, 4);
        AppletRig.click(a, p.x, p.y);
        AppletRig.run(() -> grid.startProblem(grid.createProblem(0)));
        assertEquals(1, grid.grid.getGrid().getCellCount());
        assertEquals("1 grid", count.getText());
    }

    /** After the first step is checked, the grid spinner (whose count is no unknown here) is locked. */
    @Test
    void theGridSpinnerIsLockedOnceTheStepIsChecked() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        load("unknown=\"svalue\" gpercent=\"100\" spercent=\"45\""
                + " gvalue=\"80\" svalue=\"36\"", "");
        click(a, AppletRig.get(grid, "showButton"));   // the step's answers shown and checked
        Canvas2 spinner = AppletRig.get(grid.grid, "gridSpinner");
        Point p = AppletRig.inApplet(spinner, spinner.getWidth() / 2, 4);
        AppletRig.click(a, p.x, p.y);
        assertEquals(1, grid.grid.getGrid().getCellCount());
    }

    /** A made-up problem's question writes its numbers as the applet writes numbers: "100%", not "100.0%". */
    @Test
    void theQuestionWritesTheProblemsNumbersAsWholeNumbers() throws Exception {
        AppliedGridsApplet a = open();
        PercentGridMathlet grid = a.getGrid();
        AppletRig.run(() -> grid.startProblem(grid.createProblem(3)));
        Double[] v = AppletRig.get(AppletRig.get(grid, "currentProblem"), "values");
        assertEquals("If " + v[0].intValue() + "% of the total is " + v[2].intValue() + ", what value is " + v[1].intValue() + "%?",
                AppletRig.<matti.text.TextBox>get(grid, "directionsLabel").getText());
    }

    /** The squares typed into the part's percent are filled; a percent that is no whole number fills none. */
    @Test
    void thePartsPercentFillsTheGridAndNoWholeNumberNone() throws Exception {
        AppliedGridsApplet a = open();
        load("unknown=\"svalue\" gpercent=\"100\" spercent=\"45\""
                + " gvalue=\"80\" svalue=\"36\"", "");
        matti.input.InputField part = (matti.input.InputField) AppletRig.<Object[]>get(a.getGrid(), "answerFields")[1];
        AppletRig.run(() -> part.setText(""));
        AppletRig.type(a, part, "7");
        assertEquals(7, a.getGrid().grid.getGrid().getTotal());
        AppletRig.type(a, part, ".5");
        assertEquals(0, a.getGrid().grid.getGrid().getTotal());
    }

    /** A locked field (the whole's 100 %) takes no typing. */
    @Test
    void aLockedFieldTakesNoTyping() throws Exception {
        AppliedGridsApplet a = open();
        matti.input.InputField whole = (matti.input.InputField) AppletRig.<Object[]>get(a.getGrid(), "answerFields")[0];
        AppletRig.type(a, whole, "\b5");
        assertEquals("100", whole.getText());
    }
}
