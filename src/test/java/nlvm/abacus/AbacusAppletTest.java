/*
 * Opens the abacus of activity set 7 and presses beads by clicking at each bead's own position,
 * then reads a rod's lower beads as a string of raised flags. The strings show how the beads
 * beyond a pressed bead move with it, that an upper bead toggles, and that Reset lowers
 * everything.
 */
package nlvm.abacus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** The abacus (set 7): pressed beads move toward the bar with those beyond them; Reset. */
@Timeout(120)
class AbacusAppletTest {

    static void press(AbacusApplet a, AbacusBoard board, Bead bead) throws Exception {
        // bead.position is in board coordinates and is mapped to applet pixels before the click.
        Point p = AppletRig.inApplet(board, bead.position);
        AppletRig.click(a, p.x, p.y);
    }

    /** The raised flags of a rod's lower beads, outer to inner, as 0/1 digits. */
    static String lower(AbacusBoard board, int rod) {
        StringBuilder s = new StringBuilder();
        // Built in array order, so "00111" means the beads at indices 2, 3 and 4 are raised.
        for (Bead b : board.lowerBeads[rod]) {
            s.append(b.isRaised() ? 1 : 0);
        }
        return s.toString();
    }

    @Test
    void pressedBeadsMoveToTheBarAndResetClearsThem() throws Exception {
        AbacusApplet a = AppletRig.open(7);
        AbacusBoard board = AppletRig.get(a, "boardView");
        // Pressing bead 2 on rod 3 raises it together with beads 3 and 4 beyond it.
        press(a, board, board.lowerBeads[3][2]);
        assertEquals("00111", lower(board, 3));
        // A raised bead rests at its activeY.
        assertEquals(board.lowerBeads[3][2].activeY, board.lowerBeads[3][2].position.y, 1e-9);
        // Pressing the raised bead 3 lowers it and bead 2 outside it, leaving only bead 4 up:
        // "00001".
        press(a, board, board.lowerBeads[3][3]);
        assertEquals("00001", lower(board, 3), "a raised bead goes back with the raised ones outside it");
        // The starting state is read first because the check only requires that a press flips the
        // bead, whatever it was before.
        boolean upper = board.upperBeads[5][1].isRaised();
        press(a, board, board.upperBeads[5][1]);
        assertEquals(!upper, board.upperBeads[5][1].isRaised());
        Canvas2 reset = AppletRig.get(a, "resetButton");
        Point p = AppletRig.inApplet(reset, reset.getWidth() / 2, reset.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
        // Fetched again after Reset, so the check reads whatever boardView holds at that point.
        board = AppletRig.get(a, "boardView");
        assertEquals("00000", lower(board, 3));
    }
}
