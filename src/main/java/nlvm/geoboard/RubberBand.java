package nlvm.geoboard;

import java.awt.Font;

import matti.geom.IntPoint;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.util.ListEnumeration;
import matti.util.ObjectList;

/**
 * A band of points on the geoboard. One point is drawn as a box, two as a segment, and three or
 * more as a polygon. List order is outline order, and the last point joins back to the first.
 */
public class RubberBand extends Widget
{
  private GeoboardPanel board;

  private ObjectList points;

  // Working state.

  private boolean attached = false;       // Whether a drag is attached to the band.
  private boolean committing = false;     // Whether placeNear() may change the points.
  private int dragIndex = 0;              // The point to replace or insert at.
  private IntPoint replacedPoint = null;  // The point in the list before dragging.
  /**
   * Pixel radius for hitting a side. A vertex is hit within twice this, 12 pixels.
   */
  private int snapDistance = 6;

  /**
   * The point flagged with rings in draw. It holds whatever the last drag or removal stored, which
   * can be the mouse point object itself.
   */
  private IntPoint selected = null;

  // Pen styles for drawing.

  // This may be overridden by the constructor, but we provide a default.
  private Color2 lineStyle = Color2.FOREGROUND;

  // Similarly, this can be overridden to highlight vertices.
  private Color2 vertexStyle = Color2.HIGHLIGHT;

  // These will be set by the constructor, as necessary.
  private Color2 fillStyle;
  boolean filled = false;

  // When true, draw marks at each vertex.

  private boolean showVertices = false;

  // Line width of the band.

  private int radius;

  private boolean labelsShown = true;

  /**
   * When true, each new point takes a label from the board as it is made.
   */
  private boolean autoLabel = false;

  private Font2 font = new Font2("SansSerif", Font.BOLD, 14);


  /**
   * Wraps a label character as a one-character string.
   */
  private final String charText ( char ch )
  {
    return "" + ch;
  }

  /**
   * Places or drags the band near the mouse, allowing the points to change.
   */

  boolean dragTo ( IntPoint point )
  {
    // Only this call lets placeNear edit the list; every other call of placeNear is a pure hit
    // test. The flag is cleared again before returning.
    committing = true;
    attached = placeNear(point);
    committing = false;
    return attached;
  }

  /**
   * Returns true if the point lies inside the band's outline.
   */

  boolean isInside ( IntPoint point )
  {
    // A single point is tested against the same 20 by 32 box that drawPoint draws, starting 11
    // pixels left of the point and reaching downward. Otherwise the points form a polygon in list
    // order.
    int count = points.size();
    int[] xcoords = new int [ count ];
    int[] ycoords = new int [ count ];
    int k = 0;

    for ( ListEnumeration e = points.enumerate() ; e.hasMoreElements() ; )
    {
      IntPoint p = (IntPoint) e.nextElement();
      xcoords[k] = p._x;
      ycoords[k++] = p._y;
    }

    if ( count == 1 )
    {
      return new matti.geom.Rect
        ( xcoords[0] - 11, ycoords[0], 20, 32 ).contains(point);
    }

    return new matti.geom.IntPolygon
      ( xcoords, ycoords, count ).contains(point);
  }

  /**
   * Removes the selected point, releasing its label.
   */

  void removeSelected ()
  {
    if ( selected != null )
    {
      // The label character is the first character of the label string and is handed back to the
      // board with removeLabel.
      points.removeElement(selected);

      if ( selected instanceof LabeledPoint )
      {
        LabeledPoint row = (LabeledPoint) selected;
        if ( row.getLabel() != null ) {
          char ch = row.getLabel().charAt(0);
          board.removeLabel(ch);
        }
      }
      selected = null;
    }
  }

  /**
   * Process a click at this location in order to delete a point.
   *
   * @return True if we found and removed a point.
   */

