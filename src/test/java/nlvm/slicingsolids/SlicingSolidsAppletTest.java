package nlvm.slicingsolids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.space.Vector3;

/** Slicing Solids (set 110): solid chosen, plane moved, solid turned, Show Entire Solid toggled. */
@Timeout(120)
class SlicingSolidsAppletTest {

    static SliceResult slice(SlicingSolidsApplet a) throws Exception {
        return AppletRig.get(AppletRig.get(a, "sectionView"), "slice");
    }

    @Test
    void theTetrahedronButtonShowsFourFacesAndTheirSection() throws Exception {
        SlicingSolidsApplet a = AppletRig.open(110);
        SolidView v = AppletRig.get(a, "solidView");
        AppletRig.click(a, 330, 290);
        assertEquals(4, v.getScene().count());
        // A plane cutting a tetrahedron crosses three or four of its faces.
        assertTrue(slice(a).count == 3 || slice(a).count == 4, "segments " + slice(a).count);
    }

    @Test
    void theSliderMovesThePlaneAndTheSectionFollows() throws Exception {
        SlicingSolidsApplet a = AppletRig.open(110);
        CuttingPlane plane = AppletRig.<SolidView>get(a, "solidView").getPlane();
        assertEquals(0.55, AppletRig.<Vector3>get(plane, "offset").z, 1e-9);
        AppletRig.drag(a, 227, 329, 155, 329);
        assertEquals(0.0, AppletRig.<Vector3>get(plane, "offset").z, 0.08);
        // Through the middle of the cube the plane cuts at least four faces.
        assertTrue(slice(a).count >= 4, "segments " + slice(a).count);
    }

    @Test
    void draggingTurnsTheSolidAndTheCheckBoxHidesTheFill() throws Exception {
        SlicingSolidsApplet a = AppletRig.open(110);
        SolidView v = AppletRig.get(a, "solidView");
        double before = v.rotationX;
        AppletRig.drag(a, 150, 150, 200, 150);
        assertEquals(before + 0.5, v.rotationX, 1e-6);
        AppletRig.click(a, 12, 354);
        assertEquals(false, (boolean) AppletRig.get(v.getScene().getFace(0), "showFill"));
    }

    @Test
    void theDodecahedronIsCutAtTheSlidersStart() throws Exception {
        SlicingSolidsApplet a = AppletRig.open(110);
        AppletRig.click(a, AppletRig.<matti.gui.Canvas2>get(a, "dodecahedronButton"));
        assertEquals(12, AppletRig.<SolidView>get(a, "solidView").getScene().count());
        // At the slider's start (0.5) the plane crosses the solid, as it does the others, and
        // View of Intersection shows the whole section, clear of its ends.
        assertTrue(slice(a).count >= 3, "segments " + slice(a).count);
        matti.gui.Canvas2 section = AppletRig.get(a, "sectionView");
        assertTrue(AppletRig.ink(a, section) > 100);
        assertEquals(0, AppletRig.endInk(a, section, 1));
    }
}
