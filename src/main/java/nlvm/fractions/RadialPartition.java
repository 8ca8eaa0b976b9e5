/*
 * Circular fraction piece cut into divisions equal sectors of angleStep radians; a click toggles
 * the sector under the pointer, and draw fills selected sectors, outlines the circle and adds
 * radial dividers. Attached shapes are centred on the circle and turned to the angle of the first
 * attached SquarePiece.
 */
package nlvm.fractions;

import matti.board.PolygonShape;
import matti.geom.Circle;
import matti.geom.Point;
import matti.d.Rectangle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Scene;

public class RadialPartition extends FractionPiece {
  private Circle circle;
  private double radius;
  private double angleStep;

  public void onAttach(DividedShape view) {
   PolygonShape view2 = (PolygonShape) view;
   view2.setPosition(bounds.getCenter());
   double angle = 0;
   if(attachedCount > 0) {
    SquarePiece block = (SquarePiece) attached[0];
    angle = block.getAngle();
   }
   // Moving by minus the accumulated angle and then by the target leaves the shape's accumulated
   // rotation equal to that target, whatever turns it had before.
   view.moveBy( view2.getPosition(), -view.getAccumulated() );
   view.moveBy( view2.getPosition(), angle );

   boolean found = false;
   if(attachedCount > 0)
    for(int i = 0; i < attachedCount; i++)
     if(attached[i] == view) found = true;
   // A shape already attached is not added again but is still re-centred and re-parented.
   if(!found) { attached[attachedCount] = view; attachedCount++; }
   view.setParentNode(this);
  }

  public boolean containsPoint(Point p) {
   Point p0 = new Point( bounds.getCenter() );
   Circle cir = new Circle(p0, radius);
   return cir.contains(p);
  }
  public void draw(Graphics2 g2) {
   /* Draw inside */
   if(!noOutline) {
    g2.setColor(Color2.BACKGROUND); g2.fillCircle(new Circle(origin, radius));
   }

   if(selectedCount > 0) {
    double start = 0;
    for(int i = 0; i < divisions; i++) {
     if(selected[i]) {
      g2.setColor(selectedColor);
      g2.drawSector(circle, start, angleStep);
      g2.fillSector(circle, start, angleStep);
     }
     start += angleStep;
    }
   }
   /* Draw outline */
   g2.setColor(Color2.BLACK);
   g2.drawCircle(new Circle(origin, radius));

   if(showDividers && divisions > 1) {
    g2.setColor(dividerColor);
    double angle = 0;
    for(int i = 0; i < divisions; i++) {
     g2.drawLine(origin, new Point(
      origin.x + radius*Math.cos(angle),
      origin.y + radius*Math.sin(angle) ));
     angle += angleStep;
    }
   }
  }
  public void setDivisions(int count) {
   super.setDivisions(count);
   // Six divisions, for example, give a step of pi/3.
   angleStep = (2*Math.PI)/divisions;
  }

  public void onClick(Point p) {
   double b = Math.abs( p.x - origin.x );
   double h = Math.abs( p.y - origin.y );
   double c = Math.sqrt( h*h + b*b );
   /* Find where is the angle */
   double angle = 0;
   // Builds an angle from 0 to 2*pi out of the point's quadrant around origin; dx -1, dy 1 gives
   // pi/2 + acos(0.707) = 3*pi/4.
   if(p.y-origin.y >= 0)
    if(p.x-origin.x < 0) angle = Math.PI/2 + Math.acos( h/c );
    else angle = Math.asin( h/c );
   else
    if(p.x-origin.x < 0) angle = Math.PI + Math.asin( h/c );
    else angle = (3*Math.PI)/2 + Math.acos( h/c );

   // With 4 divisions that angle maps to 0.375*4 = 1.5, truncated to sector 1.
   int argument = (int) ((angle/(2*Math.PI))*divisions);
   if(selected[argument]) selectedCount--;
   else selectedCount++;
   selected[argument] = (!(selected[argument]));
   ((Canvas2) scene).repaint();
  }
  public RadialPartition(Scene view, Rectangle rect,
  int max, int div, boolean div_enabled) {
   super(view, rect, max, div, div_enabled);
   // Half the smaller of the width and the top-minus-bottom height, so a 200 by 160 rect gives 80.
   radius = Math.min(
    rect.getRight() - rect.getLeft(),
    rect.getTop() - rect.getBottom() ) / 2;
   circle = new Circle(origin, radius);
   selectedColor = Color2.HIGHLIGHT;
   dividerColor = Color2.BLACK;
  }
}
