/*
 * An empty class with only a no-argument constructor and no state.
 */
package matti.gui.slider;

public class SliderModel {
    public SliderModel() {
    }
}
