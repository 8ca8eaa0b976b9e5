/*
 * Holds polygon buttons both in its own list and as its child widgets, places them edge to edge in
 * rows, and forwards their press and release reports to its listeners. setButtonSize and
 * setColumns only store values; the grid is placed when setupComponent runs.
 */
package matti.gui.controls;

public class ButtonPanel extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;

    public ButtonPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.controls.PolygonButton polygonButton) {
        if (!buttons.contains(polygonButton)) {
            buttons.addElement(polygonButton);
            add(polygonButton);
        }
    }

    /** Lays the buttons out in rows of columns buttons, each buttonWidth by buttonHeight. */
    protected void setupComponent() {
        // With no column count every button goes in one row; with 2 columns and a size of 30 by
        // 20, button 3 lands at (30, 20).
        int across = columns > 0 ? columns : buttons.size();
        for (int i = 0; i < buttons.size(); i++) {
            ((matti.gui.Canvas2) buttons.elementAt(i)).place((i % across) * buttonWidth, (i / across) * buttonHeight, buttonWidth, buttonHeight);
        }
    }

    /** Tells the panel's listeners that one of its buttons was pressed. */
    void firePressed(Clickable button) {
        // Package-private; listeners are told in the order they were added, each once, since
        // addPanelListener skips duplicates.
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((ButtonListener) buttonListeners.elementAt(i)).buttonPressed(button);
        }
    }

    /** Tells the panel's listeners that one of its buttons was released. */
    void fireReleased(Clickable button) {
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((ButtonListener) buttonListeners.elementAt(i)).buttonReleased(button);
        }
    }

    public void addPanelListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
    }

    public void setColumns(int n) {
        this.columns = n;
    }
}
