package matti.widgets;

public class TextLabel extends matti.gui.Widget {
    protected boolean antialiased;
    protected boolean editable;
    protected matti.geom.Margin margin;
    protected boolean multiline;
    protected int padding;
    protected boolean shadowed;
    protected matti.geom.Dimension2 textOffset;
    protected matti.geom.IntPoint textOrigin;

    public TextLabel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public TextLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public TextLabel(matti.board.Board board, String string) {
        super(board);
        setLabel(string);
    }

    public TextLabel(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void setAntialiased(boolean flag) {
        this.antialiased = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setLayoutBounds(int n, int n1, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMargin(matti.geom.Margin margin) {
        this.margin = margin;
    }

    public void setMultiline(boolean flag) {
        this.multiline = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }

    public void setShadowed(boolean flag) {
        this.shadowed = flag;
    }

    public void setTextOffset(matti.geom.Dimension2 dimension2) {
        this.textOffset = dimension2;
    }

    public void setTextOrigin(matti.geom.IntPoint intPoint) {
        this.textOrigin = intPoint;
    }
}
