package matti.f;

/** A repeating timer; see matti.timer.Timer. */
public class i extends matti.timer.Timer {
    public i(Object owner, Object listener, int delay) {
        super(owner, listener, delay);
    }
}
