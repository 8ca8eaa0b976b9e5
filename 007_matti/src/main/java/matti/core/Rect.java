package matti.core;

public class Rect extends matti.geom.Rect {
    public Rect(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
