package matti.gui.controls;

public class ButtonBar extends matti.gui.Widget {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected java.util.Vector buttons = new java.util.Vector();
    protected boolean buttonsEnabled;
    protected boolean exclusive;
    protected matti.gui.controls.TextButton selectedButton;

    /** The size of the cell each button fills, and the rows the bar is laid out in at first. */
    protected int cellWidth;
    protected int cellHeight;
    protected int rows;

    /** A bar of cells n x n2 in container2; its buttons answer from the start. */
    public ButtonBar(matti.gui.Container2 container2, int n, int n2, int n3) {
        super(container2);
        cellWidth = n;
        cellHeight = n2;
        rows = n3;
        buttonsEnabled = true;
    }

    public ButtonBar(matti.gui.MApplet mApplet) {
        super(mApplet);
        buttonsEnabled = true;
    }

    /** Each button fills a cell n x n2; the buttons are laid out again. */
    public void setCellSize(int n, int n2) {
        cellWidth = n;
        cellHeight = n2;
        layoutButtons();
    }

    /** The button goes into the bar: the bar draws it and takes its presses; layoutButtons places it. */
    public void addButton(matti.gui.button.ButtonBase buttonBase) {
        if (!buttons.contains(buttonBase)) {
            buttons.addElement(buttonBase);
        }
    }

    /** Draws the bar's buttons, each in its cell, in the bar's own pixels. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.elementAt(i) instanceof matti.gui.button.ButtonBase) {
                ((matti.gui.button.ButtonBase) buttons.elementAt(i)).drawIn(g);
            }
        }
    }

    public void addButton(matti.gui.controls.TextButton textButton) {
        if (!buttons.contains(textButton)) {
            buttons.addElement(textButton);
        }
    }

    /**
     * The toggle goes into the bar as one of its widgets, in the next cell; when toggled, it is
     * the bar's selected one (if the bar is exclusive) and the bar's listeners are told.
     */
    public void addToggle(matti.gui.controls.ToggleButton toggleButton) {
        if (!buttons.contains(toggleButton)) {
            buttons.addElement(toggleButton);
            add(toggleButton);
            toggleButton.addButtonListener(new ButtonListener() {
                public void buttonPressed(Clickable b) {
                }

                public void buttonReleased(Clickable b) {
                    if (exclusive) {
                        select((matti.gui.controls.ToggleButton) b);
                    }
                    if (buttonsEnabled) {
                        for (int i = 0; i < buttonListeners.size(); i++) {
                            ((ButtonListener) buttonListeners.elementAt(i)).buttonPressed(b);
                            ((ButtonListener) buttonListeners.elementAt(i)).buttonReleased(b);
                        }
                    }
                }
            });
            layoutButtons();
        }
    }

    /** Puts the buttons in cells, row by row, as many to a row as the bar's width holds. */
    public void layoutButtons() {
        int columns = Math.max(1, cellWidth > 0 ? width / cellWidth : 1);
        for (int i = 0; i < buttons.size(); i++) {
            ((matti.gui.Canvas2) buttons.elementAt(i)).setBounds((i % columns) * cellWidth, (i / columns) * cellHeight, cellWidth, cellHeight);
        }
        repaint();
    }

    /** The button under the point, or null. */
    private Object buttonAt(matti.geom.Point point) {
        for (int i = 0; i < buttons.size(); i++) {
            matti.gui.Canvas2 b = (matti.gui.Canvas2) buttons.elementAt(i);
            if (point.x >= b.x && point.y >= b.y && point.x < b.x + b.width && point.y < b.y + b.height) {
                return b;
            }
        }
        return null;
    }

    /** A press on one of the bar's buttons (handed up by the button) is told to the listeners. */
    public void mousePressed(matti.geom.Point point) {
        Object b = buttonAt(point);
        if (b instanceof Clickable && buttonsEnabled) {
            for (int i = 0; i < buttonListeners.size(); i++) {
                ((ButtonListener) buttonListeners.elementAt(i)).buttonPressed((Clickable) b);
            }
        }
    }

    public void mouseReleased(matti.geom.Point point) {
        Object b = buttonAt(point);
        if (b instanceof Clickable && buttonsEnabled) {
            for (int i = 0; i < buttonListeners.size(); i++) {
                ((ButtonListener) buttonListeners.elementAt(i)).buttonReleased((Clickable) b);
            }
        }
    }

    /** Selects the toggle; in an exclusive bar the other toggles are no longer selected. */
    public void select(matti.gui.controls.ToggleButton toggleButton) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.elementAt(i) instanceof matti.gui.controls.ToggleButton && (exclusive || buttons.elementAt(i) == toggleButton)) {
                ((matti.gui.controls.ToggleButton) buttons.elementAt(i)).setSelected(buttons.elementAt(i) == toggleButton);
            }
        }
    }

    public void setButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        buttonListeners.removeAllElements();
        buttonListeners.addElement(buttonListener);
    }

    public void setButtonsEnabled(boolean flag) {
        this.buttonsEnabled = flag;
    }

    public void setExclusive() {
        this.exclusive = true;
    }

    public void setExclusive(boolean flag) {
        this.exclusive = flag;
    }

    public void setSelectedButton(matti.gui.controls.TextButton textButton) {
        this.selectedButton = textButton;
    }

    /** Shows buttonBase as the chosen one of the bar, the others not. */
    public void setSelectedButton(matti.gui.button.ButtonBase buttonBase) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.elementAt(i) instanceof matti.gui.button.ButtonBase) {
                ((matti.gui.button.ButtonBase) buttons.elementAt(i)).setSelected(buttons.elementAt(i) == buttonBase);
            }
        }
    }
}
