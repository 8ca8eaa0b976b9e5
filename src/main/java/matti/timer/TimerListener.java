package matti.timer;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next. The timers
 * made for these listeners are matti.timer.Timer objects.
 */
public interface TimerListener {
    default void timeOut(BaseTimer timer) {
        timerFired((Timer) timer);
    }

    default void timerFired(Timer timer) {
        onTimer(timer);
    }

    default void onTimer(Timer timer) {
        onTimerTick(timer);
    }

    default void onTimerTick(Timer timer) {
        timerTick(timer);
    }

    default void timerTick(Timer timer) {
        onAnimationTick(timer);
    }

    default void onAnimationTick(Timer timer) {
        onTick((Ticker) timer);
    }

    default void onTick(Ticker timer) {
    }
}
