package app.tordalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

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

    static TordaLorApplet open() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        return a;
    }

    /** Opens set 3 as the library page does, with its applet given the mode parameter a set may carry. */
    static TordaLorApplet openInMode(String mode) throws Exception {
        AppletRig.open(3);
        java.lang.reflect.Field instance = app.activity.AppFrame.class.getDeclaredField("instance");
        instance.setAccessible(true);
        app.activity.AppFrame f = (app.activity.AppFrame) instance.get(null);
        java.lang.reflect.Method load = f.getClass().getDeclaredMethod("loadActivitySet", String.class);
        load.setAccessible(true);
        Object set = load.invoke(f, "3");
        Class<?> paramClass = Class.forName("app.activity.AppFrame$AppletParam");
        java.lang.reflect.Constructor<?> make = paramClass.getDeclaredConstructor(f.getClass());
        make.setAccessible(true);
        Object param = make.newInstance(f);
        for (String[] v : new String[][] {{"paramName", "mode"}, {"paramValue", mode}}) {
            java.lang.reflect.Field field = paramClass.getDeclaredField(v[0]);
            field.setAccessible(true);
            field.set(param, v[1]);
        }
        AppletRig.<java.util.Vector<Object>>get(AppletRig.get(set, "applet"), "params").add(param);
        java.lang.reflect.Field file = set.getClass().getDeclaredField("currentFile");
        file.setAccessible(true);
        file.set(set, "3_1");
        java.lang.reflect.Method open = f.getClass().getDeclaredMethod("openActivityPage", set.getClass(), boolean.class, boolean.class);
        open.setAccessible(true);
        AppletRig.run(() -> {
            try {
                open.invoke(f, set, false, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        Object holder = AppletRig.get(f, "appletHolder");
        for (int i = 0; i < 100 && !(boolean) AppletRig.get(holder, "initialized"); i++) {
            AppletRig.run(((java.awt.Component) holder)::repaint);
        }
        return (TordaLorApplet) AppletRig.get(AppletRig.get(AppletRig.get(f, "activity"), "applet"), "applet");
    }

    static Object solver(TordaLorApplet a) throws Exception {
        return AppletRig.get(a, "figurePanel");
    }

    static void click(TordaLorApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    static String bottom(TordaLorApplet a, String step) throws Exception {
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

    /** Clicks the diagram label that reads text. */
    static void pick(TordaLorApplet a, String text) throws Exception {
        Object panel = AppletRig.get(solver(a), "controlPanel");
        for (String field : new String[] {"sideFields", "angleFields", "vertexFields"}) {
            for (Canvas2 label : AppletRig.<Canvas2[]>get(panel, field)) {
                if (text.equals(label.text)) {
                    click(a, label, label.getWidth() / 2, label.getHeight() / 2);
                    return;
                }
            }
        }
        StringBuilder all = new StringBuilder();
        for (String field : new String[] {"sideFields", "angleFields", "vertexFields"}) {
            for (Canvas2 label : AppletRig.<Canvas2[]>get(panel, field)) {
                all.append(label.text).append(' ');
            }
        }
        throw new AssertionError("no label " + text + " among " + all);
    }

    /** Clicks row i of the open method list. */
    static void method(TordaLorApplet a, int i) throws Exception {
        Canvas2 list = AppletRig.get(AppletRig.get(solver(a), "methodPanel"), "methodList");
        int line = AppletRig.get(list, "lineHeight");
        click(a, list, 20, i * line + line / 2);
    }

    /** Opens step 3 (a click on its title) when it is not open, then clicks the symbol buttons a, b, c, alpha, beta, gamma given by index. */
    static void symbols(TordaLorApplet a, int... keys) throws Exception {
        Canvas2 step = AppletRig.get(solver(a), "equationPanel");
        if (!(boolean) AppletRig.get(step, "locked")) {
            click(a, step, step.getWidth() / 2, 8);
        }
        Canvas2[] buttons = AppletRig.get(AppletRig.get(step, "answerBox"), "buttons");
        for (int k : keys) {
            click(a, buttons[k], 5, 5);
        }
    }

    static void answer(TordaLorApplet a, String typed) throws Exception {
        Canvas2 field = AppletRig.get(AppletRig.get(solver(a), "buttonPanel"), "answerField");
        click(a, field, 5, 5);
        AppletRig.run(() -> {
            for (char c : (typed + "\n").toCharArray()) {
                if (c == '\n') {
                    a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
                            java.awt.event.KeyEvent.VK_ENTER, c));
                }
                a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                        java.awt.event.KeyEvent.VK_UNDEFINED, c));
            }
        });
    }

    @Test
    void showMeModePlacesBothButtonsAndSolvesAsPractice() throws Exception {
        TordaLorApplet a = openInMode("show_me");
        assertEquals(TordaLorApplet.MODE_SHOW_ME, a.getMode());
        assertTrue(((Canvas2) AppletRig.get(a, "showMeButton")).getWidth() > 0);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        pick(a, "c");
        assertEquals("c", bottom(a, "angleInput"));
    }

    @Test
    void justDoItModeTakesTheAnswerInTheDiagramPanel() throws Exception {
        TordaLorApplet a = openInMode("just_do_it");
        assertEquals(TordaLorApplet.MODE_JUST_DO_IT, a.getMode());
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, PROBLEM);
        AppletRig.loadState(f);
        Object panel = AppletRig.get(solver(a), "diagramPanel");
        String[] keys = AppletRig.get(panel, "answerKeys");
        int c = java.util.Arrays.asList(keys).indexOf("c");
        Canvas2 field = AppletRig.<Canvas2[]>get(panel, "answerFields")[c];
        click(a, field, 5, 5);
        AppletRig.run(() -> {
            for (char ch : "5.0\n".toCharArray()) {
                a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                        java.awt.event.KeyEvent.VK_UNDEFINED, ch));
            }
        });
        assertTrue(hint(a).startsWith("Correct (within 1%)!"), hint(a));
    }

    @Test
    void testAndReviseModesPlaceNoButtons() throws Exception {
        for (String mode : new String[] {"test", "quiz", "revise"}) {
            TordaLorApplet a = openInMode(mode);
            assertEquals(mode.equals("revise") ? TordaLorApplet.MODE_REVISE : TordaLorApplet.MODE_TEST, a.getMode());
            assertEquals(0, ((Canvas2) AppletRig.get(a, "newProblemButton")).getWidth());
            assertTrue(AppletRig.get(solver(a), "diagramPanel") != null);
        }
    }

    @Test
    void aSavedProblemLoadsBackTheSame() throws Exception {
        TordaLorApplet a = open();
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        Path f = Files.createTempFile("tordalor", ".xml");
        Files.writeString(f, saved);
        AppletRig.loadState(f);
        assertEquals("Find c.", AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
        pick(a, "a=3");
        pick(a, "c");
        assertEquals("c", bottom(a, "angleInput"));
    }

    @Test
    void newProblemShowsAnotherGeneratedProblem() throws Exception {
        TordaLorApplet a = AppletRig.open(3);
        int before = AppletRig.get(a, "currentIndex");
        click(a, AppletRig.get(a, "newProblemButton"), 10, 10);
        assertEquals(before + 1, (int) AppletRig.get(a, "currentIndex"));
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "headerPanel"), "text")).startsWith("In the "));
    }

    @Test
    void clickingAnUnknownInTheDiagramMakesItTheOneToSolveFor() throws Exception {
        TordaLorApplet a = open();
        assertEquals("Find c.", AppletRig.get(AppletRig.get(a, "headerPanel"), "text"));
        pick(a, "c");
        assertEquals("c", bottom(a, "angleInput"));
        assertEquals("Click a method that involves your unknown.", message(a));
    }

    @Test
    void aKnownSideIsRefusedAsTheUnknown() throws Exception {
        TordaLorApplet a = open();
        pick(a, "a=3");
        assertEquals("", bottom(a, "angleInput") == null ? "" : bottom(a, "angleInput"));
        assertEquals("Side a is already known. Please choose a different side or angle.", hint(a));
    }

    @Test
    void choosingAMethodOpensTheEquationStep() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        method(a, 1);
        assertEquals(2, (int) AppletRig.get(AppletRig.get(solver(a), "equationPanel"), "currentModeIndex"));
        assertEquals("Pythagorean Theorem", bottom(a, "methodPanel"));
    }

    @Test
    void theEquationTakesTheLegsAndRefusesTheHypotenuseOnTheLeft() throws Exception {
        TordaLorApplet a = open();
        pick(a, "c");
        method(a, 1);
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
        answer(a, "4.7");
        assertEquals("Please try again.", hint(a));
        answer(a, "\b\b\b5.02");
        assertTrue(hint(a).startsWith("Correct (within 1%)!"), hint(a));
    }
}
