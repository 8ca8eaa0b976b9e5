package matti.util;

/** A repeating timer; see matti.timer.Timer. */
public class RepeatTimer extends matti.timer.Timer {
    public RepeatTimer(Object owner, Object listener, int delay) {
        super(owner, listener, delay);
    }
}
