/*
 * Drives the Transformations applet (set 116) and its dilation set (131) through AppletRig, which
 * opens an applet, turns world points into applet pixels, sends clicks and drags, reads private
 * fields by name, and saves and loads the workspace. Private helpers build the common gestures:
 * choose opens a drop-down and clicks a row, firstTool chooses the first transform and returns
 * canvas element 0, addSquare clicks the shape list's third button and returns the canvas
 * selection, and dragOnCanvas drags between world points. Each test opens a fresh applet, acts
 * through these gestures, AppletRig calls or dispatched mouse events, then checks the canvas's
 * shapes, tools, mappers, colours or painted pixels.
 */
package nlvm.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import brilara.gui.lists.DropDownListBox;
import matti.board.PolygonShape;
import matti.gui.Canvas2;
import matti.gui.Color2;

/** Transformations (set 116): the axes check box, the shape list and Delete; the transform lists, the tools' images and handles, Clear; dilation (set 131), saved and opened again. */
@Timeout(120)
class TransformationsAppletTest {

    @Test
    void theAxesBoxTogglesTheAxes() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        // The starting state is recorded so the test holds whatever the default is: one click must
        // flip it and a second click must flip it back.
        boolean shown = canvas.isShowAxes();
        Canvas2 box = AppletRig.get(canvas, "axesButton");
        // The press lands 6 pixels in from the box's left edge at half its height, and the same
        // pixel is used for both clicks.
        Point p = AppletRig.inApplet(box, 6, box.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        assertEquals(!shown, canvas.isShowAxes());
        AppletRig.click(a, p.x, p.y);
        assertEquals(shown, canvas.isShowAxes());
    }

