package matti.util;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next.
 */
public interface TaskListener {
    default void onTaskDone(Task timer) {
        doWork(timer);
    }

    default void doWork(Task timer) {
    }
}
