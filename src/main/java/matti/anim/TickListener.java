package matti.anim;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next.
 */
public interface TickListener {
    default void onTick(Tick timer) {
        onAnimationTick((Task) timer);
    }

    default void onAnimationTick(Task timer) {
    }
}
