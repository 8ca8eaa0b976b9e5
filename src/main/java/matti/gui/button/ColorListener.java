/*
 * Receives the colour chosen in a ColorPicker, as a curve colour.
 */
package matti.gui.button;

public interface ColorListener {
    void setCurveColor(matti.gui.Color2 color2);
}
