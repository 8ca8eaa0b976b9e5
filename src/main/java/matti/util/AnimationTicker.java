package matti.util;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface AnimationTicker extends matti.timer.BaseTimer {
    void finish();
}
