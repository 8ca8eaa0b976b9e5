/*
 * A colour palette that, once the base palette has handled a press, passes the selected colour to
 * each choice listener, wrapped with PaletteColor.of.
 */
package matti.gui.c;

public class ColorChoicePalette extends matti.gui.controls.ColorPalette {
    protected java.util.Vector listeners = new java.util.Vector();

    public ColorChoicePalette(matti.gui.MApplet mApplet, matti.gui.PaletteColor[] colors) {
        super(mApplet, colors);
    }

    public void addChoiceListener(matti.gui.c.ColorChoiceListener colorChoiceListener) {
        if (!listeners.contains(colorChoiceListener)) {
            listeners.addElement(colorChoiceListener);
        }
    }

    /** A chosen colour goes to the choice listeners too. */
    public void mousePressed(matti.geom.Point point) {
        super.mousePressed(point);
        // The only test is that some cell is selected after the press, not that the press changed
        // it. Listeners can therefore hear the same colour again. When selected is negative, none
        // are called.
        if (selected >= 0) {
            for (int i = 0; i < listeners.size(); i++) {
                ((matti.gui.c.ColorChoiceListener) listeners.elementAt(i)).colorChosen(matti.gui.PaletteColor.of(colors[selected]));
            }
        }
    }
}
