/*
 * Draws a two-bar chart of heads and tails over eleven gridlines labelled 0.0 to 1.0. Filled bars
 * show the observed proportions and black outlines show the expected probabilities. setBounds
 * computes the margins, bar width and scale that draw uses, so it must run before a draw gives a
 * sensible picture. setupComponent adds the Heads and Tails captions under the bars. Both value
 * arrays hold fractions from 0 to 1, and a value of 1 fills the full plot height.
 */
package nlvm.cointoss;

import matti.geom.Rect;
import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;
import matti.gui.Panel2;
import matti.gui.items.TextItem;
import matti.util.MathUtil;

public class ProbabilityChart extends Panel2 {

  private MApplet applet;

  private double[] expectedProbs = new double[2];
  private double[] observedProbs = new double[2];
  private int leftMargin, topMargin, plotWidth, plotHeight;
  private int barWidth;
  private int scale;

  private Font2 labelFont = new Font2("SansSerif", 0, 11);

  private Color2 foreColor = Color2.FOREGROUND;

  //-------------------------------------------------------------------------
  //  operations
  //-------------------------------------------------------------------------

  /** draw my contents */

  protected void draw(Graphics2 graphics2) {
    super.draw(graphics2);
    if (isShowing()) {
      int height = graphics2.getTextHeight();

      // The gridline labels sit in a column as wide as "0.0", and the plot area begins after that
      // column.
      int labelWidth = graphics2.stringWidth("0.0");
      int plotX = leftMargin + labelWidth;
      int plotWidth = this.plotWidth - labelWidth;

      graphics2.setColor(foreColor);
      int yPos = topMargin + plotHeight;
      double prob = 0.0;
      for (int i = 0; i < 11; i++) {
        graphics2.drawString(applet.formatNumber(prob, 1), 5, yPos + height / 2);
        graphics2.drawLine(plotX, yPos, plotX + plotWidth, yPos);
        prob += 0.1;
        // Each position is rounded from the plot bottom, so no error builds up from step to step.
        yPos = topMargin + plotHeight - MathUtil.round((i + 1) * plotHeight / 10.0);
      }

      // Leaves a 10-pixel gap between the label column and the first bar.
      plotX += 10;

      graphics2.setColor(foreColor);

      graphics2.setColor(Color2.PRIMARY);

      // Bar height is the fraction times the plot height, truncated, and the bar is drawn upward
      // from the plot bottom. With a 120-pixel plot, 0.45 gives 54 pixels.
      int barHeight = (int) (scale * observedProbs[0]);
      graphics2.fillRect(new Rect(plotX, topMargin + plotHeight - barHeight, barWidth, barHeight));

      graphics2.setColor(Color2.SECONDARY);

      barHeight = (int) (scale * observedProbs[1]);
      graphics2.fillRect(new Rect(plotX + barWidth, topMargin + plotHeight - barHeight,
          barWidth, barHeight));

      graphics2.setColor(Color2.BLACK);
      // Expected bars are outlined over the filled observed bars, heads at plotX and tails one bar
      // width to the right.
      for (int i = 0; i < expectedProbs.length; i++) {
        barHeight = (int) (scale * expectedProbs[i]);
        graphics2.drawRect(new Rect(plotX + i * barWidth, topMargin + plotHeight
            - barHeight, barWidth, barHeight));
      }
    }
  }

  //-------------------------------------------------------------------------
  //  public protocol
  //-------------------------------------------------------------------------

  /** set the bounds of the component and compute its layout */

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    leftMargin = 5;
    topMargin = 8;
    // With the 150 by 150 bounds that TossPanel uses, plotWidth is 140, plotHeight is 120 and
    // barWidth is 50.
    plotWidth = width() - 2 * leftMargin;
    plotHeight = height - (10 + 20);

    barWidth = plotWidth / 2 - 20;
    scale = plotHeight;

  }

  /** set the observed probabilities */
  public void setObservedProbabilities(double[] probs) {
    // Keeps the caller's array itself. TossPanel passes the statistics' own proportions array, so
    // later tosses and resets change what this chart draws.
    observedProbs = probs;
  }

  /**
   * set the expected probability for a 'head'. The dependent probabilities are
   * set accordingly
   */

  public void setExpectedHeadsProbability(double headsProb) {
    expectedProbs[0] = headsProb;
    expectedProbs[1] = 1 - headsProb;
  }

  /** set up the display for presentation */

  protected void setupComponent() {
    int labelWidth = 50;
    int size = 15;
    int y = height() - size - 2;
    int x = 32;
    Font2 lf = labelFont;
    Color2 fc = foreColor;
    TextItem rb = new TextItem("Heads");
    rb.setRect(x, y, labelWidth, size);
    rb.setTextFont(lf);
    rb.setTextColor(fc);
    addItem(rb);
    x += labelWidth;
    rb = new TextItem("Tails");
    rb.setRect(x, y, labelWidth, size);
    rb.setTextFont(lf);
    rb.setTextColor(fc);
    addItem(rb);
  }

  /** Create a ProbabilityChart. */

  public ProbabilityChart(Canvas2 container_) {
    super(container_);
    setBorder(Border2.FLAT);
    setBackground(Color2.PAPER);
    setFont(labelFont);
    applet = container_.getApplet();
  }
}
