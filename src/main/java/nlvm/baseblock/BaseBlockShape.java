/*
 * Draws a block as a front rectangle plus two slanted faces, one along its right edge and one
 * along its bottom edge, and hit-tests the union of all three. build makes this geometry from a
 * rectangle and a depth. The public constructor calls build, while the protected one does not, so
 * frame and both paths stay null until build runs. draw picks a style by drawMode, and the grid
 * and tick styles split the faces into as many parts as divisions, which both constructors set
 * from the level index.
 */
package nlvm.baseblock;

import matti.board.Board;
import matti.board.Figure;
import matti.geom.Geometry;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Graphics2;

public class BaseBlockShape extends Figure
{
   private static double sqrt3 = Math.sqrt(3.0);
   static final int MODE_PLAIN = 1;
   static final int MODE_LEFT_TICKS = 2;
   static final int MODE_RIGHT_TICKS = 3;
   static final int MODE_GRID = 4;
   protected Board applet;
   protected matti.d.Rectangle frame;
   protected Polygon lowerPath;
   protected Polygon upperPath;
   /**
    * Offset vector shared by both faces; it is set by build.
    */
   protected Point rotation;
   /**
    * Number of parts for the grid and tick styles.
    */
   protected double divisions = 3;
   private boolean active = true;
   protected Color2 color = Color2.FILL;
   protected Color2 strokeColor = Color2.OUTLINE;
   private int drawMode = MODE_PLAIN;

   public boolean contains(Point point)
   {
      // A point hits the block if it lies in the front rectangle or in either face.
      return frame.contains(point) || upperPath.contains(point) || lowerPath.contains(point);
   }

   /** Builds the front rectangle and the two slanted faces offset along a 36 degree vector.
    */
   protected void build(Rectangle rect, double depth)
   {
      frame = new matti.d.Rectangle(rect);
      upperPath = new Polygon();
      lowerPath = new Polygon();
      // The depth is divided by sqrt(3) before rotating; depth 10·sqrt(3) gives an offset of
      // length 10 at π/5, or 36 degrees, from the x axis.
      double cathetus = depth / sqrt3;
      rotation = Geometry.rotate(new Point(1, 0), java.lang.Math.PI / 5).scale(cathetus);
      upperPath.addPoint(frame.getTopRight());
      upperPath.addPoint(frame.getTopRight().plus(rotation));
      upperPath.addPoint(frame.getBottomRight().plus(rotation));
      upperPath.addPoint(frame.getBottomRight());
      lowerPath = new Polygon();
      // The bottom face shares the bottom-right corner and its offset with the right face.
      lowerPath.addPoint(frame.getBottomRight());
      lowerPath.addPoint(frame.getBottomRight().plus(rotation));
      lowerPath.addPoint(frame.getBottomLeft().plus(rotation));
      lowerPath.addPoint(frame.getBottomLeft());
   }

   public void draw(Graphics2 g)
   {
      // An unknown drawMode draws nothing.
      switch (drawMode)
      {
         case MODE_PLAIN:
            drawBase(g);
            break;
         case MODE_GRID:
            drawGrid(g);
            break;
         case MODE_LEFT_TICKS:
            drawLeftTicks(g);
            break;
         case MODE_RIGHT_TICKS:
            drawRightTicks(g);
            break;
      }
   }

   private final void drawBase(Graphics2 g)
   {
      g.setColor(color);
      g.fillRect(frame);
      g.fillPolygon(lowerPath);
      g.fillPolygon(upperPath);
      g.setColor(strokeColor);
      g.drawRect(frame);
      g.drawPolygon(lowerPath);
      g.drawPolygon(upperPath);
   }

   private final void drawGrid(Graphics2 g)
   {
      super.draw(g);
      double parts = divisions;
      Point p = frame.getBottomLeft();
      Point l = frame.getBottomRight();
      Point k = frame.getTopRight();
      g.setColor(strokeColor);
      // Draws lines across both faces at each fraction i/parts of the offset; with divisions 3
      // they fall at 1/3 and 2/3.
      for (int i = 1; i < parts; i++)
      {
         g.drawLine(p.plus(rotation.scale(i / parts)), l.plus(rotation.scale(i / parts)));
         g.drawLine(l.plus(rotation.scale(i / parts)), k.plus(rotation.scale(i / parts)));
      }
      // Vertical lines are spaced across the width, horizontal lines across the height.
      double step = frame.getWidth() / parts;
      double ll = frame.getHeight();
      double hstep = frame.getHeight() / parts;
      double hl = frame.getWidth();
      // Each line runs down or across the front and then bends onto the face by the rotation
      // vector; n moves right and m moves up by one step per pass.
      Point n = frame.getTopLeft().offset(step, 0);
      Point m = frame.getBottomLeft().offset(0, -hstep);
      for (int i = 1; i < parts; i++)
      {
         g.moveTo(n);
         g.lineTo(n.offset(0, ll));
         g.lineTo(n.offset(0, ll).plus(rotation));
         n.x += step;
         g.moveTo(m);
         g.lineTo(m.offset(hl, 0));
         g.lineTo(m.offset(hl, 0).plus(rotation));
         m.y -= hstep;
      }
   }

