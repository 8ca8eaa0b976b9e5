/*
 * Plays Dodge Ball against the computer by clicking the player boxes and buttons and typing into
 * the board's KeyEvent cells. The board's cells grid holds six rows of six X or O marks, and
 * answerCells holds one mark per row. One side fills a row and the other answers it with a single
 * mark. A dodge is the opposite of the row's mark at its own index. The board opens rows one at a
 * time, so every typing step first waits for its cell to become editable.
 */
package nlvm.dodgeball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.text.KeyEvent;

/** Dodge Ball (set 36): choose a player, start, roll rows, the computer dodges, new game. */
@Timeout(120)
class DodgeBallAppletTest {

    /**
     * Clicks 8 px in from the canvas's left edge at half its height.
     */
    static void click(DodgeBallApplet a, String field) throws Exception {
        Canvas2 w = AppletRig.get(a, field);
        Point p = AppletRig.inApplet(w, 8, w.getHeight() / 2);
        AppletRig.click(a, p.x, p.y);
    }

    /** Waits for the ball to open row r, then types the row and Enter. */
    static void roll(DodgeBallBoard b, int r, String row) throws Exception {
        KeyEvent[] cells = AppletRig.<KeyEvent[][]>get(b, "cells")[r];
        // Polls up to 100 settle steps; if the row never opens, the typing still goes ahead and
        // the test's assertions fail instead of hanging.
        for (int i = 0; i < 100 && !cells[0].isEditable(); i++) {
            AppletRig.settle();
        }
        AppletRig.run(() -> {
            // Types exactly six characters, one per column, so each row string needs at least six;
            // Enter is sent from the last cell.
            for (int c = 0; c < 6; c++) {
                cells[c].typeChar(row.charAt(c));
            }
            cells[5].enter();
        });
    }

    @Test
    void asPlayerOneEveryRowIsDodgedOnItsDiagonalAndTheComputerWins() throws Exception {
        DodgeBallApplet a = AppletRig.open(36);
        click(a, "player1Box");
        assertEquals(1, a.board.getTurn());
        click(a, "startButton");
        assertEquals("You are Player 1.", a.playerLabel.getText());
        assertEquals("Computer is Player 2.", a.computerLabel.getText());
        KeyEvent[] answers = AppletRig.get(a.board, "answerCells");
        // The second row is lowercase, so the diagonal mark is upper-cased before comparing. The
        // computer's answer must be its opposite; row 0 "XOXOXO" has X at index 0, so O is
        // expected.
        String[] rows = {"XOXOXO", "xxxxxx", "OOOOOO", "XXOOXX", "OXOXOX", "XXXXXO"};
        for (int r = 0; r < 6; r++) {
            roll(a.board, r, rows[r]);
            String diagonal = rows[r].substring(r, r + 1).toUpperCase();
            assertEquals(diagonal.equals("X") ? "O" : "X", answers[r].getText());
        }
        // When every row has been dodged, the win message is shown.
        assertTrue(a.messageLabel.isVisible());
        assertEquals("Computer wins! Play again?", a.messageLabel.getText());
        click(a, "newGameButton");
        // New game unchecks the player choice and empties the answers.
        assertFalse(a.player1Box.isChecked());
        assertEquals("", answers[0].getText());
    }

    @Test
    void asPlayerTwoTheOppositeOfEachRowsDiagonalDodgesEveryRow() throws Exception {
        DodgeBallApplet a = AppletRig.open(36);
        click(a, "player2Box");
        click(a, "startButton");
        KeyEvent[][] cells = AppletRig.get(a.board, "cells");
        KeyEvent[] answers = AppletRig.get(a.board, "answerCells");
        for (int r = 0; r < 6; r++) {
            // Waits until this row's answer cell opens, meaning the computer has filled the row.
            for (int i = 0; i < 100 && !answers[r].isEditable(); i++) {
                AppletRig.settle();
            }
            // To dodge, the mark typed is the opposite of cells[r][r]; an O there makes the answer
            // X.
            String dodge = cells[r][r].getText().equals("X") ? "O" : "X";
            KeyEvent answer = answers[r];
            AppletRig.run(() -> {
                answer.typeChar(dodge.charAt(0));
                answer.enter();
            });
        }
        assertEquals("You win. You dodged them all! Play again?", a.messageLabel.getText());
    }

    @Test
    void aCellKeepsOnlyAnXOrAnO() throws Exception {
        DodgeBallApplet a = AppletRig.open(36);
        click(a, "player1Box");
        click(a, "startButton");
        // Q is neither X nor O, so its cell stays empty and the unfinished row gets no answer.
        roll(a.board, 0, "XOQOXO");
        KeyEvent[] cells = AppletRig.<KeyEvent[][]>get(a.board, "cells")[0];
        assertEquals("", cells[2].getText());
        assertEquals("", AppletRig.<KeyEvent[]>get(a.board, "answerCells")[0].getText());
    }
}
