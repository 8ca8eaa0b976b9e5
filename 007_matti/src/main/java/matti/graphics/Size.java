package matti.graphics;

public class Size {
    public Size(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
