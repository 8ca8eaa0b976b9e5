/*
 * Callback contract for reset notices and for changes that carry an item vector.
 */
package nlvm.placevaluenumline;

public interface ModelListener {
  public void onReset();
  public void onChange(matti.util.ItemVector churable);
}
