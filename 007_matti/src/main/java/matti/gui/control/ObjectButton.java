package matti.gui.control;

public class ObjectButton extends matti.gui.Widget {
    public ObjectButton() {
    }

    public Object getObject() {
        throw new UnsupportedOperationException("not written yet");
    }
}
