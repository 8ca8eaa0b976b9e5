package matti.elements;

public class GraphElement extends matti.gui.Widget {
    protected boolean borderVisible;
    protected matti.geom.Point2 textOrigin;

    public GraphElement(matti.gui.DrawingPanel drawingPanel) {
        super(drawingPanel);
    }

    public GraphElement(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextOrigin(matti.geom.Point2 point2) {
        this.textOrigin = point2;
    }
}
