package matti.graphics;

public class Icon {
    public Object getImage() {
        throw new UnsupportedOperationException("not written yet");
    }
}