  boolean removeNear ( IntPoint point )
  {
    // Only the first point within 8 pixels, in list order, is removed. The method returns straight
    // after the removal, so the enumeration is never advanced over the changed list.
    for ( ListEnumeration p = points.enumerate() ; p.hasMoreElements() ; )
    {
      IntPoint row = (IntPoint) p.nextElement();

      if ( row.distance(point) < 8.0 )
      {
        points.removeElement(row);

        if ( row instanceof LabeledPoint )
        {
          LabeledPoint labeledPoint = (LabeledPoint) row;

          if ( labeledPoint.getLabel() != null )
          {
            char ch = labeledPoint.getLabel().charAt(0);

            board.removeLabel(ch);
          }
        }
        selected = null;

        return true;
      }
    }
    return false;
  }

  /**
   * Draws the rubber band based on the number of points stored in
   * {@link #points}: calls {@link #drawPoint(Graphics2)},
   * {@link #drawSegment(Graphics2)}, or {@link #drawPolygon(Graphics2)}.
   *
   */

  public void draw ( Graphics2 g )
  {
    g.setFont(font);

    // Any size other than one or two takes the polygon path.
    switch ( points.size() )
    {
      case 1:
        drawPoint(g);
        break;

      case 2:
        drawSegment(g);
        break;

      default:
        drawPolygon(g);
        break;
    }

    // Flag the currently selected point, if any.

    if ( selected != null )
    {
      // The rings are drawn after the shape so they sit on top, and only when vertices are shown.
      if ( showVertices )
      {
        g.setColor(Color2.FOREGROUND);
        g.drawCircle
          (new matti.geom.Circle(selected, 7));
        g.drawCircle
          (new matti.geom.Circle(selected, 10));
      }
    }
  }

  /**
   * Draws a closed rubber band around three or more points.
   *
   * @param g The graphics context.
   */

  private final void drawPolygon ( Graphics2 g )
  {
    // If filled, draw the polygon bounded by these points, in the chosen
    // fill-color.
    if ( filled )
    {
      // The fill goes first so the outline and labels are drawn over it.
      g.setColor(fillStyle);
      fillPolygon(g);
    }

    ListEnumeration p = points.enumerate();
    IntPoint start = (IntPoint) p.nextElement();
    boolean more = true;

    while ( more )
    {
      IntPoint end;

      if ( p.hasMoreElements() )
      {
        end = (IntPoint) p.nextElement();
      }
      else
      {
        // Close the outline back to the first point.
        end = (IntPoint) points.firstElement();
        more = false;
      }

      // Each vertex is the start of exactly one side, the last vertex on the closing side, so
      // every label and vertex mark is drawn once.
      if ( start instanceof LabeledPoint && labelsShown )
      {
        g.setColor(Color2.FOREGROUND);
        ((LabeledPoint) start).drawLabel(g);
      }

      // Draw the segment representing the rubber band, as well, in line color.

      g.setColor(lineStyle);
      // Shown vertices make the line one pixel wider.
      g.drawLine(start, end, showVertices ? radius + 1 : radius);

      if ( showVertices )
      {
        // Indicate each vertex on the outline.

        g.setColor(vertexStyle);
        g.fillRect(start._x - 4, start._y - 4, 8, 8);
      }

      start = end;
    }
  }

  /**
   * Draws a rubber band around a single point.
   *
   * @param g The graphics context.
   */

  private final void drawPoint ( Graphics2 g )
  {
    IntPoint p = (IntPoint) points.firstElement();

    if ( filled )
    {
      // Draw the shape representing the rubber band in fill color.
      g.setColor(fillStyle);
      // This box must match the one in isInside and placeNear so the drawn shape and the hit area
      // agree.
      g.fillRect(p._x - 11, p._y, 20, 32);
    }

    if ( p instanceof LabeledPoint && labelsShown )
    {
      g.setColor(Color2.FOREGROUND);
      ((LabeledPoint) p).drawLabel(g);
    }

    g.setColor(lineStyle);
    g.drawRect(p._x - 11, p._y, 20, 32);

    // Indicate the vertex on the outline.
    if ( showVertices )
    {
      g.setColor(Color2.FOREGROUND);
      g.fillRect(p._x - 4, p._y - 4, 8, 8);
    }
  }

