/*
 * Toolbar panel that edits the selected hop on the arithmetic number line: two ArcHandle buttons
 * show a start and end hop value with a direction, and a delete button removes the selection.
 * setArc may run before or after setupComponent, since the values are kept in fields and copied
 * into the handles once they exist. Pressing either handle or the delete button is forwarded to
 * the owning NumberLineArithmeticApplet.
 */
package nlvm.numberlinearithmetic;

import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.ValueListener;

public class ArcEditPanel extends Panel implements ButtonListener, ValueListener {

  ArcHandle startArc;
  ArcHandle endArc;
  Button deleteButton;
  int startValue;
  boolean startPointsLeft;
  int endValue;
  boolean endPointsLeft;

  public void buttonPressed(Clickable button) {
    // Both handles share one path: the pressed handle's own value and direction go to onHopUpdate.
    if (button == startArc || button == endArc) {
      ((NumberLineArithmeticApplet) getApplet()).
          onHopUpdate(((ArcHandle) button).getValue(), ((ArcHandle) button).getPointsLeft());
    }
    else if (button == deleteButton) {
      ((NumberLineArithmeticApplet) getApplet()).
          removeSelected();
    }
  }

  public void buttonReleased(Clickable button) {
  }

  protected void draw(Graphics2 g) {
  }

  public void setArc(int startValue, boolean startPointsLeft,
                     int endValue, boolean endPointsLeft) {
    this.startValue = startValue;
    this.startPointsLeft = startPointsLeft;
    this.endValue = endValue;
    this.endPointsLeft = endPointsLeft;
    //recalculate points if labels exist
    if (startArc != null) {
      startArc.setValue(this.startValue);
      startArc.setPointsLeft(this.startPointsLeft);
      endArc.setValue(this.endValue);
      endArc.setPointsLeft(this.endPointsLeft);
    }
    repaint();

  }

  public void onValueChanged(int value) {
  }

  protected void setupComponent() {
    startArc = new ArcHandle(this, startValue, startPointsLeft);
    startArc.setBounds(180, 12, 60, 25);
    startArc.addButtonListener(this);
    endArc = new ArcHandle(this, endValue, endPointsLeft);
    endArc.setBounds(240, 12, 60, 25);
    endArc.addButtonListener(this);
    deleteButton = new Button(this, "Delete Arc");
    deleteButton.setBounds(320, 12, 100, 25);
    deleteButton.addButtonListener(this);
  }

  public void onArcEdited(MouseEvent e1) {
    ((NumberLineArithmeticApplet) getApplet()).setHopValue(e1.getValue());
    repaint();
  }

  public ArcEditPanel(MApplet applet) {
    super(applet);
  }
}
