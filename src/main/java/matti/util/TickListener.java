package matti.util;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next.
 */
public interface TickListener {
    default void onTick(TickEvent timer) {
        onTick((Ticker) timer);
    }

    default void onTick(Ticker timer) {
        onTimer(timer);
    }

    default void onTimer(Ticker timer) {
        tick(timer);
    }

    default void tick(Ticker timer) {
        onAnimationStep(timer);
    }

    default void onAnimationStep(Ticker timer) {
    }
}
