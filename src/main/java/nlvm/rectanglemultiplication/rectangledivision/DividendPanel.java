/*
 * Shows a translated label with a number beside it, plus a spinner that changes that number within
 * 2 to 99. Each spinner change is stored in quotientValue and passed to the applet's setDividend.
 * setQuotientValue lets callers change the shown number from outside. setupComponent reads the
 * panel's bounds to place the spinner, so the bounds must be set before it runs.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geom.IntRectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.MPanel;
import matti.gui.controls.Spinner;
import matti.gui.controls.SpinnerListener;

/**
 * This panel is in a corner of the Picture Panel for Rectangle Division.
 */

public class DividendPanel extends MPanel implements SpinnerListener {

    /**
     * The number drawn beside the label and given to the spinner at setup; its starting value of 2
     * equals minQuotient.
     */
    int quotientValue = 2;

    Spinner quotientSpinner;

    int minQuotient = 2;

    /**
     * Together with minQuotient, this limits the spinner to 2 through 99, both ends included.
     */
    int maxQuotient = 99;

    Font2 titleFont = new Font2("TimesRoman", 1, 18);

    Font2 textFont = new Font2("TimesRoman", 0, 16);

    private String dividendLabel;


    /**
     * Draw the panel.
     */

    protected void draw(Graphics2 graphics) {
        super.draw(graphics);
        graphics.setFont(titleFont);
        graphics.setColor(Color2.BLACK);
        graphics.drawString(dividendLabel, 8, 32);
        graphics.setFont(textFont);
        graphics.drawString("" + quotientValue, 105, 32);
    }

    /**
     * Set the value that is displayed next to the dividend label.
     */

    public void setQuotientValue(int quotientValue_) {
        quotientValue = quotientValue_;
        repaint();
    }

    /**
     * Initialize the panel.
     */

    protected void setupComponent() {

        RectangleDivisionApplet applet = (RectangleDivisionApplet) getApplet();
        IntRectangle rect = getBounds();

        quotientSpinner = new Spinner(this);
        // The spinner is placed 52 px above the bottom edge. In a panel 100 px high it spans y=48
        // to 88, just right of the number drawn at x=105.
        quotientSpinner.setBounds(130, rect.height - 52, 20, 40);
        quotientSpinner.setRange(minQuotient, maxQuotient);
        quotientSpinner.setBackground(getBackground());
        quotientSpinner.addSpinnerListener(this);
        quotientSpinner.setValue(quotientValue);

    }

    /**
     * Handle a notification that a spinner has been changed.
     */

    public void onSpinnerChanged(Spinner spinner) {

        // Reads the field rather than the argument, since this panel registers only with
        // quotientSpinner. The value then goes to the applet as the new dividend.
        quotientValue = quotientSpinner.getValue();
        ((RectangleDivisionApplet) getApplet()).setDividend(quotientValue);
        quotientSpinner.setValue(quotientValue);
        setActive(false);

    }

    /**
     * Constructor.
     */

    public DividendPanel(MApplet applet) {
        super(applet);
        dividendLabel = applet.translate("Dividend:");
    }

}
