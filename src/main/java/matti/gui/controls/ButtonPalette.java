/*
 * Keeps an ordered set of palette buttons, lays them out as a grid inside its own bounds, draws
 * them, and turns pointer events into button state. A press marks the button under the pointer as
 * pressed and tells the ButtonListeners. A release makes each pressed button the selected one and
 * tells them again. Pointer movement sets each button's hovered flag. addButton and the size,
 * column and placement setters each rerun layoutButtons, so the grid follows any change.
 */
package matti.gui.controls;

public class ButtonPalette extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;
    /**
     * Null until a release or setSelectedButton sets it; a later release replaces it.
     */
    protected matti.gui.controls.PaletteButton selectedButton;

    public ButtonPalette(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.controls.PaletteButton paletteButton) {
        if (!buttons.contains(paletteButton)) {
            buttons.addElement(paletteButton);
            // The button gets this palette as its owner only when first added; a duplicate is
            // skipped but the layout still runs.
            paletteButton.palette = this;
        }
        layoutButtons();
    }

    /**
     * Puts the buttons in a grid of the columns, rows from the top, each of the button size, the
     * gaps spreading what the palette has to spare.
     */
    protected void layoutButtons() {
        // A column count of 0 or less counts as one column, and rows round up, so 7 buttons in 3
        // columns make 3 rows.
        int cols = Math.max(1, columns), rows = (buttons.size() + cols - 1) / cols;
        // Spare width is split evenly between columns and clamped at zero: a width of 100 with 3
        // columns of 20 gives a gap of (100-60)/2 = 20, so the columns start at x 0, 40 and 80.
        int gapX = cols > 1 ? Math.max(0, (width - cols * buttonWidth) / (cols - 1)) : 0;
        int gapY = rows > 1 ? Math.max(0, (height - rows * buttonHeight) / (rows - 1)) : 0;
        for (int i = 0; i < buttons.size(); i++) {
            ((matti.gui.Canvas2) buttons.elementAt(i)).setBounds(i % cols * (buttonWidth + gapX), i / cols * (buttonHeight + gapY),
                    buttonWidth, buttonHeight);
        }
        repaint();
    }

    protected void draw(matti.gui.Graphics2 g) {
        for (int i = 0; i < buttons.size(); i++) {
            ((PaletteButton) buttons.elementAt(i)).draw(g);
        }
    }

    protected PaletteButton buttonAt(matti.geom.Point point) {
        for (int i = 0; i < buttons.size(); i++) {
            PaletteButton b = (PaletteButton) buttons.elementAt(i);
            // Edges are half-open, and the first button in adding order that holds the point wins.
            if (point.x >= b.x && point.x < b.x + b.width && point.y >= b.y && point.y < b.y + b.height) {
                return b;
            }
        }
        return null;
    }

    /** A press on a button shows it pressed and tells the listeners. */
    public void mousePressed(matti.geom.Point point) {
        PaletteButton b = buttonAt(point);
        if (b != null) {
            b.pressed = true;
            for (int i = 0; i < buttonListeners.size(); i++) {
                ((ButtonListener) buttonListeners.elementAt(i)).buttonPressed(b);
            }
            repaint();
        }
    }

    /** The release after a press makes the pressed button the selected one and tells the listeners. */
    public void mouseReleased(matti.geom.Point point) {
        // This checks the pressed flags rather than the point, so the release counts wherever the
        // pointer ends up.
        for (int i = 0; i < buttons.size(); i++) {
            PaletteButton b = (PaletteButton) buttons.elementAt(i);
            if (b.pressed) {
                b.pressed = false;
                selectedButton = b;
                for (int j = 0; j < buttonListeners.size(); j++) {
                    ((ButtonListener) buttonListeners.elementAt(j)).buttonReleased(b);
                }
            }
        }
        repaint();
    }

    public void mouseMoved(matti.geom.Point point) {
        PaletteButton over = buttonAt(point);
        // Only the button under the pointer is marked hovered; when the pointer is off every
        // button, none is.
        for (int i = 0; i < buttons.size(); i++) {
            ((PaletteButton) buttons.elementAt(i)).hovered = buttons.elementAt(i) == over;
        }
        repaint();
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public matti.gui.controls.PaletteButton getButton(int n) {
        return (matti.gui.controls.PaletteButton) buttons.elementAt(n);
    }

    public int getButtonCount() {
        return buttons.size();
    }

    public matti.gui.controls.PaletteButton getSelectedButton() {
        return selectedButton;
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
        layoutButtons();
    }

    public void setColumns(int n) {
        this.columns = n;
        layoutButtons();
    }

    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
        layoutButtons();
    }

    public void setSelectedButton(matti.gui.controls.PaletteButton paletteButton) {
        this.selectedButton = paletteButton;
    }
}
