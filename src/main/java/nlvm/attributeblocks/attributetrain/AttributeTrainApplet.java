/*
 * Applet that hosts the attribute train screen: initialize creates the screen inset 3 pixels from
 * each edge, and onReset asks it for a new problem.
 */
package nlvm.attributeblocks.attributetrain;

import matti.gui.Color2;

import nlvm.attributeblocks.AttributeBlocksApplet;

public class AttributeTrainApplet extends AttributeBlocksApplet {

  AttributeTrainScreen canvas;

  protected void initialize() {
    try {
      canvas = new AttributeTrainScreen(this);
      canvas.setArea(3, 3, width - 6,  height-6);
      canvas.setBackgroundColor(Color2.PANEL);
    } catch (Exception err) {
      System.out.println("Exception while initializing applet: " + err.toString());
    }
  }

 /**
  * Relies on initialize having created canvas.
  */
 protected void onReset() {
    canvas.newProblem();
  }

  public AttributeTrainApplet() {
    setSize(550,430);
    setAppletBackground(Color2.BACKGROUND);
  }

}
