package nlvm.functiongrapher;

import matti.expr.plot.FunctionPlot;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**
 * The line under the graph that names the functions graphed: "f(x) = ...", "g(x) = ..." and
 * "h(x) = ..." for each plot that has an expression, each in the colour of its curve.
 */
public class SummaryLabel extends Widget
{
    private FunctionPlot[] plots;
    private String[] names = { "f(x) = ", "g(x) = ", "h(x) = " };

    /**
     * The parts are separated by four spaces and centred as a whole.
     */
    public void draw(Graphics2 g)
    {
        g.setColor(getBackgroundColor());
        g.fillRect(0, 0, width, height);
        String gap = "    ";
        int total = 0;
        for (int i = 0; i < plots.length; i++)
            if (plots[i].getExpression() != null)
                total += g.stringWidth(names[i] + plots[i].getExpression() + gap);
        int x = (width - total + g.stringWidth(gap)) / 2;
        int y = (height + g.getAscent()) / 2;
        for (int i = 0; i < plots.length; i++)
        {
            if (plots[i].getExpression() != null)
            {
                String s = names[i] + plots[i].getExpression();
                g.setColor(plots[i].getColor());
                g.drawString(s, x, y);
                x += g.stringWidth(s + gap);
            }
        }
    }

    public SummaryLabel(FunctionGrapherApplet applet, FunctionPlot plotF, FunctionPlot plotG,
            FunctionPlot plotH)
    {
        super(applet);
        plots = new FunctionPlot[] { plotF, plotG, plotH };
    }
}
