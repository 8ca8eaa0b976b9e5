package nlvm.geoboard;

import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

// Shows the grid coordinates of the node the mouse is near.

public class PointLabel extends Widget
{
  private IntPoint anchor = new IntPoint();
  private String text = null;
  boolean atLeftEdge = false;

  private matti.geom.Rect hitArea;

  // Used to look up the grid node that the mouse is near.

  private DotGrid outline;

  public void draw ( Graphics2 g )
  {
    if ( text != null )
    {
      g.setColor(Color2.FOREGROUND);
      // Nodes with grid x of 5 put the text up and to the left of the node instead of up and to
      // the right.
      g.drawString(text, anchor.offset(atLeftEdge ? -12 : 3,
                                atLeftEdge ? -10 : -7));

      g.setColor(Color2.HIGHLIGHT);
      g.fillCircle(new matti.geom.Circle(anchor, 6));
    }
  }

  /**
   * If the mouse is near a grid node, then update the label with the node's
   * grid coordinates, placed at the node's position on the panel.
   */

  public void updateLabel ( IntPoint mouse )
  {
    GridNode node = outline.nearestNode(mouse);

    // Only a node with a grid anchor within 10 pixels gets a label. Anything else hides it.
    if ( node.anchor != null && node.position.distance(mouse) < 10.0 )
    {
      // The position is copied into this label's own point.
      anchor.copyFrom(node.position);

      text = "(" + node.anchor._x + " , "
        + node.anchor._y + ")";

      atLeftEdge = node.anchor._x == 5;
    }
    else text = null;
  }

  public PointLabel
    ( matti.geom.Rect hitArea,DotGrid outline )
  {
    this.hitArea = hitArea;
    this.outline = outline;
  }
}
