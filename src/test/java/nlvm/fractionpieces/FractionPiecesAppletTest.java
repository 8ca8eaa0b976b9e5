package nlvm.fractionpieces;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.board.PolygonShape;
import matti.gui.Canvas2;

/** Fraction Pieces (set 46): palette pieces are added, moved, recoloured, deleted and cleared; the options switch. */
@Timeout(120)
class FractionPiecesAppletTest {

    static FractionEditor board(FractionPiecesApplet a) throws Exception {
        return AppletRig.get(a, "board");
    }

    static List<PolygonShape> pieces(FractionPiecesApplet a) throws Exception {
        List<PolygonShape> list = new ArrayList<>();
        for (Enumeration e = board(a).getShapes(); e.hasMoreElements();) {
            list.add((PolygonShape) e.nextElement());
        }
        return list;
    }

    static void click(FractionPiecesApplet a, Canvas2 w) throws Exception {
        Point p = AppletRig.inApplet(w, w.getWidth() / 2, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** Clicks palette button i; the piece it added. */
    static PolygonShape add(FractionPiecesApplet a, int i) throws Exception {
        FractionPiece2 palette = AppletRig.get(a, "palette");
        click(a, (Canvas2) java.util.Collections.list(palette.getButtons()).get(i));
        return pieces(a).get(pieces(a).size() - 1);
    }

    @Test
    void aPaletteButtonAddsItsPieceWhichIsRecolouredAndCleared() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        PolygonShape piece = add(a, 3);
        assertEquals(1, pieces(a).size());
        assertEquals("1/8", ((PieSlice) piece).getLabel());
        Point at = AppletRig.inApplet(board(a), piece.getPolygon().getBounds().getCenter());
        AppletRig.click(a, at.x, at.y);
        matti.gui.controls.ColorPicker picker = AppletRig.get(a, "colorPicker");
        java.lang.reflect.Method cell = matti.gui.controls.ColorPicker.class.getDeclaredMethod("cellOrigin", int.class);
        cell.setAccessible(true);
        java.awt.Point c = (java.awt.Point) cell.invoke(picker, 4);
        Point p = AppletRig.inApplet(picker, c.x + 4, c.y + 4);
        AppletRig.click(a, p.x, p.y);
        assertEquals(picker.getSelectedColor(), AppletRig.get(piece, "color"));
        add(a, 0);
        click(a, AppletRig.get(a, "clearButton"));
        assertEquals(0, pieces(a).size());
    }

    @Test
    void theSquaresSetEmptiesTheBoardAndSwitchesTheWholeToASquare() throws Exception {
        FractionPiecesApplet a = AppletRig.open(46);
        add(a, 3);
        click(a, AppletRig.get(a, "squaresRadio"));
        assertEquals(0, pieces(a).size());
        assertEquals(false, (boolean) AppletRig.get(board(a), "useCircleBase"));
    }
}
