package matti.util;

/**
 * Called back by a timer on each step. The project implements the callback under two names; the
 * timer calls the first, which passes the call on to the second unless the listener overrides it.
 */
public interface StepListener {
    default void onAnimationStep(Task task) {
        step((Ticker) task);
    }

    default void step(Ticker ticker) {
    }
}
