package matti.timer;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Task extends BaseTimer {
    void cancel();
}
