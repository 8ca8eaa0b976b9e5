package matti.gui.controls;

public class ButtonPalette extends matti.gui.Widget {
    protected int buttonHeight;
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected int buttonWidth;
    protected java.util.Vector buttons = new java.util.Vector();
    protected int columns;
    protected matti.gui.controls.PaletteButton selectedButton;

    public ButtonPalette(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addButton(matti.gui.controls.PaletteButton paletteButton) {
        if (!buttons.contains(paletteButton)) {
            buttons.addElement(paletteButton);
        }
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
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setPlacement(int n, int n1, int n2, int n3) {
        setBounds(n, n1, n2, n3);
    }

    public void setSelectedButton(matti.gui.controls.PaletteButton paletteButton) {
        this.selectedButton = paletteButton;
    }
}
