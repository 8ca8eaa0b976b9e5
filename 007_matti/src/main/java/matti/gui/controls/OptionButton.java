package matti.gui.controls;

public class OptionButton extends matti.gui.controls.Toggle {
    protected java.util.Vector optionListeners = new java.util.Vector();

    public OptionButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addOptionListener(matti.gui.controls.OptionListener optionListener) {
        if (!optionListeners.contains(optionListener)) {
            optionListeners.addElement(optionListener);
        }
    }
}
