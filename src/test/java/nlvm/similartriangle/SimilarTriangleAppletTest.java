package nlvm.similartriangle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import nlvm.similartriangle.tools.TriangleSegment;

/** Congruent Triangles (set 109): criteria boards, new problems, dragging the pieces. */
@Timeout(120)
class SimilarTriangleAppletTest {

    static void click(SimilarTriangleApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static TriangleSegment red0(SimilarTriangleApplet a) throws Exception {
        return AppletRig.<TriangleSegment[]>get(AppletRig.get(a, "sssComponent"), "redSegments")[0];
    }

    @Test
    void eachCriterionButtonShowsItsBoardAndTask() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        click(a, "sasButton");
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "descriptionBox"), "text")).startsWith("SAS:"));
        assertTrue(AppletRig.get(a, "currentComponent") == AppletRig.get(a, "sasComponent"));
        assertTrue(((Canvas2) AppletRig.get(a, "sasComponent")).isVisible());
        assertFalse(((Canvas2) AppletRig.get(a, "sssComponent")).isVisible());
        click(a, "ssaButton");
        assertTrue(((String) AppletRig.get(AppletRig.get(a, "descriptionBox"), "text")).startsWith("SSA:"));
        assertTrue(((Canvas2) AppletRig.get(a, "ssaComponent")).isVisible());
    }

    @Test
    void newProblemMakesNewPieces() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        TriangleSegment before = red0(a);
        click(a, "newProblemButton");
        assertNotEquals(before, red0(a));
    }

    @Test
    void draggingASegmentMovesItWithThePointer() throws Exception {
        SimilarTriangleApplet a = AppletRig.open(109);
        matti.gui.Scene board = AppletRig.get(a, "sssComponent");
        TriangleSegment s = red0(a);
        matti.geom.Point start = new matti.geom.Point(s.getInitialPoint());
        matti.geom.Point mid = s.getSegment().midpoint();
        Point p = AppletRig.inApplet(board, mid);
        AppletRig.drag(a, p.x, p.y, p.x + 40, p.y);
        double moved = s.getInitialPoint().x - start.x;
        assertEquals(40 / (board.worldToScreenX(1) - board.worldToScreenX(0)), moved, 0.3);
        assertEquals(start.y, s.getInitialPoint().y, 0.3);
    }
}
