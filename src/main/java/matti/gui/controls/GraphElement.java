package matti.gui.controls;

public class GraphElement extends matti.gui.Widget {
    protected matti.gui.Color2 color;
    protected double value;

    public GraphElement() {
    }

    public GraphElement(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public GraphElement(matti.gui.Panel2 panel2, String string) {
        super(panel2);
        setLabel(string);
    }

    /** The width of a mark and the label beside it, and the font height (as CheckButton draws them). */
    public matti.geom.Dimension getPreferredSize() {
        return matti.gui.controls.CheckButton.textSize(font, label);
    }

    public double getValue() {
        return value;
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setValue(double d) {
        this.value = d;
    }
}
