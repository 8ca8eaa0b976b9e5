package matti.util;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface AnimationTimer extends matti.timer.BaseTimer {
}
