package matti.gui;

public class Color2 extends Color {
    public Color2(int r, int g, int b) {
        super(r, g, b);
    }

    public Color2(Color color) {
        super(color);
    }

    public Color2(java.awt.Color color) {
        super(color);
    }

    public Color2() {
        super(0, 0, 0);
    }

    public boolean matches(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean sameAs(Color color) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toAwtColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 getColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object toColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getAwtColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 darker() {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 lighter() {
        throw new UnsupportedOperationException("not written yet");
    }
}
