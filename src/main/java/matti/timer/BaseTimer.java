package matti.timer;

/**
 * Any running timer. The other timer names (Ticker, Task, Animation, matti.util.Timer, ...) all
 * extend it, so code that stops or removes timers can take any of them; matti.timer.Timer is the
 * one kind made.
 */
public interface BaseTimer {
    void stop();
}