   private final void drawRightTicks(Graphics2 g)
   {
      super.draw(g);
      g.setColor(strokeColor);
      // Draws the same front-and-face lines as the second half of drawGrid, without the lines
      // across the faces.
      double step = frame.getWidth() / (divisions);
      double len = frame.getHeight();
      double hstep = frame.getHeight() / (divisions);
      double hlen = frame.getWidth();
      Point n = frame.getTopLeft().offset(step, 0);
      Point m = frame.getBottomLeft().offset(0, -hstep);
      for (int i = 1; i < divisions; i++)
      {
         g.moveTo(n);
         g.lineTo(n.offset(0, len));
         g.lineTo(n.offset(0, len).plus(rotation));
         n.x += step;
         g.moveTo(m);
         g.lineTo(m.offset(hlen, 0));
         g.lineTo(m.offset(hlen, 0).plus(rotation));
         m.y -= hstep;
      }
   }

   private final void drawLeftTicks(Graphics2 g)
   {
      super.draw(g);
      g.setColor(strokeColor);
      double step = frame.getWidth() / (divisions);
      double len = frame.getHeight();
      Point n = frame.getTopLeft().offset(step, 0);
      // The loop starts at i = 0, so divisions 3 draws vertical lines at 1, 2 and 3 steps, with
      // the last on the right edge.
      for (int i = 0; i < divisions; i++)
      {
         g.moveTo(n);
         g.lineTo(n.offset(0, len));
         g.lineTo(n.offset(0, len).plus(rotation));
         n.x += step;
      }
   }

   public int getDivisions()
   {
      // The cast truncates the stored double.
      return (int) divisions;
   }

   public Rectangle getBoundingBox()
   {
      // Uses the union of the front and both face bounds, so the box covers the depth offset.
      return Geometry.union(Geometry.union(frame, upperPath.getBounds()), lowerPath.getBounds());
   }

   public Point getOrigin()
   {
      return frame.getOrigin();
   }

   public Rectangle getFrame()
   {
      return frame;
   }

   public double getTotalHeight()
   {
      // The bottom face spans from the bottom edge to its offset, so its bounding height is the
      // vertical part of the rotation vector.
      return frame.getHeight() + lowerPath.getBounds().getHeight();
   }

   public Point getCornerPoint()
   {
      Point p;
      switch (drawMode)
      {
         case MODE_LEFT_TICKS:
            p = frame.getOrigin();
            break;
         case MODE_GRID:
            p = frame.getOrigin();
            break;
         default:
            p = frame.getOrigin();
            break;
      }
      return p;
   }

   public Polygon getUpperPath()
   {
      return upperPath;
   }

   public boolean isActive()
   {
      return active;
   }

   public Point getRotation()
   {
      return rotation;
   }

   public Polygon getLowerPath()
   {
      return lowerPath;
   }

   public double getTotalWidth()
   {
      // The right face's bounding width is the horizontal part of the rotation vector.
      return frame.getWidth() + upperPath.getBounds().getWidth();
   }

   public boolean isVisible()
   {
      return true;
   }

   /** Moves the frame and both faces so that the origin lands on the given point.
    */
   public void translate(Point v)
   {
      Point org = frame.getOrigin();
      // One delta moves all three pieces so the faces stay attached; org.plus(delta) equals v.
      Point delta = v.minus(org);
      frame.setOrigin(org.plus(delta));
      upperPath.setLocation(upperPath.getLocation().plus(delta));
      lowerPath.setLocation(lowerPath.getLocation().plus(delta));
   }

   public void setDivisions(int val)
   {
      divisions = val;
   }

   public void setColor(Color2 c)
   {
      color = c;
   }

   public void setActive(boolean active)
   {
      this.active = active;
      // Deactivating switches the block to the inactive color; setting it active again leaves the
      // color unchanged.
      if (!this.active)
         setColor(Color2.INACTIVE);
   }

   protected BaseBlockShape(Board owner, int levelIndex)
   {
      super(owner);
      // build is not called here, so contains, draw and the geometry getters need build to run
      // first.
      divisions = levelIndex;
      applet = owner;
   }

   public BaseBlockShape(Board owner, int levelIndex, Rectangle frame, double side)
   {
      super(owner);
      divisions = levelIndex;
      applet = owner;
      // The side argument is used as the depth of the slanted faces.
      build(frame, side);
   }
}
