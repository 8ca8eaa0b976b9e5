/*
 * Grid of square buttons, four per row, one for each value 0 to slotCount - 1, each captioned with
 * its number and colored by the applet's colorFor. Releasing a button passes its caption to
 * onDigitSelected; pressing does nothing.
 */
package nlvm.boxmodel;

import matti.gui.button.Button2;
import matti.gui.button.ButtonGrid;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.gui.Color2;
import matti.gui.Font2;

public class DigitMenu extends ButtonGrid implements ButtonListener {
    private BoxApplet app;

    public void buttonPressed(Clickable button) {
    }

    public void buttonReleased(Clickable button) {
        // The cast holds because the constructor adds only Button2 instances.
        app.onDigitSelected(((Button2) button).getCaption());
    }

    public DigitMenu(BoxApplet applet) {
        super(applet);
        app = applet;
        setColumns(4);
        setButtonSize(25, 25);
        setFont(new Font2("sans serif", 0, 16));

        for (int i = 0; i < app.slotCount; i++) {
            Button2 btn = new Button2("" + i);
            btn.setUpColor(app.colorFor("" + i));
            btn.setDownColor(app.colorFor("" + i));
            btn.setUpTextColor(Color2.INK);
            btn.setDownTextColor(Color2.PAPER);
            addButton(btn);
        }
        setButtonListener(this);
    }
}
