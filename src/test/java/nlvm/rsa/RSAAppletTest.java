package nlvm.rsa;

import static app.activity.AppletRig.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.activity.AppletRig;

/** RSA (set 104): a three-letter message encoded with the public key and decoded with the private one. */
@Timeout(120)
class RSAAppletTest {

    /** Clicks the panel's input field, types the text there and presses the panel's button. */
    static String run(RSAApplet a, CipherPanel panel, String text) throws Exception {
        AppletRig.type(a, AppletRig.get(panel, "inputField"), text);
        click(a, AppletRig.get(panel, "actionButton"));
        return AppletRig.<matti.text.KeyEvent>get(panel, "outputField").getText();
    }

    @Test
    void aMessageEncodedWithThePublicKeyDecodesWithThePrivateOne() throws Exception {
        RSAApplet a = AppletRig.open(104);
        String code = run(a, AppletRig.get(a, "encoderPanel"), "CAT");
        assertEquals(new BigInteger("030120").modPow(BigInteger.valueOf(257), BigInteger.valueOf(262831)).toString(), code);
        click(a, AppletRig.get(a, "toggleButton"));
        assertEquals("CAT", run(a, AppletRig.get(a, "decoderPanel"), code));
    }

    @Test
    void theEncoderTakesOnlyLettersAndTheDecoderOnlyDigits() throws Exception {
        RSAApplet a = AppletRig.open(104);
        String code = run(a, AppletRig.get(a, "encoderPanel"), "C1A-T");
        assertEquals("CAT", AppletRig.<matti.text.KeyEvent>get(AppletRig.get(a, "encoderPanel"), "inputField").getText());
        assertEquals(new BigInteger("030120").modPow(BigInteger.valueOf(257), BigInteger.valueOf(262831)).toString(), code);
        click(a, AppletRig.get(a, "toggleButton"));
        assertEquals("CAT", run(a, AppletRig.get(a, "decoderPanel"), "ab" + code.charAt(0) + "c" + code.substring(1)));
    }

    /** Encode is on only at three letters and Decode only from five digits, after Backspace too. */
    @Test
    void backspaceTurnsTheButtonOffBelowTheLengthsThePanelTakes() throws Exception {
        RSAApplet a = AppletRig.open(104);
        CipherPanel encoder = AppletRig.get(a, "encoderPanel");
        matti.gui.controls.Button encode = AppletRig.get(encoder, "actionButton");
        AppletRig.type(a, AppletRig.get(encoder, "inputField"), "cat");
        assertTrue(encode.isEnabled());
        AppletRig.type(a, AppletRig.get(encoder, "inputField"), "\b");
        assertFalse(encode.isEnabled());
        // A click on it leaves the panel as it was (it threw StringIndexOutOfBoundsException).
        click(a, encode);
        click(a, AppletRig.get(a, "toggleButton"));
        CipherPanel decoder = AppletRig.get(a, "decoderPanel");
        AppletRig.type(a, AppletRig.get(decoder, "inputField"), "12345\b\b\b");
        assertFalse(AppletRig.<matti.gui.controls.Button>get(decoder, "actionButton").isEnabled());
    }
}
