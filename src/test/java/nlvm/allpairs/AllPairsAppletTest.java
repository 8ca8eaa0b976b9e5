/*
 * Opens Counting All Pairs from activity set 9, clicks grid points through the board's hotspot
 * rectangles, and calls buttonReleased directly for the applet's buttons. The path is read from
 * getPathPoints as "(i,j)" text. Saved XML from XmlAppletSaver is reloaded through
 * AppletRig.loadState, sometimes after editing it. Dark pixels in the painted image are counted to
 * check the point label, the axes and the arrow faces.
 */
package nlvm.allpairs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** Counting All Pairs (set 9): a path of grid points clicked, undone, scrolled, saved and opened again. */
@Timeout(120)
class AllPairsAppletTest {

    static void clickPoint(AllPairsApplet a, int i, int j) throws Exception {
        PairBoard board = AppletRig.get(a, "board");
        // Hotspots are indexed by grid column and row as shown on screen, not by the point they
        // currently stand for.
        matti.geom.Rect r = board.pointHotspots[i][j];
        // Clicks 3 pixels in from the hotspot's top-left corner, in board pixels.
        Point p = AppletRig.inApplet(board, r.x + 3, r.y + 3);
        AppletRig.click(a, p.x, p.y);
    }

    static String path(AllPairsApplet a) throws Exception {
        StringBuilder s = new StringBuilder();
        for (java.util.Enumeration<?> e = a.getPathPoints(); e.hasMoreElements();) {
            // Each path element is an int[] holding the point's two coordinates.
            int[] p = (int[]) e.nextElement();
            s.append("(").append(p[0]).append(",").append(p[1]).append(")");
        }
        return s.toString();
    }

    @Test
    void clickedPointsFormThePathOnceEachAndUndoTakesTheLastBack() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
        clickPoint(a, 0, 0);
        clickPoint(a, 2, 1);
        // The repeated (2,1) adds nothing, so each point appears in the path once.
        clickPoint(a, 2, 1);
        clickPoint(a, 3, 4);
        assertEquals("(0,0)(2,1)(3,4)", path(a));
        brilara.gui.lists.ListBox list = AppletRig.get(a, "pointList");
        assertEquals(3, list.getItemCount());
        a.buttonReleased(AppletRig.get(a, "undoButton"));
        assertEquals("(0,0)(2,1)", path(a));
        assertEquals(2, list.getItemCount());
        // After one step right, hotspot (0,0) stands for point (1,0), so the next click adds
        // (1,0).
        a.buttonReleased(AppletRig.get(a, "rightArrowButton"));
        clickPoint(a, 0, 0);
        assertEquals("(0,0)(2,1)(1,0)", path(a));
    }

    @Test
    void aSavedPathAndViewOpenAgain() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
        // One step up offsets rows by 1. Hotspots (1,1) and (5,2) therefore record (1,2) and
        // (5,3), and getLowerLeftY becomes 1.
        a.buttonReleased(AppletRig.get(a, "upArrowButton"));
        clickPoint(a, 1, 1);
        clickPoint(a, 5, 2);
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        Path file = Files.createTempFile("allpairs", ".xml");
        Files.writeString(file, saved);
        a.buttonReleased(AppletRig.get(a, "clearButton"));
        assertEquals("", path(a));
        AppletRig.loadState(file);
        assertEquals("(1,2)(5,3)", path(a));
        assertEquals(1, a.getLowerLeftY());
        // The default grid is 7 points wide, matching numpoints x='7' in the saved XML.
        assertEquals(7, a.getGridWidth());
        // Saving the reloaded applet gives exactly the same text, so the load restores everything
        // the saver writes.
        assertEquals(saved, matti.xml.XmlAppletSaver.create(a).writeToString());
    }

    @Test
    void aSavedGridOfNineByFivePointsOpensAndItsLastPointTakesAClick() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
        String saved = matti.xml.XmlAppletSaver.create(a).writeToString();
        Path file = Files.createTempFile("allpairs", ".xml");
        // Rewrites the grid to 9 by 5 points, whose last point has hotspot (8,4).
        Files.writeString(file, saved.replace("<numpoints x='7' y='7'/>", "<numpoints x='9' y='5'/>"));
        AppletRig.loadState(file);
        assertEquals(9, a.getGridWidth());
        clickPoint(a, 8, 4);
        assertEquals("(8,4)", path(a));
    }

    /** The pixels of the applet's picture, in the board's own pixels, that are dark. */
    static int dark(java.awt.image.BufferedImage im, PairBoard board, int x, int y, int w, int h) {
        // The box is given in board pixels and mapped to applet pixels. As in the Venn test, a low
        // byte under 100 counts as dark.
        Point at = AppletRig.inApplet(board, x, y);
        int n = 0;
        for (int i = at.x; i < at.x + w; i++) {
            for (int j = at.y; j < at.y + h; j++) {
                n += (im.getRGB(i, j) & 0xff) < 100 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    void theLowerLeftPointIsLabelledUnderItAndTheAxesCrossTheBoard() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
        PairBoard board = AppletRig.get(a, "board");
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        // "(0, 0)" is centred under the lower-left point: its "(0" lies left of the point, below it.
        matti.geom.Rect r = board.pointHotspots[0][0];
        // Looks at a 10 by 12 box from 16 to 6 pixels left of the hotspot, starting one pixel
        // below it.
        assertTrue(dark(im, board, r.x - 16, r.y + r.height + 1, 10, 12) > 0);
        // The y axis runs down past the lowest row and the x axis right past the last column.
        int xt = board.cellWidth + board.pointSize / 2;
        int yt = (board.maxY + 1) * board.cellHeight + board.pointSize / 2;
        assertTrue(dark(im, board, xt, board.getHeight() - 4, 1, 1) > 0);
        assertTrue(dark(im, board, board.getWidth() - 4, yt, 1, 1) > 0);
    }

    @Test
    void theScrollButtonsShowTheirArrows() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        java.util.List<String> faces = new java.util.ArrayList<>();
        for (String button : new String[] {"upArrowButton", "downArrowButton", "leftArrowButton", "rightArrowButton"}) {
            matti.gui.Canvas2 w = AppletRig.get(a, button);
            // The middle 16 by 16 pixels, where the picture is drawn: dark ink, and each button's its own.
            Point at = AppletRig.inApplet(w, w.getWidth() / 2 - 8, w.getHeight() / 2 - 8);
            // With a scansize of 16, the 256 values fill the new array row by row.
            int[] face = im.getRGB(at.x, at.y, 16, 16, null, 0, 16);
            // A stricter darkness threshold of 64 is used here.
            assertTrue(java.util.Arrays.stream(face).anyMatch(p -> (p & 0xff) < 64), button);
            faces.add(java.util.Arrays.toString(face));
        }
        // Four distinct faces mean no two buttons draw the same picture.
        assertEquals(4, new java.util.HashSet<>(faces).size());
    }
}