  /**
   * Draws a rubber band between two points.
   *
   * @param g The graphics context.
   */

  private final void drawSegment ( Graphics2 g )
  {
    // Draw a pair of parallel lines connecting these points.

    ListEnumeration p = points.enumerate();
    IntPoint pa = (IntPoint) p.nextElement();
    IntPoint pb = (IntPoint) p.nextElement();

    if ( pa instanceof LabeledPoint && labelsShown )
    {
      g.setColor(Color2.FOREGROUND);
      ((LabeledPoint) pa).drawLabel(g);
    }

    if ( pb instanceof LabeledPoint && labelsShown )
    {
      g.setColor(Color2.FOREGROUND);
      ((LabeledPoint) pb).drawLabel(g);
    }

    // A vector 3 pixels long, perpendicular to the line through pa and pb, which shifts the first
    // line sideways. For pa (0,0) and pb (10,0) it lies along the y axis.
    matti.geom.Point offset =
      matti.geom.Geometry.rotate
        (new matti.geom.Point(pa.minus(pb)).normalized()
         .scaled(3.0), Math.PI / 2);

    // Draw one side, then the opposite side.

    g.setColor(lineStyle);
    g.moveTo(new IntPoint(new Point(pa).plus(offset)));
    g.lineTo
      (new IntPoint(new Point(pb).plus(offset)), radius);

    offset = matti.geom.Geometry.rotate(offset, Math.PI);

    g.moveTo(new IntPoint(new Point(pa).plus(offset)));
    g.lineTo
      (new IntPoint(new Point(pb).plus(offset)), radius);

    // Mark the ends of the segment.

    g.setColor(vertexStyle);

    // Ends get 8-pixel squares when vertices are shown and 4-pixel dots otherwise.
    if ( showVertices )
    {
      g.fillRect(pa._x - 4, pa._y - 4, 8, 8);
      g.fillRect(pb._x - 4, pb._y - 4, 8, 8);
    }
    else
    {
      g.fillRect(pa._x - 2, pa._y - 2, 4, 4);
      g.fillRect(pb._x - 2, pb._y - 2, 4, 4);
    }
  }

  /**
   * Ends a drag started with {@link #dragTo(IntPoint)}, either dropping the
   * dragged point or undoing the change.
   *
   * @param drop True to keep the rubber band on the board.
   */

  void endDrag ( IntPoint point, boolean drop )
  {
    // Without an attached drag there is nothing to drop or undo, so a stray release changes
    // nothing.
    if ( ! attached )
    {
      return;
    }
    attached = false;

    if ( ! drop )
    {
      // Undo puts a replaced point back at dragIndex, snapped to its nearest grid node with its
      // old label. replacedPoint must be a LabeledPoint here for the cast to succeed.
      if ( replacedPoint != null )
      {
        // We were dragging a pre-existing point, so put it back.

        points.setElementAt
          (new LabeledPoint
            (board.nearestNode(replacedPoint),
            ((LabeledPoint) replacedPoint).getLabel()), dragIndex);

        // Indicate this point as the selected one.
        selected = board.nearestNode(replacedPoint);
      }
      else
      {
        // A newly inserted point is removed again.

        selected = null;

        // dragIndex still names the slot that placeNear inserted into.
        points.removeElementAt(dragIndex);
      }
    }
    else
    {
      // Two points too close together collapse into one.

      if ( points.size() == 2 )
      {
        IntPoint p1 = (IntPoint) points.at(0);
        IntPoint p2 = (IntPoint) points.at(1);

        // Dropping within 25 pixels of the other point removes the dragged one at dragIndex and
        // selects the other. The return skips the snapping below.
        if ( p1.distance(p2) < 25.0 )
        {
          if ( dragIndex == 0 )
          {
            points.remove(p1);
            selected = p2;
          }
          else
          {
            points.remove(p2);
            selected = p1;
          }
          return;
        }
      }

      // A dragged existing point keeps its label and is snapped to the grid node nearest the drop
      // position.
      if ( replacedPoint instanceof LabeledPoint )
      {

        LabeledPoint labeledPoint = new LabeledPoint
          (board.nearestNode(point),
           ((LabeledPoint) replacedPoint).getLabel());

        points.setElementAt(labeledPoint, dragIndex);

        // Indicate this point as the selected one.
        selected = board.nearestNode(point);
      }
      else
      {
        // A newly inserted point gets a fresh label only when autoLabel is on.
        LabeledPoint labeledPoint;

        if ( autoLabel )
        {
          labeledPoint = new LabeledPoint
            (board.nearestNode(point), charText(board.allocateLabel()));
          // Allocate labels so that the next call gets a different one.
          board.addLabel(board.allocateLabel());
        }
        else
        {
          labeledPoint = new LabeledPoint
            (board.nearestNode(point));
        }
        // Indicate this point as the selected one.
        selected = board.nearestNode(point);

        points.setElementAt(labeledPoint, dragIndex);
      }
    }
  }

