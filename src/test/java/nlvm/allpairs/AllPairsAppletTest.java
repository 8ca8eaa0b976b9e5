package nlvm.allpairs;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
        matti.geom.Rect r = board.pointHotspots[i][j];
        Point p = AppletRig.inApplet(board, r.x + 3, r.y + 3);
        AppletRig.click(a, p.x, p.y);
    }

    static String path(AllPairsApplet a) throws Exception {
        StringBuilder s = new StringBuilder();
        for (java.util.Enumeration<?> e = a.getPathPoints(); e.hasMoreElements();) {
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
        clickPoint(a, 2, 1);
        clickPoint(a, 3, 4);
        assertEquals("(0,0)(2,1)(3,4)", path(a));
        brilara.gui.lists.ListBox list = AppletRig.get(a, "pointList");
        assertEquals(3, list.getItemCount());
        a.buttonReleased(AppletRig.get(a, "undoButton"));
        assertEquals("(0,0)(2,1)", path(a));
        assertEquals(2, list.getItemCount());
        a.buttonReleased(AppletRig.get(a, "rightArrowButton"));
        clickPoint(a, 0, 0);
        assertEquals("(0,0)(2,1)(1,0)", path(a));
    }

    @Test
    void aSavedPathAndViewOpenAgain() throws Exception {
        AllPairsApplet a = AppletRig.open(9);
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
        assertEquals(7, a.getGridWidth());
        assertEquals(saved, matti.xml.XmlAppletSaver.create(a).writeToString());
    }
}
