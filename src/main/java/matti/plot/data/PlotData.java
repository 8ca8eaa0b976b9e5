package matti.plot.data;

import matti.gui.Color;
import matti.plot.edit.PlotEditor;

/** A curve drawn on a scene: its function, colour, and whether it is filled and visible. */
public class PlotData extends matti.gui.Widget {
   protected PlotEditor function;
   protected Color color;
   protected boolean filled = false;
   protected boolean visible = true;

   public void setFunction(PlotEditor f) { function = f; }
   public PlotEditor getFunction() { return function; }
   public void setColor(Color c) { color = c; }
   public Color getColor() { return color; }
   public void setFilled(boolean b) { filled = b; }
   public boolean isFilled() { return filled; }
   public void setVisible(boolean b) { visible = b; }
   public boolean isVisible() { return visible; }
}