  /**
   * Fills the polygon through all points of this rubber band.
   */

  void fillPolygon(Graphics2 g)
  {
    // Coordinates are taken in list order, so the fill follows the same outline that drawPolygon
    // strokes.
    int count = points.size();
    int[] xcoords = new int [ count ];
    int[] ycoords = new int [ count ];
    int k = 0;

    for ( ListEnumeration p = points.enumerate() ; p.hasMoreElements() ; )
    {
      IntPoint point = (IntPoint) p.nextElement();
      xcoords[k] = point._x;
      ycoords[k++] = point._y;
    }

    g.fillPolygon(xcoords, ycoords, count);
  }

  /**
   * @param state The state to set.
   */

  void setFilled ( boolean state )
  {
    filled = state;
  }

  /**
   * @return Returns the fillStyle.
   */

  public Color2 getFillStyle ()
  {
    return fillStyle;
  }

  /**
   * @return Returns the lineStyle.
   */

  public Color2 getLineStyle ()
  {
    return lineStyle;
  }

  /**
   * Returns the first point of this rubber band.
   *
   * @return The first point.
   */

  IntPoint firstPoint ()
  {
    return (IntPoint) points.elementAt(0);
  }

  /**
   * Returns an iterator over the points of this rubber band.
   *
   * @return An iterator over the points.
   */

  ListEnumeration getPoints ()
  {
    return points.enumerate();
  }

  /**
   * Returns how many points are involved in this rubber band.
   *
   * @return The number of points currently defined.
   */

  int getPointCount ()
  {
    return points.size();
  }

  /**
   * Returns true if this rubber band actually contains any points.
   *
   * @return True if {@link #points} is non-empty.
   */

  boolean hasPoints ()
  {
    return points.size() > 0;
  }

  /**
   * Returns true if this rubber band contains exactly one point.
   *
   * @return True if {@link #points} contains one point.
   */

  boolean isSinglePoint ()
  {
    return points.size() == 1;
  }

  public boolean hasSelected ()
  {
    return selected != null;
  }

  /**
   * @param fillStyle The fillStyle to set.
   */

  void setFillStyle ( Color2 fillStyle )
  {
    this.fillStyle = fillStyle;
  }

  /**
   * @param showVertices The showVertices to set.
   */

  void setShowVertices ( boolean showVertices )
  {
    this.showVertices = showVertices;
  }

  /**
   * Moves the dragged point to the given location while a drag is attached.
   */

  void updateSelected ( IntPoint closepoint )
  {
    // Ignored unless a drag is attached. The slot at dragIndex is rebuilt from the unsnapped
    // position on every move, and endDrag builds the final point again on drop.
    if ( attached )
    {
      selected = closepoint;

      if ( replacedPoint instanceof LabeledPoint )
      {
        LabeledPoint labeledPoint = new LabeledPoint
          (closepoint, ((LabeledPoint) replacedPoint).getLabel());

        points.setElementAt(labeledPoint, dragIndex);
      }
      else
      {
        LabeledPoint labeledPoint;

        // A label is drawn from the board here but not registered with addLabel. Registration
        // happens in endDrag.
        if ( autoLabel )
        {
          labeledPoint = new LabeledPoint
            (closepoint, charText(board.allocateLabel()));
        }
        else
        {
          labeledPoint = new LabeledPoint(closepoint);
        }
        points.setElementAt(labeledPoint, dragIndex);
      }
    }
  }

