package matti.gui.c;

/** The colour palette under its short name: the body is matti.gui.controls.ColorPalette. */
public class i extends matti.gui.controls.ColorPalette {
    public i(matti.gui.MApplet mApplet, matti.gui.c_2[] c_2) {
        super(mApplet, c_2);
    }

    public void P(int n, int n1) {
        setCellSize(n, n1);
    }
}
