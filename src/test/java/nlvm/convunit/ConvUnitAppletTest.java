/*
 * Exercises the unit-conversion applet of set 30 in its problem mode and its create mode, using
 * simulated clicks, drags and key events. In problem mode a loaded or shipped problem starts as
 * one step, and dropping an offered factor row onto the hint tile adds a step and a result. Undo
 * and New Problem take the work back to the starting step. In create mode the Length tab's unit
 * buttons put pieces on the screen, pieces are dragged into slots, a value is typed and Begin
 * starts the chain in the work panel. Each test opens the set first; the helpers then open tabs
 * and move pieces.
 */
package nlvm.convunit;

import static app.activity.AppletRig.get;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import app.activity.AppletRig;
import matti.gui.Canvas2;

class ConvUnitAppletTest {

    /** Opens the set and waits for its shipped problem (2 ft to in) to be read. */
    private static ConvUnitApplet open() throws Exception {
        // A givenValue of 0 counts as not yet read; the loop polls for up to 100 times 50 ms,
        // about 5 seconds.
        ConvUnitApplet a = AppletRig.open(30);
        for (int i = 0; i < 100 && a.givenValue == 0; i++) {
            Thread.sleep(50);
            AppletRig.settle();
        }
        return a;
    }

    /** Loads "3 ft to in" through the program's loader. */
    private static ConvUnitApplet openProblem() throws Exception {
        ConvUnitApplet a = open();
        // The config gives quantity 3 with unit ft and target unit in; loading it after open
        // replaces the shipped 2 ft problem.
        Path f = Files.createTempFile("convunit", ".xml");
        Files.writeString(f, "<convUnitConfig><problem_statement>How many inches?</problem_statement><quantity>3</quantity>"
                + "<givenTerm unit=\"ft\" denominator=\"\"/><targetTerm unit=\"in\" denominator=\"\"/></convUnitConfig>");
        AppletRig.loadState(f);
        return a;
    }

    private static void press(ConvUnitApplet a, Canvas2 button) throws Exception {
        // Clicks 5 pixels in from the button's top-left corner.
        java.awt.Point p = AppletRig.inApplet(button, 5, 5);
        AppletRig.click(a, p.x, p.y);
    }

