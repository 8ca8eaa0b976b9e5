package matti.gui.events;

/** Told when a slider's value starts changing, changes and stops (HorizontalSlider/VerticalSlider.addSliderListener). */
public interface ChangeListener {
    default void changeStarted(ChangeEvent event) {
    }

    default void changed(ChangeEvent event) {
    }

    default void changeFinished(ChangeEvent event) {
    }
}
