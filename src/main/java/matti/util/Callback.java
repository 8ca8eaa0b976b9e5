package matti.util;

/** Told when a piece of work is done. */
public interface Callback {
    void done();
}
