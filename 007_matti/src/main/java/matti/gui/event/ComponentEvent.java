package matti.gui.event;

public class ComponentEvent {
    public matti.text.KeyEvent getSource() {
        throw new UnsupportedOperationException("not written yet");
    }
}
