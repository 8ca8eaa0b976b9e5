package matti.gui.controls;

/** A colour palette that colours what a canvas is drawing: the body is ColorPalette. */
public class Palette extends matti.gui.controls.ColorPalette {
    /** The canvas whose figure a chosen colour goes to (attachTo). */
    protected matti.gui.Canvas2 target;

    public Palette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet, color2);
    }

    /** The plain colours, white last (a white figure is left unfilled). */
    public Palette(matti.gui.MApplet mApplet) {
        this(mApplet, new matti.gui.Color2[] { new matti.gui.Color2(87, 238, 79), new matti.gui.Color2(255, 255, 0),
                new matti.gui.Color2(100, 191, 255), matti.gui.Color2.ACCENT, new matti.gui.Color2(192, 192, 192),
                matti.gui.Color2.WHITE });
    }

    /** Colours chosen from now on go to the canvas's figure (setFigureColor). */
    public void attachTo(matti.gui.Canvas2 canvas2) {
        target = canvas2;
    }

    public void mousePressed(matti.geom.Point point) {
        super.mousePressed(point);
        if (target != null && selected >= 0) {
            target.setFigureColor(colors[selected]);
        }
    }
}
