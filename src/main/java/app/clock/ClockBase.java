package app.clock;

import matti.gui.Panel2;

/**
 * What the face clock and the digital clock share: the applet they report hand and digit changes
 * to (through syncClocks), the steps the time moves by, and the display flags.
 */
public class ClockBase extends Panel2
{
    protected ClockApplet applet;

    /**
     * Clocks can be set by the user until setEditable(false).
     */
    protected boolean editable = true;

    protected boolean secondsShown = true;

    /**
     * For the face clock, whether the digital time shows with the face.
     */
    protected boolean digitalShown = true;

    protected int hourStep = 1, minuteStep = 1;

    public void setEditable(boolean editable)
    {
        this.editable = editable;
        if(isSetUp())
            redraw();
    }

    public void setSecondsShown(boolean shown)
    {
        secondsShown = shown;
        if(isSetUp())
            redraw();
    }

    public void setDigitalShown(boolean visible)
    {
        digitalShown = visible;
    }

    public ClockBase(ClockApplet applet)
    {
        super(applet);
        this.applet = applet;
    }
}
