/*
 * Step 1 panel: sets method index 3 and its heading during setup, and clears its bottom text on
 * each start.
 */
package nlvm.tordalor.quiz;

import matti.gui.Canvas2;

public class SolveForPanel extends StepPanel {

public SolveForPanel(Canvas2 root)
{
    super(root);
}

public void setupComponent()
{
    super.setupComponent();
    setMethodIndex(3);
    setTopText("Step 1 - Solving for:");
}

public void onStart()
{
    setBottomText("");
}

}
