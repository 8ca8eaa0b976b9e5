package matti.gui.b;

/**
 * A slider listener under the names the transformations canvas gives it: the thumb grabbed,
 * moved and let go (SliderPanel.addChangeListener).
 */
public interface ChangeListener extends matti.gui.slider.SliderListener {
    void onDragEvent(ChangeEvent event);

    void onStateChanged(ChangeEvent event);

    void onChangeFinished(ChangeEvent event);

    default void sliderChanging(matti.gui.slider.AbstractSlider slider) {
        onDragEvent(new ChangeEvent());
    }

    default void onStepChanged(matti.gui.slider.Slider slider) {
        onStateChanged(new ChangeEvent());
    }

    default void onAdjusted(matti.gui.slider.Slider slider) {
        onChangeFinished(new ChangeEvent());
    }
}
