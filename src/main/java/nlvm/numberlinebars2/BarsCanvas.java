/*
 * Shows up to two caption pictures, centred in a band panelHeight pixels high, and hosts a
 * NumberLineBarsPanel below that band, where nearly every bar, colour, zoom and view action is
 * forwarded. setupComponent() creates and sizes the panel, so the forwarding methods need it to
 * have run first. Bar-changing actions hide the captions and set the panel grid's span to 0, 0
 * before they reach the panel.
 */
package nlvm.numberlinebars2;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Pane;

/**  BarsCanvas shows the example pictures above a scrolling
  *  number line panel and forwards bar actions to that panel.
  */
public class BarsCanvas extends Pane
{
    NumberLineBarsApplet applet;
    public NumberLineBarsPanel panel;
    /**
     * Used as the panel's content width: the full value, divided by the zoom level the panel
     * reports.
     */
    final int animationMs = 4000;
    /**
     * Height of the caption band; the panel starts just below it.
     */
    int panelHeight = 150;
    int originIndex = 1;
    /**
     * Captions are drawn only when true; it is also passed to the panel as its locked flag.
     */
    boolean interactive = false;

    boolean showLabels = true;
    matti.gui.Picture topLabel, bottomLabel;
    
    public void setLabel(String caption, int pos)
    {   showLabels = true;
        // Position 0 sets the top caption; any other value sets the bottom one.
        if (pos == 0)
        {   topLabel = loadPicture(caption); }
        else { bottomLabel = loadPicture(caption); }
        refresh(); 
      }
    
    public void showOriginMark()
    {   panel.centerView();
        refresh(); 
      }

    
    public void clearLabels()
    {   showLabels = false;
        panel.bars.setSpan(0, 0);
        panel.resetBars();
        topLabel = null;
        bottomLabel = null;
        refresh();
    }

    public void resetView()
    {   showLabels = false;
        panel.bars.setSpan(0, 0);
        panel.deleteSelected();
        refresh();
      }

 
    public void draw(Graphics2 graphics)
    {   if (interactive && showLabels)
        {   matti.geom.Size size = getViewSize();
            // Both captions are drawn side by side and centred as a pair: a view 600 wide with
            // widths 100 and 80 puts them at x 210 and 310.
            if (topLabel != null && bottomLabel != null)
            {   int totalW = topLabel.getWidth() + bottomLabel.getWidth();
                graphics.drawPicture(topLabel, new matti.geom.IntPoint(size.width/2 - totalW/2, panelHeight/2 -
                   topLabel.getHeight()/2));
                graphics.drawPicture(bottomLabel, new matti.geom.IntPoint(size.width/2 - totalW/2 + topLabel.getWidth(),
                   panelHeight/2 - bottomLabel.getHeight()/2));
            }
            else if (topLabel != null)
            {    graphics.drawPicture(topLabel, new matti.geom.IntPoint(size.width/2 - topLabel.getWidth()/2, panelHeight/2 -
                    topLabel.getHeight()/2));
             }
            else if (bottomLabel != null)
            {    graphics.drawPicture(bottomLabel, new matti.geom.IntPoint(size.width/2 - bottomLabel.getWidth()/2, panelHeight/2 -
                    bottomLabel.getHeight()/2));
             }
         }
    }

   public boolean stepBy(int stepCount, boolean attach)
   {   showLabels = false;
       panel.bars.setSpan(0, 0);
       boolean inserted = panel.insertBar(stepCount, attach);
       // The canvas repaints only when a bar went in.
       if (inserted) { refresh(); }
       return inserted;
    }

   public boolean moveBy(int steps, int row, boolean attach)
     {   showLabels = false;
         panel.bars.setSpan(0, 0);
         boolean inserted = panel.addBar(steps, row, attach);
         if (inserted) { refresh(); }
         return inserted;
      }

    public void addBar(int step, int queueCount,
       Color2 color, String dirName,int rowIndex, boolean feedback)
    {   panel.placeBar(step, queueCount, color, dirName,
           rowIndex, feedback);
     }
    
    public void setBarColor(Color2 color)
    {  panel.setBarColor(color); }

   public void setBracket(int end1, int end2) 
     {   panel.moveTo(end1, end2); }


   public void setToolButton(String id, boolean enabled)
     { applet.setToolButton(id, enabled); }
   
   public void setOriginValue(int p_step)
     { panel.shiftView(p_step); }
   
   public void showExampleImage()
   {   topLabel = loadPicture("example1.jpg");
       panel.addSampleBars();
       refresh();
   }

    public void setOriginIndex(int p_index)
      {   originIndex = p_index;
          // The panel may not exist yet; setupComponent() then passes the stored value.
          if (panel != null)
          { panel.setValueStep(originIndex);  }
      }
    
    public void setupComponent()
    {   matti.geom.Size size = getViewSize();
        int h = size.height - panelHeight;
        panel = new NumberLineBarsPanel(
          this, applet);
        // The panel fills the area below the band, inset by one pixel and three pixels narrower
        // than the view.
        panel.setFrame(1, panelHeight, size.width - 3, h);
        panel.setBorderColor(Color2.FILL);
        panel.setBackgroundColor(getBackgroundColor());
        panel.setContentSize(animationMs, h);
        // Starts centred on the middle of the content width.
        panel.centerOn(new matti.geom.IntPoint(animationMs / 2, 0));
        panel.setScrollbarsVisible(false);
        panel.setBarColor(applet.barColors[0]);
        panel.setValueStep(originIndex);
        panel.setLocked(interactive);
     }
    
     public void setZoom(int p_zoom)
     {   panel.setZoomLevel(p_zoom);
         // Content width shrinks with the level, e.g. 4000 / 2 = 2000.
         int newW = animationMs / panel.getZoomLevel();
         panel.setContentSize(newW, panel.getContentHeight());
         panel.updateView();
      }

     public void setInteractive(boolean p_b)
     { interactive = p_b; }
     
     public void setCompactMode(boolean p_b)
     {   matti.geom.IntPoint center = panel.getOrigin().times(-1);
         int w = getViewSize().width;
         center.x += w/2;
         int oldW = animationMs / panel.getZoomLevel();
         panel.stepZoom(p_b);
         int newW = animationMs / panel.getZoomLevel();
         panel.setContentSize(newW, panel.getContentHeight());
         center.x =
           (int) (center.x * ((double) newW / oldW));
         panel.updateView();
         panel.centerOn(center);
         refresh();
     }

    
    public BarsCanvas(NumberLineBarsApplet p_applet)
    {   super(p_applet);
        applet = p_applet;
    }
   
}
