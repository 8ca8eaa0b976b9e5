package matti.gui.c;

/** A palette of colour cells (ColorPalette) placed in a panel. */
public class ChooserBase extends matti.gui.controls.ColorPalette {
    public ChooserBase() {
    }

    public ChooserBase(matti.gui.Panel2 panel2, matti.gui.Color2[] color2) {
        super(panel2, color2);
    }

    /** The cells fill the bounds in as many columns as their size lets fit (setCellSize). */
    public void setAutoLayout() {
        columns = 0;
        repaint();
    }
}
