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

    public matti.geom.Dimension getPreferredSize() {
        throw new UnsupportedOperationException("not written yet");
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
