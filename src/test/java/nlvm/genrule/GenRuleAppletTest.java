/*
 * Drives the set-55 applet with synthetic mouse and key events. The tests cover shape placement,
 * grid snapping, cloning, zoom, turning, the root template, the data table, the rule curve and the
 * graph range fields. The helpers turn widget-local pixels into applet coordinates with
 * AppletRig.inApplet before clicking, so each gesture passes through the applet's own event
 * dispatch, and private fields are read by name with AppletRig.get. clickIn and firstRow are also
 * called from the set-56 test, so changing their signatures affects that test as well. Each test
 * opens its own applet with AppletRig.open(55).
 */
package nlvm.genrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.graph.RangeList;

/** Patterns and Rules (set 55): shapes snapped to the grid, the data table graphed as dataset0, the rule f(x) as curve 0, saved and opened. */
@Timeout(120)
public class GenRuleAppletTest {

    /**
     * Sends each character as a pressed, typed and released triple aimed at the applet itself, one
     * AppletRig.run block per character. A newline is mapped to the Enter key code, and every
     * other character uses its extended key code, so "3x+1" becomes four triples sent in order.
     */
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

    /**
     * Translates a point given in the widget's own pixels into applet coordinates and clicks
     * there, so callers can aim at a widget without knowing where the layout placed it.
     */
    public static void clickIn(matti.gui.MApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /** Types x and y into the first row of the data table, as the user does: a second click on a cell edits it, Tab goes on to the next. */
    public static void firstRow(matti.gui.MApplet a, Object table, String x, String y) throws Exception {
        row(a, table, 0, x, y);
    }

    /**
     * Aims at the left quarter of the given row, at its vertical middle: with a rowHeight of 20,
     * row 1 is clicked at y = 30. Two clicks open the cell for editing, and then x, Tab, y and
     * Enter are typed through the inferfn test's typing helper.
     */
    static void row(matti.gui.MApplet a, Object table, int row, String x, String y) throws Exception {
        Canvas2 grid = AppletRig.get(AppletRig.get(table, "graph"), "grid");
        int h = AppletRig.get(grid, "rowHeight");
        clickIn(a, grid, grid.getWidth() / 4, h * row + h / 2);
        // The repeat matters: one click only selects the cell, so without the second click the
        // typed keys would not reach it.
        clickIn(a, grid, grid.getWidth() / 4, h * row + h / 2);
        nlvm.inferfn.InferFnAppletTest.keys(a, x + "\t" + y + "\n");
    }

    @Test
    void aPaletteShapeIsPlacedMovedAndClonedAndTheViewZooms() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        FigureSpace figure = AppletRig.get(a, "figureSpace");
        nlvm.basicshapeui.ShapeWorkspace view = figure.getPlotView();
        Canvas2 palette = AppletRig.get(figure, "shapeEditor");
        // The palette cell at (27, 27) is expected to add exactly one shape to the workspace.
        clickIn(a, palette, 27, 27);
        assertEquals(1, view.getShapeCount());
        matti.board.PolygonShape shape = (matti.board.PolygonShape) view.getShapeAt(0);
        // It lands at random, maybe over an edge or by the trash; it is set down in the middle first.
        matti.geom.Point at = view.toWorld(new matti.geom.IntPoint(view.getWidth() / 2, view.getHeight() / 2));
        AppletRig.run(() -> shape.setPosition(at));
        // Records the first corner's screen x before the drag; it is the reference for the
        // 30-pixel move checked later.
        double left = view.worldToScreenX(shape.getPolygon().getPoint(0).x);
        Point from = AppletRig.inApplet(view, at);
        AppletRig.drag(a, from.x, from.y, from.x + 30, from.y);
        // Dropped, the first corner sits on the nearest crossing of the 15-pixel grid through the origin.
        matti.geom.Point corner = shape.getPolygon().getPoint(0);
        // x and y are the corner's screen offsets from the origin. IEEEremainder by 15 is 0 only
        // for a multiple of 15: 45 gives 0, while 50 gives 50 − 45 = 5.
        double x = view.worldToScreenX(corner.x) - view.worldToScreenX(0), y = view.worldToScreenY(corner.y) - view.worldToScreenY(0);
        assertEquals(0, Math.IEEEremainder(x, 15), 1e-6);
        assertEquals(0, Math.IEEEremainder(y, 15), 1e-6);
        // Snapping can shift the corner by up to half a grid step, hence the 7.5-pixel tolerance
        // around left + 30.
        assertEquals(left + 30, view.worldToScreenX(corner.x), 7.5);
        clickIn(a, AppletRig.get(figure, "cloneButton"), 5, 5);
        assertEquals(2, view.getShapeCount());
        // The zoom-in button is expected to narrow the visible world range by exactly 4 units, for
        // example from 20 wide to 16.
        double wide = view.getViewMax() - view.getViewMin();
        clickIn(a, AppletRig.get(figure, "zoomInButton"), 5, 5);
        assertEquals(wide - 4, view.getViewMax() - view.getViewMin(), 1e-9);
    }

