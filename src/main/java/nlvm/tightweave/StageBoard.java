/*
 * Extends the Koch curve panel so that each advanceStage call draws one more stage, from level 1
 * up to maxLevel 6, with the side lines turned off.
 */
package nlvm.tightweave;

import matti.gui.MApplet;
import nlvm.koch.KochCurvePanel;

public class StageBoard extends KochCurvePanel
{

  private final void fillStage()
  {
    step = 0;
    while (step < stepLimit)
    {
      drawStep(computeEndpoints(step, (level - 1))[0]);
      step++;
    }
    // Each stage draws eight times as many steps as the one before.
    stepLimit *= 8;
  }

  public void advanceStage()
  {
    if (level < maxLevel)
    {
      if (level == 1)
      {
        // Level setup happens only before the first stage is drawn.
        initLevel();
      }
      fillStage();
      level++;
      repaint();
    }
  }

  public StageBoard(MApplet m)
  {
    super(m);
    level = 1;
    maxLevel = 6;
    drawSides = false;
  }

}
