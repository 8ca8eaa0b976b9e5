package nlvm.functiongrapher;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.input.FieldListener;
import matti.input.NumberField;

/**
 * Base of the control panels: a panel in the control panel colour with a bevelled edge. The
 * panels place their controls inset pixels inside the edge, give them backColor, and listen to
 * their own buttons and fields.
 */
public class BevelledComponent extends Widget implements ButtonListener, FieldListener
{
    /**
     * Width of the bevel in pixels.
     */
    protected int inset = 3;

    protected Color2 backColor = Color2.CONTROL_PANEL;

    public void buttonPressed(Clickable source)
    {
    }

    public void buttonReleased(Clickable source)
    {
    }

    public void onFieldChanged(NumberField field)
    {
    }

    /**
     * The control panels share one region: a panel shows only while it is the active one (the
     * panel links switch them).
     */
    public void setActive(boolean state)
    {
        super.setActive(state);
        setVisible(state);
    }

    /**
     * Fills the panel and draws the bevel: light on the top and left, dark on the bottom and
     * right.
     */
    public void draw(Graphics2 g)
    {
        g.setColor(backColor);
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < inset; i++)
        {
            g.setColor(Color2.WHITE);
            g.drawLine(i, i, width - 1 - i, i);
            g.drawLine(i, i, i, height - 1 - i);
            g.setColor(Color2.DARK_GRAY);
            g.drawLine(i, height - 1 - i, width - 1 - i, height - 1 - i);
            g.drawLine(width - 1 - i, i, width - 1 - i, height - 1 - i);
        }
    }

    public BevelledComponent(FunctionGrapherApplet applet)
    {
        super(applet);
    }
}
