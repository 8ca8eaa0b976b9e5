/*
 * Callback that receives a Color2 once one has been selected.
 */
package matti.gui.controls;

public interface ColorSelectionListener {
    void onColorSelected(matti.gui.Color2 color2);
}
