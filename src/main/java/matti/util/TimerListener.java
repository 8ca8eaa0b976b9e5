package matti.util;

/**
 * Called back by a timer. The project implements the callback under several names; the timer calls
 * the first, and each one the listener does not override passes the call on to the next.
 */
public interface TimerListener {
    default void timerFired(Timer timer) {
        timerFired((AppletTimer) timer);
    }

    default void timerFired(AppletTimer timer) {
        onTimer((Timer) timer);
    }

    default void onTimer(Timer timer) {
        onTimer((TaskTimer) timer);
    }

    default void onTimer(TaskTimer timer) {
        onTimerTick((AnimationTimer) timer);
    }

    default void onTimerTick(AnimationTimer timer) {
        tick((Timer) timer);
    }

    default void tick(Timer timer) {
        advance(timer);
    }

    default void advance(Timer timer) {
        onFlashTick(timer);
    }

    default void onFlashTick(Timer timer) {
        onTick((Ticker) timer);
    }

    default void onTick(Ticker timer) {
        onTick((TimerSource) timer);
    }

    default void onTick(TimerSource timer) {
    }
}
