package nlvm.functiongrapher;

import matti.geom.IntPoint;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**
 * The row of links above the control panels. Link 1 shows the parameters panel, link 2 the view
 * panel and link 3 the functions panel. The link of the panel shown is drawn plain, the others
 * underlined as links.
 */
public class PanelLinks extends Widget
{
    private FunctionGrapherApplet applet;
    private String[] labels = { "Parameters", "View", "Functions" };
    private int selected = 1;
    private Font2 font = new Font2("SansSerif", 1, 12);

    /**
     * Marks the link of the panel shown; it does not switch panels.
     */
    public void select(int link)
    {
        selected = link;
        redraw();
    }

    /**
     * The links share the width equally, each centred in its part.
     */
    public void draw(Graphics2 g)
    {
        g.setColor(getBackgroundColor());
        g.fillRect(0, 0, width, height);
        g.setFont(font);
        int w = width / labels.length;
        int y = (height + g.getAscent()) / 2;
        for (int i = 0; i < labels.length; i++)
        {
            String s = applet.localize(labels[i]);
            int sw = g.stringWidth(s);
            int x = i * w + (w - sw) / 2;
            if (i + 1 == selected)
            {
                g.setColor(Color2.BLACK);
                g.drawString(s, x, y);
            }
            else
            {
                g.setColor(Color2.BLUE);
                g.drawString(s, x, y);
                g.drawLine(x, y + 1, x + sw, y + 1);
            }
        }
    }

    public void mousePressed(IntPoint p)
    {
        int link = p.x * labels.length / width + 1;
        if (link == 1)
            applet.showParametersPanel();
        else if (link == 2)
            applet.showViewPanel();
        else if (link == 3)
            applet.showFunctionsPanel();
    }

    public PanelLinks(FunctionGrapherApplet applet)
    {
        super(applet);
        this.applet = applet;
    }
}
