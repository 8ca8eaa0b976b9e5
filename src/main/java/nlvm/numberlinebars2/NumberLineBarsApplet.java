/*
 * Builds the fraction bars applet: a title label, a BarsCanvas and a ControlPanel tool bar, laid
 * out in initialize(). Its public methods, called by NumberLineBarsLoader among others, forward
 * bar, caption, zoom, origin and step changes to the canvas and enable or disable tool bar buttons
 * such as "clear" and "delete" to match. barColors is the palette that the loader indexes by
 * colorindex and that sets the canvas's first bar colour.
 */
package nlvm.numberlinebars2;

import java.awt.Font;

import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.gui.FontSpec;
import matti.gui.MApplet;

public class NumberLineBarsApplet extends MApplet
{
	
    ControlPanel toolBar;
    BarsCanvas scene;
    String title = "Fraction Bars";
    matti.widgets.TextLabel titleBar;
    
    /**
     * Four entries, so colour indexes 0..3 are valid; index 0 is the canvas's first bar colour.
     */
    public final Color2[] barColors = new Color2[]{
        new Color2(127, 191, 255),
        new Color2(255, 125, 169),
        new Color2(255, 255, 128),
        new Color2(63, 191, 190)    // Cyan
    };
    
    public void setExample(String name, int index)
    {   scene.setLabel(name, index); }
    
    /** Centers the number line view.
      */
    public void showOrigin()
    {   scene.showOriginMark(); }
   
    public void resetAll()
      {   scene.clearLabels();
          toolBar.setButtonEnabled("clear", false);
          toolBar.setButtonEnabled("delete", false);
      }
    
    protected void initialize()
    {   {boolean layoutParam = true;

        titleBar = new matti.widgets.TextLabel(this);
        titleBar.setFrame(50, 0, getWidth()-100, 35);
        titleBar.setEditable(false);
        titleBar.setBackgroundColor(getBaseColor());
        titleBar.setBorderStyle(BorderStyle.SIMPLE);
        titleBar.setAntialiased(true);
        titleBar.setFont(new FontSpec("Serif", Font.BOLD, 22));
        titleBar.setTextOrigin(new matti.geom.IntPoint(5,25));
        titleBar.setText(title);
        scene = new BarsCanvas(this);
        // Sits under the 35-pixel title; the tool bar at y 380, 49 high, ends at 429 within the
        // 430-pixel applet.
        scene.setFrame(1, 35, getWidth() - 2, getHeight() - 85);
        scene.setBackgroundColor(new Color2(225, 223, 226));
        scene.setInteractive(layoutParam);
        scene.setOriginIndex(-10);
        toolBar = new ControlPanel(this);
        toolBar.setFrame(1, 380, getWidth() - 2, 49);
        toolBar.setBackgroundColor(getBaseColor());
        toolBar.setBorderStyle(BorderStyle.SIMPLE);
        if (layoutParam)
        {   toolBar.setRange(-14, -1);
            toolBar.setScale(-10, -9);
            toolBar.setButtonEnabled("clear", true);
        }
        else
        { toolBar.setRange(0, 9);
        }
       }
      }

   public void resetView()
   { scene.resetView(); }

    
    public void stepBy(boolean forward)
    {   int amount = 3;
        if (!forward) { amount = -amount; }
        // "clear" is enabled only when the canvas accepted the bar.
        if (scene.stepBy(amount, false))
          { toolBar.setButtonEnabled("clear", true); }
    }
    
    public void moveBy(int steps, int row)
    {   if (row < 0) { steps = -steps; }
        if (scene.moveBy(steps, -Math.abs(row), false))
          { toolBar.setButtonEnabled("clear", true); }
    }
    
    public void addBar(int step, int queueCount,
       Color2 color, String dirName,int rowIndex)
    {
        scene.addBar(step, queueCount, color, dirName, rowIndex, false);
        toolBar.setButtonEnabled("clear", true);
    }

    
    protected void initDefaults()
    {   if (getParameter("init_file") == null)
        {   scene.showExampleImage(); }
    }

    public void clearApplet()
    {   resetAll(); }
    
    public void setBarColor(Color2 barColor)
    {   scene.setBarColor(barColor); }

    public void setBracket(int end1, int end2)
      {   scene.setBracket(end1, end2);
      }
    
    public void setToolButton(String id, boolean enabled)
    {   toolBar.setButtonEnabled(id, enabled); }
    
    
    public void setOrigin(int start)
    {   scene.setOriginValue(start); }

   public void setStep(int s)
     {   int s2;
         // The scale value moves one away from zero: 3 gives 4, -2 gives -3, 0 gives 1.
         if (s >= 0) { s2 = s+1; }
         else { s2 = s-1; }
         // Null checks let this run before initialize() has built the tool bar and canvas.
         if (toolBar != null)
         {   toolBar.setScale(s2, s);
             toolBar.refresh();
          }
         if (scene != null)
         {   scene.setOriginIndex(s2);
             scene.showLabels = false;
             scene.panel.bars.setSpan(0, 0);
             scene.refresh();
          }
      }
     
   public void setTitle(String t_str)
     {   title = t_str; 
         // Before initialize() the title is only stored and is shown when the label is built.
         if (titleBar != null) { titleBar.setText(title);  }
     }
   
   public void setZoom(int z)
     { scene.setZoom(z); }
   
   public void setRescale(boolean b)
     { scene.setCompactMode(b); }
    
   public NumberLineBarsApplet()
   {   setSize(620, 430);
      setBaseColor(Color2.BACKDROP);
   }
}
