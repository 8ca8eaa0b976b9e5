package matti.gui.events;

/** Told when a slider is grabbed, moved and let go (HorizontalSlider/VerticalSlider.addListener). */
public interface SliderListener {
    default void sliderPressed(SliderEvent event) {
    }

    default void sliderMoved(SliderEvent event) {
    }

    default void sliderReleased(SliderEvent event) {
    }
}
