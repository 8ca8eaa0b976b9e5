/*
 * Applet that builds a title label, a BarChartPanel and a ControlPanel, and forwards most requests
 * from the controls and from NumberLineBarsLoader to the chart. The control panel's delete and
 * clear buttons are enabled when bars are added or successfully removed and disabled after
 * clearing. The number_type parameter picks the chart's mode before the chart is laid out.
 */
package nlvm.numberlinebars;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.TextLabel;
import matti.util.ItemList;

public class NumberLineBarsApplet extends MApplet {
  ControlPanel stepBar;
  BarChartPanel barChart;
  int numberType = 1; // 0=real numbers, 1=integers

  String title = "Number Line Bars";
  TextLabel titleLabel;

  public final Color2[] barColors =
      {new Color2(127, 191, 255), // Blue
      new Color2(255, 125, 169), // Red
      new Color2(255, 255, 128), // Yellow
      new Color2(63, 191, 190), // Green
      };

  public void resetBars() {
    barChart.resetBars();
  }

  public void clearBars() {
    barChart.clearBars();
    stepBar.setButtonState("clear", false);
    stepBar.setButtonState("delete", false);
  }

  public void hideMessage() {
    barChart.hideMessage();
  }

  public ItemList getNumberLine() {
    return barChart.getNumberLine();
  }

  /**
   * Matches by reference, so only the Color2 objects in barColors are found; a color with no match
   * returns barColors.length.
   */
  public int indexOfColor(Color2 color) {
    int i;
    for (i = 0; i < barColors.length; i++) {
      if (barColors[i] == color) {
        break;
      }
    }
    return i;
  }

  public int getBarCount() {
    return barChart.getBarCount();
  }

  public int getRowValue(int i, int rowNum) {
    return barChart.getRowValue(i, rowNum);
  }

  public int getStepCount() {
    // The slider is zero-based, so a slider value of 0 reports one step.
    return stepBar.getSliderValue() + 1;
  }

  public int getMaxUnits() {
    return barChart.getMaxUnits();
  }

  protected void initialize() {
    String type = getParameter("number_type");
    // Only "integers", in any letter case, keeps mode 1; any other given value selects mode 0, and
    // a missing parameter leaves the default 1.
    if (type != null) {
      if (type.equalsIgnoreCase("integers")) {
        numberType = 1;
      }
      else {
        numberType = 0;
      }
    }

    titleLabel = new TextLabel(this);
    titleLabel.setFont(new Font2("SansSerif", 1, 24));
    titleLabel.setBounds(50, 0, getWidth() - 100, 35);
    titleLabel.setBackgroundColor(getPanelColor());
    titleLabel.setText(title);

    barChart = new BarChartPanel(this);
    barChart.setBounds(1, 35, getWidth() - 2, getHeight() - 90);
    barChart.setBackgroundColor(new Color2(225, 223, 226));
    barChart.setMode(numberType);

    stepBar = new ControlPanel(this);
    stepBar.setBounds(1, 380, getWidth() - 2, 49);
    stepBar.setBackgroundColor(getPanelColor());
    stepBar.setBorder(Border.PLAIN);
  }

  public void removeBarAt(int i) {
    // The buttons are enabled only when the chart reports that the removal went through.
    if (barChart.tryRemoveBar(i)) {
      stepBar.setButtonState("delete", true);
      stepBar.setButtonState("clear", true);
    }
  }

  public void addBar(int value, Color2 color, int min, int rowNum) {
    barChart.addBar(value, color, min, rowNum);
    stepBar.setButtonState("delete", true);
    stepBar.setButtonState("clear", true);
  }

  protected void onLayout() {
  }

  public void resetAll() {
    clearBars();
  }

  public void setBarColor(Color2 barColor) {
    barChart.setBarColor(barColor);
  }

  public void setControlState(String controlID, boolean state) {
    stepBar.setButtonState(controlID, state);
  }

  public void setOrigin(int location) {
    barChart.setOrigin(location);
  }

  public void setStep(int step, boolean wipeBars) {
    int rowNum = step;
    // The row number moves one away from zero: step 0 gives row 1, step 2 gives row 3 and step -1
    // gives row -2.
    if (rowNum >= 0) {
      rowNum++;
    }
    else {
      rowNum--;
    }

    // Both null checks let setStep run before initialize has built the panels.
    if (stepBar != null) {
      stepBar.setStepSize(rowNum, step);
      stepBar.repaint();
    }
    if (barChart != null) {
      if (wipeBars) {
        barChart.clearBars();
      }
      barChart.setRow(rowNum);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    if (titleLabel != null) {
      titleLabel.setText(this.title);
    }
  }

  public void setZoom(int zoom) {
    barChart.setZoom(zoom);
  }

  public void recenterView(boolean stepZoom) {
    barChart.recenterView(stepZoom);
  }

  public NumberLineBarsApplet() {
    setPanelColor(Color2.BACKGROUND);
  }
}
