/*
 * A SliderBase that, after each base press, change and release notification, repeats it to its own
 * SliderListener list, calling sliderPressed, valueChanged and sliderReleased with itself.
 */
package matti.gui.controls;

/** A slider that tells this package's slider listeners; see matti.gui.slider.Slider. */
public class Slider extends matti.gui.controls.SliderBase {
    protected java.util.Vector controlListeners = new java.util.Vector();

    public Slider(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    /**
     * Duplicates are skipped, so a listener hears each event once.
     */
    public void addListener(matti.gui.controls.SliderListener sliderListener) {
        if (!controlListeners.contains(sliderListener)) {
            controlListeners.addElement(sliderListener);
        }
    }

    protected void firePressed() {
        super.firePressed();
        for (int i = 0; i < controlListeners.size(); i++) {
            ((SliderListener) controlListeners.elementAt(i)).sliderPressed(this);
        }
    }

    /**
     * Public, unlike the press and release hooks, so other code may announce a value change.
     */
    public void fireChanged() {
        super.fireChanged();
        for (int i = 0; i < controlListeners.size(); i++) {
            ((SliderListener) controlListeners.elementAt(i)).valueChanged(this);
        }
    }

    protected void fireReleased() {
        super.fireReleased();
        for (int i = 0; i < controlListeners.size(); i++) {
            ((SliderListener) controlListeners.elementAt(i)).sliderReleased(this);
        }
    }
}
