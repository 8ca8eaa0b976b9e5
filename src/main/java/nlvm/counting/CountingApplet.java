/*
 * Lays out a hundred-number grid with a count-by spinner (2 to 20), a start-at spinner (1 to 9), a
 * Clear/Start/Stop button and three grouped mode toggles, and forwards user actions to NumberGrid.
 * The applet mirrors the grid's mode in its own field and keeps the running flag in step with the
 * grid's timer through setRunning. Spinner changes rewrite their label and push the value into the
 * grid. Mode toggles set the grid mode, relabel the push button and start or stop animation. The
 * push button clears in Practice and Show and switches between Start and Stop in Animate.
 */
package nlvm.counting;

import matti.gui.Border;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.gui.controls.ButtonEvent;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.MouseEvent;
import matti.gui.controls.PushButton;
import matti.gui.controls.ToggleButton;
import matti.gui.controls.ToggleListener;
import matti.gui.controls.ValueListener;

public class CountingApplet
    extends MApplet
    implements ToggleListener, ButtonListener, ValueListener {

  private static final int MARGIN = 5;
  private static final int ROW_HEIGHT = 32;
  private static final int BUTTON_HEIGHT = 24;


  private TextLabel countByLabel;
  private MouseEvent countBySpinner;
  private TextLabel startAtLabel;
  private MouseEvent startAtSpinner;
  private NumberGrid grid;
  private PushButton startStopButton;
  private ToggleButton practiceButton;
  private ToggleButton showButton;
  private ToggleButton animateButton;

  /**
   * Holds one of the NumberGrid MODE_ constants. It starts at Practice to match the toggle
   * selected in initialize.
   */
  private int mode = NumberGrid.MODE_PRACTICE;
  private boolean running = false;


  public CountingApplet() {
    super();
  }


  protected void initialize() {

    //set up "count by" controls

    Font2 font = new Font2("SansSerif", 1, 14);

    countByLabel = new TextLabel(this);
    countByLabel.alignLeft();
    countByLabel.setFont(font);

    countBySpinner = new MouseEvent(this);
    countBySpinner.setColumns(2);
    countBySpinner.setRange(2, 20);

    startAtLabel = new TextLabel(this);
    startAtLabel.alignLeft();
    startAtLabel.setFont(font);

    startAtSpinner = new MouseEvent(this);
    startAtSpinner.setColumns(2);
    startAtSpinner.setRange(1, 9);
    startAtSpinner.setValue(2);
    // The spinner starts where the label and the grid start.
    startAtSpinner.setValue(2);

    startStopButton = new PushButton(this, "Clear");
    startStopButton.setFont(font);
    startStopButton.addButtonListener(this);

    //set up # grid
    grid = new NumberGrid(this);
    grid.setBorder(Border.LINE);

    //set up bottom row buttons
    ButtonGroup container = new ButtonGroup();

    practiceButton = new ToggleButton(this, "Practice");
    practiceButton.setFont(font);
    container.add(practiceButton);
    practiceButton.setSelected(true);
    practiceButton.addToggleListener(this);

    showButton = new ToggleButton(this, "Show");
    showButton.addToggleListener(this);
    showButton.setFont(font);
    container.add(showButton);

    animateButton = new ToggleButton(this, "Animate");
    animateButton.addToggleListener(this);
    animateButton.setFont(font);
    container.add(animateButton);

    updateCountByLabel(2);
    updateStartAtLabel(2);

    layoutControls();
  }


  /**
   * Splits the top row into 3/8-width slots. For a width of 600, w is 225: the count-by label sits
   * at x 5 with width 170 and its spinner at x 190, the start-at label at x 230 and its spinner at
   * x 415, and the push button spans x 455 with width 140. The grid starts at y 42 and is 590
   * wide. The bottom buttons are width/4 wide starting at width/6, here at x 100, 250 and 400. The
   * spinners' value listeners are attached here.
   */
  private final void layoutControls() {

    int x = MARGIN;
    int y = MARGIN;
    int w = (3 * width) / 8;
    int h = ROW_HEIGHT;

    countByLabel.place(x, y, w - 55, h);
    countBySpinner.place(x + w - 40, y, 30, h);
    countBySpinner.addValueListener(this);

    x += w;

    startAtLabel.place(x, y, w - 55, h);
    startAtSpinner.place(x + w - 40, y, 30, h);
    startAtSpinner.addValueListener(this);

    x += w;

    startStopButton.place(x, y, width - (x + MARGIN), h);

    x = MARGIN;
    y += (ROW_HEIGHT + MARGIN);
    w = width - (2 * MARGIN);
    h = height - (y + BUTTON_HEIGHT + (2 * MARGIN));

    grid.place(x, y, w, h);

    y = height - (BUTTON_HEIGHT + MARGIN);
    h = BUTTON_HEIGHT;
    w = width / 6;
    int bw = width / 4;

    practiceButton.place(w, y, bw, h);
    w += bw;
    showButton.place(w, y, bw, h);
    w += bw;
    animateButton.place(w, y, bw, h);
  }


  private final void updateCountByLabel(int countBy) {

    countByLabel.setText(format("Count By: {p0}", countBy));
  }


  private final void updateStartAtLabel(int startAt) {

    startAtLabel.setText(format("Starting At: {p0}", startAt));
  }


  /**
   * Presses are ignored; the push button acts on release.
   */
  public void buttonPressed(matti.gui.controls.Clickable button) {}


  /**
   * In Practice and Show the button clears the grid back to its starting state. In Animate it
   * flips between running and stopped, and the label names the action the next release will take.
   */
  public void buttonReleased(matti.gui.controls.Clickable button) {

    if (mode == NumberGrid.MODE_PRACTICE ||
        mode == NumberGrid.MODE_SHOW) {

      resetGrid();
      setRunning(false);
    }
    else if (mode == NumberGrid.MODE_ANIMATE) {

      if (running) {
        startStopButton.setLabel("Start");
        setRunning(false);
      }
      else {
        startStopButton.setLabel("Stop");
        setRunning(true);

      }
    }
  }


  /** The grid's count has passed 100: the run stops as the Stop button stops it. */
  void animationDone() {

    // The label returns to Start so that the next release, seeing running false, starts a new run.
    startStopButton.setLabel("Start");
    startStopButton.repaint();
    setRunning(false);
  }


  /**
   * Keeps the applet's flag and the grid's timer together; passing true makes the grid build a new
   * timer.
   */
  private final void setRunning(boolean value) {

    running = value;
    grid.setAnimating(running);
  }


  private final void resetGrid() {

    grid.resetCells();
    grid.redraw();
  }


  //respond to the mode buttons
  public void toggled(ToggleButton button) {

    // Animate starts running immediately, so its button label is Stop. Practice and Show stop any
    // run and show Clear.
    if (button == practiceButton) {

      grid.setMode(NumberGrid.MODE_PRACTICE);
      startStopButton.setLabel("Clear");
      mode = NumberGrid.MODE_PRACTICE;
      setRunning(false);
    }
    else if (button == showButton) {

      grid.setMode(NumberGrid.MODE_SHOW);
      startStopButton.setLabel("Clear");
      mode = NumberGrid.MODE_SHOW;
      setRunning(false);
    }
    else if (button == animateButton) {
      grid.setMode(NumberGrid.MODE_ANIMATE);
      startStopButton.setLabel("Stop");
      mode = NumberGrid.MODE_ANIMATE;
      setRunning(true);
    }
  }


  //respond to changes in the spinners
  public void valueChanged(MouseEvent spinner) {

    // Each spinner rewrites its own label, passes the new value to the grid, which resets or
    // refills its cells, and then redraws.
    if (spinner == startAtSpinner) {

      int startAt = spinner.getValue();

      updateStartAtLabel(startAt);
      grid.setStartAt(startAt);
      grid.redraw();
    }

    else if (spinner == countBySpinner) {

      int countBy = spinner.getValue();
      updateCountByLabel(countBy);
      grid.setCountBy(countBy);
      grid.redraw();
    }
  }
}
