package matti.anim;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Animation extends matti.timer.BaseTimer {
}
