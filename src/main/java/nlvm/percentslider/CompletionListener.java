/*
 * Callback that PercentSlider fires once a problem is completed.
 */
package nlvm.percentslider;

public interface CompletionListener {

	public void onCompletion();

}
