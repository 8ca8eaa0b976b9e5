/*
 * A colour chooser that keeps button listeners. For each one that is also a ClickListener, it
 * registers a colour listener that forwards every chosen colour to setColor.
 */
package matti.gui.c;

public class ColorChooser extends matti.gui.c.ChooserBase {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public ColorChooser(matti.gui.Panel2 panel2, matti.gui.Color2[] color2) {
        super(panel2, color2);
    }

    /** A listener that takes colours (a ClickListener) is told each colour chosen (setColor). */
    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        // The duplicate check comes first, so a listener added twice gets one forwarder and hears
        // each colour once.
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
            if (buttonListener instanceof ClickListener) {
                // The final local lets the anonymous colour listener capture it.
                final ClickListener listener = (ClickListener) buttonListener;
                addColorListener(new matti.gui.controls.ColorListener() {
                    public void colorSelected(matti.gui.Color2 color2) {
                        listener.setColor(color2);
                    }
                });
            }
        }
    }
}
