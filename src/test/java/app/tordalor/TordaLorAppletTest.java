/*
 * Tests the triangle solver applet in its modes by loading problem XML into it and clicking its
 * Canvas2 widgets at applet coordinates, reading its private fields through AppletRig. The helpers
 * follow the solver's steps in order: pick chooses the unknown or a value in the diagram, method
 * clicks a row of the method list, symbols fills the equation step, and answer or type enters a
 * number. Results are read back as label texts, the hint and message labels, mode values and
 * counts of dark pixels in a painted image. Sets 3 and 124 to 128 supply the modes checked.
 */
package app.tordalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Solving Triangles (set 3, practice mode): pick the unknown, the method, build the equation, check the answer. */
@Timeout(120)
class TordaLorAppletTest {

    /** A right triangle with legs a = 3 and b = 4 known, hypotenuse c to find. */
    static final String PROBLEM = "<TordaLorApplet><problem><description value=\"Find c.\"/>"
            + "<vertices><vertex id=\"A\" label=\"A\"/><vertex id=\"B\" label=\"B\"/><vertex id=\"C\" label=\"C\"/></vertices>"
            + "<sides><side id=\"a\" label=\"a\" value=\"3\" known=\"true\"/><side id=\"b\" label=\"b\" value=\"4\" known=\"true\"/>"
            + "<side id=\"c\" label=\"c\" value=\"\" known=\"false\" to_find=\"true\"/></sides>"
            + "<angles><angle id=\"alpha\" label=\"_ALPHA_\" value=\"\" known=\"false\"/>"
            + "<angle id=\"beta\" label=\"_BETA_\" value=\"\" known=\"false\"/>"
            + "<angle id=\"gamma\" label=\"_GAMMA_\" value=\"90\" known=\"true\"/></angles>"
            + "<measure_mode value=\"degrees\"/></problem></TordaLorApplet>";

    /** c = 10 and alpha = 30 known, a and beta to find. */
    static final String PROBLEM2 = "<TordaLorApplet><problem><description value=\"Find a.\"/>"
            + "<vertices><vertex id=\"A\" label=\"A\"/><vertex id=\"B\" label=\"B\"/><vertex id=\"C\" label=\"C\"/></vertices>"
            + "<sides><side id=\"a\" label=\"a\" value=\"\" known=\"false\" to_find=\"true\"/><side id=\"b\" label=\"b\" value=\"\" known=\"false\"/>"
            + "<side id=\"c\" label=\"c\" value=\"10\" known=\"true\"/></sides>"
            + "<angles><angle id=\"alpha\" label=\"_ALPHA_\" value=\"30\" known=\"true\"/>"
            + "<angle id=\"beta\" label=\"_BETA_\" value=\"\" known=\"false\" to_find=\"true\"/>"
            + "<angle id=\"gamma\" label=\"_GAMMA_\" value=\"90\" known=\"true\"/></angles>"
            + "<measure_mode value=\"degrees\"/></problem></TordaLorApplet>";

