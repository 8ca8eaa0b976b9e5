package matti.f;

/** Called back by a timer on each tick. */
public interface TimerCallback {
    /** Called on each tick of the timer. */
    void timerTicked(matti.timer.BaseTimer timer);
}
