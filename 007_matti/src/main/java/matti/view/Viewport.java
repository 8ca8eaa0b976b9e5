package matti.view;

public class Viewport {
    public void setWindow(double d, double d2, double d3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Viewport(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
