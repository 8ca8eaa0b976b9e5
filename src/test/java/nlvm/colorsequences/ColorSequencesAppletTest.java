/*
 * Tests the colour-pattern activity, which first reveals 16 circles and then lets the player fill
 * the last ones from a palette. revealed waits for the blink timer that starts after the reveal,
 * so a test reads the board only once it is complete. The player's circles are filled with
 * answerColors picked by clicking palette rows, and Check's status text reports "Error", "Good
 * Job!" or "Oops!".
 */
package nlvm.colorsequences;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;
import matti.gui.Color2;

/** Colour patterns (set 28): finish the pattern with the palette, check it, start a new one. */
@Timeout(120)
class ColorSequencesAppletTest {

    /** Waits for the reveal of the 16 circles to end (the blink timer starts then). */
    static SequenceGame revealed(ColorSequencesApplet a) throws Exception {
        SequenceGame game = a.getGame();
        // The blink timer stays null until the reveal ends. Polling stops after 100 checks of 100
        // ms, about 10 seconds.
        for (int i = 0; i < 100 && AppletRig.get(game, "blinkTimer") == null; i++) {
            Thread.sleep(100);
        }
        AppletRig.settle();
        return game;
    }

    static void pick(ColorSequencesApplet a, Color2 color) throws Exception {
        Canvas2 palette = AppletRig.get(a, "paletteGrid");
        Color2[] choices = AppletRig.get(a, "colorChoices");
        int k = Arrays.asList(choices).indexOf(color);
        // Palette rows share the height equally, and the click falls a third across and a third
        // down row k. For a height of 300 with 6 colours the pitch is 50, and row 2 is clicked at
        // y 116.
        int pitch = palette.getHeight() / choices.length;
        Point p = AppletRig.inApplet(palette, palette.getWidth() / 3, k * pitch + pitch / 3);
        AppletRig.click(a, p.x, p.y);
    }

    static void clickButton(ColorSequencesApplet a, String field) throws Exception {
        AppletRig.click(a, AppletRig.get(a, field));
    }

    @Test
    void checkAnswerJudgesTheColoursPicked() throws Exception {
        ColorSequencesApplet a = AppletRig.open(28);
        SequenceGame game = revealed(a);
        Color2[] answer = AppletRig.get(game, "answerColors");
        clickButton(a, "checkButton");
        // Nothing has been picked yet, so Check reports an error.
        assertEquals("Error", game.statusLabel.getText());
        // The advice is written across the board's foot, not word by word in its corner.
        assertTrue(game.detailLabel.getWidth() > game.getWidth() * 9 / 10 && game.detailLabel.y > game.getHeight() / 2);
        // Circles 12 to 16 are filled in order with the answer colours.
        for (int i = 12; i <= 16; i++) {
            pick(a, answer[i]);
        }
        clickButton(a, "checkButton");
        assertEquals("Good Job!", game.statusLabel.getText());
        // Pressing circle 14 empties it; a colour that breaks the pattern is then wrong.
        ColorCircle[] circles = AppletRig.get(game, "circles");
        Point p = AppletRig.inApplet(game, circles[14].getCenter());
        AppletRig.click(a, p.x, p.y);
        assertTrue(!circles[14].isFilled());
        // The first palette colour that is not circle 14's answer, compared by reference.
        Color2 wrong = Arrays.stream(AppletRig.<Color2[]>get(a, "colorChoices")).filter(c -> c != answer[14]).findFirst().get();
        pick(a, wrong);
        clickButton(a, "checkButton");
        assertEquals("Oops!", game.statusLabel.getText());
    }

    @Test
    void newProblemRevealsANewRepeatingPattern() throws Exception {
        ColorSequencesApplet a = AppletRig.open(28);
        SequenceGame game = revealed(a);
        clickButton(a, "newProblemButton");
        // Just after a new problem the reveal has started again, so fewer than all 16 circles are
        // shown.
        assertTrue(game.getShapeCount() < 16, "the board starts over: " + game.getShapeCount());
        assertEquals("Complete the pattern", game.statusLabel.getText());
        revealed(a);
        assertEquals(16, game.getShapeCount());
        ColorCircle[] circles = AppletRig.get(game, "circles");
        Color2[] answer = AppletRig.get(game, "answerColors");
        // Circles 1 to 11 are shown filled with their answer colours.
        for (int i = 1; i < 12; i++) {
            assertTrue(circles[i].isFilled() && circles[i].getShapeColor() == answer[i], "circle " + i);
        }
        for (int i = 12; i <= 16; i++) {
            assertTrue(!circles[i].isFilled(), "circle " + i + " is left to the player");
        }
    }
}
