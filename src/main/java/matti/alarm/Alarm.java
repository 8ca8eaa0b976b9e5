package matti.alarm;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Alarm extends matti.timer.BaseTimer {
}
