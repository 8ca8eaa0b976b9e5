package matti.f;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Timer2 extends matti.timer.BaseTimer {
}