    @Test
    void aShapeFromTheListComesOntoTheGridAndIsDeleted() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        int before = canvas.getShapeCount();
        // The list's third button is the square.
        java.util.Enumeration buttons = a.getList().getButtons();
        buttons.nextElement();
        buttons.nextElement();
        // The point 27, 22 is relative to the button; inApplet turns it into an applet pixel
        // before the click.
        Point square = AppletRig.inApplet((Canvas2) buttons.nextElement(), 27, 22);
        AppletRig.click(a, square.x, square.y);
        assertEquals(before + 1, canvas.getShapeCount());
        // The new square must be both the selection and the last shape on the canvas; Delete is
        // then expected to bring the count back to where it started.
        PolygonShape shape = (PolygonShape) canvas.getSelected();
        assertSame(shape, canvas.getShapeAt(canvas.getShapeCount() - 1));
        assertEquals(Color2.SQUARE_FILL, shape.getColor());
        Point delete = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "deleteButton"), 10, 8);
        AppletRig.click(a, delete.x, delete.y);
        assertEquals(before, canvas.getShapeCount());
    }

    /** Opens the drop-down list named by field and picks its row (0 none, 1 reflection, 2 translation, 3 rotation). */
    private static void choose(TransformationsApplet a, String field, int row) throws Exception {
        // The first click, 20 pixels in at half height, opens the list; its popup is then read
        // from the box's listBox field.
        DropDownListBox box = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(box, 20, box.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        Canvas2 popup = AppletRig.get(box, "listBox");
        // Rows are taken as a quarter of the popup's height each, and the click goes to the middle
        // of row r at (2r + 1)/8 of the height; with a height of 80 and row 3 that is 80 * 7 / 8 =
        // 70.
        p = AppletRig.inApplet(popup, 20, popup.getHeight() * (2 * row + 1) / 8);
        AppletRig.click(a, p.x, p.y);
    }

    /** Chooses the first transform (row as in choose) and gives back the tool it placed. */
    private static TransformTool firstTool(TransformationsApplet a, int row) throws Exception {
        choose(a, "firstTransformBox", row);
        // The tool is read as canvas element 0, which the tests take to be the first transform's
        // tool.
        return AppletRig.<TransformationCanvas>get(a, "canvas").getElement(0);
    }

    /** Drags on the canvas from one world point to another. */
    private static void dragOnCanvas(TransformationsApplet a, matti.geom.Point p, matti.geom.Point q) throws Exception {
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        // Both ends are world points; inApplet maps each through the canvas into applet pixels
        // before the drag.
        Point from = AppletRig.inApplet(canvas, p), to = AppletRig.inApplet(canvas, q);
        AppletRig.drag(a, from.x, from.y, to.x, to.y);
    }

    /**
     * Uses the same clicks as the list test, the third button at pixel 27, 22, and reads the new
     * square back as the canvas selection.
     */
    private static PolygonShape addSquare(TransformationsApplet a) throws Exception {
        java.util.Enumeration buttons = a.getList().getButtons();
        buttons.nextElement();
        buttons.nextElement();
        Point square = AppletRig.inApplet((Canvas2) buttons.nextElement(), 27, 22);
        AppletRig.click(a, square.x, square.y);
        return (PolygonShape) AppletRig.<TransformationCanvas>get(a, "canvas").getSelected();
    }

    @Test
    void aChosenTransformPlacesItsToolAndClearTakesItOff() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        // Row 3 is rotation, so element 0 must be a RotationTool; row 1 on the second list is
        // reflection and adds a LineTool as element 1.
        choose(a, "firstTransformBox", 3);
        assertTrue(canvas.getElement(0) instanceof RotationTool);
        choose(a, "secondTransformBox", 1);
        assertEquals(2, canvas.getElementCount());
        assertTrue(canvas.getElement(1) instanceof LineTool);
        Point clear = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "clearButton"), 10, 8);
        AppletRig.click(a, clear.x, clear.y);
        assertEquals(0, canvas.getElementCount());
        assertEquals(0, a.firstTransformBox.getSelectedIndex());
        assertFalse(a.secondTransformBox.isEnabled());
    }

    @Test
    void settingTheSecondTransformBackToNoneTakesItsToolOff() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        choose(a, "firstTransformBox", 3);
        choose(a, "secondTransformBox", 1);
        // Setting the second list back to row 0 must remove only its own tool and leave the
        // rotation in place.
        choose(a, "secondTransformBox", 0);
        assertEquals(1, canvas.getElementCount());
        assertTrue(canvas.getElement(0) instanceof RotationTool);
    }

    @Test
    void theImageUnderAReflectionIsTheMirroredShape() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        choose(a, "firstTransformBox", 1);
        matti.geom.Polygon square = addSquare(a).getPolygon();
        // The reflection tool's mapper maps the square's vertex array; the vertex count is passed
        // along with it.
        matti.geom.Point[] image = canvas.getElement(0).getMapper().mapPoints(square.getVertices(), square.getVertexCount());
        // The mirror line is the y axis.
        for (int i = 0; i < image.length; i++) {
            // Mirroring in the y axis negates x and keeps y: a vertex at (2, 1) maps to (-2, 1).
            assertEquals(-square.getVertices()[i].x, image[i].x, 1e-9);
            assertEquals(square.getVertices()[i].y, image[i].y, 1e-9);
        }
    }

    @Test
    void draggingTheMirrorLinesOriginMovesTheLine() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        LineTool mirror = (LineTool) firstTool(a, 1);
        // The drag starts at the world origin, where the mirror line's origin is expected to sit,
        // and moves it two units right.
        dragOnCanvas(a, new matti.geom.Point(0, 0), new matti.geom.Point(2, 0));
        assertEquals(2, mirror.getOrigin().x, 0.05);
        matti.geom.Point image = mirror.getMapper().mapPoints(new matti.geom.Point[] { new matti.geom.Point(1, 1) }, 1)[0];
        // The line stays vertical through x = o, so (1, 1) reflects to (2o - 1, 1); with o = 2
        // that gives (3, 1).
        assertEquals(2 * mirror.getOrigin().x - 1, image.x, 1e-9);
        assertEquals(1, image.y, 1e-9);
    }

    /** Dispatches a pointer event at an applet pixel, as the user's mouse gives it. */
    private static void mouse(TransformationsApplet a, int id, Point p) {
        // The event carries button 1 held and a click count of 1. Unlike AppletRig's click and
        // drag, it lets a test send a press, a drag and a release one at a time and inspect the
        // applet between them.
        a.dispatchEvent(new java.awt.event.MouseEvent(a, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK,
                p.x, p.y, 1, false, java.awt.event.MouseEvent.BUTTON1));
    }

    @Test
    void aShapePressedInsideIsDraggedAndByACornerReshaped() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        PolygonTool square = canvas.getAnchor();
        // The drag starts at the point pressedAt gives for the square's centre, and the expected
        // centre is measured from that same point.
        matti.geom.Point centre = AppletRig.pressedAt(canvas, square.getCenter());
        dragOnCanvas(a, centre, centre.add(new matti.geom.Point(-3, -2)));
        // The 0.1 tolerance allows for rounding both drag ends to pixels.
        assertEquals(centre.x - 3, square.getCenter().x, 0.1);
        assertEquals(centre.y - 2, square.getCenter().y, 0.1);
        // A press two pixels inside the lower left corner takes that corner alone.
        matti.geom.Point[] corners = square.getPolygon().getPoints();
        // The smallest x + y picks the lower left corner and the largest picks the opposite one;
        // corners (0,0), (2,0), (2,2), (0,2) give (0,0) and (2,2).
        matti.geom.Point corner = corners[0], other = corners[0];
        for (matti.geom.Point c : corners) {
            corner = c.x + c.y < corner.x + corner.y ? c : corner;
            other = c.x + c.y > other.x + other.y ? c : other;
        }
        // Copies are needed because corner and other are the polygon's own points, which the
        // reshaping drag moves in place; the checks below compare these live points with the
        // copies.
        matti.geom.Point start = new matti.geom.Point(corner), far = new matti.geom.Point(other);
        // The press is offset two pixels inward on both axes, converted to world units with
        // getPixelSize, so it falls inside the shape near that corner.
        matti.geom.Point from = corner.add(new matti.geom.Point(2 * canvas.getPixelSize(), 2 * canvas.getPixelSize()));
        dragOnCanvas(a, from, from.add(new matti.geom.Point(-1, -1)));
        assertEquals(start.x - 1, corner.x, 0.1);
        assertEquals(start.y - 1, corner.y, 0.1);
        // The opposite corner must not move, which tells a reshape apart from a drag of the whole
        // square.
        assertEquals(far.x, other.x, 1e-9);
        assertEquals(far.y, other.y, 1e-9);
    }

    @Test
    void draggingTheTranslationVectorsTipMovesTheImage() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        NVector vector = (NVector) firstTool(a, 2);
        matti.geom.Point tip = vector.getTip(), to = tip.add(new matti.geom.Point(2, 1));
        // The canvas paints while the tip is held (the vector drawn grabbed), and shows the image where it now is.
        Point from = AppletRig.inApplet(canvas, tip), at = AppletRig.inApplet(canvas, to);
        // Press and drag run together with no release, so the checks that follow see the canvas
        // while the tip is still held.
        AppletRig.run(() -> {
            mouse(a, java.awt.event.MouseEvent.MOUSE_PRESSED, from);
            mouse(a, java.awt.event.MouseEvent.MOUSE_DRAGGED, at);
        });
        matti.geom.Polygon square = canvas.getAnchor().getPolygon();
        // Looked at between the image's centre, where the arrow ends, and its corner ahead of the arrow.
        matti.geom.Polygon moved = new matti.geom.Polygon(vector.getMapper().mapPoints(square.getVertices(), square.getVertexCount()));
        // The image vertex farthest along the vector is the one with the largest dot product of (p
        // - c) and v; for v = (1, 0) that is the rightmost vertex.
        matti.geom.Point c = moved.getCenter(), ahead = moved.getPoint(0), v = vector.getVector();
        for (matti.geom.Point p : moved.getPoints()) {
            ahead = (p.x - c.x) * v.x + (p.y - c.y) * v.y > (ahead.x - c.x) * v.x + (ahead.y - c.y) * v.y ? p : ahead;
        }
        Point look = AppletRig.inApplet(canvas, new matti.geom.Point((c.x + ahead.x) / 2, (c.y + ahead.y) / 2));
        // The offscreen buffer must hold the anchor's own colour at that pixel, which shows the
        // image painted at its moved place during the drag.
        java.awt.image.BufferedImage screen = AppletRig.get(a, "offscreen");
        assertEquals(canvas.getAnchor().getColor().getRGB(), screen.getRGB(look.x, look.y));
        // The release ends the drag, and only after it is the tip's offset from the origin
        // checked.
        AppletRig.run(() -> mouse(a, java.awt.event.MouseEvent.MOUSE_RELEASED, at));
        matti.geom.Point shift = vector.getTip().subtract(vector.getOrigin());
        // Only x is compared with the drop point, to 0.05 for pixel rounding; the mapping check
        // uses the shift that actually resulted.
        assertEquals(to.x - vector.getOrigin().x, shift.x, 0.05);
        matti.geom.Point image = vector.getMapper().mapPoints(new matti.geom.Point[] { new matti.geom.Point(1, 1) }, 1)[0];
        // A translation adds the same shift to every point, so (1, 1) goes to (1 + sx, 1 + sy).
        assertEquals(1 + shift.x, image.x, 1e-9);
        assertEquals(1 + shift.y, image.y, 1e-9);
    }

    @Test
    void draggingTheRotationHandleTurnsTheSweepInFifteenDegreeSteps() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        RotationTool tool = (RotationTool) firstTool(a, 3);
        double sweep = tool.getSweepAngle(), turn = Math.toRadians(40);
        matti.geom.Point c = tool.getPosition(), arm = tool.getEndHandle().subtract(c);
        // The drag runs from the end handle to that handle's arm turned 40 degrees about the
        // tool's position, using (x cos t - y sin t, x sin t + y cos t).
        dragOnCanvas(a, c.add(arm), c.add(new matti.geom.Point(
                arm.x * Math.cos(turn) - arm.y * Math.sin(turn), arm.x * Math.sin(turn) + arm.y * Math.cos(turn))));
        // Counter-clockwise by 40 degrees, let go on the nearest 15-degree step: 45 more.
        assertEquals(Math.toDegrees(sweep) + 45, Math.toDegrees(tool.getSweepAngle()), 1e-6);
    }

    @Test
    void theDilationSliderScalesTheImageAboutTheCentre() throws Exception {
        TransformationsApplet a = AppletRig.open(131);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        // In set 131, element 0 is the dilation centre, a SliderTool whose mapper scales about its
        // origin.
        SliderTool centre = (SliderTool) canvas.getElement(0);
        Canvas2 slider = AppletRig.get(AppletRig.get(a, "dilationSlider"), "slider");
        // The click lands at three quarters of the slider's width and half its height.
        Point p = AppletRig.inApplet(slider, slider.getWidth() * 3 / 4, slider.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        // Three quarters along the slider's 0 to 2 range.
        double factor = canvas.getListener().getSliderValue();
        // The 0.05 tolerance allows for the click's pixel rounding.
        assertEquals(1.5, factor, 0.05);
        matti.geom.Polygon shape = canvas.getAnchor().getPolygon();
        matti.geom.Polygon image = new matti.geom.Polygon(centre.getMapper().mapPoints(shape.getVertices(), shape.getVertexCount()));
        // Scaling by k multiplies widths by k: a width of 2 at a factor of 1.5 gives 3.
        assertEquals(factor * shape.getBounds().getWidth(), image.getBounds().getWidth(), 1e-9);
        matti.geom.Point c = centre.getOrigin(), v = shape.getVertices()[0];
        // Each image vertex is c + k(v - c); with c = (0, 0), v = (2, 1) and k = 1.5 that is (3,
        // 1.5).
        assertEquals(c.x + factor * (v.x - c.x), image.getVertices()[0].x, 1e-9);
        assertEquals(c.y + factor * (v.y - c.y), image.getVertices()[0].y, 1e-9);
    }

    @Test
    void aSavedDilationOpensAgainWithItsMovedCentre() throws Exception {
        TransformationsApplet a = AppletRig.open(131);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        SliderTool centre = (SliderTool) canvas.getElement(0);
        // Copies keep the values fixed while the tool moves and after the workspace is replaced.
        matti.geom.Point start = new matti.geom.Point(centre.getOrigin());
        dragOnCanvas(a, start, start.add(new matti.geom.Point(2, 1)));
        matti.geom.Point moved = new matti.geom.Point(centre.getOrigin());
        assertEquals(start.x + 2, moved.x, 0.05);
        int shapes = canvas.getShapeCount();
        // Saves the workspace to a file and loads it straight back into the same applet.
        AppletRig.loadState(AppletRig.saveState());
        // The loaded workspace replaces the one on screen.
        assertEquals(shapes, canvas.getShapeCount());
        // The tool is fetched again after loading; the 0.01 tolerance matches the two decimals the
        // saved file keeps.
        SliderTool loaded = (SliderTool) canvas.getElement(0);
        assertEquals(moved.x, loaded.getOrigin().x, 0.01);
        assertEquals(moved.y, loaded.getOrigin().y, 0.01);
    }

    @Test
    void aColourFromTheSwatchIsTheShapesAndIsSavedWithIt() throws Exception {
        TransformationsApplet a = AppletRig.open(116);
        TransformationCanvas canvas = AppletRig.get(a, "canvas");
        Color2[] colours = AppletRig.get(a, "palette");
        // Both points sit 5 pixels below the top of the swatch grid, the first 5 pixels in from
        // its left edge and the second 5 pixels right of its middle.
        Point first = AppletRig.inApplet(a.getGrid(), 5, 5), second = AppletRig.inApplet(a.getGrid(), a.getGrid().getWidth() / 2 + 5, 5);
        Point shape = AppletRig.inApplet(canvas, canvas.getAnchor().getCenter());
        // Clicking the anchor's centre selects it, so the swatch click then colours that shape.
        AppletRig.click(a, shape.x, shape.y);
        AppletRig.click(a, first.x, first.y);
        // The shape's own colour, in which its images are drawn and which is saved.
        assertEquals(colours[0], canvas.getAnchor().getColor());
        // The axes keep a colour of their own, apart from the grid's.
        AppletRig.run(() -> canvas.setAxesColor(colours[1]));
        java.nio.file.Path saved = AppletRig.saveState();
        // After saving, both the shape's colour and the axes' colour are changed, so the load must
        // restore the saved values rather than leave the current ones.
        AppletRig.click(a, second.x, second.y);
        AppletRig.run(() -> canvas.setAxesColor(canvas.getGridColor()));
        AppletRig.loadState(saved);
        assertEquals(colours[0], canvas.getAnchor().getColor());
        assertEquals(colours[1], canvas.getAxesColor());
    }

    @Test
    void aShapeDeletedAfterTheToolWasPlacedLeavesAnotherActive() throws Exception {
        // The same steps run on both sets, with a fresh applet each time.
        for (int set : new int[] {116, 131}) {
            TransformationsApplet a = AppletRig.open(set);
            TransformationCanvas canvas = AppletRig.get(a, "canvas");
            if (set == 116) {
                // The tool comes first on the board: Clear, then the translation, then the shapes.
                Point clear = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "clearButton"), 10, 8);
                AppletRig.click(a, clear.x, clear.y);
                choose(a, "firstTransformBox", 2);
                // This square goes onto the board after the tool, ahead of the square that is
                // about to be deleted.
                addSquare(a);
            }
            // The square added here is the selection, and it is the shape Delete is expected to
            // remove.
            PolygonShape square = addSquare(a);
            int before = canvas.getShapeCount();
            Point delete = AppletRig.inApplet(AppletRig.<Canvas2>get(a, "deleteButton"), 10, 8);
            AppletRig.click(a, delete.x, delete.y);
            assertEquals(before - 1, canvas.getShapeCount());
            assertFalse(java.util.Collections.list(canvas.getShapes()).contains(square));
            // After the delete, some remaining PolygonTool must still report that it is active.
            assertTrue(java.util.Collections.list(canvas.getShapes()).stream()
                    .anyMatch(s -> s instanceof PolygonTool && ((PolygonTool) s).isActive()), "set " + set + ": a shape is active");
        }
    }
}
