package matti.graphics;

public class SizedIcon {
    public SizedIcon(Object o, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
