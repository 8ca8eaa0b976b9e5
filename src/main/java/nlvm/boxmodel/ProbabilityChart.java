package nlvm.boxmodel;

import java.awt.Font;

import matti.chart.bar.Bar;
import matti.chart.bar.BarChart;
import matti.geom.Rect;
import matti.gui.BackgroundStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.util.MathUtil;

/**
 * Bar chart of the drawn values which can also show the theoretical
 * probabilities. Also draws the horizontal grid lines.
 */
public class ProbabilityChart extends BarChart {
  protected void draw(Graphics2 g) {
    g.setColor(Color2.paletteColor14);

    // Get anchor
    int totalHeight = getPlotHeight();
    // Four grid lines at 0.2, 0.4, 0.6 and 0.8 of the plot height; with a height of 100 they lie
    // 20, 40, 60 and 80 pixels above the baseline.
    double fract = 0.2;
    int y = getBaseline();
    y = y - MathUtil.round(fract * totalHeight);
    int x = 5;
    int len = MathUtil.round(fract * totalHeight);

    g.setColor(new Color2(79,174,124));
    for (int ii = 0; ii < 4; ii++) {
      g.drawString(formatNumber(fract, 1), x, y);
      g.drawLine(30, y, 700, y);
      fract += 0.2;
      y -= len;
    }

    super.draw(g);

    /* To not disturb the drawing the probabilities are only displayed after
     * the fields. */
    if (showProbabilities == true) {
      g.setColor(Color2.neutral);
      Rect draw;
      // Bars are laid out first so their rectangles match the current plot area.
      layoutBars();
      Bar[] series = getBars();
      // probabilities must not be longer than the bar array.
      for (int ii = 0; ii < probabilities.length; ii++) {
        draw = new Rect(series[ii]);
        // For example, a probability of 0.25 with a plot height of 100 gives an outline 25 pixels
        // tall.
        draw.height = MathUtil.round(probabilities[ii] * totalHeight);
        draw.y = getBaseline() - draw.height;
        g.drawRect(draw);
      }
    }
  }

  public void place(int x, int y, int width, int height) {
    // The plot area is inset 30 pixels on the left and 10 at the top, leaving room for the grid
    // labels.
    setPlotArea(new Rect(30, 10, width - 40, height - 45));
    super.place(x, y, width, height);
  }

  protected void setupComponent() {
    super.setupComponent();
    // Color each bar like its slot
    Bar[] series = getBars();

    for (int ii = 0; ii < getBarCount();
         ii++) {

      // colors must have at least as many entries as there are bars.
      series[ii].setFillColor(owner.colors[ii]);
    }
  }

  void setProbabilityVisible(boolean value) {
    // redraw only once the probabilities have been set
    showProbabilities = value;
    // No redraw happens while the probabilities array is unset.
    if (probabilities != null) {
      redraw();
    }
  }

  public ProbabilityChart(BoxModelApplet owner) {
    super(owner);
    ((Canvas2)this).setFont(new Font2("sans serif", Font.BOLD, 16));
    super.setBarCount(owner.slotCount);
    // The half-unit offsets center each integer slot value on its bar.
    super.setRange( -0.5, owner.slotCount - 0.5);
    setBackgroundStyle(BackgroundStyle.NONE);
    setValuePopupEnabled(false);
    setLabelPopupEnabled(false);
    resetScale();
    setBarColor(Color2.paletteColor15);
    setOutlineColor(Color2.neutral);
    this.owner = owner;
  }

  // Owner
  private BoxModelApplet owner;
  // Show probabilities
  private boolean showProbabilities = false;
  // Theoretical probability of each slot
  double[] probabilities;
}