  /**
   * Returns true if the mouse is within the snap distance of the segment
   * from pa to pb.
   */

  private final boolean nearSegment ( IntPoint mouse, IntPoint pa, IntPoint pb  )
  {
    // A side shorter than the snap distance is tested as a single point at pa.
    double alen = pa.distance(pb);
    if ( alen < snapDistance )
    {
      return mouse.distance(pa) < snapDistance;
    }

    // Step along the segment in increments of the snap distance.
    double txs = snapDistance / alen;
    Point amv = new Point(pb);
    amv = amv.subtract(new Point(pa));
    amv = amv.scale(txs);

    Point amm = new Point(pa);

    // Samples sit every snapDistance pixels from pa toward pb. With snapDistance 6 and a side 60
    // long, txs is 0.1 and about eleven samples are tested, each a hit within 6 pixels.
    for ( double t = 0.0 ; t <= 1.0 ; t += txs )
    {
      double tlen = amm.distance(new Point(mouse));

      if ( tlen < snapDistance )
      {
        return true;
      }
      amm = amm.add(amv);
    }
    return false;
  }

  /**
   * Decides whether the given position is on the rubber band.  While
   * committing, a point near a vertex replaces that vertex and any other
   * point on a side is inserted into the outline.
   *
   * @param mouse The current position of the mouse.
   */

  boolean placeNear ( IntPoint mouse )
  {
    // dragIndex starts at 0 so that a single-point insert and the drag that follows use the front
    // slot.
    dragIndex = 0;

    if ( points.size() == 1 )
    {
      IntPoint point = (IntPoint) points.firstElement();
      boolean inside = new matti.geom.Rect
        ( point._x - 11, point._y, 20, 32 ).contains(mouse);

      // The new point goes in front, so the original point moves to index 1 and dragIndex 0 names
      // the inserted one.
      if ( committing && inside )
      {
        // Snap the mouse position to the nearest grid point.

        LabeledPoint labeledPoint = new LabeledPoint
          (board.nearestNode(mouse));

        if ( autoLabel )
        {
          labeledPoint.setLabel(charText(board.allocateLabel()));
        }
        replacedPoint = null;
        points.insertElementAt(labeledPoint, 0);
      }
      return inside;
    }

    ListEnumeration p = points.enumerate();
    IntPoint px = (IntPoint) p.nextElement();
    boolean more = true;

    // Sides are walked in list order, ending with the side from the last point back to the first.
    // The first side hit wins.
    while ( more )
    {
      IntPoint qx;

      if ( p.hasMoreElements() )
      {
        qx = (IntPoint) p.nextElement();
      }
      else
      {
        // Close the outline back to the first point.
        qx = (IntPoint) points.firstElement();
        more = false;
      }

      if ( nearSegment(mouse, px, qx) )
      {
        if ( committing )
        {
          // Inserting at qx's index places the new point between px and qx.
          dragIndex = points.indexOf(qx, 0);

          // Within 12 pixels of px that vertex is replaced, and replacedPoint keeps the old one so
          // that endDrag can restore it.
          if ( px.distance(mouse) < 2 * snapDistance )
          {
            // Near the start vertex: replace it.
            dragIndex = points.indexOf(px, 0);

            if ( autoLabel )
            {
              points.setElementAt
                (new LabeledPoint(mouse, charText(board.allocateLabel())),
                 dragIndex);
            }
            else
            {
              points.setElementAt(new LabeledPoint(mouse), dragIndex);
            }
            replacedPoint = px;
          }
          else if ( qx.distance(mouse) < 2 * snapDistance )
          {
            // Near the end vertex: move it.
            points.setElementAt(new LabeledPoint(mouse), dragIndex);

            // The list entry is replaced, so replacedPoint keeps the unmoved qx for endDrag to
            // restore.
            replacedPoint = qx;
          }
          else
          {
            // Elsewhere on the side: insert a new point.
            replacedPoint = null;

            if ( autoLabel )
            {
              points.insertElementAt
                (new LabeledPoint(mouse, charText(board.allocateLabel())),
                 dragIndex);
            }
            else
            {
              points.insertElementAt(new LabeledPoint(mouse), dragIndex);
            }
          }
          // The mouse object itself becomes the selection.
          selected = mouse;
        }
        // Without committing, the result only says whether the mouse is on the band.
        return true;
      }
      px = qx;
    }
    return false;
  }

