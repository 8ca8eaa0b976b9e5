/*
 * Drives the connected-graph applet of set 29 through AppletRig with simulated clicks, presses and
 * drags, then checks its status labels and its count of edges. Each test opens the set, and two of
 * them first wait until the problem has loaded, which they judge by its three edges. The helpers
 * turn graph coordinates into applet pixels and look up private widgets by field name. The tests
 * cover clicking items until Euler's formula shows, drawing and clearing in create mode, and
 * saving to XML and loading the graph again.
 */
package nlvm.congraph;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Connected Graphs (set 29, problems from its activity file): counting, next problem, creating. */
@Timeout(120)
class ConGraphAppletTest {

    /**
     * Takes a point in graph coordinates, such as (0, 3), and converts it to applet pixels through
     * the graph canvas, so callers never work in pixels.
     */
    static void clickAt(ConGraphApplet a, double x, double y) throws Exception {
        Point p = AppletRig.inApplet(a.getGraph(), new matti.geom.Point(x, y));
        AppletRig.click(a, p.x, p.y);
    }

    static void press(ConGraphApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        // Clicks 8 pixels in from the widget's left edge, halfway down its height.
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    static String label(ConGraphApplet a, String name) throws Exception {
        // The count labels sit inside the status panel, so the label is looked up in that panel
        // rather than in the applet.
        return AppletRig.<matti.gui.TextLabel>get(AppletRig.get(a, "statusPanel"), name).getText();
    }

    /**
     * Counts only Segment elements, so vertices and faces are left out; the first problem gives 3.
     */
    static int edges(ConGraphApplet a) {
        int n = 0;
        for (java.util.Enumeration e = a.getGraph().getElements(); e.hasMoreElements();) {
            n += e.nextElement() instanceof Segment ? 1 : 0;
        }
        return n;
    }

    @Test
    void clickedItemsAreCountedUntilEulersFormulaShows() throws Exception {
        ConGraphApplet a = AppletRig.open(29);
        // Settles at most 50 times; if three edges never appear the loop just ends, and the
        // assertions that follow fail.
        for (int i = 0; i < 50 && edges(a) != 3; i++) {
            AppletRig.settle();
        }
        // Eight items are uncounted at the start. With 3 edges and V - E + F = 2, vertices and
        // faces together make 5, and 5 + 3 = 8.
        assertEquals("Uncounted = 8", label(a, "uncountedLabel"));
        clickAt(a, 0, 3);      // a vertex
        clickAt(a, 0, -4);     // an edge
        clickAt(a, 0, -1);     // the face
        assertEquals("Vertices = 1", label(a, "vertexLabel"));
        assertEquals("Edges = 1", label(a, "edgeLabel"));
        assertEquals("Faces = 1", label(a, "faceLabel"));
        // Three items have been counted, so 8 - 3 = 5 remain.
        assertEquals("Uncounted = 5", label(a, "uncountedLabel"));
        // The five remaining items are clicked, which brings the uncounted total from 5 to 0.
        for (double[] p : new double[][] {{-4, -4}, {4, -4}, {2, -0.5}, {-2, -0.5}, {-8, 5}}) {
            clickAt(a, p[0], p[1]);
        }
        assertEquals("V - E + F = 2", label(a, "eulerLabel"));
        press(a, "nextButton");
        // The next problem has 5 edges and 12 uncounted items.
        assertEquals(5, edges(a));
        assertEquals("Uncounted = 12", label(a, "uncountedLabel"));
    }

    @Test
    void inCreateModeADragDrawsAnEdgeAndClearRemovesIt() throws Exception {
        ConGraphApplet a = AppletRig.open(29);
        press(a, "createButton");
        press(a, "nextButton");   // "Clear" in this mode
        // Clear empties the graph, so a single drag can be counted exactly.
        assertEquals(0, edges(a));
        Point p = AppletRig.inApplet(a.getGraph(), new matti.geom.Point(-5, 0));
        Point q = AppletRig.inApplet(a.getGraph(), new matti.geom.Point(5, 0));
        // Drags from graph point (-5, 0) to (5, 0), which adds one Segment.
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        assertEquals(1, edges(a));
        press(a, "countButton");   // counting reloads the current problem over the drawing
        assertEquals(3, edges(a));
    }

    @Test
    void aSavedGraphWithItsFaceOpensAgain() throws Exception {
        ConGraphApplet a = AppletRig.open(29);
        for (int i = 0; i < 50 && edges(a) != 3; i++) {
            AppletRig.settle();
        }
        // The saved XML is kept both as a file for loading and as a string for comparison.
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        java.nio.file.Path file = java.nio.file.Files.createTempFile("congraph", ".xml");
        java.nio.file.Files.writeString(file, saved);
        press(a, "createButton");
        press(a, "nextButton");
        assertEquals(0, edges(a));
        // Loading the file after Clear must bring back the problem's three edges and its eight
        // uncounted items.
        AppletRig.loadState(file);
        assertEquals(3, edges(a));
        assertEquals("Uncounted = 8", label(a, "uncountedLabel"));
        // Saving again gives the same XML, which shows the round trip lost nothing, the face
        // included.
        assertEquals(saved, matti.xml.XmlAppletSaver.create(a).writeToString());
    }
}
