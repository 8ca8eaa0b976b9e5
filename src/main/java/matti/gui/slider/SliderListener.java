package matti.gui.slider;

/**
 * Told when a slider is pressed, moved and let go. The project implements each call under
 * several names; the slider calls the first, and each one the listener does not override passes
 * the call on to the next.
 */
public interface SliderListener {
    default void sliderPressed(Slider slider) {
        dragStarted(slider);
    }

    default void dragStarted(Slider slider) {
        onDragStart(slider);
    }

    default void onDragStart(Slider slider) {
        onPlotClicked(slider);
    }

    default void onPlotClicked(Slider slider) {
        sliderChanging((AbstractSlider) slider);
    }

    /** An adjustment of the slider began. */
    default void sliderChanging(AbstractSlider slider) {
    }

    default void sliderChanged(Slider slider) {
        valueChanged(slider);
    }

    default void valueChanged(Slider slider) {
        sliderMoved(slider);
    }

    default void sliderMoved(Slider slider) {
        onValueChanged(slider);
    }

    default void onValueChanged(Slider slider) {
        onChange(slider);
    }

    default void onChange(Slider slider) {
        onSliderChanged(slider);
    }

    default void onSliderChanged(Slider slider) {
        sliderValueChanged((AbstractSlider) slider);
    }

    default void sliderValueChanged(AbstractSlider slider) {
        onParamChanged((Slider) slider);
    }

    default void onParamChanged(Slider slider) {
        onPlotDragged(slider);
    }

    default void onPlotDragged(Slider slider) {
        onStepChanged(slider);
    }

    /** The slider's value changed (the name the function grapher's parameter panel gives it). */
    default void onStepChanged(Slider slider) {
    }

    default void sliderReleased(Slider slider) {
        dragEnded(slider);
    }

    default void dragEnded(Slider slider) {
        onDragEnd(slider);
    }

    default void onDragEnd(Slider slider) {
        onSliderReleased(slider);
    }

    default void onSliderReleased(Slider slider) {
        sliderReleased((AbstractSlider) slider);
    }

    default void sliderReleased(AbstractSlider slider) {
        if (slider instanceof Slider) {
            onAdjusted((Slider) slider);
        }
    }

    /** The slider was let go at its new value (the name the turtle routine gives it). */
    default void onAdjusted(Slider slider) {
    }
}
