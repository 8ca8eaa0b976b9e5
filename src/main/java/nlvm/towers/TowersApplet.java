/*
 * Hosts the tower puzzle view with a disk-count selector, a label, and Reset and Undo buttons
 * underneath it. Changing the count, pressing Reset and resetting the applet all restart the
 * puzzle through startPuzzle, with the label kept in step with the count. Undo is enabled only
 * when the view reports an undoable move, after each drop, and is disabled again after any undo or
 * restart.
 */
package nlvm.towers;

import matti.f.RandomUtils;
import matti.gui.FontSpec;
import matti.gui.Label;
import matti.gui.MApplet;
import matti.gui.Palette;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.gui.c.DiskCountListener;
import matti.gui.c.MouseEvent;

public class TowersApplet extends MApplet implements ButtonListener, DiskCountListener
{

  private TowerPuzzleView puzzleView;
  private Label diskCountLabel;
  /**
   * Number selector for the disk count, limited to the range 2 to 8.
   */
  private MouseEvent diskCountInput;
  private Button resetButton;
  private Button undoButton;

  @Override
  public void buttonPressed(Clickable e)
  {
  }

  @Override
  public void buttonReleased(Clickable e)
  {
    // Reset restarts the puzzle with the count currently shown in the selector.
    if (e == resetButton)
    {
      undoButton.setEnabled(false);
      setDiskCount(diskCountInput.getValue());
    }
    else if (e == undoButton)
    {
      puzzleView.undoMove();
      // The view keeps a single undo step, so the button is turned off right after using it.
      undoButton.setEnabled(false);
    }
  }

  @Override
  protected void initialize()
  {
    puzzleView = new TowerPuzzleView(this, 4, true);

    FontSpec inputFont = new FontSpec("Serif", 0, 18);
    diskCountLabel = new Label(this);
    diskCountLabel.setBorder(Palette.LABEL);
    diskCountLabel.setFont(inputFont);
    diskCountInput = new MouseEvent(this);
    diskCountInput.setRange(2, 8);
    diskCountInput.setValue(5);
    diskCountInput.addListener(this);

    FontSpec buttonFont = new FontSpec("Serif", 1, 15);
    resetButton = new Button(this, "Reset");
    resetButton.setFont(buttonFont);
    resetButton.setButtonListener(this);
    undoButton = new Button(this, "Undo");
    undoButton.setFont(buttonFont);
    undoButton.setButtonListener(this);
    undoButton.setEnabled(false);
    layoutControls();
  }

  private final void layoutControls()
  {
    int margin = 10;
    int xO = margin;
    int yO = margin;
    int width = this.width - 2 * margin;
    // The view leaves a 60-pixel strip at the bottom for the controls.
    int height = this.height - 60;
    puzzleView.setBounds(xO, yO, width, height);

    // The disk label is right-aligned at the margin, and the selector sits 5 pixels to its left.
    int inputX = (this.width - margin) - 120;
    int inputY = height + 20;
    int inputWidth = 120;
    int inputHeight = 30;
    diskCountLabel.setBounds(inputX, inputY, inputWidth, inputHeight);
    int inputBoxWidth = 25;
    int inputBoxHeight = 30;
    int inputBoxMargin = 5;
    diskCountInput.setBounds(inputX - inputBoxWidth - inputBoxMargin, inputY, inputBoxWidth, inputBoxHeight);

    int buttonX = margin;
    int buttonY = inputY;
    int buttonWidth = 120;
    int buttonHeight = 30;
    int buttonMargin = 4 * inputBoxMargin;
    new FontSpec("Serif", 1, 15);
    resetButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
    undoButton.setBounds(buttonX + buttonWidth + buttonMargin, buttonY, buttonWidth, buttonHeight);
  }

  protected void resetApplet()
  {
    pickNewDiskCount();
  }

  void updateUndoButton()
  {
    undoButton.setEnabled(puzzleView.isUndoAvailable());
  }

  void pickNewDiskCount()
  {
    int count = diskCountInput.getValue();
    // Keeps drawing from RandomUtils.randomInt(2, 8) until the count differs from the current one,
    // so a reset always changes the puzzle size.
    while (count == diskCountInput.getValue())
    {
      count = RandomUtils.randomInt(2, 8);
    }
    setDiskCount(count);
  }

  void setDiskCount(int n)
  {
    // Keeps the selector, the label and the view on the same count.
    diskCountInput.setValue(n);
    diskCountLabel.setFormattedText("{p0} Disks", n);
    puzzleView.startPuzzle(n);
  }

  @Override
  public void diskCountChanged(MouseEvent input)
  {
    int count = input.getValue();
    // The selector already holds the new value, so only the label and the view are updated here.
    diskCountLabel.setFormattedText("{p0} Disks", count);
    puzzleView.startPuzzle(count);
    undoButton.setEnabled(false);
  }
}
