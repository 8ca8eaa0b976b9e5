/*
 * Edits an EquationSlopeLine by dragging, in one of three modes fixed at construction: slide
 * re-aims the line's direction, move drags the hovered endpoint, and translate shifts a point by
 * the mouse displacement. The host calls beginTransformation at press, transform on each motion
 * and endTransformation at release. Translate depends on startPoint from beginTransformation and
 * on offset from the constructor, so that order must hold. On release the point is clamped inside
 * the panel, rounded and reported to every registered PointsListener.
 */
package nlvm.eqnline;

import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.Scene;
import matti.board.Board;
import matti.tool.Tool;
import matti.util.ItemList;
import matti.util.MathUtil;

class DragTool extends Tool {
  public final static int MODE_TRANSLATE = 1;
  public final static int MODE_MOVE = 2;
  public final static int MODE_SLIDE = 3;

  private EquationApplet panel;
  private Point anchor;
  private Point offset;
  private Point startPoint;
  private EquationSlopeLine component;
  private int counter;
  private int mode; 
  private boolean snapToBounds = true;
  private ItemList listeners = new ItemList();
  private double tolerance = 1.0;

  public void beginTransformation(Point p) {
    startPoint = p;
    component.setHighlighted(true);
  }    

  public void endTransformation(Point p) {
    component.setHighlighted(false);
    // With snapping off, the release only clears the highlight: the line stays as transform left
    // it and no listener is notified.
    if (snapToBounds) {
      // Keeps x inside [minX + tolerance, maxX - tolerance], e.g. minX -10 and tolerance 1 turn x
      // -12 into -9; y below is clamped the same way.
      if (p.x < panel.getMinX() + tolerance)
        p.x = panel.getMinX() + tolerance;
      else if (p.x > panel.getMaxX()  - tolerance)
        p.x = panel.getMaxX() - tolerance;
      if (p.y < panel.getMinY() + tolerance)
        p.y = panel.getMinY() + tolerance;
      else if (p.y > panel.getMaxY()  - tolerance)
        p.y = panel.getMaxY() - tolerance;
      // Rounding comes after clamping, so a clamped -9.4 still lands on -9 and stays inside the
      // bounds.
      Point last = new Point(MathUtil.round(p.x), MathUtil.round(p.y)); // snap to the grid
      component.moveHoveredPoint(last);
      component.setDirection(last.minus(component.getOtherPoint())); // set the direction to be from the opposite point to the moving point
      notifyListeners();
      panel.refresh();
    }
  }

  public void transform(Point p) {
    Point endpoint = component.getActivePoint();
    if (mode == MODE_SLIDE) {
      // Slide re-aims only when the pointer is more than five times the board's pixel size from
      // the endpoint, so a pointer very near the endpoint never yields a tiny or zero direction.
      if (p.distance(endpoint) > ((Scene) getBoard()).getPixelSize() * 5.0) {
        // moving far away from endpoint of slope
        component.setDirection(p.minus(endpoint));
        anchor = component.getDirection();
      }
    }
    else if (mode == MODE_MOVE) {
      component.moveHoveredPoint(p);
      component.setDirection(p.minus(component.getOtherPoint())); // set the direction to be from the opposite point to the moving point 
    }
    else if (mode == MODE_TRANSLATE) {
      // New position = offset + (p - startPoint); e.g. offset (2,3), start (0,0) and p (1,-1) give
      // (3,2) before adjustPoint runs.
      Point cp = ((Scene) getBoard()).adjustPoint(offset.plus(p.minus(startPoint)));
      component.setPoint(cp, 1); // translate the point through the plane
    }
  }

  public void addListener(PointsListener listener) {
    listeners.add(listener);
  }

  private final void notifyListeners() {
    Enumeration e = listeners.items();
    while (e.hasMoreElements()) {
      PointsListener pl = (PointsListener) e.nextElement();
      // Each listener receives points 1 and 2 of the line, in that order.
      pl.notifySegmentMoved(component.getPoint(1), component.getPoint(2));
    }
  }

  DragTool(Board s, EquationSlopeLine c, int m) {
    super(s, c);
    // The board must be an EquationApplet, or this cast throws ClassCastException.
    panel = (EquationApplet) s;
    component = c;
    mode = m;
    offset = null;
    anchor = null;

    // Only move mode records anchor and only translate mode records offset; in the other modes
    // they stay null.
    if (mode == MODE_MOVE) {
      anchor = component.getDirection();
    }
    else if (mode == MODE_TRANSLATE) {
      offset = new Point(component.getActivePoint());
    }
  }
}
