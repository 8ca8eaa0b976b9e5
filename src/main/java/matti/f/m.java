package matti.f;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface m extends matti.timer.BaseTimer {
    /** Stops the timer. */
    void a();
}
