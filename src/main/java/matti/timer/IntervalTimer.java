package matti.timer;

/** A repeating timer; see matti.timer.Timer. */
public class IntervalTimer extends matti.timer.Timer {
    public IntervalTimer(Object owner, Object listener, int delay) {
        super(owner, listener, delay);
    }
}
