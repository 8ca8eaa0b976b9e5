package matti.gui.event;

/** Tells a listener which field (a box) was left or changed. */
public class ComponentEvent {
    private final matti.input.KeyEvent source;

    public ComponentEvent(matti.input.KeyEvent source) {
        this.source = source;
    }

    public matti.input.KeyEvent getSource() {
        return source;
    }
}
