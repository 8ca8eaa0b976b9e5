/*
 * Draws a number line of circled, labelled ticks, keeps a BarGrid of cells where bars sit, and
 * turns mouse and transformation events into dragging, dropping and deleting of those bars.
 * setupComponent() must run first: it fills the scale fields through updateScale() and creates the
 * grid, which draw(), the placement methods and the event handlers all use. A zoom change is
 * applied by updateZoom(), which widens the x range, rescales and rebuilds the grid with 120
 * cells. As bars are selected, removed or zoom hits a limit, the scene enables or disables the
 * BarChartPanel controls "delete", "clear", "zoomin" and "zoomout".
 */
package nlvm.numberlinebars;

import java.awt.Font;
import java.util.Enumeration;

import matti.geom.Circle;
import matti.geom.IntPoint;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.geom.Size;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.Graphics2;
import matti.board.Board;
import matti.board.Handle;
import matti.board.Shape;
import matti.board.TransformationListener;

/**  NumberLineScene is a board that draws a number line, holds
  *  the bars placed on it and handles dragging of those bars.
  */
public class NumberLineScene extends Board implements TransformationListener
{   BarChartPanel actions;
    FontSpec labelFont
      = new FontSpec("SansSerif", Font.BOLD, 10);
    Color2 barColor = Color2.FILL;
    double margin = 5;
    /**
     * Filled from getPixelWidth() and getPixelHeight(), and used in draw() and drawLabel() as
     * factors on pixel-sized counts such as the radius 4 or the text height.
     */
    double unitWidth, tickHeight;
    BarGrid bars;
    int labelStep = 1;
    /**
     * defaultBarCount is only used by setupComponent(). barCount is the current number of grid
     * cells and also sets the tick spacing and count in draw().
     */
    int defaultBarCount = 120, barCount;
    boolean locked = false;
    int zoomLevel;
    /**
     * setZoomLevel() clamps into this range and stepZoom() never leaves it.
     */
    final int maxZoomLevel = 3, minZoomLevel = 1;
    double scale;
    double lineLength;
    double lineY;
    /**
     * applyLayoutPreset() adds bars only for 0 and 1; other values add nothing.
     */
    int layoutMode = 0;
    
    NumberLineBarsApplet applet;
   
    //  Map the visible grid to pixel space.
    public void updateScale()
    {   Size cellSize = getViewSize();
        // Ratio of content width to view width, e.g. content 4000 over view 600 gives about 6.67,
        // so the line spans 6.67 model widths less both margins.
        scale = (double) getContentSize().width / cellSize.width;
        lineLength = scale * getModelWidth() - margin*2;
        lineY = getModelHeight() / 3.0;
        unitWidth = getPixelWidth();                        
        tickHeight = getPixelHeight();
    }
    
   /** setLabelStep() sets the value between neighbouring tick labels;
     * a negative value labels the ticks as fractions with that
     * denominator.
     */
   public void setLabelStep(int n) { labelStep = n; }

   public void beginTransformation(Shape s)
   {   Enumeration e = shapes();
       do
       {   Shape s2 = (Shape) e.nextElement();
           if (s2 instanceof Bar)
           {   Bar s2a = (Bar) s2;
         }
       } while (e.hasMoreElements());
       if (s instanceof Bar)
       {   Bar s2 = (Bar) s;
           // Frees the bar's cells while it moves, so its old place is open again;
           // endTransformation() drops it back in.
           bars.releaseCells(s2);
       }
       actions.setControlState("delete", true);
     }

   public void centerView()
     {   Size size = getContentSize();
         centerOn(new IntPoint(size.width/2, size.height/2));
      }


    public void resetBars()
    {   removeAllShapes();
        // Rebuilds the cells with the current barCount after all shapes are gone, so no placed bar
        // remains in the grid.
        bars.buildCells(barCount);
        refresh(); 
    }

    public void deleteSelected()
    {   Shape sel = getSelected();
        if (sel != null && sel instanceof Bar)
        {   removeShape(sel);
            // Occupancy is recomputed after the removal. Non-bar selections are left in place.
            bars.updateOccupancy(); 
        }
        actions.setControlState("delete", false);
        // Once no shape remains, "clear" is disabled too.
        if (!shapes().hasMoreElements())
          { actions.setControlState("clear", false); }
        refresh();
      }

