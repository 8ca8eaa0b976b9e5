/*
 * Keeps buttons of one size in a grid. Each new Button2 is stored, made a child widget and given
 * the listeners already set, and then the grid is laid out again. addButton, setButtonSize,
 * setColumns and setFont each call layoutButtons, so positions follow the latest settings and the
 * order in which buttons were added.
 */
package matti.gui.button;

/** Buttons of one size laid out in rows of a number of columns, left to right, top to bottom. */
public class ButtonGrid extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;

    public ButtonGrid(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.button.Button2 button2) {
        if (!buttons.contains(button2)) {
            buttons.addElement(button2);
            add(button2);
            // A button added after setButtonListener still gets the listener set earlier.
            for (int i = 0; i < buttonListeners.size(); i++) {
                button2.addButtonListener((matti.gui.controls.ButtonListener) buttonListeners.elementAt(i));
            }
            layoutButtons();
        }
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
        for (int i = 0; i < buttons.size(); i++) {
            Button2 b = (Button2) buttons.elementAt(i);
            b.addButtonListener(buttonListener);
        }
    }

    public void setButtonSize(int n, int n1) {
        this.buttonWidth = n;
        this.buttonHeight = n1;
        layoutButtons();
    }

    /** Whether the buttons answer clicks. */
    public void setEditable(boolean editable) {
        setActive(editable);
        for (int i = 0; i < buttons.size(); i++) {
            ((Button2) buttons.elementAt(i)).setEnabled(editable);
        }
    }

    public void setColumns(int n) {
        this.columns = n;
        layoutButtons();
    }

    /** Places button i at column i % columns, row i / columns, in the grid's font. */
    protected void layoutButtons() {
        // With no columns set (0) or a negative count, one column is used, which also keeps i % n
        // from dividing by zero. Example: 3 columns and 40 by 20 buttons put button 4 at x 40, y
        // 20.
        int n = Math.max(1, columns);
        for (int i = 0; i < buttons.size(); i++) {
            Button2 b = (Button2) buttons.elementAt(i);
            b.setBounds((i % n) * buttonWidth, (i / n) * buttonHeight, buttonWidth, buttonHeight);
            // Buttons keep their own font until the grid has one.
            if (font != null) {
                b.setFont(font);
            }
        }
    }

    public void setFont(matti.gui.Font2 font2) {
        super.setFont(font2);
        layoutButtons();
    }
}
