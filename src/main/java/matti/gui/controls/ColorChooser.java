package matti.gui.controls;

public class ColorChooser extends matti.gui.controls.ItemChooser {

    public ColorChooser(matti.gui.Panel panel, matti.gui.Color2[] color2) {
        super(panel, color2);
    }

    public ColorChooser(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }


    /** setCellSize under the name the number-line bars give it: the frame keeps its size. */
    public void setSize(int w, int h) {
        setCellSize(w, h);
    }

    /** Lays the colour cells out in one row. */
    public void pack() {
        arrange();
    }

    public void select(boolean flag, int n) {
        setSelection(flag, n);
    }
}