  /**
   * Places every label just outside the band. Points that are not LabeledPoints are passed
   * over.
   */
  public void adjustArcs ()
  {
    // A lone point's label sits 8 pixels below it.
    if ( points.size() == 1 )
    {
      // Offset the label from the single point.

      IntPoint point = (IntPoint) points.firstElement();
      if ( point instanceof LabeledPoint )
      {
        ((LabeledPoint) point).placeLabel(point.plus(0, 8));
      }
      return;
    }

    // Place each label along the bisector of the angle at its vertex,
    // outside the shape.

    ListEnumeration qs = points.enumerate();
    // qp, qq and qr are the previous, current and next vertices, and starting qp at the last point
    // lets the first vertex wrap around. With two points both neighbours are the other point, so
    // each label points straight away from it.
    IntPoint qp = (IntPoint) points.lastElement();
    IntPoint qq = (IntPoint) qs.nextElement();
    boolean more = true;

    while ( more )
    {
      IntPoint qr;

      if ( qs.hasMoreElements() )
      {
        qr = (IntPoint) qs.nextElement();
      }
      else
      {
        qr = (IntPoint) points.firstElement();
        more = false;
      }

      // Compute the directions from this point to its neighbours.

      double qpt = slope(qq, qp);
      double qrt = slope(qq, qr);
      // atan only covers -pi/2 to pi/2, so a neighbour to the left is turned by pi to get its true
      // direction. A vertically placed neighbour gives an infinite slope and an angle of plus or
      // minus pi/2.
      double qpa = Math.atan(qpt);
      double qra = Math.atan(qrt);

      // Correct the angles for neighbours to the left.

      if ( qq._x > qp._x )
      {
        if ( qq._y >= qp._y )
          qpa += Math.PI;
        else
          qpa -= Math.PI;
      }
      if ( qq._x > qr._x )
      {
        if ( qq._y >= qr._y )
          qra += Math.PI;
        else
          qra -= Math.PI;
      }

      // The bisecting angle, pointing away from the neighbours.

      double qbf = (qpa + qra) / 2 - Math.PI;

      // Labels sit 14 pixels from their vertex. The y part is negated because screen y grows
      // downward.
      int rtick = 14;

      IntPoint qv = new IntPoint
        ((int) (rtick * Math.cos(qbf)),
         (int) (-rtick * Math.sin(qbf)));

      // If that puts the label inside the shape, flip it to the other side.

      if ( isInside(qq.add(qv)) )
      {
        qbf += Math.PI;
        qv.moveTo
          ((int) (rtick * Math.cos(qbf)),
           (int) (-rtick * Math.sin(qbf)));
      }
      if ( qq instanceof LabeledPoint )
      {
        ((LabeledPoint) qq).placeLabel(qq.add(qv));
      }

      qp = qq;
      qq = qr;
    }

    // Placing labels also clears the selection.
    selected = null;
  }

  /**
   * Compute the slope of the line between two points, with y pointing up.
   */

  public double slope ( IntPoint p1, IntPoint p2 )
  {
    // Y is taken as pointing up: for p1 (0,10) and p2 (10,0) the slope is 1. Equal x gives plus or
    // minus infinity, and equal points give NaN.
    return (double) (p1._y - p2._y) / (p2._x - p1._x);
  }

