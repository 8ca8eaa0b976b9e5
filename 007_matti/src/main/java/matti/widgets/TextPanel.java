package matti.widgets;

public class TextPanel extends matti.gui.Widget {
    protected matti.gui.Color2 labelColor;

    public TextPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        this.labelColor = color2;
    }
}
