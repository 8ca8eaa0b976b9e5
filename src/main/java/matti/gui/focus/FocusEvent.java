package matti.gui.focus;

/** Tells a FocusListener which field took or lost the keys. */
public class FocusEvent {
    private Object source;

    public FocusEvent() {
    }

    public FocusEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
