/*
 * Applet whose hooks the menu and scenes call back all do nothing here; colorFor gives INK for any
 * digit, and slotCount sizes DigitMenu.
 */
package nlvm.boxmodel;

import matti.gui.MApplet;
import matti.gui.Color2;

public class BoxApplet extends MApplet {
    int slotCount = 16;

    public void initialize() {
    }

    public Color2 colorFor(String digit) {
        return Color2.INK;
    }

    public void onDigitSelected(String value) {
    }

    public void onMidpoint() {
    }

    public void onTrialDone(String value) {
    }

    public void onFinish() {
    }
}
