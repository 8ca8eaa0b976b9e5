package matti.timing;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Timer extends matti.timer.BaseTimer {
}
