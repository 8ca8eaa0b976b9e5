/*
 * Drives Parts of a Whole (set 51): arrow buttons change how many pieces the shape has, clicks on
 * pieces toggle their selection, and labels report the count, the unit and a caption. divide
 * presses one arrow at a time until the target count. select works out a world point in the middle
 * of piece i from the shape's partition kind, and clickWorld turns world points into applet
 * pixels. The tests check the labels, toggling, the reset when dividing, and the cycle of shape
 * kinds under New Whole.
 */
package nlvm.fractions.partsofawhole;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.geom.Rectangle;
import nlvm.fractions.ArrowButton;
import nlvm.fractions.FractionPiece;
import nlvm.fractions.RadialPartition;
import nlvm.fractions.StripPartition;

/** Parts of a Whole (set 51): the shape is divided with the arrows and clicked pieces are counted. */
@Timeout(120)
class PartsOfAWholeAppletTest {

    static PartsOfAWholePractice game(PartsOfAWholeApplet a) throws Exception {
        return AppletRig.get(a, "game");
    }

    static FractionPiece piece(PartsOfAWholeApplet a) throws Exception {
        return AppletRig.get(game(a), "piece");
    }

    /**
     * w is in the game's world coordinates; inApplet maps it to the applet pixel that receives the
     * click.
     */
    static void clickWorld(PartsOfAWholeApplet a, matti.geom.Point w) throws Exception {
        Point p = AppletRig.inApplet(game(a), w);
        AppletRig.click(a, p.x, p.y);
    }

    /** Presses the arrows until the shape has n pieces. */
    static void divide(PartsOfAWholeApplet a, int n) throws Exception {
        // Each pass rereads the divisions and steps once toward n. If a press stopped changing the
        // count, only the class's 120-second timeout would end the loop.
        while (piece(a).getDivisions() != n) {
            String name = piece(a).getDivisions() < n ? "increaseButton" : "decreaseButton";
            clickWorld(a, AppletRig.<Rectangle>get(AppletRig.<ArrowButton>get(game(a), name), "bounds").getCenter());
        }
    }

    /** Clicks the middle of piece i of the shape (sector, horizontal strip or vertical stripe). */
    static void select(PartsOfAWholeApplet a, int i) throws Exception {
        FractionPiece f = piece(a);
        Rectangle b = f.getBounds();
        // t is how far along the shape the middle of piece i lies: for i = 2 of 7, t = 2.5 / 7,
        // about 0.357.
        double t = (i + 0.5) / f.getDivisions();
        matti.geom.Point c = b.getCenter();
        if (f instanceof RadialPartition) {
            // A sector's middle is taken a quarter of the bounds' width from the centre, at angle
            // 2πt. For piece 2 of 7 that is about 2.24 radians, near 128.6 degrees.
            double r = b.width / 4, ang = 2 * Math.PI * t;
            clickWorld(a, new matti.geom.Point(c.x + r * Math.cos(ang), c.y + r * Math.sin(ang)));
        } else if (f instanceof StripPartition) {
            // Strips are stacked top to bottom, so t runs down the height.
            clickWorld(a, new matti.geom.Point(c.x, b.y + t * b.height));
        } else {
            // Any other shape is treated as stripes side by side, so t runs across the width.
            clickWorld(a, new matti.geom.Point(b.x + t * b.width, c.y));
        }
    }

    static String text(PartsOfAWholeApplet a, String label) throws Exception {
        return AppletRig.get(AppletRig.get(game(a), label), "text");
    }

    @Test
    void theArrowsDivideTheShapeAndClickedPiecesAreCounted() throws Exception {
        PartsOfAWholeApplet a = AppletRig.open(51);
        divide(a, 7);
        assertEquals("7", text(a, "countLabel"));
        assertEquals("pieces", text(a, "unitLabel"));
        // Two different pieces are selected, then piece 2 is clicked again to show that a second
        // click deselects it.
        select(a, 2);
        select(a, 5);
        assertEquals("2 out of 7", text(a, "captionLabel"));
        select(a, 2);
        assertEquals("1 out of 7", text(a, "captionLabel"));
        // Back at one piece, the unit label turns singular and no piece stays selected.
        divide(a, 1);
        assertEquals("piece", text(a, "unitLabel"));
        assertEquals(0, piece(a).getSelectedCount());
    }

    @Test
    void newWholeCyclesTheShapeFromRadialToStripToStripe() throws Exception {
        PartsOfAWholeApplet a = AppletRig.open(51);
        Canvas2 b = AppletRig.get(a, "button");
        // The button's centre is mapped once; the same pixel is clicked all three times.
        Point p = AppletRig.inApplet(b, b.getWidth() / 2, b.getHeight() / 2);
        String kinds = piece(a).getClass().getSimpleName();
        for (int i = 0; i < 3; i++) {
            AppletRig.click(a, p.x, p.y);
            kinds += " " + piece(a).getClass().getSimpleName();
        }
        // Three presses must go strip, stripe, then radial again. The string also requires the
        // applet to open on a RadialPartition.
        assertEquals("RadialPartition StripPartition StripePiece RadialPartition", kinds);
        assertEquals("", text(a, "captionLabel"));
    }
}
