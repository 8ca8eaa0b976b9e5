/*
 * Callback told which Handle changed, passed the handle itself.
 */
package matti.gui.controls;

public interface HandleListener {
    void onHandleChanged(matti.gui.controls.Handle handle);
}
