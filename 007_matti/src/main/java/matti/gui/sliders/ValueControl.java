package matti.gui.sliders;

public class ValueControl extends matti.gui.Widget {
    public ValueControl() {
    }
}