    /**
     * Opens set 3 and loads PROBLEM through a temp file; PROBLEM's legs 3 and 4 give c = 5.
     */
    static TordaLorApplet open() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        return a;
    }

    /**
     * The solver panel whose fields the other helpers read.
     */
    static Object solver(TordaLorApplet a) throws Exception {
        return AppletRig.get(a, "figurePanel");
    }

    static void click(TordaLorApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static String bottom(TordaLorApplet a, String step) throws Exception {
        // The bottom text of one step panel, named by its field.
        return AppletRig.get(AppletRig.get(AppletRig.get(solver(a), step), "bottomText"), "text");
    }

    /** The step instruction at the top. */
    static String message(TordaLorApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(solver(a), "messageLabel"), "text");
    }

    /** The feedback at the bottom. */
    static String hint(TordaLorApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(solver(a), "hintLabel"), "text");
    }

    /** Clicks the diagram label that reads text, at a point of it that no other label covers. */
    static void pick(TordaLorApplet a, String text) throws Exception {
        // The side, angle and vertex labels are gathered so that each can be checked for overlap
        // with the others.
        Object panel = AppletRig.get(solver(a), "controlPanel");
        java.util.List<Canvas2> all = new java.util.ArrayList<>();
        for (String field : new String[] {"sideFields", "angleFields", "vertexFields"}) {
            all.addAll(java.util.Arrays.asList(AppletRig.<Canvas2[]>get(panel, field)));
        }
        StringBuilder seen = new StringBuilder();
        for (Canvas2 label : all) {
            seen.append(label.text).append(' ');
            // Scans every third pixel in row-major order; labels whose text differs run no passes.
            // With width 20, k = 21 gives the offset (1, 1).
            for (int k = 0; text.equals(label.text) && k < label.getWidth() * label.getHeight(); k += 3) {
                int x = label.x + k % label.getWidth(), y = label.y + k / label.getWidth();
                boolean covered = false;
                for (Canvas2 o : all) {
                    // Only visible labels other than this one can cover the point; the results are
                    // ORed over all labels.
                    covered |= o != label && o.isVisible() && o.x <= x && x < o.x + o.getWidth() && o.y <= y && y < o.y + o.getHeight();
                }
                if (!covered) {
                    click(a, label, x - label.x, y - label.y);
                    return;
                }
            }
        }
        // The failure message lists every label text seen, to show what the diagram held.
        throw new AssertionError("no free label " + text + " among " + seen);
    }

    /** Clicks row i of the open method list. */
    static void method(TordaLorApplet a, int i) throws Exception {
        Canvas2 list = AppletRig.get(AppletRig.get(solver(a), "methodPanel"), "methodList");
        int line = AppletRig.get(list, "lineHeight");
        // Clicks 20 px in, at the middle of row i: with lineHeight 16, row 1 gives y = 24.
        click(a, list, 20, i * line + line / 2);
    }

    /** Opens step 3 (a click on its title) when it is not open, then clicks the symbol buttons a, b, c, alpha, beta, gamma given by index. */
    static void symbols(TordaLorApplet a, int... keys) throws Exception {
        Canvas2 step = AppletRig.get(solver(a), "equationPanel");
        // When locked is false, a click at y = 8 on the title opens step 3 first.
        if (!(boolean) AppletRig.get(step, "locked")) {
            click(a, step, step.getWidth() / 2, 8);
        }
        Canvas2[] buttons = AppletRig.get(AppletRig.get(step, "answerBox"), "buttons");
        for (int k : keys) {
            // Index 0 to 5 picks a, b, c, alpha, beta or gamma; each button is clicked 5 px
            // inside.
            click(a, buttons[k], 5, 5);
        }
    }

    static void answer(TordaLorApplet a, String typed) throws Exception {
        Canvas2 field = AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "answerField");
        // The click gives the field focus; the keys are then sent to the applet itself.
        click(a, field, 5, 5);
        AppletRig.run(() -> {
            for (char c : (typed + "\n").toCharArray()) {
                if (c == '\n') {
                    // The closing newline sends a KEY_PRESSED for Enter before its KEY_TYPED,
                    // which submits the answer; "\b" characters in typed erase earlier ones.
                    a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                            java.awt.event.KeyEvent.VK_ENTER, c));
                }
                a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                        java.awt.event.KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    /** Opens the set and loads PROBLEM into it. */
    static TordaLorApplet openWithProblem(int set) throws Exception {
        TordaLorApplet a = AppletRig.open(set);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        return a;
    }

    /** Types into row key of the answer diagram (just do it, test, quiz and revise modes). */
    static Canvas2 type(TordaLorApplet a, String key, String typed) throws Exception {
        Object panel = AppletRig.get(solver(a), "diagramPanel");
        // The row is the key's index in answerKeys; a missing key gives −1, and the array lookup
        // throws.
        int row = java.util.Arrays.asList(AppletRig.<String[]>get(panel, "answerKeys")).indexOf(key);
        Canvas2 field = AppletRig.<Canvas2[]>get(panel, "answerFields")[row];
        click(a, field, 5, 5);
        AppletRig.run(() -> {
            // No Enter is added here: the answer waits for the returned check button unless typed
            // holds "\n".
            for (char ch : typed.toCharArray()) {
                a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                        java.awt.event.KeyEvent.VK_UNDEFINED, ch));
            }
        });
        return AppletRig.<Canvas2[]>get(panel, "checkButtons")[row];
    }

    /** The dark (text) pixels the painted applet shows in the rectangle of applet pixels. */
    static int dark(TordaLorApplet a, int x, int y, int w, int h) throws Exception {
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        int n = 0;
        for (int i = x; i < x + w; i++) {
            for (int j = y; j < y + h; j++) {
                java.awt.Color c = new java.awt.Color(im.getRGB(i, j));
                // Dark means R+G+B below 300: gray (90, 90, 90) sums to 270 and counts, while
                // (110, 110, 110) sums to 330 and does not.
                n += c.getRed() + c.getGreen() + c.getBlue() < 300 ? 1 : 0;
            }
        }
        return n;
    }

    /** The dark pixels inside a widget, its frame left out. */
    static int dark(TordaLorApplet a, Canvas2 w) throws Exception {
        Point p = AppletRig.inApplet(w, 2, 2);
        // A 2 px inset on every side, hence width − 4 and height − 4, leaves the frame out.
        return dark(a, p.x, p.y, w.getWidth() - 4, w.getHeight() - 4);
    }

    @Test
    void showMeModePlacesBothButtonsAndSolvesAsPractice() throws Exception {
        TordaLorApplet a = openWithProblem(124);
        // Set 124 opens in show me mode and gives the show me button a width.
        assertEquals(TordaLorApplet.MODE_SHOW_ME, a.getMode());
        assertTrue(((Canvas2) AppletRig.get(a, "showMeButton")).getWidth() > 0);
        pick(a, "c");
        assertEquals("Side c", bottom(a, "angleInput"));
    }

    @Test
    void justDoItModeChecksAnAnswerWithItsCheckButton() throws Exception {
        TordaLorApplet a = openWithProblem(125);
        assertEquals(TordaLorApplet.MODE_JUST_DO_IT, a.getMode());
        // 4.7 is 6% off c = 5; the "\b\b\b" then erases its three characters before 5.002, which
        // is 0.04% off.
        Canvas2 check = type(a, "c", "4.7");
        click(a, check, 5, 5);
        assertEquals("Please try again.", hint(a));
        type(a, "c", "\b\b\b5.002");
        Object panel = AppletRig.get(solver(a), "diagramPanel");
        // Index 2 is c's row in this diagram.
        assertEquals("5.002", AppletRig.<Canvas2[]>get(panel, "answerFields")[2].text);
        click(a, check, 5, 5);
        assertTrue(hint(a).startsWith("Correct (within 1%)!"), hint(a));
        // The row label "c = " is wider than its 25-pixel frame: it runs on towards its field, not cut at its left.
        Canvas2 prompt = AppletRig.<Canvas2[]>get(panel, "prompts")[2];
        // Counts the 8 px just right of the prompt's frame, where the overrunning label text must
        // show.
        Point p = AppletRig.inApplet(prompt, prompt.getWidth(), 0);
        assertTrue(dark(a, p.x, p.y, 8, prompt.getHeight()) > 0);
    }

    @Test
    void aFieldMarkedCorrectTakesTheNextProblemsAnswerInPlainText() throws Exception {
        TordaLorApplet a = openWithProblem(125);
        // The check marks 5.0 correct before the problem is loaded again.
        click(a, type(a, "c", "5.0"), 5, 5);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        Canvas2 field = AppletRig.<Canvas2[]>get(AppletRig.get(solver(a), "diagramPanel"), "answerFields")[2];
        assertEquals("", field.text);
        // Loading resets the field to empty text in the plain text colour, dropping the correct
        // style.
        assertEquals(matti.gui.Color2.TEXT.getRGB(), field.getForeground().getRGB());
    }

    @Test
    void aQuizAnswerIsSavedAndReviseMarksIt() throws Exception {
        assertEquals(TordaLorApplet.MODE_TEST, ((TordaLorApplet) AppletRig.open(127)).getMode());
        TordaLorApplet a = openWithProblem(128);
        assertEquals(TordaLorApplet.MODE_TEST, a.getMode());
        // In test mode the new problem button has width 0.
        assertEquals(0, ((Canvas2) AppletRig.get(a, "newProblemButton")).getWidth());
        // The newline submits the answer, which the XML saver then writes out as an answer
        // element.
        type(a, "c", "5.0\n");
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        assertTrue(saved.contains("<answer variable='c' value='5.0' />"), saved);
        // Set 126 is revise mode; loading the saved quiz shows the answer in the correct style.
        a = AppletRig.open(126);
        assertEquals(TordaLorApplet.MODE_REVISE, a.getMode());
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, saved);
        AppletRig.loadState(f);
        Object panel = AppletRig.get(solver(a), "diagramPanel");
        Canvas2 field = AppletRig.<Canvas2[]>get(panel, "answerFields")[2];
        assertEquals("5.0", field.text);
        assertEquals(AppletRig.<java.awt.Color>get(panel, "correctStyle").getRGB(), field.getForeground().getRGB());
    }

    @Test
    void aSavedProblemLoadsBackTheSame() throws Exception {
        TordaLorApplet a = open();
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        // The new problem replaces the loaded one, so the matching header after loading proves the
        // load.
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, saved);
        AppletRig.loadState(f);
        assertEquals("Find c.", AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
        // a=3 is known and refused, so c still becomes the unknown after it.
        pick(a, "a=3");
        pick(a, "c");
        assertEquals("Side c", bottom(a, "angleInput"));
    }

    @Test
    void newProblemShowsAnotherGeneratedProblem() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        int before = AppletRig.get(a, "currentIndex");
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        // currentIndex counts the generated problems and goes up by exactly one per click.
        assertEquals(before + 1, (int) AppletRig.get(a, "currentIndex"));
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "headerPanel"), "text")).startsWith("In the "));
    }

    @Test
    void clickingAnUnknownInTheDiagramMakesItTheOneToSolveFor() throws Exception {
        TordaLorApplet a = open();
        assertEquals("Find c.", AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
        pick(a, "c");
        assertEquals("Side c", bottom(a, "angleInput"));
        assertEquals("Click a method that involves your unknown.", message(a));
    }

    @Test
    void aKnownSideIsRefusedAsTheUnknown() throws Exception {
        TordaLorApplet a = open();
        pick(a, "a=3");
        // Step 1's bottom text may be null; null and empty both count as unset.
        assertEquals("", bottom(a, "angleInput") == null ? "" : bottom(a, "angleInput"));
        assertEquals("Side a is already known. Please choose a different side or angle.", hint(a));
    }

    @Test
    void choosingAMethodOpensTheEquationStep() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        // Row 1 is the Pythagorean theorem, which moves the equation step to mode index 2.
        method(a, 1);
        assertEquals(2, (int) AppletRig.get(AppletRig.get(solver(a), "equationPanel"), "currentModeIndex"));
        assertEquals("Pythagorean Theorem", bottom(a, "methodPanel"));
    }

    @Test
    void theEquationTakesTheLegsAndRefusesTheHypotenuseOnTheLeft() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        method(a, 1);
        // c, the hypotenuse, is refused on the left side; then a, b and c are taken and the answer
        // panel becomes active.
        symbols(a, 2);
        assertEquals("You should not use the hypotenuse in this part of the equation.", hint(a));
        symbols(a, 0, 1, 2);
        assertTrue((boolean) AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "active"));
    }

    @Test
    void anAnswerWithinOnePercentIsCorrectAndAFarOneIsNot() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        method(a, 1);
        symbols(a, 0, 1, 2);
        Canvas2 steps = AppletRig.get(solver(a), "equationPanel");
        Canvas2 pythagorean = AppletRig.get(steps, "secondMode");
        assertTrue(((Canvas2) AppletRig.get(pythagorean, "plusSign")).isVisible());
        assertTrue(((Canvas2) AppletRig.get(pythagorean, "equalsSign")).isVisible());
        // Step 2 went back to its place between steps 1 and 3 once the method was chosen.
        Canvas2 step1 = AppletRig.get(solver(a), "angleInput");
        Canvas2 step2 = AppletRig.get(solver(a), "methodPanel");
        // Step 2 must lie between the bottom of step 1 and the top of step 3.
        assertTrue(step2.y >= step1.y + step1.getHeight() && step2.y + step2.getHeight() <= steps.y, step2.y + " " + step2.getHeight());
        answer(a, "4.7");
        assertEquals("Please try again.", hint(a));
        // Erases "4.7" (6% off) and types 5.02, 0.4% off c = 5, inside the 1% allowed.
        answer(a, "\b\b\b5.02");
        assertTrue(hint(a).startsWith("Correct (within 1%)!"), hint(a));
        // The solved side reads "c=5" in the diagram, in the text colour.
        Canvas2 solved = null;
        for (Canvas2 label : AppletRig.<Canvas2[]>get(AppletRig.get(solver(a), "controlPanel"), "angleFields")) {
            // Keeps the last label that reads c=5, which must exist for dark to be measured.
            solved = "c=5".equals(label.text) ? label : solved;
        }
        assertTrue(dark(a, solved) > 20);
    }

    @Test
    void everyHintPageThatHintCanOpenIsShipped() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        String[] keys = AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "hintKeys");
        // Hint... (offered for methods 1 to 5) opens hints/<key>_<n>.html under the applet's base URL: n is 1 for
        // alpha or 2 in the sum of the angles, 1 to 3 for a, b, c in the Pythagorean theorem, and one more than
        // the box (of 3) that holds the unknown in the definitions of sine, cosine and tangent.
        int[] pages = {0, 2, 3, 3, 3, 3};
        // The base URL is read as a file URL of a locale folder, so its parent holds every locale.
        java.io.File locales = new java.io.File(new java.net.URL(a.getBaseUrl()).toURI()).getParentFile();
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (java.io.File locale : locales.listFiles()) {
            // Locales without set 3's config fail the loop test at once and are skipped.
            for (int step = 1; new java.io.File(locale, "config/controller/activityset_asid_3.xml").exists() && step < pages.length; step++) {
                for (int n = 1; n <= pages[step]; n++) {
                    java.io.File page = new java.io.File(locale, "hints/" + keys[step] + "_" + n + ".html");
                    if (!page.exists()) {
                        missing.add(locale.getName() + "/" + page.getName());
                    }
                }
            }
        }
        // Compares as text so that a failure prints the missing page names.
        assertEquals("[]", missing.toString());
    }

    @Test
    void theSineDefinitionTakesTheOppositeAngleAndGivesTheLeg() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM2);
        // PROBLEM2 has c = 10 and alpha = 30°, so a = 10 × sin 30° = 5.
        AppletRig.loadState(f);
        pick(a, "a");
        method(a, 2);
        // beta is refused for a's sine; alpha, a and c are then taken, showing the function label
        // and the caption "a = ".
        symbols(a, 4);
        assertEquals("You should use the angle opposite to the side you are solving for.", hint(a));
        symbols(a, 3, 0, 2);
        Canvas2 sine = AppletRig.get(AppletRig.get(solver(a), "equationPanel"), "sinMode");
        assertTrue(((Canvas2) AppletRig.get(sine, "functionLabel")).isVisible());
        Canvas2 caption = AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "valueField");
        assertEquals("a = ", caption.text);
        answer(a, "5.0");
        assertEquals(SolverPanel.MSG_CORRECT_STEP1, hint(a));
        // beta is still unknown, so the new problem button only reports it and keeps the same
        // problem.
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        assertEquals(SolverPanel.MSG_STILL_UNKNOWNS, hint(a));
        assertEquals("Find a.", AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
    }

    @ParameterizedTest
    @ValueSource(ints = {3, 124})
    void afterASineStepTheSumOfTheAnglesEquationShowsInStepThree(int set) throws Exception {
        TordaLorApplet a = AppletRig.open(set);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM2);
        AppletRig.loadState(f);
        pick(a, "a");
        method(a, 2);
        symbols(a, 3, 0, 2);
        answer(a, "5.0");
        Canvas2 step1 = AppletRig.get(solver(a), "angleInput");
        // A click on step 1's title reopens it so that beta can be chosen next.
        click(a, step1, step1.getWidth() / 2, 8);
        pick(a, "β");
        // Row 0 is the sum of the angles, filled with alpha, beta and gamma.
        method(a, 0);
        symbols(a, 3, 4, 5);
        // Step 3 shows the angle sum: its "+" and no more the sine's empty fraction boxes above its row.
        Canvas2 sum = AppletRig.get(AppletRig.get(solver(a), "equationPanel"), "basicMode");
        assertTrue(dark(a, AppletRig.get(sum, "firstPlusLabel")) > 0);
        Point p = AppletRig.inApplet(sum, 2, 2);
        // From 2 px inside the panel down to 3 px above angleField1, no dark pixel may remain of
        // the sine's fraction boxes.
        assertEquals(0, dark(a, p.x, p.y, sum.getWidth() - 4, ((Canvas2) AppletRig.get(sum, "angleField1")).y - 3));
    }

    @Test
    void labelsClickedInTheDiagramWriteTheEquation() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        method(a, 1);
        // Clicking the diagram labels a, b and c fills the equation as the symbol buttons do,
        // leaving the unknown as it was.
        pick(a, "a=3");
        pick(a, "b=4");
        pick(a, "c");
        assertTrue((boolean) AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "active"));
        assertEquals("Side c", bottom(a, "angleInput"));
    }

    @Test
    void aGeneratedProblemIsSavedAndOpensBack() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        String header = AppletRig.get(AppletRig.get(a, "headerPanel"), "text");
        // saveState writes the generated problem to a file that is loaded back after a new problem
        // is drawn.
        Path f = AppletRig.saveState();
        String saved = Files.readString(f);
        assertTrue(saved.contains("<problem>"), saved);
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        AppletRig.loadState(f);
        assertEquals(header, AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
        // Saving again gives the same text, so the load restored the full state.
        assertEquals(saved, Files.readString(AppletRig.saveState()));
    }
}
