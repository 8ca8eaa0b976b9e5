package matti.a;

public class l extends matti.board.Transformation {
    public l(m m, f f) {
        throw new UnsupportedOperationException("not written yet");
    }

    public f a() {
        throw new UnsupportedOperationException("not written yet");
    }
}