  /**  updateZoom() adjusts scaling and other parameters when the zoom
    *  level changes.
    */
  public void updateZoom()
  {   setXRange(0, 100 * zoomLevel);
      // The x range grows with the level: level 1 gives 0..100, level 3 gives 0..300.
      // updateScale() must follow so lineLength matches the new range before the grid area is set
      // from it.
      updateScale();
      // Same area as in setupComponent(): horizontally from margin to margin + lineLength,
      // vertically from lineY to the model height.
      bars.setArea(new matti.d.Rectangle(margin, margin + lineLength, lineY, getModelHeight()));
      setBarCount(120);
      // At level 1 "zoomin" is disabled, because stepZoom(true) lowers the level and cannot go
      // below 1; "zoomout" likewise at level 3.
      if (zoomLevel == minZoomLevel) { actions.setControlState("zoomin", false); }
      else { actions.setControlState("zoomin", true); }
      if (zoomLevel == maxZoomLevel) { actions.setControlState("zoomout", false); }
      else { actions.setControlState("zoomout", true); }
     }


    public void draw(Graphics2 g)
    {   double queueWidth = lineLength / barCount;
        g.setColor(Color2.LINE);
        Point a = new Point(margin, lineY);
        Point b = new Point(margin + lineLength, lineY);
        g.drawLine(a, b);
        // Two more lines, one and two tickHeight below the main line, make a three-line band.
        g.drawLine(a.offset(0, tickHeight),
                      b.offset(0, tickHeight));
        g.drawLine(a.offset(0, 2 * tickHeight),
                      b.offset(0, 2 * tickHeight));
        g.setFont(labelFont);
        double labelH = (getTextHeight() + 1) * tickHeight;
        // Ticks are numbered from -(barCount/2): with 120 cells i runs -60..60, giving 121 ticks.
        int i = -(barCount / 2);
        double x = margin - unitWidth, r = 4;
        for (int j = 0; j <= barCount; j++)
          {  if (zoomLevel >= maxZoomLevel && (i % 2) != 0) { i++; x+= queueWidth; continue; }
             g.setColor(Color2.FILL);
             g.fillCircle(new Circle(new Point(x, lineY), r * unitWidth));
             // The fill goes first; the outline colour then marks negative ticks, the origin tick
             // and positive ticks apart.
             if (i < 0) { g.setColor(Color2.NEGATIVE);  }
             else if (i == 0) { g.setColor(Color2.ORIGIN); }
             else { g.setColor(Color2.LINE); }
             g.drawCircle(new Circle(new Point(x, lineY), r * unitWidth));
             // A positive step labels tick i with i*labelStep, e.g. step 2 at tick 3 gives "6". A
             // negative step gives a fraction: step -4 at tick 3 draws 3 over 4.
             if (labelStep > 0)
             {   g.drawString(""+i*labelStep, new Point(x - r * unitWidth, lineY -labelH ));   }
             else { drawLabel(g, i, -labelStep, new Point(x - r * unitWidth, lineY -labelH )); }
             i++;  x += queueWidth;
           }
        // Grid and shapes are drawn after the line so bars appear over it.
        bars.drawGrid(g);
        drawShapes(g);
     }

    public void drawLabel(Graphics2 g, int num, int denom, Point p)
    {   String nS = num + "";
        // Both rule lines reach two units past the numerator's width, one and two tickHeight from
        // p.
        double labelW = g.getStringWidth(nS) * unitWidth;
        double queueW = labelW + unitWidth*2, w = labelW;
        g.drawString(nS, new Point(p.x, p.y));
        g.drawLine(new Point(p.x - tickHeight, p.y - tickHeight),
                    new Point(p.x + queueW, p.y - tickHeight));
        g.drawLine(new Point(p.x - tickHeight, p.y - 2*tickHeight),
                    new Point(p.x + queueW, p.y - 2*tickHeight));
        int h = g.getFontHeight();
        h -= 3;
        // The denominator is raised by the font height less 3, scaled by tickHeight.
        double dY = h * tickHeight;
        String dS = new StringBuffer("").append(denom).toString();
        // Centres the denominator on the numerator: widths 14 and 8 give (7 - 4) * unitWidth,
        // three units right of p.
        double dX = (g.getStringWidth(nS)/2 - g.getStringWidth(dS)/2)*unitWidth;
        g.drawString(dS, new Point(p.x + dX, p.y - dY));
     }


