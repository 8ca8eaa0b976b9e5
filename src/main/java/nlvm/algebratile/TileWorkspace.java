/*
 * Runs an algebra-tile board with three tile racks (a strip along the bottom, a strip along the
 * left, and a main area filling the rest) plus an icon square near the bottom-right corner.
 * setupComponent lays out the racks and the icon area from the viewport, and it must run before
 * drawing, adding shapes or handling drags, because all of these read the racks and iconBounds.
 * The workspace is registered as its own transform listener. When a drag starts it takes the tile
 * off every rack, and during the drag it previews the tile's rotation and whether it touches the
 * icon area. When the drag ends it either hands the tile to restoreTile or files it on whichever
 * rack its position selects. Filing a tile makes snapToNeighbors rebuild the left, right, top and
 * bottom links of all tiles from corner distances.
 */
package nlvm.algebratile;

import java.util.Enumeration;

import matti.a.Board;
import matti.board.PolygonShape;
import matti.board.Shape;
import matti.board.TransformListener;
import matti.geom.Offset;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.Size;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Icon;
import matti.gui.MApplet;

public class TileWorkspace extends Board
implements TransformListener
{
   /**
    * The three racks are created in setupComponent and stay null until then. The x rack is the
    * bottom strip and the y rack is the left strip.
    */
   public TileRack xAxisHandle;
   public TileRack yAxisHandle;
   public TileRack mainHandle;
   /**
    * Filled with the axis colour beneath the tiles. It spans from zero to where the x and y racks
    * start, and draw and endTransformation recompute it.
    */
   Rectangle axisBounds;
   Rectangle iconBounds;
   Icon icon;
   Icon activeIcon;
   /**
    * Set by transforming while the pointer or the dragged tile's box touches iconBounds, and
    * cleared when a tile is dropped there. draw uses it to choose activeIcon.
    */
   boolean inIconArea;

   public void addShape(Shape shape)
   {
      // Non-polygon shapes are added unchanged. A polygon is shifted so its box lies within the
      // main rack's bounds, moved left and down by MARGIN times the scale. For example, limits
      // left 10 and box left 4 move it right by 6.
      if (shape instanceof PolygonShape)
      {
         PolygonShape polygon = (PolygonShape) shape;
         Rectangle boundingBox = polygon.getBoundingBox();
         Rectangle limits = mainHandle.bounds.translate(
            -getScale() * mainHandle.MARGIN,-getScale() * mainHandle.MARGIN);
         Point position = polygon.getPlacement().getOrigin();
         if (boundingBox.getLeft() < limits.getLeft())
            position.x += limits.getLeft() - boundingBox.getLeft();
         if (boundingBox.getRight() > limits.getRight())
            position.x -= boundingBox.getRight() - limits.getRight();
         if (boundingBox.getBottom() < limits.getBottom())
            position.y += limits.getBottom() - boundingBox.getBottom();
         if (boundingBox.getTop() > limits.getTop())
            position.y -= boundingBox.getTop() - limits.getTop();
         polygon.setPosition(position);
      }
      super.addShape(shape);
   }

   /**
    * Compares axis ignoring case, and any name other than xaxis or yaxis, such as main, selects
    * the main rack. Axis tiles are first turned about their origin and locked against rotation,
    * while main-rack tiles may rotate. The tile must also be a PolygonShape.
    */
   public void dragAlongAxis(AlgebraTile tile, String axis)
   {
      // Add tile to handle
      if (axis.equalsIgnoreCase("xaxis"))
      {
         tile.rotateIfNeeded(((PolygonShape) tile).getPlacement().getOrigin());
         xAxisHandle.addTile(tile);
         ((PolygonShape) tile).setRotatable(false);
      }
      else if (axis.equalsIgnoreCase("yaxis"))
      {
         tile.rotateUnlessNeeded(((PolygonShape) tile).getPlacement().
            getOrigin());
         yAxisHandle.addTile(tile);
         ((PolygonShape) tile).setRotatable(false);
      }
      else 
      {
         mainHandle.addTile(tile);
         ((PolygonShape) tile).setRotatable(true);
      }
      snapToNeighbors(tile);
   }

   /**
    * Runs as a drag begins. It hides the tile's border and takes it off all three racks, so
    * endTransformation can place it afresh.
    */
   public void beginTransformation(Shape shape)
   {
      AlgebraTile tile = (AlgebraTile) shape;
      tile.noBorder = true;
      xAxisHandle.removeTile(tile);
      yAxisHandle.removeTile(tile);
      mainHandle.removeTile(tile);
   }


      // Recomputes the neighbour links of every tile in the workspace
      // from the distances between the corners of their bounding boxes.
    public void snapToNeighbors(Shape shape)
    {
        // The shape argument is not read. Every element is relinked, and each element must be an
        // AlgebraTile and a PolygonShape or the casts throw.
        double scale = getScale();

        // Make sure that every tile in the workspace first loses 
        // its neighbors. This way, when the loop searches 
        // the workspace, it will be able to find neighbors where 
        // there were none before:
        Enumeration elements = getElements();
        while (elements.hasMoreElements())
        {
            AlgebraTile tile = (AlgebraTile) elements.nextElement();
            tile.setLeftTile(null);
            tile.setRightTile(null);
            tile.setBottomTile(null);
            tile.setTopTile(null);

            Point lowerLeft = ((PolygonShape) tile).getBoundingBox().
                getBottomLeft();
            Point upperLeft = ((PolygonShape) tile).getBoundingBox().
                getTopLeft();
            Point lowerRight = ((PolygonShape) tile).getBoundingBox().
                getBottomRight();
            Point upperRight = ((PolygonShape) tile).getBoundingBox().
                getTopRight();

            Enumeration others = getElements();
            while (others.hasMoreElements())
            {
                AlgebraTile other = (AlgebraTile) others.nextElement();
                // Each pair is visited from both sides. The four corner tests mirror one another,
                // so the second visit sets the same pair of links again.
                if (other == tile)
                    continue;

                // Drop the other tile's link back to this tile:
                if (other.getLeftTile() == tile)
                    other.setLeftTile(null);
                else if (other.getRightTile() == tile)
                    other.setRightTile(null);
                else if (other.getBottomTile() == tile)
                    other.setBottomTile(null);
                else if (other.getTopTile() == tile)
                    other.setTopTile(null);

                Point otherLowerLeft = ((PolygonShape) other).
                    getBoundingBox().getBottomLeft();
                Point otherUpperLeft = ((PolygonShape) other).
                    getBoundingBox().getTopLeft();
                Point otherLowerRight = ((PolygonShape) other).
                    getBoundingBox().getBottomRight();
                Point otherUpperRight = ((PolygonShape) other).
                    getBoundingBox().getTopRight();

                // Corners within 2 × scale count as touching. With scale 1.5 the threshold is 3.0,
                // so corners 2.5 apart link and corners 3.5 apart do not. Only the first matching
                // test sets links, and a later tile matching the same side replaces the earlier
                // one.
                if (lowerLeft.distanceTo(otherUpperRight) <= 2.0 * scale)
                {
                    tile.setBottomTile(other);
                    other.setTopTile(tile);
                }

                else if (upperRight.distanceTo(otherLowerLeft) <= 
                    2.0 * scale)
                {
                    tile.setTopTile(other);
                    other.setBottomTile(tile);
                }

                else if (upperRight.distanceTo(otherLowerRight) <= 
                    2.0 * scale)
                {
                    tile.setRightTile(other);
                    other.setLeftTile(tile);
                 }

                else if (lowerRight.distanceTo(otherUpperRight) <= 
                    2.0 * scale)
                {
                    tile.setLeftTile(other);
                    other.setRightTile(tile);
                }
            }
        }
    }

    /**
     * Empties all racks and then the selection. refreshHandles does the same steps with the
     * selection cleared first.
     */
    public void resetHandles()
    {
        mainHandle.clear();
        xAxisHandle.clear();
        yAxisHandle.clear();
        clearSelection();
    }

   protected void draw(Graphics2 graphics)
   {
      // Recomputed on every paint and filled before super.draw, so the tiles paint over the axis
      // corner.
      axisBounds = new matti.d.Rectangle(0.0,xAxisHandle.getStartX(),
         0.0,yAxisHandle.getStartY());
      graphics.setColor(Color2.AXIS);
      graphics.fillRect(axisBounds);
      super.draw(graphics);

      // Draw icon here:
      if (inIconArea && (activeIcon != null))
      {
         graphics.drawIcon(activeIcon,iconBounds.getBottomLeft());
      }
      else if (icon != null)
         graphics.drawIcon(icon,iconBounds.getBottomLeft());
      else 
      {
         // With neither icon set, a fallback figure of filled and outlined rectangles and ovals is
         // drawn at fixed offsets from the bottom-left of iconBounds, alternating the FRAME and
         // ICON_FILL colours.
         graphics.setColor(Color2.FRAME);
         graphics.fillRect(
            new matti.d.Rectangle(iconBounds.getLeft()+.6,
               iconBounds.getLeft()+4,
               iconBounds.getBottom()+1.3,
               iconBounds.getBottom()+4.4));
         graphics.setColor(Color2.ICON_FILL);
         graphics.drawRect(
            new matti.d.Rectangle(iconBounds.getLeft()+.6,
               iconBounds.getLeft()+4,
               iconBounds.getBottom()+.9,
               iconBounds.getBottom()+3.4));
         graphics.setColor(Color2.FRAME);
         graphics.fillOval(
            new matti.d.Rectangle(iconBounds.getLeft()+.6,
               iconBounds.getLeft()+4,
               iconBounds.getBottom()+.9,
               iconBounds.getBottom()+3.4));
         graphics.setColor(Color2.ICON_FILL);
         graphics.drawOval(
            new matti.d.Rectangle(iconBounds.getLeft()+.6,
               iconBounds.getLeft()+4,
               iconBounds.getBottom()+1.3,
               iconBounds.getBottom()+4.4));
         graphics.setColor(Color2.FRAME);
         graphics.drawRect(
            new matti.d.Rectangle(iconBounds.getLeft()+.6,
               iconBounds.getLeft()+4,
               iconBounds.getBottom()+3.4,
               iconBounds.getBottom()+4.9));
      }
   }


   /**
    * Runs when a drag ends and decides where the tile goes.
    */
   public void endTransformation(Shape shape)
   {
      AlgebraTile tile = (AlgebraTile) shape;
      // Undo the things done in beginTransformation
      tile.noBorder = false;
      tile.rebuildShape(((PolygonShape) tile).getBoundingBox());
      // Only the left and bottom links are cleared here. Right and top links remain until
      // snapToNeighbors runs.
      tile.setLeftTile(null);
      tile.setBottomTile(null);
      Enumeration elements = getElements();
      while (elements.hasMoreElements())
      {
         AlgebraTile other = (AlgebraTile) elements.nextElement();
         if (other == tile)
            continue;

         if (other.getLeftTile() == tile)
            other.setLeftTile(null);
         else if (other.getBottomTile() == tile)
            other.setBottomTile(null);

         // Despite their names, otherLowerRight holds the top-left corner and otherUpperLeft holds
         // the bottom-right corner.
         Point otherLowerLeft = ((PolygonShape) other).
            getBoundingBox().getBottomLeft();
         Point otherLowerRight = ((PolygonShape) other).
            getBoundingBox().getTopLeft();
         Point otherUpperLeft = ((PolygonShape) other).
            getBoundingBox().getBottomRight();

            // Handles at other's bottom-left and top-left corners make it the tile's bottom
            // neighbour. Failing that, handles at its top-left and bottom-right corners make it
            // the left neighbour.
            if (((PolygonShape) other).findHandleAt(otherLowerLeft) != null && 
            ((PolygonShape) other).findHandleAt(otherLowerRight) !=null)
            tile.setBottomTile(other);
            else if (((PolygonShape) other).findHandleAt(otherLowerRight) != null
                     && ((PolygonShape) other).findHandleAt(otherUpperLeft)!=null)
                        tile.setLeftTile(other);

      }
      Point center = ((PolygonShape) tile).getBoundingBox().getCenter();
      Rectangle boundingBox = ((PolygonShape) tile).getBoundingBox();

      // reset covered area of window
      Size newViewable = getCanvasSize();
      // Same viewport reset as in setupComponent.
      newViewable.translate(new Offset(-newViewable.width,-newViewable.height));
      setViewport(newViewable);

      double scale = getScale();
      double margin = xAxisHandle.MARGIN * scale;
      Point pointer = getMouseState().getPosition();
      // Cases are tried in order. Touching the icon area wins over any rack, and the main rack,
      // chosen by the box centre, wins over the axis racks. An axis rack needs the centre or the
      // whole box inside it and a full-size tile. If nothing matches, the tile stays off every
      // rack, since beginTransformation removed it.
      if (iconBounds.contains(pointer) || iconBounds.intersects(boundingBox) 
         || boundingBox.intersects(iconBounds))
      {
         // Relinks neighbours, hands the tile to restoreTile, and clears the flag so draw shows
         // the plain icon again.
         snapToNeighbors(tile);
         restoreTile(tile);
         inIconArea = false;
      }
      else if (mainHandle.containsPoint(center))
         dragAlongAxis(tile,"main");
      else if ((xAxisHandle.containsPoint(center) || 
         xAxisHandle.containsBox(boundingBox)) && tile.isFullSize())
         dragAlongAxis(tile,"xaxis");
      else if ((yAxisHandle.containsPoint(center) || 
         yAxisHandle.containsBox(boundingBox)) && tile.isFullSize())
         dragAlongAxis(tile,"yaxis");

      // Brings the axis corner in line with the racks' current start points before the repaint.
      axisBounds = new matti.d.Rectangle(0.0,xAxisHandle.getStartX(),0.0,yAxisHandle.getStartY());
      refresh();
   }

   public void refreshHandles()
   {
      clearSelection();
      mainHandle.clear();
      xAxisHandle.clear();
      yAxisHandle.clear();
   }

   /**
    * icon is drawn normally and activeIcon while inIconArea is set. Either may be null.
    */
   public void setIcons(Icon icon, Icon activeIcon)
   {
      this.icon = icon;
      this.activeIcon = activeIcon;
   }

   protected void setupComponent()
   {
      Size newViewable = getCanvasSize();
      newViewable.translate(new Offset(-newViewable.width,-newViewable.height));
      Rectangle bounds = setViewport(newViewable);
      double scale = getScale();
      // Both 27 and 6 are scaled, so handleSize is 33 × scale. With scale 1 and bounds 0..200 by
      // 0..150, the bottom strip spans x 33..199 and y 1..33, the left strip spans x 1..33 and y
      // 33..149, and the main area spans x 33..199 and y 33..149.
      double handleSize = 27.0 * getScale() + 6.0 * scale;
      Rectangle xArea = new matti.d.Rectangle(bounds.getLeft()+handleSize,
         bounds.getRight()-scale, 
         bounds.getBottom()+scale, 
         bounds.getBottom()+handleSize);
      xAxisHandle = new TileRack(this,xArea,
         false,true);
      // Only the two axis racks show a grid.
      xAxisHandle.gridVisible = true;
      addComponent(xAxisHandle);

      Rectangle yArea = new matti.d.Rectangle(bounds.getLeft()+scale, 
         bounds.getLeft()+handleSize, 
         bounds.getBottom()+handleSize,
         bounds.getTop()-scale);
      yAxisHandle = new TileRack(this,yArea,
         true, true);
      yAxisHandle.gridVisible = true;
      addComponent(yAxisHandle);

      Rectangle handleArea = new matti.d.Rectangle(bounds.getLeft()+handleSize,
         bounds.getRight()-scale, bounds.getBottom()+handleSize,
         bounds.getTop()-scale);
      mainHandle = new TileRack(this,handleArea,
         false,false);
      addComponent(mainHandle);

      // With the same numbers, iconBounds spans x 167..203 and y 33..69. It overlaps the main
      // area's lower-right corner and reaches past the right edge.
      iconBounds = new matti.d.Rectangle(bounds.getRight()-handleSize,
         bounds.getRight()+(3*scale),
         bounds.getBottom()+handleSize,
         bounds.getBottom()+(2*handleSize)+(3*scale));
   }

   public void transforming(Shape shape)
   {
      AlgebraTile tile = (AlgebraTile) shape;
      Rectangle boundingBox = ((PolygonShape) tile).getBoundingBox();
      // The tile is turned by the drag position: rotateIfNeeded over the bottom rack and
      // rotateUnlessNeeded over the left rack. These match the turns dragAlongAxis applies on
      // drop.
      Point pointer = getMouseState().getDragPosition();
      if (tile!=null)
         if (xAxisHandle.containsPoint(pointer))
            tile.rotateIfNeeded(pointer);
         else if (yAxisHandle.containsPoint(pointer))
            tile.rotateUnlessNeeded(pointer);
      // Sets the flag whenever the pointer or the tile's box touches iconBounds, so draw can
      // switch to activeIcon during the drag.
      if (iconBounds.contains(pointer) || iconBounds.intersects(boundingBox) 
         || boundingBox.intersects(iconBounds))
      {
         inIconArea=true;
      }
      else 
         inIconArea=false;

   }

   public TileWorkspace(MApplet applet)
   {
      super(applet);
      setCenter(0,100,0);
      setMultiSelect(true);
      setSnapDistance(15);
      setSnapToGrid(true);
      setShowAxes(true);
      setRotation( 3.14159265358979323 / 2);
      // Makes this workspace receive its own begin, during and end transformation calls.
      setListener(this);
      // Zero-sized until first recomputed. The racks and iconBounds are still null here and come
      // from setupComponent.
      axisBounds = new matti.d.Rectangle(0.0,0.0,0.0,0.0);
   }
}
