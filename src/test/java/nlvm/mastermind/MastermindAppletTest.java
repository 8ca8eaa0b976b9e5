/*
 * Drives the Mastermind applet of set 72 through simulated clicks and drags sent by AppletRig,
 * then reads fields by name to check the game's state. Each test opens a new applet and presses
 * the start button to begin a game. The helpers click and guess do the input: guess finds the
 * palette button showing each wanted colour and clicks its centre, so a row fills in the order the
 * colours are passed. The tests cover the colour count and auto submit, how a row is scored,
 * giving up and starting over, and that a dragged guess peg keeps its place.
 */
package nlvm.mastermind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.Color2;

/** Mastermind (set 72): colour count, auto submit, start, guesses with their score, give up, new game. */
@Timeout(120)
class MastermindAppletTest {

    /**
     * A negative dx or dy stands for the component's centre on that axis, so (-1, -1) clicks its
     * middle; the point is turned into applet coordinates before the click is sent.
     */
    static void click(MastermindApplet a, Canvas2 w, int dx, int dy) throws Exception {
        Point p = AppletRig.inApplet(w, dx < 0 ? w.getWidth() / 2 : dx, dy < 0 ? w.getHeight() / 2 : dy);
        AppletRig.click(a, p.x, p.y);
    }

    static void guess(MastermindApplet a, Color2... colors) throws Exception {
        // Buttons are matched by identity (==) on their peg colour, so each colour passed must be
        // one of the palette's own Color2 objects; findFirst().get() throws if no button shows it.
        PegView[] buttons = AppletRig.get(a, "guessRows");
        for (Color2 c : colors) {
            click(a, Arrays.stream(buttons).filter(b -> b.getPegColor() == c).findFirst().get(), -1, -1);
        }
    }

    @Test
    void colourCountAndAutoSubmitAreTakenAtStart() throws Exception {
        MastermindApplet a = AppletRig.open(72);
        Canvas2 spinner = AppletRig.get(a, "colorCountSpinner");
        // Two clicks 4 px above the spinner's bottom edge change the colour count, which the label
        // then reads as 4.
        click(a, spinner, -1, spinner.getHeight() - 4);
        click(a, spinner, -1, spinner.getHeight() - 4);
        assertEquals("4 Colors", AppletRig.<Canvas2>get(a, "colorCountLabel").text);
        PegView[] buttons = AppletRig.get(a, "guessRows");
        // With four colours, the first four palette buttons stay visible and the fifth and sixth
        // are hidden.
        assertTrue(buttons[3].isVisible() && !buttons[4].isVisible() && !buttons[5].isVisible());
        // x = 8 hits the checkbox near its left edge; this turns auto submit off, so a full row
        // waits for the Submit button.
        click(a, AppletRig.get(a, "autoSubmitCheckbox"), 8, -1);
        click(a, a.startButton, -1, -1);
        assertEquals("I Give Up", a.startButton.getLabel());
        assertTrue(a.submitButton.isVisible(), "without auto submit the Submit button is used");
        GameBoard board = AppletRig.get(a, "board");
        for (Color2 c : board.getSecretCode()) {
            assertTrue(Arrays.asList(a.palette).subList(0, 4).contains(c), "the code uses the first four colours");
        }
        guess(a, board.getSecretCode());
        assertFalse(board.won, "a full row waits for Submit");
        click(a, a.submitButton, -1, -1);
        assertTrue(board.won);
    }

    @Test
    void aFilledRowIsScoredAndTheCodeWins() throws Exception {
        MastermindApplet a = AppletRig.open(72);
        click(a, a.startButton, -1, -1);
        GameBoard board = AppletRig.get(a, "board");
        Color2[] code = board.getSecretCode();
        // Turned by one place: only a code of one colour reads the same (reversed, any palindrome did).
        Color2[] turned = {code[1], code[2], code[3], code[0]};
        // Counts the places where the turned row matches the code, which is how many black marks
        // the score should show; e.g. code R,R,G,B turned to R,G,B,R matches only at place 0, so
        // exact = 1.
        int exact = 0;
        for (int i = 0; i < 4; i++) {
            exact += code[i] == turned[i] ? 1 : 0;
        }
        org.junit.jupiter.api.Assumptions.assumeTrue(exact < 4, "a code of one colour would win at once");
        // Two pegs, then a press on the first peg of the row selects it again for a new colour.
        guess(a, turned[0], turned[1]);
        Peg[][] pegs = AppletRig.get(board, "guessPegs");
        click(a, board, -1, -1);
        Point p = AppletRig.inApplet(board, pegs[0][0].getCenter());
        AppletRig.click(a, p.x, p.y);
        assertFalse(pegs[0][0].getFilled());
        // With the first hole cleared, these three colours refill it and the two holes left, so
        // the row reads the whole turned code.
        guess(a, turned[0], turned[2], turned[3]);
        Peg[][] feedback = AppletRig.get(board, "feedbackPegs");
        int marks = 0, shown = 0;
        // Only the first row's feedback is read: MARK pegs count exact places, and since turned
        // holds the code's colours, all four pegs must be filled.
        for (int i = 0; i < 4; i++) {
            marks += feedback[i][0].getColor() == Color2.MARK ? 1 : 0;
            shown += feedback[i][0].getFilled() ? 1 : 0;
        }
        assertEquals(exact, marks);
        assertEquals(4, shown, "every colour of the guess is in the code");
        // The code itself, guessed in the next row, wins the game.
        guess(a, code);
        assertTrue(board.won);
        assertEquals("New Game", a.startButton.getLabel());
        assertEquals("Nicely Done!", AppletRig.<matti.text.TextBox>get(a, "messageArea").getText());
    }

    @Test
    void givingUpShowsTheSolutionAndNewGameStartsOver() throws Exception {
        MastermindApplet a = AppletRig.open(72);
        click(a, a.startButton, -1, -1);
        GameBoard board = AppletRig.get(a, "board");
        // A second press on the start button, now labelled for giving up, ends the game and shows
        // the solution.
        click(a, a.startButton, -1, -1);
        assertEquals("New Game", a.startButton.getLabel());
        assertEquals("Solution:", AppletRig.<matti.text.TextBox>get(a, "messageArea").getText());
        PegRow solution = AppletRig.get(a, "solutionRow");
        assertTrue(solution.isVisible());
        assertEquals(4, solution.getShapeCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(board.getSecretCode()[i], ((Peg) solution.getShapeAt(i)).getColor());
        }
        // A third press starts over: the label goes back and the board holds no shapes.
        click(a, a.startButton, -1, -1);
        assertEquals("Start Playing", a.startButton.getLabel());
        assertEquals(0, board.getShapeCount());
    }

    /** A peg of the guess row stays in its hole when dragged. */
    @Test
    void aGuessPegStaysInItsHoleWhenDragged() throws Exception {
        MastermindApplet a = AppletRig.open(72);
        click(a, a.startButton, -1, -1);
        GameBoard board = AppletRig.get(a, "board");
        guess(a, board.getSecretCode()[0]);
        Peg peg = AppletRig.<Peg[][]>get(board, "guessPegs")[0][0];
        matti.geom.Point hole = peg.getCenter();
        Point p = AppletRig.inApplet(board, hole);
        // The drag moves the pointer 60 px right and 120 px up from the peg's hole.
        AppletRig.drag(a, p.x, p.y, p.x + 60, p.y - 120);
        assertEquals(hole.x, peg.getCenter().x, 1e-9);
        assertEquals(hole.y, peg.getCenter().y, 1e-9);
    }
}
