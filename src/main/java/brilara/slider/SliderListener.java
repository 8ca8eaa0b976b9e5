package brilara.slider;

/**
 * Receives a Slider's press, drag and release events.
 */
public interface SliderListener {

  void onDrag(Slider slider);

  void onRelease(Slider slider);

  void onPress(Slider slider);
}
