/*
 * Checks the Platonic solids activity: the five solid buttons with their duals, the display
 * buttons that fill or wire the solid and the dual, the zoom slider, the colour chooser and
 * turning by drag. State is read from the view's scene by field name: solidFaces and dualFaces
 * hold the faces whose wireFrame, visible, color and depth the assertions inspect.
 */
package nlvm.heart.platonicduals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.space.Face;

/** Platonic solids and their duals (set 66): solid, display, zoom, colour and turning. */
@Timeout(120)
class PlatonicDualsAppletTest {

    static void press(PlatonicDualsApplet a, Canvas2 w, int x, int y) throws Exception {
        Point p = AppletRig.inApplet(w, x, y);
        AppletRig.click(a, p.x, p.y);
    }

    /**
     * Clicks the middle of the widget named by the field.
     */
    static void press(PlatonicDualsApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        press(a, w, w.getWidth() / 2, w.getHeight() / 2);
    }

    static PolyhedronScene scene(PlatonicDualsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "solidView"), "scene");
    }

    @Test
    void eachSolidComesWithItsDual() throws Exception {
        PlatonicDualsApplet a = AppletRig.open(66);
        String[] buttons = {"tetrahedronButton", "cubeButton", "octahedronButton", "dodecahedronButton", "icosahedronButton"};
        // The tetrahedron is its own dual, the cube and octahedron swap 6 and 8 faces, and the
        // dodecahedron and icosahedron swap 12 and 20.
        int[] faces = {4, 6, 8, 12, 20}, dualFaces = {4, 8, 6, 20, 12};
        for (int i = 0; i < buttons.length; i++) {
            press(a, buttons[i]);
            assertEquals(faces[i], scene(a).solidFaces.length);
            assertEquals(dualFaces[i], ((Face[]) AppletRig.get(scene(a), "dualFaces")).length);
        }
    }

    @Test
    void theShowButtonsChooseWhatIsFilledAndWhatIsWire() throws Exception {
        PlatonicDualsApplet a = AppletRig.open(66);
        press(a, "filledDualButton");
        Face dual = ((Face[]) AppletRig.get(scene(a), "dualFaces"))[0];
        // A filled dual leaves the solid wired and the dual filled and visible; a filled solid
        // hides the dual; the first face of each array is the one inspected.
        assertTrue(scene(a).solidFaces[0].wireFrame);
        assertTrue(!dual.wireFrame && (boolean) AppletRig.get(dual, "visible"));
        press(a, "wireFrameDualButton");
        assertTrue(dual.wireFrame);
        press(a, "filledSolidButton");
        assertTrue(!scene(a).solidFaces[0].wireFrame && !(boolean) AppletRig.get(dual, "visible"));
    }

    @Test
    void theSliderZoomsAndAColourRecoloursTheFaces() throws Exception {
        PlatonicDualsApplet a = AppletRig.open(66);
        Canvas2 slider = AppletRig.get(a, "zoomSlider");
        // Counts the listener calls, so a single click must report start, change and end once
        // each.
        int[] told = new int[3];   // grabbed, moved, let go: each once
        ((matti.gui.slider.GraphElement) slider).addListener(new matti.gui.slider.PointsListener() {
            public void onAngleStart(matti.gui.slider.GraphElement e) { told[0]++; }
            public void onAngleChange(matti.gui.slider.GraphElement e) { told[1]++; }
            public void onAngleEnd(matti.gui.slider.GraphElement e) { told[2]++; }
        });
        // A click at the slider's top sets the view's zoom to 100.
        press(a, slider, slider.getWidth() / 2, 1);
        assertEquals(100.0, ((matti.space.View3D) AppletRig.get(a, "solidView")).zoom, 1e-9);
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(told));
        Canvas2 chooser = null;
        // Finds the chooser by type; if there are several, the last one is used.
        for (Object w : (java.util.Vector<?>) AppletRig.get(a, "widgets"))
            if (w instanceof matti.gui.controls.ColorChooser)
                chooser = (Canvas2) w;
        // Clicks at 7/10 of the chooser's width plus 5 pixels, 10 down; the first solid face must
        // then be pure red.
        press(a, chooser, chooser.getWidth() * 7 / 10 + 5, 10);   // the eighth colour: red
        assertEquals(new java.awt.Color(255, 0, 0), scene(a).solidFaces[0].color);
    }

    @Test
    void draggingTurnsTheSolid() throws Exception {
        PlatonicDualsApplet a = AppletRig.open(66);
        Canvas2 view = AppletRig.get(a, "solidView");
        Face face = scene(a).solidFaces[0];
        double before = face.depth();
        Point p = AppletRig.inApplet(view, view.getWidth() / 2, view.getHeight() / 2);
        // A drag 80 pixels right and 30 down from the view's centre must change the face's depth
        // by more than 1e-6.
        AppletRig.drag(a, p.x, p.y, p.x + 80, p.y + 30);
        assertNotEquals(before, face.depth(), 1e-6);
    }
}