    public void endTransformation(Shape s)
    {   if (s != null && s instanceof Bar)
        {   Bar s2 = (Bar) s;
            // Null or non-bar shapes are ignored.
            bars.dropBar(s2);
        }
     }

  /**  Decide where it makes sense to start drawing this Scene. */
  public int getLeftOffset()
     {   Size size = getContentSize();
         // Content middle plus the origin, minus half the visible width: the left edge of the
         // visible part.
         int x =  getOrigin().x;
         x += size.width / 2;
         int w = getVisibleWidth();
         x -= w/2;
         return x;
     }

  /**  findBarAt() delegates to BarGrid.computeStartIndex(). */
  public int findBarAt(int pX, int pY)
  {   return bars.computeStartIndex(pX, pY);
   }

  public int getZoomLevel()
  {   return zoomLevel; }

  public void setBarCount(int n)
  {   barCount = n;
      // The grid must already exist, so this cannot run before setupComponent().
      bars.buildCells(barCount);
   }

    public boolean moveBars(int stepCount)
    {   if (stepCount == 0 || Math.abs(stepCount) > 10){ return false; }
        // The barColor field is overwritten, so the choice also stays for later setBarColor()
        // calls on the selection.
        if (stepCount > 0)
        {   barColor = applet.barColors[0]; }
        else { barColor = applet.barColors[1]; }
        Bar bar = new Bar(this, applet, stepCount, labelStep, barColor,
            bars.getCellWidth(), bars.getCellHeight());
        boolean fits = bars.placeBar(bar);
        refresh();
        return fits;
    }
    
    public boolean addBar(int stepCount, Color2 barColor,
         int offset, int row)
    {   Bar bar = new Bar(this, applet, stepCount, labelStep, barColor,
            bars.getCellWidth(), bars.getCellHeight());
        int adjust = offset;
        // A negative bar ends at offset rather than starting there: -6 at offset 14 starts at cell
        // 8 and covers 8..14.
        if (stepCount < 0)
          { adjust = offset + stepCount;  }
        boolean fits = bars.placeBarAt(bar, adjust, row);
        refresh();
        return fits;
     }

    public void keepVisible(Point p)
    {   super.keepVisible(p);
        Shape s = getSelected();
        if (s != null && s instanceof Bar)
        {   Bar b = (Bar) s;
            if (b.isDragging())
            {   b.setDragTarget(p);
                // Scroll so that the dragged bar stays in view.
                Point l = toModelPoint(getOrigin()).multiply(-1);
                Rectangle bounds = b.getBoundingBox();
                double rX = toModelSize(getViewSize()).getWidth();
                // E.g. l.x 100, rX 50 and a right edge at 160 scroll to 110, so the edge meets the
                // view's right side.
                if (bounds.getRight() > l.x + rX)
                { scrollTo(toPixelPoint(l.offset(bounds.getRight() - (l.x + rX), 0))); }
                else if (bounds.getLeft() < l.x)
                  { scrollTo(toPixelPoint(l.offset(-(l.x - bounds.getLeft()), 0))); }
                refresh();
            }
        }
    }

   public void dragSelected(Point p)
     {   super.dragSelected(p);
         Enumeration e = shapes();
         do
         { Shape s = (Shape) e.nextElement();
           if (s instanceof Bar)
           {   Bar b = (Bar) s;
               b.startDrag(p);
             }
          } while (e.hasMoreElements());
      }

    public void mousePressed(Point p)
    {   super.mousePressed(p);
        if (getSelected() == null)
        {   Enumeration e = shapes();
            do
            {   Shape s = (Shape) e.nextElement();
                if (s instanceof Bar)
                {   Bar b = (Bar) s;
                    // Only the first bar that accepts the press is selected.
                    if (b.startDrag(p)) { select(b); break; }
                }
            } while (e.hasMoreElements());
        }
        if (getSelected() == null)
          { actions.setControlState("delete", false); }
     }


