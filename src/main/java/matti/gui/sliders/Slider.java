/*
 * Turns the base slider's press, change and release calls into the three ValueListener calls, each
 * passed on to every value listener in the order they were added.
 */
package matti.gui.sliders;

/**
 * A slider that tells its value listeners when an adjustment starts (press), as the value changes
 * (drag) and when it is finished (release).
 */
public class Slider extends matti.gui.sliders.ValueControl implements matti.gui.slider.SliderListener {
    protected java.util.Vector valueListeners = new java.util.Vector();

    public Slider(matti.gui.MApplet mApplet) {
        super(mApplet);
        // Listening to itself is what routes the base slider's events into the three methods
        // below.
        addSliderListener(this);
    }

    public void addValueListener(matti.gui.sliders.ValueListener valueListener) {
        // A listener added twice is kept once, so it hears each event once.
        if (!valueListeners.contains(valueListener)) {
            valueListeners.addElement(valueListener);
        }
    }

    public void sliderPressed(matti.gui.slider.Slider slider) {
        // The slider argument goes unused; each listener gets this control.
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).adjustmentStarted(this);
        }
    }

    public void sliderChanged(matti.gui.slider.Slider slider) {
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).valueChanged(this);
        }
    }

    public void sliderReleased(matti.gui.slider.Slider slider) {
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).adjustmentFinished(this);
        }
    }
}
