package matti.widgets;

public class TextPane extends matti.gui.Widget {
    protected boolean editable;
    protected matti.geom.Point2 inset;
    protected boolean wordWrap;

    public TextPane(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public TextPane(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setInset(matti.geom.Point2 point2) {
        this.inset = point2;
    }

    public void setWordWrap(boolean flag) {
        this.wordWrap = flag;
    }
}
