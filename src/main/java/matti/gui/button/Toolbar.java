/*
 * Holds image buttons in a single row, or a column by default, and relays their presses and
 * releases to its button listeners. Size, spacing and direction must be set before buttons are
 * added. addButton fixes each button's bounds from the values current at that moment, and later
 * changes do not move buttons already placed.
 */
package matti.gui.button;

public class Toolbar extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected boolean horizontal;
    protected int spacingX;
    protected int spacingY;

    public Toolbar(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    /** Puts the button after the others, in a row (or a column unless setHorizontal). */
    public void addButton(matti.gui.button.ImageButton imageButton) {
        // A button added twice is ignored and keeps its first slot.
        if (!buttons.contains(imageButton)) {
            // The index is read before appending, so the first button sits at offset 0. For
            // example, width 32 and spacingX 4 put the third button (index 2) at x = 2 * 36 = 72.
            int i = buttons.size();
            buttons.addElement(imageButton);
            add(imageButton);
            if (horizontal) {
                imageButton.setBounds(i * (buttonWidth + spacingX), 0, buttonWidth, buttonHeight);
            } else {
                imageButton.setBounds(0, i * (buttonHeight + spacingY), buttonWidth, buttonHeight);
            }
        }
    }

    /** A button of the bar went down: the listener hears it with the button. */
    public void buttonPressed(matti.gui.button.ImageButton imageButton) {
        // With no listener set, a press goes nowhere.
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonPressed(imageButton);
        }
    }

    public void buttonReleased(matti.gui.button.ImageButton imageButton) {
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i)).buttonReleased(imageButton);
        }
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        // Replaces any earlier listeners, so only one listener is told at a time.
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    /**
     * Only buttons added after this call get the new size.
     */
    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    /**
     * Must come before addButton to change placement. spacingX is used only in a row, spacingY
     * only in a column.
     */
    public void setHorizontal() {
        this.horizontal = true;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
