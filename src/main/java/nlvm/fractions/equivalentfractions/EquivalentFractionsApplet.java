/*
 * Sets up the equivalent-fractions applet. After the base initialization it places the game scene
 * in the upper area and a New Fraction button below it, and this applet listens to that button.
 */
package nlvm.fractions.equivalentfractions;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Scene;
import matti.gui.controls.Button;

import nlvm.fractions.FractionApplet;

public class EquivalentFractionsApplet extends FractionApplet {

  public void initialize() {
    super.initialize();
    super.game = new EquivalentFractionsGame(this);
    ((Scene)super.game).setArea(5, 5, 640, 350);
    super.button = new Button(this, "New Fraction");
    super.button.setArea(260, 362, 150, 30);
    ((Canvas2)super.button).setBackgroundColor(Color2.CONTROL);
    super.button.addButtonListener(this);
  }
}
