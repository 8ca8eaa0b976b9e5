/*
 * Drives the Platonic solids activity of set 123 with synthetic mouse events and checks what
 * follows: the counts in the stats labels, the colours, dots and transparency set on the solid's
 * faces and vertices, and pixels of the painted applet. Helpers map a point given in a widget's
 * own coordinates onto the applet before any event is sent. The front helper picks the face
 * nearest the eye, so clicks aimed from its screen coordinates land on a face that is visible.
 * Fields are reached by name through AppletRig.get.
 */
package nlvm.heart.platonicsolids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.solid.Face;
import matti.solid.Polyhedron;
import matti.solid.Vertex;

/** Platonic solids (set 123): marking vertices, edges and faces, and the controls. */
@Timeout(120)
class PlatonicSolidsAppletTest {

    /**
     * Rounds the double screen coordinates to whole pixels and maps them from widget w to the
     * applet. It then dispatches pressed, released and clicked, in that order, inside one
     * AppletRig.run call. mods is OR'd with the button-1 mask, so passing SHIFT_DOWN_MASK turns
     * the click into a shift-click.
     */
    static void click(PlatonicSolidsApplet a, Canvas2 w, double x, double y, int mods) throws Exception {
        Point p = AppletRig.inApplet(w, (int) Math.round(x), (int) Math.round(y));
        AppletRig.run(() -> {
            // All three events carry the same point and a click count of 1, so a handler that
            // listens for either the press or the click sees the same gesture.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                a.dispatchEvent(new MouseEvent(a, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK | mods, p.x, p.y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /**
     * Clicks the middle of the widget held in the named field; for example, a 100 by 30 button is
     * clicked at (50, 15).
     */
    static void press(PlatonicSolidsApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        click(a, w, w.getWidth() / 2, w.getHeight() / 2, 0);
    }

    /**
     * Reads the text field of the named label inside statsPanel, which holds strings such as
     * "Faces = 1".
     */
    static String stat(PlatonicSolidsApplet a, String label) throws Exception {
        return AppletRig.get(AppletRig.get(AppletRig.get(a, "statsPanel"), label), "text");
    }

    /** The face nearest the eye, its centre and one of its corners. */
    static Face front(PlatonicSolidsApplet a) throws Exception {
        // s is the solid held by the canvas. A face replaces the current best only at a strictly
        // smaller depth, so among equal depths the first one listed wins; with no faces the result
        // is null.
        Polyhedron s = AppletRig.get(AppletRig.get(a, "canvas"), "s");
        Face best = null;
        for (Face f : s.faces)
            if (best == null || f.depth() < best.depth())
                best = f;
        return best;
    }

    @Test
    void clickingMarksAFaceAVertexAndAnEdgeAndShiftClickUnmarks() throws Exception {
        PlatonicSolidsApplet a = AppletRig.open(123);
        Canvas2 canvas = AppletRig.get(a, "canvas");
        Face f = front(a);
        // Each term is divided by vertexCount, so the sum is already the mean; for a triangle with
        // x at 0, 30 and 60, cx = 0 + 10 + 20 = 30.
        double cx = 0, cy = 0;
        for (int i = 0; i < f.vertexCount(); i++) {
            cx += f.vertex(i).screenX / f.vertexCount();
            cy += f.vertex(i).screenY / f.vertexCount();
        }
        // The mean of the corners lies inside a convex face's outline, so this click lands on the
        // face and on none of its edges or corners.
        click(a, canvas, cx, cy, 0);
        assertEquals("Faces = 1", stat(a, "faceLabel"));
        assertEquals(new java.awt.Color(87, 238, 79), f.fillColor);   // the picker starts on its first colour
        Vertex v = f.vertex(0);
        click(a, canvas, v.screenX, v.screenY, 0);
        assertEquals("Vertices = 1", stat(a, "vertexLabel"));
        Vertex w = f.vertex(1);
        // The midpoint between corners 0 and 1 sits on their shared edge and away from both
        // corners, so it marks the edge and not a vertex.
        click(a, canvas, (v.screenX + w.screenX) / 2, (v.screenY + w.screenY) / 2, 0);
        assertEquals("Edges = 1", stat(a, "edgeLabel"));
        assertEquals("Uncounted = 11", stat(a, "uncountedLabel"));   // a tetrahedron: 4 + 6 + 4
        // A shift-click on the vertex already marked takes its mark off again.
        click(a, canvas, v.screenX, v.screenY, InputEvent.SHIFT_DOWN_MASK);
        assertEquals("Vertices = 0", stat(a, "vertexLabel"));
    }

    @Test
    void aCountedVertexShowsItsDot() throws Exception {
        PlatonicSolidsApplet a = AppletRig.open(123);
        Canvas2 canvas = AppletRig.get(a, "canvas");
        Vertex v = front(a).vertex(0);
        click(a, canvas, v.screenX, v.screenY, 0);
        // The vertex's screen point is mapped to applet coordinates, because the painted image
        // covers the whole applet.
        Point p = AppletRig.inApplet(canvas, (int) Math.round(v.screenX), (int) Math.round(v.screenY));
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // The middle of the 6-pixel dot stands out from the faces and the grey around it.
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                assertTrue(new java.awt.Color(im.getRGB(p.x + dx, p.y + dy)).getGreen() < 100, dx + "," + dy);
    }

    @Test
    void aClickOnTheCubeMarksTheFaceSeenThere() throws Exception {
        PlatonicSolidsApplet a = AppletRig.open(123);
        press(a, "newShapeButton");
        Canvas2 canvas = AppletRig.get(a, "canvas");
        Polyhedron s = AppletRig.get(canvas, "s");
        // Reset runs at the end of each pass, so every face starts with nothing marked and "Faces
        // = 1" holds for each face in turn.
        for (Face f : s.faces) {
            double cx = 0, cy = 0, area = 0;
            for (int i = 0, n = f.vertexCount(); i < n; i++) {
                cx += f.vertex(i).screenX / n;
                cy += f.vertex(i).screenY / n;
                // This is the shoelace formula; (i + 1) % n wraps the last corner back to the
                // first. A 30 by 30 square at the origin gives terms 0, 900, 900 and 0, which
                // halve to an area of 900, above the 500 cut-off.
                area += (f.vertex(i).screenX * f.vertex((i + 1) % n).screenY - f.vertex((i + 1) % n).screenX * f.vertex(i).screenY) / 2;
            }
            if (Math.abs(area) < 500)
                continue;   // seen edge on: its middle lies on an edge
            click(a, canvas, cx, cy, 0);
            // The face seen at the click turns the marking green, not one hidden behind it.
            Point p = AppletRig.inApplet(canvas, (int) Math.round(cx), (int) Math.round(cy));
            // The applet is repainted, and the pixel under the click point is sampled.
            java.awt.Color c = new java.awt.Color(AppletRig.painted(a).getRGB(p.x, p.y));
            // The marked face must read clearly green, with its green channel more than 50 above
            // its blue.
            assertTrue(c.getGreen() > c.getBlue() + 50, c.toString());
            assertEquals("Faces = 1", stat(a, "faceLabel"));
            press(a, "resetButton");
        }
    }

    @Test
    void newShapeGoesThroughTheSolidsAndResetUnmarks() throws Exception {
        PlatonicSolidsApplet a = AppletRig.open(123);
        press(a, "newShapeButton");
        assertEquals("Uncounted = 26", stat(a, "uncountedLabel"));   // the cube: 8 + 12 + 6
        Face top = null, bottom = null;   // tipped toward the eye, the cube is seen from above
        for (Face f : ((Polyhedron) AppletRig.get(AppletRig.get(a, "canvas"), "s")).faces) {
            // Comparing the model y of vertices 0 and 2 ranks the faces by height; top keeps the
            // largest sum and bottom the smallest.
            if (top == null || f.vertex(0).position.y + f.vertex(2).position.y > top.vertex(0).position.y + top.vertex(2).position.y)
                top = f;
            if (bottom == null || f.vertex(0).position.y + f.vertex(2).position.y < bottom.vertex(0).position.y + bottom.vertex(2).position.y)
                bottom = f;
        }
        // A smaller depth means nearer the eye, as in front, so the top face must be nearer than
        // the bottom one.
        assertTrue(top.depth() < bottom.depth());
        assertEquals(6, ((Polyhedron) AppletRig.get(AppletRig.get(a, "canvas"), "s")).faces.length);
        Canvas2 canvas = AppletRig.get(a, "canvas");
        Vertex v = front(a).vertex(0);
        click(a, canvas, v.screenX, v.screenY, 0);
        assertEquals("Vertices = 1", stat(a, "vertexLabel"));
        press(a, "resetButton");
        assertEquals("Vertices = 0", stat(a, "vertexLabel"));
        // Reset also shrinks the vertex's dot back to size 0, as well as clearing the count.
        assertEquals(0, v.dotSize);
    }

    @Test
    void theColourTheSliderAndTransparentChangeTheView() throws Exception {
        PlatonicSolidsApplet a = AppletRig.open(123);
        Canvas2 canvas = AppletRig.get(a, "canvas");
        // The picker is found by type in the widgets vector. If several match, the last one wins;
        // if none matches, picker stays null.
        Canvas2 picker = null, slider = AppletRig.get(a, "rotationSlider");
        for (Object w : (java.util.Vector<?>) AppletRig.get(a, "widgets"))
            if (w instanceof matti.gui.control.ColorPicker)
                picker = (Canvas2) w;
        click(a, picker, 33 * 2 + 10, 33 + 10, 0);   // red
        assertEquals(new java.awt.Color(255, 0, 0), AppletRig.get(canvas, "highlightColor"));
        // A click one pixel below the top of the slider, at its middle, sets the canvas rotation
        // to 100.
        click(a, slider, slider.getWidth() / 2, 1, 0);
        assertEquals(100.0, (double) AppletRig.get(canvas, "rotation"), 1e-9);
        Canvas2 box = null;
        for (Object w : (java.util.Vector<?>) AppletRig.get(a, "widgets"))
            if (w instanceof matti.gui.control.CheckBox)
                box = (Canvas2) w;
        // The box is clicked 8 pixels in from its left edge, at half its height.
        click(a, box, 8, box.getHeight() / 2, 0);
        assertTrue(front(a).transparent);
    }
}
