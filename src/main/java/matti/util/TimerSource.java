package matti.util;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface TimerSource extends matti.timer.BaseTimer {
}
