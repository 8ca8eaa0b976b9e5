/*
 * Builds the visualizing-fractions page after the base setup: a VisualizingFractionsPractice game
 * framed at (5,5), 640 by 350, and a "New Whole" button below it that reports its presses to this
 * applet.
 */
package nlvm.fractions.visualizingfractions;

import matti.gui.GuiColor;
import matti.gui.Pane;
import matti.gui.Widget;
import matti.gui.controls.TextButton;

import nlvm.fractions.FractionApplet;

public class VisualizingFractionsApplet extends FractionApplet
{ public void initialize()
  { super.initialize();
    super.game=new VisualizingFractionsPractice(this);
    ((Pane)super.game).setFrame(5,5,640,350);
    super.button=new TextButton(this,"New Whole");
    super.button.setButtonListener(this);
    ((Widget)super.button).setBaseColor(GuiColor.ACTION);
    super.button.setFrame(260,362,130,30);
  }
}
