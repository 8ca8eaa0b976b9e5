/*
 * Base tile for one entry in a command sequence: a rectangle that can draw itself and carries
 * every parameter a command may need. Most subclasses set a kind flag and their own values in the
 * constructor, and code reading the sequence asks isStep, isRight and the like to decide what to
 * do, then reads getDegrees, getNumberOfSteps or the colors.
 */
package nlvm.turtlegeometry.commands;

import matti.geom.Rect;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.drawing.Drawable;

public class CommandButton extends Rect implements Drawable
{
  boolean pressed, hovered;
  boolean step = false;
  boolean multipleStep = false;
  boolean right = false;
  boolean left = false;
  boolean loop = false;
  boolean colorType = false;
  int numberOfSteps, degrees;
  Color2 buttonColor, lastColor, color;
  
  public CommandButton (int x, int y, int w, int h)
  {
    super(x,y,w,h);
  }
  
  public void mouseOver (boolean state)
  {
    hovered = state;
  }

  public void setVisible (boolean v)
  {
    ;
  }
  
  public boolean isVisible()
  {
    return false;
  }
  
  public void setButtonColor (Color2 col)
  {
    buttonColor = col;
  }
  
  public boolean isStep ()
  {
    return step;
  }
  
  public boolean isMultipleStep ()
  {
    return multipleStep;
  }
  
  public boolean isRight ()
  {
    return right;
  }
  
  public boolean isLeft ()
  {
    return left;
  }
  
  public boolean isLoop ()
  {
    return loop;
  }
  
  public boolean isColor ()
  {
    return colorType;
  }
  
  public Color2 getLastColor()
  {
    return lastColor;
  }
  
  public Color2 getColor()
  {
    return color;
  }
  
  public int getNumberOfSteps()
  {
    return numberOfSteps;
  }
  
  public int getDegrees()
  {
    return degrees;
  }
  
  public boolean isPressed ()
  {
    return pressed;
  }
  
  /**
   * Setter overload of isPressed; the draw methods outline the tile while this is true.
   */
  public void isPressed (boolean v)
  {
    pressed = v;
  }
  
  public void draw (Graphics2 g) 
  {
    ;
  }
}
