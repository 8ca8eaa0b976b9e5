package matti.gui.controls;

public class ColorChooser extends matti.gui.controls.ItemChooser {

    public ColorChooser(matti.gui.Panel panel, matti.gui.Color2[] color2) {
        super(panel, color2);
    }

    public ColorChooser(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }


    /** Lays the colour cells out in one row. */
    public void pack() {
        arrange();
    }

    public void select(boolean flag, int n) {
        setSelection(flag, n);
    }
}
