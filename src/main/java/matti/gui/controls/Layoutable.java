/*
 * A single setter that hands an implementer its Canvas2 target.
 */
package matti.gui.controls;

public interface Layoutable {
    void setTarget(matti.gui.Canvas2 canvas2);
}
