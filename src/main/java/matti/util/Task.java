package matti.util;

/** A running timer (matti.timer.Timer is the one kind made). */
public interface Task extends matti.timer.BaseTimer {
    void cancel();

    void abort();
}
