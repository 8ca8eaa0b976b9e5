package matti.timing;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next.
 */
public interface TimerListener {
    default void timerFired(Timer timer) {
        tick(timer);
    }

    default void tick(Timer timer) {
    }
}
