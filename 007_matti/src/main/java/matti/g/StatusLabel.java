package matti.g;

public class StatusLabel extends matti.gui.Widget {
    protected Object backgroundColour;
    protected boolean editable;
    protected boolean opaque;
    protected matti.gui.Color2 textColour;

    public StatusLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public StatusLabel(matti.board.Board board) {
        super(board);
    }

    public void setBackgroundColour(Object object) {
        this.backgroundColour = object;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }

    public void setTextColour(matti.gui.Color2 color2) {
        this.textColour = color2;
    }
}
