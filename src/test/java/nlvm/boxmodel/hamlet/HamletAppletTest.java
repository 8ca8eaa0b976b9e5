package nlvm.boxmodel.hamlet;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;
import matti.gui.Canvas2;

/** Hamlet Happens (set 18): letters of TOBEORNOTTOBE are drawn until the typed word turns up. */
@Timeout(120)
class HamletAppletTest {

    /** Types the text into the applet's focused word field, one key at a time. */
    static void type(HamletApplet a, String s) throws Exception {
        for (char c : s.toCharArray()) {
            AppletRig.run(() -> a.dispatchEvent(new KeyEvent(a, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
        }
    }

    @Test
    void lettersNotInTheBoxAreDroppedAndDrawingStopsAtTheWord() throws Exception {
        HamletApplet a = AppletRig.open(18);
        assertEquals(13, a.drawControl.getFilledCount());
        click(a, (Canvas2) a.wordField);
        type(a, "quotes");
        assertEquals("OTE", a.wordField.getText());
        AppletRig.run(() -> a.wordField.setText(""));
        type(a, "o");
        click(a, a.startButton);
        for (int i = 0; i < 300 && a.drawBox.concatEntries(1).indexOf('O') < 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(1500);
        AppletRig.settle();
        String all = a.drawBox.concatEntries(-1);
        assertTrue(all.endsWith("O"), all);
        assertEquals(all.indexOf('O'), all.length() - 1);   // it stopped at the first O
        assertEquals("" + all.length(), a.drawCountLabel.getText());
        click(a, a.clearButton);
        assertEquals(0, a.drawBox.count());
        assertEquals("0", a.drawCountLabel.getText());
        assertEquals("", a.wordField.getText());
    }

    @Test
    void aLongRunEndsTheStripAtTheFoundWord() throws Exception {
        HamletApplet a = AppletRig.open(18);
        click(a, (Canvas2) a.wordField);
        type(a, "tobe");
        String run = "NOTRBOTEON".repeat(8).substring(4) + "TOBE";   // 80 draws, TOBE the last four
        AppletRig.run(() -> run.chars().forEach(c -> {
            a.playerInput = "" + (char) c;
            a.onMidpoint();
        }));
        // the found word, in the accent colour, shows in the strip
        java.awt.image.BufferedImage im = AppletRig.painted(a);
        java.awt.Point at = AppletRig.inApplet(a.drawBox, 0, 0);
        int n = 0;
        for (int x = 0; x < a.drawBox.getWidth(); x++) {
            for (int y = 0; y < a.drawBox.getHeight(); y++) {
                n += im.getRGB(at.x + x, at.y + y) == matti.gui.Color2.ACCENT.getRGB() ? 1 : 0;
            }
        }
        assertTrue(n > 20, "" + n);
    }

    @Test
    void startAfterAFoundWordDrawsOnPastTheOldMatch() throws Exception {
        HamletApplet a = AppletRig.open(18);
        click(a, (Canvas2) a.wordField);
        type(a, "o");
        AppletRig.run(() -> {
            a.playerInput = "O";
            a.onMidpoint();
        });
        click(a, a.startButton);
        assertFalse(a.startButton.isEnabled());
        // the next letter drawn is a T: the O drawn before does not stop the game again
        AppletRig.run(() -> {
            a.playerInput = "T";
            a.onMidpoint();
        });
        assertFalse(a.startButton.isEnabled());
    }
}
