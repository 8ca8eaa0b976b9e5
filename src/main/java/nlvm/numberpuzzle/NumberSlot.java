/*
 * A circular drop target that holds at most one token. PuzzleBoard tests containment during drags
 * and reads the slot's value when checking sums.
 */
package nlvm.numberpuzzle;

import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class NumberSlot extends Widget {
  private NumberToken marker = null;
  private Circle shape;
  private Color2 fillColor = Color2.YELLOW;
  
  public NumberSlot(Circle c) { shape = c; }
  
  public boolean containsMarker(NumberToken tok) {
    return shape.contains(((PolygonShape)tok).getPosition());
  }
  
  public void draw(Graphics2 g) {
    g.setColor(isOccupied() ? Color2.GRAY : fillColor);
    g.fill(shape);

    g.setColor(Color2.BLACK);
    g.draw(shape);
  }
  
  public NumberToken getMarker() { return marker; }
  
  /**
   * An empty slot counts as 0, but allSidesEqual checks isOccupied first, so that 0 never enters a
   * sum.
   */
  public int getMarkerValue() {
    if (marker != null) return marker.getValue();
    return 0;
  }
  
  public boolean isOccupied() { return marker != null; }
  public void setFillColor(Color2 c) { fillColor = c; }
  
  /**
   * Snaps a non-null token to the circle's center, while null just empties the slot without moving
   * anything.
   */
  public void setMarker(NumberToken marker) {
    this.marker = marker;
    if (this.marker != null)
      this.marker.applyTransform(shape.center);
  }

}
