/*
 * Tests for the set 4 domino applet, each opening its own applet with AppletRig.open(4) and
 * driving it only through clicks and drags given in applet coordinates. Game state such as the
 * score and missed labels, the match area and the delays is read by field name through
 * AppletRig.get. Switching piece kind or level is expected to reset the score and missed counts to
 * "0". So missOne first makes a miss, and the reset is then checked against it. Shapes are fetched
 * by index, where the last index is the topmost piece.
 */
package app.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Domino match (set 4): piece kind and level (each starts the count over), and the two speed sliders. */
@Timeout(120)
class DominoAppletTest {

    /**
     * Clicks a control at its vertical middle; a negative dx counts back from the right edge, so
     * dx -2 on a 100 px wide control clicks x 98, and dx 6 clicks six pixels in from the left.
     */
    static void click(DominoApplet a, Canvas2 w, int dx) throws Exception {
        Point p = AppletRig.inApplet(w, dx < 0 ? w.getWidth() + dx : dx, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** The topmost piece set past the board's right edge, where the next tick counts it missed. */
    static void missOne(DominoApplet a) throws Exception {
        // The last shape index holds the topmost piece.
        Block piece = (Block) a.game.getShapeAt(a.game.getShapeCount() - 1);
        AppletRig.run(() -> piece.moveTo(new matti.geom.Point(150, piece.getBoundingBox().getCenter().y)));
        // Expects exactly "1", so this holds only while no piece has been missed yet in the
        // current count.
        assertEquals("1", AppletRig.get(AppletRig.get(a.game, "missedValue"), "text"));
    }

    @Test
    void dominosOrBlocksStartOverWithThatKindOfPiece() throws Exception {
        DominoApplet a = AppletRig.open(4);
        missOne(a);
        click(a, a.dominosCheckbox, 6);
        assertEquals("0", AppletRig.get(AppletRig.get(a.game, "scoreValue"), "text"));
        assertEquals("0", AppletRig.get(AppletRig.get(a.game, "missedValue"), "text"));
        // Every shape, not just the new one, must be a SwapNode, so switching clears the board of
        // the other kind.
        assertTrue(Collections.list(a.game.getShapes()).stream().allMatch(s -> s instanceof SwapNode), "dominos only");
        click(a, a.blocksCheckbox, 6);
        assertTrue(Collections.list(a.game.getShapes()).stream().allMatch(s -> s instanceof TextBox), "blocks only");
        assertEquals("0", AppletRig.get(AppletRig.get(a.game, "missedValue"), "text"));
    }

    @Test
    void clickingADominoSwapsItsHalves() throws Exception {
        DominoApplet a = AppletRig.open(4);
        click(a, a.dominosCheckbox, 6);
        SwapNode piece = (SwapNode) a.game.getShapeAt(a.game.getShapeCount() - 1);
        // Labels and the left value are saved before the click because the click changes this same
        // object in place.
        String left = piece.leftLabel, right = piece.rightLabel;
        int leftValue = piece.leftValue;
        // A new domino comes in from the left edge: it is clicked on its part already on the board.
        Point p = AppletRig.inApplet(a.game, new matti.geom.Point(piece.getBoundingBox().getMaxX() - 2, piece.getBoundingBox().getCenter().y));
        AppletRig.click(a, p.x, p.y);
        // The labels come back reversed and the old left value is now on the right, so values swap
        // along with the labels.
        assertEquals(right + " " + left, piece.leftLabel + " " + piece.rightLabel);
        assertEquals(leftValue, piece.rightValue);
    }

    @Test
    void aPieceDroppedOnTheMatchAreaIsPlacedThereAndOneDroppedAsideIsLost() throws Exception {
        DominoApplet a = AppletRig.open(4);
        MatchArea area = AppletRig.get(a.game, "matchArea");
        Block piece = (Block) a.game.getShapeAt(a.game.getShapeCount() - 1);   // the topmost piece
        Point p = AppletRig.inApplet(a.game, piece.getBoundingBox().getCenter());
        // Half the width and 130 px above the bottom lies in the match area.
        Point q = AppletRig.inApplet(a.game, a.game.getWidth() / 2, a.game.getHeight() - 130);
        AppletRig.drag(a, p.x, p.y, q.x, q.y);
        assertTrue(area.pieces.contains(piece), "placed in the match area");
        // Index 0 is the bottom-most shape, which differs from the topmost piece just placed.
        Block other = (Block) a.game.getShapeAt(0);
        assertTrue(other != piece);
        p = AppletRig.inApplet(a.game, other.getBoundingBox().getCenter());
        // A straight 60 px drag downward lands outside both the tray and the match area, so the
        // piece is removed from the board.
        AppletRig.drag(a, p.x, p.y, p.x, p.y + 60);
        assertTrue(!Collections.list(a.game.getShapes()).contains(other), "dropped outside tray and area");
    }

    @Test
    void aBlockDroppedBesideOneOfTheSameValueInTheMatchAreaScores() throws Exception {
        DominoApplet a = AppletRig.open(4);
        click(a, a.blocksCheckbox, 6);
        // dropNextPiece is private, so it is reached by reflection to deal pieces without waiting
        // for the timer.
        java.lang.reflect.Method drop = DominoGame.class.getDeclaredMethod("dropNextPiece");
        drop.setAccessible(true);
        java.util.List<TextBox> laid = new java.util.ArrayList<>();
        // The game's own random pieces are laid apart in the match area until one matches a laid one: of
        // the six values dealt at level 1 the seventh piece at the latest does, before the 20th drop brings
        // a break notice on top.
        for (int i = 0; i < 7; i++) {
            AppletRig.run(() -> {
                try {
                    drop.invoke(a.game);
                } catch (ReflectiveOperationException e) {
                    // Runnable cannot throw checked exceptions, so reflection failures are
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
            TextBox piece = (TextBox) a.game.getShapeAt(a.game.getShapeCount() - 1);
            Point p = AppletRig.inApplet(a.game, piece.getBoundingBox().getCenter());
            // A match is a laid piece with the same groupId.
            TextBox first = laid.stream().filter(t -> t.groupId == piece.groupId).findFirst().orElse(null);
            if (first == null) {
                laid.add(piece);
                // Pieces without a match are laid 90 px apart from x 50, so their centres fall at
                // x 50, 140, 230 and so on.
                Point q = AppletRig.inApplet(a.game, 50 + 90 * i, a.game.getHeight() - 130);
                AppletRig.drag(a, p.x, p.y, q.x, q.y);
            } else {
                var b = first.getBoundingBox();
                Point q = AppletRig.inApplet(a.game,
                        new matti.geom.Point(b.getMaxX() + piece.getBoundingBox().getWidth() / 2 + 0.2, b.getCenter().y));
                AppletRig.drag(a, p.x, p.y, q.x, q.y);
                break;
            }
        }
        // The score shown must equal the game's mode value; the switch to blocks reset the score
        // to 0, so the one match is worth that many points.
        assertEquals("" + AppletRig.<Integer>get(a.game, "mode"), AppletRig.get(AppletRig.get(a.game, "scoreValue"), "text"));
    }

    @Test
    void theLevelChoosesTheRowsPiecesAreDrawnFrom() throws Exception {
        DominoApplet a = AppletRig.open(4);
        missOne(a);
        click(a, a.level2Checkbox, 6);
        // assertSame checks that the current rows are the very same list the level selects, not
        // merely equal to it.
        assertSame(a.game.sumRows, a.game.currentRows);
        assertEquals("0", AppletRig.get(AppletRig.get(a.game, "missedValue"), "text"));
        click(a, a.level3Checkbox, 6);
        assertSame(a.game.blockRows, a.game.currentRows);
        click(a, a.level1Checkbox, 6);
        assertSame(a.game.dominoRows, a.game.currentRows);
    }

    @Test
    void theSlidersSetPieceSpeedAndDropRate() throws Exception {
        DominoApplet a = AppletRig.open(4);
        // Near the right end of the speed slider the movement delay must be 20.
        click(a, a.speedSlider, -2);
        assertEquals(200 / 10, (int) AppletRig.<Integer>get(a.game, "fastDelay"), "fastest movement");
        // Near the left end of the block slider the drop delay must be 9000.
        click(a, a.blockSlider, 2);
        assertEquals(9000 / 1, (int) AppletRig.<Integer>get(a.game, "slowDelay"), "slowest drops");
    }

    @Test
    void aClickedDominoStaysInPlayAndABlockDroppedOnTheTrayLandsWhereDropped() throws Exception {
        DominoApplet a = AppletRig.open(4);
        // Two pixels in from the left end of the speed slider gives the slowest movement, so the
        // clicked domino could not leave the board within the one-second wait.
        click(a, a.speedSlider, 2);   // the slowest movement
        click(a, a.dominosCheckbox, 6);
        SwapNode domino = (SwapNode) a.game.getShapeAt(a.game.getShapeCount() - 1);
        Point p = AppletRig.inApplet(a.game, new matti.geom.Point(domino.getBoundingBox().getMaxX() - 2, domino.getBoundingBox().getCenter().y));
        AppletRig.click(a, p.x, p.y);
        double x = domino.getBoundingBox().getMinX();
        Thread.sleep(1000);
        AppletRig.settle();
        assertTrue(Collections.list(a.game.getShapes()).contains(domino), "still on the board");
        // An unchanged left edge after a second shows the clicked domino has stopped moving.
        assertEquals(x, domino.getBoundingBox().getMinX(), 1e-9, "laid still in the match row");
        click(a, a.blocksCheckbox, 6);
        Block block = (Block) a.game.getShapeAt(a.game.getShapeCount() - 1);
        p = AppletRig.inApplet(a.game, block.getBoundingBox().getCenter());
        // The block is dragged 150 px to the right along the tray.
        AppletRig.drag(a, p.x, p.y, p.x + 150, p.y);
        Point at = AppletRig.inApplet(a.game, block.getBoundingBox().getCenter());
        // The landing centre must lie within 15 px of the drop point.
        assertTrue(Math.abs(at.x - (p.x + 150)) < 15, "dropped at " + (p.x + 150) + ", lands at " + at.x);
    }
}
