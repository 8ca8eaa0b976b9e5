/*
 * Plots the last 30 pairs of values as two colored lines over a 0-to-1 vertical axis, with
 * numbered ticks along the bottom. addSample converts each pair to pixel rows when it arrives,
 * using baseline and scale set in setupComponent, and stores them in a 30-slot ring buffer that
 * draw walks from the oldest sample. setupComponent therefore has to run before the first
 * addSample, and clearSamples empties the buffer.
 */
package nlvm.duelingcalcs;

import matti.geom.Point2;
import matti.gui.Border2;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * The graph widget, that displays the current calculation results as a
 * scrolling line graph.
 *
 * @see DuelingCalcsApplet
 *
 */
public class GraphPanel extends Canvas2
{
  //////////////////////////////////////////////////////////////
  // Properties

  private static final int LEFT_MARGIN = 15;
  private static final int MAX_SAMPLES = 30;

  private static final Color2 color1 = Color2.series1,
    color2 = Color2.series2;
  private static final Font2 labelFont = new Font2("SansSerif",
    0, 12);

  /**
   * Horizontal pixels between consecutive samples; for example canvasWidth 790 gives (790 - 45) /
   * 30 = 24.
   */
  private int xStep;

  private Sample[] samples = new Sample[MAX_SAMPLES];

  private int sampleCount = 0, startIndex;
  /**
   * Pixels per unit of value.
   */
  private double scale;
  private int baseline;
  private String scaleLabel;
  
  //////////////////////////////////////////////////////////////
  // Mutators

  public void addSample(double x1, double x2)
  {
    // Value 1 maps to the top tick, since baseline - scale = (h - 30) - (h - 45) = 15 =
    // LEFT_MARGIN; with height 200, 0.5 maps to (int) (170 - 77.5) = 92.
    int y1 = (int) (baseline - x1 * scale);
    int y2 = (int) (baseline - x2 * scale);
    // Overwrites the oldest slot once 30 samples exist.
    samples[sampleCount % MAX_SAMPLES] = new Sample(y1, y2);
    sampleCount++;
    // Once full, startIndex is sampleCount mod 30: after 35 samples it is 5, the slot holding the
    // oldest kept sample.
    startIndex = sampleCount < MAX_SAMPLES
      ? 0 : sampleCount - sampleCount / MAX_SAMPLES * MAX_SAMPLES;
    repaint();
  }

  //////////////////////////////////////////////////////////////
  // Drawing

  public void draw(Graphics2 g)
  {
    // draw scale
    g.setFont(labelFont);
    int scaleMarkLength = 3, scaleLeft, scalePad = 0, prefixGap;
    int offset = (int) (g.fontHeight() * 0.6);

    g.setColor(Color2.text);
    scaleLeft = LEFT_MARGIN + 15;
    g.drawLine(scaleLeft, LEFT_MARGIN, scaleLeft, baseline);
    Point2 p = new Point2(scaleLeft -
            g.stringWidth(" " + scaleLabel + " "), LEFT_MARGIN + scalePad + offset / 2);
    String label = "1";
    g.drawText(label, p);
    int y = LEFT_MARGIN;
    g.drawLine(scaleLeft - scaleMarkLength,
              y, scaleLeft + scaleMarkLength, y);
    label = "0";
    p.y = baseline + offset / 2;
    g.drawText(label, p);
    y = baseline;
    g.drawLine(scaleLeft - scaleMarkLength,
              y, scaleLeft + scaleMarkLength, y);
    label = scaleLabel;
    p.y = LEFT_MARGIN + (baseline - LEFT_MARGIN) / 2 + offset / 2;
    p.x -= 3;
    g.drawText(label, p);
    y = LEFT_MARGIN + (baseline - LEFT_MARGIN) / 2;
    g.drawLine(scaleLeft - scaleMarkLength,
              y, scaleLeft + scaleMarkLength, y);
    g.drawLine(scaleLeft, baseline, canvasWidth - LEFT_MARGIN, baseline);

    int x = scaleLeft;
    // lastSample is the logical index of the newest sample, and each segment joins one sample to
    // the next, so n samples draw n - 1 segments; with a full buffer and startIndex 5, i runs from
    // 5 to 33 and the modulo wraps it into the array.
    int lastSample = sampleCount < MAX_SAMPLES
      ? sampleCount - 1
      : MAX_SAMPLES + startIndex - 1;
    for(int i = startIndex; i < lastSample; i++)
    {
      int i1 = i % MAX_SAMPLES, i2 = (i1 + 1) % MAX_SAMPLES;
      Sample s1 = samples[i1], s2 = samples[i2];

      g.setColor(color1);
      g.drawLine(x, s1.y1, x + xStep, s2.y1);
      g.setColor(color2);
      g.drawLine(x, s1.y2, x + xStep, s2.y2);
      x += xStep;
    }

    // draw ticks on the bottom scale
    x = scaleLeft;
    g.setColor(Color2.text);
    p.x = scaleLeft;
    p.y = baseline + offset * 2;
    // Draws 32 ticks and numbers every second one; after more than 30 samples the numbers shift
    // with the sample count, so 35 samples start at 6.
    for(int i = 0; i <= MAX_SAMPLES + 1; i++)
    {
      if (sampleCount > MAX_SAMPLES)
        label = "" + (sampleCount - MAX_SAMPLES + i + 1);
      else
        label = "" + (i + 1);

      g.drawLine(x, baseline - scaleMarkLength,
                x, baseline + scaleMarkLength);
      if (i % 2 == 0)
      {
        prefixGap = -g.stringWidth(label) / 2;
        g.drawText(label, p.translated(prefixGap, 0));
      }
      p.x += xStep;
      x += xStep;
    }
  }

  //////////////////////////////////////////////////////////////
  // Public

  public void clearSamples()
  {
    samples = new Sample[MAX_SAMPLES];
    sampleCount = 0;
    startIndex = 0;
    repaint();
  }

  //////////////////////////////////////////////////////////////
  // Internal

  public void setupComponent()
  {
    setBorder(Border2.flat);
    setBackgroundColor(Color2.panel);
    // Size-derived values are fixed here; samples already stored keep the pixel rows computed from
    // the earlier values.
    xStep = (canvasWidth - 3 * LEFT_MARGIN) / MAX_SAMPLES;
    scale = canvasHeight - 3 * LEFT_MARGIN;
    baseline = canvasHeight - 2 * LEFT_MARGIN;
    scaleLabel = toLabel(0.5);
  }

  //////////////////////////////////////////////////////////////
  // Construction

  public GraphPanel(MApplet applet)
  {
    super(applet);
  }

  public GraphPanel(Canvas2 parentCanvas)
  {
    super(parentCanvas);
  }

}
