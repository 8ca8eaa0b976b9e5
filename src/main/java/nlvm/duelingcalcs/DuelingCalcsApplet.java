/*
 * Drives the experiment: a timer repeatedly takes the control panel's two results, records them as
 * the next table row and graph sample, and feeds them back as the next inputs. setValue seeds row
 * 0 from a starting value, while resetTable and onPausedChanged stop the timer and clear what was
 * recorded. rowIndex and the graph's samples advance together on each tick and are reset together.
 */
package nlvm.duelingcalcs;

import java.text.ParseException;

import matti.gui.Color2;
import matti.timer.BaseTimer;
import matti.timer.Timer;
import matti.timer.TimerListener;

import nlvm.heart.HeartApplet;

/**
 * Runs the same chaotic function on a 9-digit and an 8-digit
 * calculator side by side and shows how their results drift apart.
 */
public class DuelingCalcsApplet extends HeartApplet implements TimerListener
{
  //////////////////////////////////////////////////////////////
  // Properties
  private static final int MARGIN = 5;
  private static final int GRAPH_HEIGHT = 200;
  private static final int ROW_HEIGHT = 46;

  /**
   * Shared starting value; ControlPanel also reads it to place its slider.
   */
  static double initialValue = .7391;

  private ControlPanel controlPanel;
  private nlvm.spreadsheet.GraphPanel table;
  private GraphPanel graph;
  private Timer loader;

  private int rowIndex = 1;

  //////////////////////////////////////////////////////////////
  // Initialization

  protected void initialize()
  {
    super.initialize();

    String title = "{p0}-Digit Calculator";

    controlPanel = new ControlPanel(this);

    table = new nlvm.spreadsheet.GraphPanel(this);
    table.setColumnCount(2);
    table.setLabels(new String[] {
      formatMessage(title, 9),
      formatMessage(title, 8)
    });
    table.setColors(new Color2[] {Color2.series1, Color2.series2});
    table.setGridVisible(false);

    graph = new GraphPanel(this);

    layoutComponents();
  }

  protected void layoutComponents()
  {
    int x = MARGIN, y = MARGIN;
    // The control panel takes the left half; for example width 800 gives w1 = (800 - 15) / 2 =
    // 392.
    int w1 = (width - 3 * MARGIN) / 2;
    int bottomHeight = height - 3 * MARGIN - GRAPH_HEIGHT;
    controlPanel.setBounds(x, y, w1, bottomHeight);

    x += w1 + MARGIN;
    int rightCol = x;
    int rightWidth = width - MARGIN - x;
    // The right column is split into quarters, play getting two and pause and reset one each; with
    // width 800, buttonWidth = (398 - 10) / 4 = 97.
    int buttonWidth = (rightWidth - 2 * MARGIN) / 4;
    playButton.setBounds(x, y, 2 * buttonWidth, ROW_HEIGHT);
    x += 2 * buttonWidth + MARGIN;
    pauseButton.setBounds(x, y, buttonWidth, ROW_HEIGHT);
    x += buttonWidth + MARGIN;
    resetButton.setBounds(x, y, buttonWidth, ROW_HEIGHT);

    y += ROW_HEIGHT + MARGIN;
    int tableHeight = bottomHeight + MARGIN - y;
    table.setBounds(rightCol, y, rightWidth, tableHeight);

    y += tableHeight + MARGIN;
    // The graph spans the full width below both columns.
    graph.setBounds(MARGIN, y, width - 2 * MARGIN, GRAPH_HEIGHT);
  }

  //////////////////////////////////////////////////////////////
  // Simulation behavior

  protected void onPausedChanged(boolean paused)
  {
    if (paused)
    {
      if (loader != null)
      {
        // loader is nulled before stop so a later onPlayToggled(true) sees no timer and starts a
        // fresh one.
        BaseTimer temp = loader;
        loader = null;
        temp.stop();
        graph.repaint();
        table.repaint();
      }
    }
    else
      onPlayToggled(true);  // start a new loader
  }

  public void initState()
  {
    applyInitialValue();
  }

  public void resetTable()
  {
    onPausedChanged(true);  // stop loader
    pauseButton.setPressed(false);
    playButton.setPressed(false);
    table.setData(new nlvm.spreadsheet.DataColumn());
    table.repaint();
    graph.clearSamples();
    // Row 0 holds the seed written by setValue; timer rows start at 1.
    rowIndex = 1;
  }

  private final void applyInitialValue()
  {
    setValue(initialValue);
  }

  public void setValue(double value)
  {
    // Zero padding guarantees at least ten characters, so both substrings exist; a formatted
    // "0.7391" yields "0.73910000" and "0.7391000".
    String one = "" + formatDecimal(value, 6) + "0000000000";
    String digits = one.substring(0, 10);
    String threeDigits = one.substring(0, 9);
    String[] values = new String[] {digits, threeDigits};
    table.setSeriesLabels(0, values);

    controlPanel.setRow(digits, threeDigits);

    // The seed is plotted as the same value on both series.
    graph.addSample(value, value);
  }

  protected void onPlayToggled(boolean play)
  {
    // Starts only when no timer is running, so repeated play presses create one timer.
    if (loader == null && play)
    {
      pauseButton.setPressed(false);
      loader = new Timer(this, this, 100);
    }
  }

  protected void onReset()
  {
    onPausedChanged(true);  // stop loader
    resetTable();
    setValue(controlPanel.getValue());
  }

  public void timeOut(BaseTimer event)
  {
    // Only the two results are used here; the difference in the third entry is ignored.
    String[] values = controlPanel.getRowValues();
    table.setSeriesLabels(rowIndex++, new String[] {values[0], values[1]});
    // Feeding the results back as inputs makes setRow compute the next iteration for each
    // calculator.
    controlPanel.setRow(values[0], values[1]);
    try {
      graph.addSample(parseNumber(values[0]), parseNumber(values[1]));
    } catch (ParseException e1) {
      // A result that cannot be parsed, such as the empty text from a failed calculation, skips
      // the graph point, though the table row is still written.
      if (debug)
        System.out.println("DuelingCalcsApplet.timeOut(): ParseException");
    }
  }

  //////////////////////////////////////////////////////////////
  // Construction

  public DuelingCalcsApplet()
  {
    hasSpeedControl = false;
  }

}