  /**
   * Returns the single point of this rubber band if the mouse is near it,
   * else null.
   */

  IntPoint pointNear ( IntPoint mouse )
  {
    // Only a single-point band reports a point, and only when the mouse is within 15 pixels.
    if ( points.size() == 1 )
    {
      IntPoint point = (IntPoint) points.firstElement();
      if ( mouse.distance(point) < 15.0 )
      {
        return point;
      }
    }
    return null;
  }

  /**
   * Shows or hides the labels of all points.
   *
   * @param state True to display labels,
   * false to suppress the display.
   */

  public void setLabelsShown ( boolean state )
  {
    labelsShown = state;

    // Each LabeledPoint keeps its own visibility, so the flag alone would not hide labels already
    // placed.
    for ( ListEnumeration p = points.enumerate() ; p.hasMoreElements() ; )
    {
      IntPoint point = (IntPoint) p.nextElement();

      if ( point instanceof LabeledPoint )
      {
        ((LabeledPoint) point).setLabelVisible(state);
      }
    }
  }

  /**
   * @return Returns the labelsShown.
   */

  public boolean isLabelsShown ()
  {
    return labelsShown;
  }

  /**
   * @param state True to label new points automatically.
   */

  public void setAutoLabel ( boolean state )
  {
    autoLabel = state;
  }

  /**
   * @return Returns the autoLabel.
   */

  public boolean isAutoLabel ()
  {
    return autoLabel;
  }

  /**
   * Creates a rubber band holding a single point.
   *
   * @param board The panel this rubber band belongs to.
   */

  public RubberBand ( GeoboardPanel board, IntPoint point,
                      int u, Color2 linecol, Color2 vertexcol )
  {
    this.board = board;
    radius = u;

    if ( linecol != null )
    {
      lineStyle = linecol;
    }

    if ( vertexcol != null )
    {
      vertexStyle = vertexcol;
    }
    points = new ObjectList();

    // autoLabel must be set before the point is made, since it decides whether that point gets a
    // label. labelsShown is set while the list is still empty, so only the flag changes.
    setAutoLabel(board.isShowLabels());

    setLabelsShown(board.isSnapToGrid());


    if ( autoLabel )
    {
      LabeledPoint labeledPoint = new LabeledPoint
        (point, charText(board.allocateLabel()));

      points.addElement(labeledPoint);

      // Allocate labels so that the next call gets a different one.
      board.addLabel(board.allocateLabel());
    }
    else
    {
      LabeledPoint labeledPoint = new LabeledPoint(point);

      points.addElement(labeledPoint);
    }
    // Labels are placed once the point exists.
    adjustArcs();
  }

  /**
   * Creates a rubber band from a list of points, optionally filled.
   *
   * @param board The panel this rubber band belongs to.
   */

  public RubberBand
    ( GeoboardPanel board, ObjectList listOfPoints,
                      Color2 pencol, int u, Color2 linecol, Color2 vertexcol )
  {
    this.board = board;
    radius = u;

    if ( linecol != null )
    {
      lineStyle = linecol;
    }

    if ( vertexcol != null )
    {
      vertexStyle = vertexcol;
    }
    points = new ObjectList();

    // Copy the points in their original order.

    for ( ListEnumeration p = listOfPoints.enumerate() ; p.hasMoreElements() ; )
    {
      IntPoint point = (IntPoint) p.nextElement();

      if ( point instanceof LabeledPoint )
      {
        LabeledPoint labeledPoint = (LabeledPoint) point;

        points.addElement(labeledPoint);
      }
      else
      {
        // The list is new but its elements are the caller's own point objects.
        points.addElement(point);
      }
    }

    // Without a fill colour the band stays unfilled and fillStyle stays null.
    if ( pencol != null )
    {
      fillStyle = pencol;
      filled = true;
    }
    // Here the points already exist, so their labels follow the flag.
    setLabelsShown(board.isSnapToGrid());
    setAutoLabel(board.isShowLabels());

    adjustArcs();
  }
}
