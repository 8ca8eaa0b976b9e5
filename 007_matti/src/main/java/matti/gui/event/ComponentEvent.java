package matti.gui.event;

public class ComponentEvent {
    public matti.input.KeyEvent getSource() {
        throw new UnsupportedOperationException("not written yet");
    }
}
