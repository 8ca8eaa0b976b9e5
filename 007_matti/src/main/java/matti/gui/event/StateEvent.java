package matti.gui.event;

public class StateEvent {
    public void getSource() {
        throw new UnsupportedOperationException("not written yet");
    }
}