    @Test
    void aShapeDraggedByACornerTurnsInThirtyDegreeSteps() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        FigureSpace figure = AppletRig.get(a, "figureSpace");
        nlvm.basicshapeui.ShapeWorkspace view = figure.getPlotView();
        // The palette cell at (27, 139) must give a polygon with three corners.
        clickIn(a, AppletRig.get(figure, "shapeEditor"), 27, 139);
        matti.board.PolygonShape shape = (matti.board.PolygonShape) view.getShapeAt(0);
        assertEquals(3, shape.getPolygon().getPointCount());
        // It lands at random, maybe with a corner over an edge; it is set down in the middle first.
        AppletRig.run(() -> shape.setPosition(view.toWorld(new matti.geom.IntPoint(view.getWidth() / 2, view.getHeight() / 2))));
        matti.geom.Polygon body = shape.getPolygon();
        // c is the bounds centre and v the first corner. (ex, ey) is the edge from corner 0 to
        // corner 1; moving the shape leaves it unchanged, so only a turn can alter it.
        matti.geom.Point c = body.getBounds().getCenter(), v = body.getPoint(0);
        double ex = body.getPoint(1).x - v.x, ey = body.getPoint(1).y - v.y;
        // (px, py) is the grab point relative to the centre, a tenth of the way from corner v
        // toward c. The press therefore lands on the shape near a corner rather than on the empty
        // board.
        double px = v.x + 0.1 * (c.x - v.x) - c.x, py = v.y + 0.1 * (c.y - v.y) - c.y;
        Point from = AppletRig.inApplet(view, new matti.geom.Point(c.x + px, c.y + py));
        // 40 degrees about the centre: the turn rounds to one 30-degree step.
        double t = Math.toRadians(40);
        // The release point is (px, py) turned by 40 degrees with the standard rotation matrix and
        // then offset by c.
        Point to = AppletRig.inApplet(view, new matti.geom.Point(c.x + px * Math.cos(t) - py * Math.sin(t), c.y + px * Math.sin(t) + py * Math.cos(t)));
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
        body = shape.getPolygon();
        // The edge must turn by π/6, the 30-degree step nearest to 40 degrees. An edge of (1, 0),
        // for example, would become (0.866, 0.5).
        double r = Math.PI / 6;
        assertEquals(ex * Math.cos(r) - ey * Math.sin(r), body.getPoint(1).x - body.getPoint(0).x, 1e-6);
        assertEquals(ex * Math.sin(r) + ey * Math.cos(r), body.getPoint(1).y - body.getPoint(0).y, 1e-6);
    }

    @Test
    void theRootButtonTakesTheRootOfWhatIsTypedInIt() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        Object panel = AppletRig.get(a, "fnEditor");
        Canvas2 editor = AppletRig.get(panel, "graphEditor");
        // A click near the editor's left edge at mid-height gives it the focus before the toolbar
        // is used.
        clickIn(a, editor, 5, editor.getHeight() / 2);
        nlvm.inferfn.InferFnAppletTest.toolbar(a, panel, 4);
        keys(a, "x");
        // The six Right-arrow presses move the caret on past the typed x. The 3 typed next must
        // fill the root's index, because the curve is expected to give 2 at x = 8, the cube root.
        for (int i = 0; i < 6; i++) {
            AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
        }
        keys(a, "3");
        clickIn(a, AppletRig.get(panel, "graphButton"), 5, 5);
        // The graph's first curve holds the parsed function and is evaluated directly rather than
        // read off the screen.
        Object curve = AppletRig.<Object[]>get(AppletRig.<nlvm.graph.GraphCanvas>get(a, "graph"), "curves")[0];
        assertEquals(2.0, AppletRig.<matti.plot.edit.PlotEditor>get(curve, "editor").evaluate(8), 1e-9);
    }

    @Test
    void theTableAndTheRuleAreGraphedAndSurviveSaving() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        firstRow(a, AppletRig.get(a, "dataTable"), "2", "7");
        row(a, AppletRig.get(a, "dataTable"), 1, "3", "10");
        Canvas2 grid = AppletRig.get(AppletRig.get(AppletRig.get(a, "dataTable"), "graph"), "grid");
        // The grid must be taller than eight rows, so the table shows far more than the two filled
        // rows.
        assertTrue(grid.getHeight() > 8 * AppletRig.<Integer>get(grid, "rowHeight"), "the table shows its rows");
        Canvas2 b = AppletRig.get(AppletRig.get(a, "dataTable"), "button");
        // The table's button puts its rows on the graph as function 0, named dataset0, with the
        // points (2, 7) and (3, 10).
        clickIn(a, b, 5, 5);
        Canvas2 editor = AppletRig.get(AppletRig.get(a, "fnEditor"), "graphEditor");
        clickIn(a, editor, 5, editor.getHeight() / 2);
        // The rule 3x+1 fits both rows: 3·2+1 = 7 and 3·3+1 = 10. The curve is checked at x = 2.
        keys(a, "3x+1");
        clickIn(a, AppletRig.get(AppletRig.get(a, "fnEditor"), "graphButton"), 5, 5);
        nlvm.graph.GraphCanvas graph = AppletRig.get(a, "graph");
        RangeList data = (RangeList) graph.getFunctions().getItem(0);
        assertEquals("dataset0", data.getName());
        assertEquals(7.0, ((matti.geom.Point) data.getItem(0)).y);
        assertEquals(10.0, ((matti.geom.Point) data.getItem(1)).y);
        Object curve = AppletRig.<Object[]>get(graph, "curves")[0];
        assertEquals(7.0, AppletRig.<matti.plot.edit.PlotEditor>get(curve, "editor").evaluate(2), 1e-9);
        // The state is written to XML and to a temp file, loaded after a fresh applet opens, and
        // written again. The two strings must match exactly, so any state that is saved but not
        // restored fails the test.
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        java.nio.file.Path file = java.nio.file.Files.createTempFile("genrule", ".xml");
        java.nio.file.Files.writeString(file, saved);
        GenRuleApplet b2 = AppletRig.open(55);
        AppletRig.loadState(file);
        assertEquals(saved, matti.xml.XmlAppletSaver.create(b2).writeToString());
    }

    @Test
    void aGraphRangeIsCorrectedWithBackspaceAndDeleteAndAppliedWithEnter() throws Exception {
        GenRuleApplet a = AppletRig.open(55);
        nlvm.graph.GraphCanvas graph = AppletRig.get(a, "graph");
        matti.text.KeyEvent xMax = AppletRig.get(graph, "xMaxHandle");
        clickIn(a, xMax, 5, xMax.getHeight() / 2);
        // Four Backspaces and two Deletes empty the field. Then come 20, a Backspace that drops
        // the 0, a 5 and Enter, leaving 25.
        keys(a, "\b\b\b\b\u007f\u007f20\b5\n");
        assertEquals("25", xMax.getText());
        // Enter applies the bound while the field still has the focus.
        assertTrue(xMax.hasFocus());
        // Enter must also store the bound in the graph's xMax field as 25.0.
        assertEquals(25.0, AppletRig.<Double>get(graph, "xMax"));
        // Tab hands the focus on to the next range field.
        keys(a, "\t");
        assertTrue(AppletRig.<matti.text.KeyEvent>get(graph, "yMinHandle").hasFocus());
    }
}
