package matti.gui.controls;

/** A palette (ColorPalette) under another name: a row of cells to choose one from. */
public class ItemChooser extends matti.gui.controls.ColorPalette {
    public ItemChooser() {
    }

    public ItemChooser(matti.gui.Panel panel, matti.gui.Color2[] color2) {
        super(panel, color2);
    }

    public ItemChooser(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }

    /** Lays the cells out in one row. */
    public void arrange() {
        columns = colors.length;
        repaint();
    }
}