    public void releaseBars(Point p)
    {   Shape sel = getSelected();
        if (sel != null && sel instanceof Bar)
        {   Bar b = (Bar) sel;
            // Drag state is cleared before the base release; occupancy is recomputed after it so
            // the grid sees the final positions.
            b.clearDrag();
          }
        super.releaseBars(p);
        bars.updateOccupancy();
      }

  protected Handle findHandle(Shape s, Point p)
    {   if (s instanceof Bar)
        {   Bar b = (Bar) s;
            boolean began = b.startDrag(p);
            // When the bar itself takes the drag, no handle is returned.
            if (began) { return null; }
          }
       return super.findHandle(s, p);
    }

   /** Change the bar color for subsequent actions. */
   public void setBarColor(Color2 c)
     { barColor = c;
       Shape sel = getSelected();
       if (sel != null && sel instanceof Bar)
       {   Bar b = (Bar) sel;
           // The new colour also goes onto the selected bar at once.
           b.setColor(barColor);
         }
       refresh();
      }

   public void recenterAt(int x)
     {   Size size = getContentSize();
         // E.g. content width 8000 and x -290 centre on 4290. The selection is then cleared.
         int xLeft = size.width/2 - x;
         centerOn(new IntPoint(xLeft, size.height / 2));
         select(null);
         refresh();
      }
     
   public void setLayoutMode(int n)
     { layoutMode = n; }
  /** Adds a preset arrangement of bars for the current layout mode.
    */
   public void applyLayoutPreset()
     {   if (layoutMode == 0)
         {   addBar(9, applet.barColors[0], 0, 0);
             // Placed right after the 9-bar in row 0, so the two cover 0..14 end to end.
             addBar(5, applet.barColors[0], 9, 0);
             // Ends at 14 in row 1, covering 8..14 under the end of the sum.
             addBar(-6, applet.barColors[1], 14, 1);
             recenterAt(-290);
          }
          else if (layoutMode == 1)
          {   addBar(3, applet.barColors[0], 0, 0);
              // Ends at 3 in row 1, covering -3..3.
              addBar(-6, applet.barColors[1], 3, 1);
              // Starts at -3 in row 2, where the -6 bar ends.
              addBar(2, applet.barColors[0], -3, 2);
          }
      }
     
   /** Sets the locked flag. */
   public void setLocked(boolean b)
     { locked = b; }
    
    
  /**  setupComponent() creates the bar grid for the current scale.
    */
  public void setupComponent()
     {   updateScale();
         setLabelStep(labelStep);
         // The grid must exist before setBarCount(), which builds its cells.
         bars = new BarGrid(this, new matti.d.Rectangle(margin, margin + lineLength, lineY, getModelHeight()));
         setBarCount(defaultBarCount);
     }

   public void transforming(Shape s)
     {   }

   /**
    * Out-of-range levels are clamped, e.g. 5 becomes 3 and 0 becomes 1.
    */
   public void setZoomLevel(int p_zoom)
     {   if (p_zoom > maxZoomLevel) { zoomLevel = maxZoomLevel; }
         else if (p_zoom < minZoomLevel) { zoomLevel = minZoomLevel; }
         else { zoomLevel = p_zoom; }
      }

   /**
    * Zooming in lowers the level, which makes the x range narrower in updateZoom(). At a limit
    * nothing changes.
    */
   public void stepZoom(boolean zoomIn)
     {   if (zoomIn && zoomLevel > minZoomLevel) { zoomLevel--; }
         else if (!zoomIn && zoomLevel < maxZoomLevel) { zoomLevel++; }
      }

    public NumberLineScene(BarChartPanel p_actions, NumberLineBarsApplet mod)
    {   super(p_actions);
        actions = p_actions;
        applet = mod;
        setXRange(0, 100);
        setYRange(0, 100);
        // Registering itself makes the board call beginTransformation() and endTransformation()
        // when a shape is moved.
        addTransformationListener(this);
        // Starts at the minimum level, which the 8000-pixel content and the disabled zoom-in button stand for.
        zoomLevel = minZoomLevel;
    }


}
