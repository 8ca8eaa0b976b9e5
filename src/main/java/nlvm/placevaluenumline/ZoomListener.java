/*
 * Callback contract for receiving zoom-in and zoom-out requests.
 */
package nlvm.placevaluenumline;

public interface ZoomListener {
  public void zoomIn();
  public void zoomOut();
}
