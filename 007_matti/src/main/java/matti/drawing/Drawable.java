package matti.drawing;

public class Drawable {
    public Object getPosition() {
        throw new UnsupportedOperationException("not written yet");
    }
}