    /** Drags the first offered row onto the dashed tile. */
    private static void dropRow(ConvUnitApplet a, ConvUnitGame game) throws Exception {
        // Settles before reading shape bounds so the offered rows have their positions.
        AppletRig.settle();
        // The first shape's bounds are in board units, so toView converts them before the centre
        // is taken.
        matti.geom.Rect r = game.toView(((matti.board.Shape) game.getShapes().nextElement()).getBoundingBox());
        java.awt.Point from = AppletRig.inApplet(game, r.x + r.width / 2, r.y + r.height / 2);
        // The hint tile's centre is passed to inApplet as it is, with no toView step.
        matti.geom.Offset hint = game.hintTile.getCenter();
        java.awt.Point to = AppletRig.inApplet(game, hint.x, hint.y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    /** Switches to create mode and opens the Length tab of the given-unit tabs. */
    private static LengthPanel createLength(ConvUnitApplet a) throws Exception {
        // Create mode must be on before the given-unit tabs are used.
        press(a, get(a, "createOwnButton"));
        TabControl given = get(a, "givenPanel");
        // A click at x 80 on the button bar selects the page that tabPages holds at index 1, which
        // is cast to LengthPanel.
        java.awt.Point tab = AppletRig.inApplet((Canvas2) get(given, "buttonBar"), 80, 5);
        AppletRig.click(a, tab.x, tab.y);
        return (LengthPanel) ((matti.util.ObjectList) get(given, "tabPages")).item(1);
    }

    /** Both tab rows open on Length, the tab the applet selects, not on the last one added. */
    @Test
    void bothTabRowsOpenOnLength() throws Exception {
        ConvUnitApplet a = open();
        for (String row : new String[] {"givenPanel", "targetPanel"}) {
            matti.util.ObjectList pages = get(get(a, row), "tabPages");
            // Of the five pages in each row, only index 1 (Length) may be displayed.
            assertEquals(java.util.List.of(false, true, false, false, false), java.util.stream.IntStream.range(0, 5)
                    .mapToObj(i -> ((Canvas2) pages.item(i)).isDisplayed()).toList(), row);
        }
    }

    /** Tabs added to a row that is already set up: the newest one is the page shown. */
    @Test
    void aTabAddedAfterSetupIsTheOneShown() throws Exception {
        ConvUnitApplet a = open();
        // A one-element array lets the lambda pass out the control it builds.
        TabControl[] row = new TabControl[1];
        AppletRig.run(() -> {
            row[0] = new TabControl(a);
            row[0].setRect(5, 145, a.getWidth() - 10, 93);
            // setUp runs before the tabs are added; then Length, added after Time, is the page
            // expected to be shown.
            row[0].setUp();
            row[0].addTab("Time", 70, 25, new TimePanel(row[0], a));
            row[0].addTab("Length", 70, 25, new LengthPanel(row[0], a));
        });
        matti.util.ObjectList pages = get(row[0], "tabPages");
        assertEquals(java.util.List.of(false, true), java.util.List.of(((Canvas2) pages.item(0)).isDisplayed(),
                ((Canvas2) pages.item(1)).isDisplayed()));
    }

    @Test
    void createModeUnitButtonGivesAPiece() throws Exception {
        ConvUnitApplet a = open();
        LengthPanel length = createLength(a);
        press(a, get(length, "feetButton"));
        ConversionScreen screen = get(a, "problemPanel");
        // Pressing the feet button puts a UnitIcon first among the screen's shapes, and its unit
        // index maps to "ft".
        UnitIcon icon = (UnitIcon) screen.getShapes().nextElement();
        assertEquals("ft", a.unitCodes[icon.getUnitIndex()]);
    }

    /** Drags the newest unit piece into the slot. */
    private static void dropPiece(ConvUnitApplet a, ConversionScreen screen, DragTile slot) throws Exception {
        AppletRig.settle();
        java.util.Enumeration e = screen.getShapes();
        matti.board.Shape piece = null;
        while (e.hasMoreElements()) piece = (matti.board.Shape) e.nextElement();
        matti.geom.Rect r = screen.toView(piece.getBoundingBox());
        java.awt.Point from = AppletRig.inApplet(screen, r.x + r.width / 2, r.y + r.height / 2);
        java.awt.Point to = AppletRig.inApplet(screen, slot.getCenter().x, slot.getCenter().y);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    @Test
    void beginStartsTheChainFromTheTypedValue() throws Exception {
        ConvUnitApplet a = open();
        LengthPanel length = createLength(a);
        ConversionScreen screen = get(a, "problemPanel");
        press(a, get(length, "feetButton"));
        // Feet goes into the top-left slot and inches into the top-right slot, which make the
        // given and the target.
        dropPiece(a, screen, screen.topLeftSlot);
        press(a, get(length, "inchButton"));
        dropPiece(a, screen, screen.topRightSlot);
        // A KEY_TYPED event for '3' sent to the applet types the starting value.
        AppletRig.run(() -> a.dispatchEvent(new java.awt.event.KeyEvent(a, java.awt.event.KeyEvent.KEY_TYPED,
                System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_UNDEFINED, '3')));
        press(a, screen.beginButton);
        ConvUnitGame game = get(a, "workPanel");
        // steps[0] holds the value 3 and, as a double, the unit index that the cast turns back
        // into "ft".
        assertEquals(3.0, game.steps[0][0]);
        assertEquals("ft", a.unitCodes[(int) game.steps[0][1]]);
        assertEquals("in", a.unitCodes[game.targetNum]);
    }

    @Test
    void newClearsTheCreatedProblem() throws Exception {
        ConvUnitApplet a = open();
        LengthPanel length = createLength(a);
        ConversionScreen screen = get(a, "problemPanel");
        press(a, get(length, "feetButton"));
        dropPiece(a, screen, screen.topLeftSlot);
        // Dropping the feet piece stores the unitFt index as firstValue.
        assertEquals(ConvUnitApplet.unitFt, screen.firstValue);
        press(a, get(a, "newButton"));
        // New resets firstValue to 0 and enables the slot again.
        assertEquals(0, screen.firstValue);
        assertEquals(true, screen.topLeftSlot.isEnabled());
    }

    @Test
    void problemsButtonLeavesCreateMode() throws Exception {
        ConvUnitApplet a = open();
        press(a, get(a, "createOwnButton"));
        press(a, get(a, "problemsButton"));
        // Problems turns createMode off and shows New Problem again.
        assertEquals(false, (boolean) get(a, "createMode"));
        assertEquals(true, ((Canvas2) get(a, "newProblemButton")).isVisible());
    }

    @Test
    void loaderSetsGivenAndTarget() throws Exception {
        ConvUnitApplet a = openProblem();
        ConvUnitGame game = get(a, "workPanel");
        // Before any factor is dropped, only the starting step exists.
        assertEquals(1, game.getStepCount());
        assertEquals(3.0, game.steps[0][0]);
        assertEquals("ft", a.unitCodes[(int) game.steps[0][1]]);
        assertEquals("in", a.unitCodes[game.targetNum]);
    }

    @Test
    void factorCancelsToTarget() throws Exception {
        ConvUnitApplet a = openProblem();
        ConvUnitGame game = get(a, "workPanel");
        // 12 in / 1 ft, offered both ways round; the row at x=40 is 12 in over 1 ft.
        AppletRig.run(() -> a.gotoStep(12, ConvUnitApplet.unitIn, 1, ConvUnitApplet.unitFt));
        dropRow(a, game);
        assertEquals(2, game.getStepCount());
        // 3 ft times 12 in over 1 ft gives 36 in, and the ft units cancel.
        assertEquals(36.0, game.result[0]);
        assertEquals("in", a.unitCodes[(int) game.result[1]]);
    }

    @Test
    void undoRemovesTheFactor() throws Exception {
        ConvUnitApplet a = openProblem();
        ConvUnitGame game = get(a, "workPanel");
        AppletRig.run(() -> a.gotoStep(12, ConvUnitApplet.unitIn, 1, ConvUnitApplet.unitFt));
        dropRow(a, game);
        press(a, get(a, "undoButton"));
        // Undo removes the dropped factor's step and leaves the starting step.
        assertEquals(1, game.getStepCount());
    }

    @Test
    void newProblemStartsTheLoadedProblemOver() throws Exception {
        ConvUnitApplet a = openProblem();
        ConvUnitGame game = get(a, "workPanel");
        AppletRig.run(() -> a.gotoStep(12, ConvUnitApplet.unitIn, 1, ConvUnitApplet.unitFt));
        dropRow(a, game);
        press(a, get(a, "newProblemButton"));
        assertEquals(1, game.getStepCount());
        // The value is 3, so New Problem restarts the loaded problem and not the shipped 2 ft one.
        assertEquals(3.0, game.steps[0][0]);
    }

    @Test
    void problemsAfterCreateYourOwnShowsTheLoadedProblemAgain() throws Exception {
        ConvUnitApplet a = open();
        press(a, get(a, "createOwnButton"));
        press(a, get(a, "problemsButton"));
        ConversionScreen screen = get(a, "problemPanel");
        // The check runs twice so that it holds both before and after a New Problem press.
        for (int i = 0; i < 2; i++) {
            assertEquals("A table is 2 feet long. How long is it in inches?", AppletRig.<matti.text.TextBox>get(a, "messageBox").getText());
            assertEquals(2.0, screen.amount);
            assertEquals("ft", a.unitCodes[screen.firstValue]);
            press(a, get(a, "newProblemButton"));
        }
    }

    /** New Problem after a factor that does not cancel: the conversion buttons answer again and the problem is solved. */
    @Test
    void newProblemAfterAWrongFactorLeavesTheButtonsAnswering() throws Exception {
        ConvUnitApplet a = open();
        ConvUnitGame game = get(a, "workPanel");
        // A row of 1 ft over 12 in does not cancel the given ft.
        AppletRig.run(() -> a.gotoStep(1, ConvUnitApplet.unitFt, 12, ConvUnitApplet.unitIn));
        dropRow(a, game);
        press(a, get(a, "newProblemButton"));
        TabControl target = get(a, "targetPanel");
        java.awt.Point tab = AppletRig.inApplet((Canvas2) get(target, "buttonBar"), 80, 5);
        AppletRig.click(a, tab.x, tab.y);
        ConversionButtons length = (ConversionButtons) ((matti.util.ObjectList) get(target, "tabPages")).item(1);
        // After New Problem, pressing this Length button on the target row offers rows again; the
        // first of them turns the shipped 2 ft into 24 in.
        press(a, length.lengthButton1);
        dropRow(a, game);
        assertEquals(24.0, game.result[0]);
        assertEquals("in", a.unitCodes[(int) game.result[1]]);
    }
}
