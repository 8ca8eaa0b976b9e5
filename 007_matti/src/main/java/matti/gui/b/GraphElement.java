package matti.gui.b;

public class GraphElement {
    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
