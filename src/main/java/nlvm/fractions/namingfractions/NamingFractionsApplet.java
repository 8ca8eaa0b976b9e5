/*
 * Builds the naming-fractions page after the base setup: a NamingPractice game framed at (5,5),
 * 640 by 350, and a "New Fraction" button below it that reports its presses to this applet.
 */
package nlvm.fractions.namingfractions;

import matti.gui.GuiColor;
import matti.gui.Pane;
import matti.gui.Widget;
import matti.gui.controls.TextButton;

import nlvm.fractions.FractionApplet;

public class NamingFractionsApplet extends FractionApplet
{ public void initialize()
  { super.initialize();
    super.game=new NamingPractice(this);
    ((Pane)super.game).setFrame(5,5,640,350);
    super.button=new TextButton(this,"New Fraction");
    super.button.setButtonListener(this);
    ((Widget)super.button).setBaseColor(GuiColor.ACTION);
    super.button.setFrame(260,362,130,30);
  }
}
