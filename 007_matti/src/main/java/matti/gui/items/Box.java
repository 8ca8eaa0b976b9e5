package matti.gui.items;

public class Box extends matti.gui.text.Label {
    protected boolean filled;
    protected matti.gui.Color2 lineColor;

    public Box(matti.geom.PixelPoint pixelPoint, int n, int n2) {
        super(pixelPoint, n, n2);
    }

    public void setFilled(boolean flag) {
        this.filled = flag;
    }

    public void setLineColor(matti.gui.Color2 color2) {
        this.lineColor = color2;
    }
}
