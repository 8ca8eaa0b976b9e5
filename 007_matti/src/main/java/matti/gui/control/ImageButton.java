package matti.gui.control;

public class ImageButton extends matti.gui.control.ButtonBase {
    protected java.util.Vector buttonListeners = new java.util.Vector();
    protected matti.gui.Color2 labelColor;

    public ImageButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addButtonListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void setImages(String string, String string1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        this.labelColor = color2;
    }
}
