package matti.gui.control;

public class Toggle extends matti.gui.Widget {
    public Toggle() {
    }

    public boolean isSelected() {
        throw new UnsupportedOperationException("not written yet");
    }
}
