package matti.util;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Ticker extends matti.timer.BaseTimer {
}
