/*
 * Callback interface with one method that receives a Toggle control.
 */
package matti.gui.control;

public interface SmoothingListener {
    void onSmoothingChanged(matti.gui.control.Toggle toggle);
}
