/*
 * Shows statistics for one series of a ScatterPlot: the point count, the correlation r, the fitted
 * line's equation and the centroid coordinates. onEvent pulls the series from the plot, computes
 * slope m, intercept b and r with Regression, and formats the centroid with the plot's number
 * patterns. It then requests a repaint, and draw renders these cached values. While the count is
 * zero, a read-only hint TextBox is shown instead. setupComponent must run before setPointCount or
 * enableEntry, because both use the field it creates.
 */
package nlvm.scatterplot;

import matti.geom.Point;
import matti.gui.Border;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.stats.Regression;
import matti.util.MathUtil;
import matti.widgets.TextBox;

/*package*/ class RegressionPanel extends Canvas2
  implements ScatterListener {
  private static final int LINE_GAP = 30;
  
  String hintText = "Set the scale, and click to enter data.";
  private int ptCount;
  private int dataSeries = 0;
  boolean hasFit = false;
  double corr, m, b;
  String xAvg, yAvg;
  private TextBox field;

  public void draw (Graphics2 g) {
    super.draw(g);
    // With no points nothing more is drawn, since setPointCount has shown the hint box instead.
    if (ptCount == 0) {
      return;
    }
    int y = 55;
    final int dy = LINE_GAP;
    final int x = 20;
    g.setColor(Color2.INK);
    int descent = g.fontHeight();
    g.drawString("n = " + ptCount, x, 30);
    // If it almost certainly is 1 or -1, make it so.
    if (Math.abs(corr - 1.0) < 0.005) {
      // The snapped value is written back to the field, so it stays until the next onEvent
      // recomputes it.
      corr = 1.0;
    } else if (Math.abs(corr + 1.0) < 0.005) {
        corr = -1.0;
    }
    if (hasFit) {
      g.drawString("r = " + formatValue(corr), x, y);
      y += dy;
      // A NaN slope is printed as the horizontal line y = b and an infinite slope as the vertical
      // line x = b, with b as the constant in both.
      if (Double.isNaN(m)) {
        String eq = "y = " + formatValue(b);
        g.drawString(eq, x, y);
      }
      else if (Double.isInfinite(m)) {
        String eq = "x = " + formatValue(b);
        g.drawString(eq, x, y);
      }
      else {
        drawFitEquation(g);
      }
    }
    if (ptCount > 1) {
      y = 102;
      g.drawString("x = " + xAvg, x, y);
      // The stroke sits fontHeight + 2 pixels above the baseline, a short bar over the leading
      // letter of the label.
      g.drawLine(x - 3, y - MathUtil.toInt(descent) - 2,
       x + 10, y - MathUtil.toInt(descent) - 2);
      y += 24;
      String eq = "y = " + yAvg;
      g.drawString(eq, x, y);
      g.drawLine(x - 3, y - MathUtil.toInt(descent) - 2,
       x + 10, y - MathUtil.toInt(descent) - 2);
    }
  }

  public void onEvent (ScatterPlot p) {
    final int count = p.getSeriesSize(dataSeries);
    setPointCount(count);
    // The fit and the centroid need at least two points; with fewer, hasFit is cleared, so draw
    // shows only n.
    if (count > 1) {
      final Point centroid = p.getCentroid(dataSeries);
      final Point [] data = p.getSeriesData(dataSeries);
      // fit.x is the slope and fit.y the intercept, the same reading refreshViews uses for the
      // plotted line.
      final Point fit = Regression.fit(data, data.length);
      m = fit.x;
      b = fit.y;
      corr = Regression.correlation(data, data.length);
      // Centroid text uses the plot's current format pattern, so it follows the decimal count set
      // by setRange.
      xAvg = formatPattern(centroid.x, p.getXFormat());
      yAvg = formatPattern(centroid.y, p.getYFormat());
      hasFit = true;
    } else {
      hasFit = false;
    }
    requestRepaint();
  }

  private final void drawFitEquation (Graphics2 g) {
    int y = 77;
    final int x = 20;
    // Decimals shrink as the magnitude grows: prec = 2 - exponent, floored at 0 for positive
    // exponents. For example, xexp 3 gives 0 places and xexp -2 gives 4.
    int xexp =  MathUtil.toInt(Math.log(Math.abs(m)) / Math.log(10.0));
    String slope;
    int prec;
    boolean neg = false;
    if (xexp > 0) {
      prec = Math.max(2 - xexp, 0);
    } else {
      prec = 2 - xexp;
    }
    slope = formatDecimals(m, prec);
    int exp = MathUtil.toInt(Math.log(Math.abs(b)) / Math.log(10.0));
    String beta;
    if (exp > 0) {
      prec = Math.max(2 - exp, 0);
    } else {
      prec = 2 - exp;
    }
    // The sign of b moves into the operator, so the equation reads "x - 3.5" rather than "x +
    // -3.5".
    if (b < 0.0) {
      neg = true;
      beta = formatDecimals(-b, prec);
    } else {
      beta = formatDecimals(b, prec);
    }
    String eq;
    if (neg) {
      eq = "y = " + slope + "x - " + beta;
    } else {
      eq = "y = " + slope + "x + " + beta;
    }
    g.drawString(eq, x, y);
  }
  
  public void enableEntry () {
    field.setShown(true);
  }

  public void setPointCount (int count) {
    this.ptCount = count;
    // The hint box is visible only while there are no points.
    field.setShown(ptCount == 0);
  }
  
  protected void setupComponent () {
    int border = 5;
    // The hint box fills the panel inset by 5 pixels on each side.
    final int width = super.width - 2 * border;
    final int height = super.height - 2 * border;
    field = new TextBox(this, hintText);
    field.setArea(border, border, width, height);
    field.setFont(new Font2("SansSerif", 1, 16));
    field.setBorder(Border.FRAMED);
    field.setBackgroundColor(getBackgroundColor());
    field.setEditable(false);
  }

  RegressionPanel (ScatterPlotApplet pl) {
    super(pl);
    setBorder(Border.FLAT);
    setBackgroundColor(Color2.PANEL);
    setFont(new Font2("SansSerif", 0, 18));
  }
}
