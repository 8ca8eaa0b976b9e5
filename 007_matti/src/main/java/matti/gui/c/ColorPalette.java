package matti.gui.c;

public class ColorPalette extends matti.gui.Widget {
    protected matti.board.Board target;
    protected boolean vertical;

    public ColorPalette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void select(matti.gui.Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTarget(matti.board.Board board) {
        this.target = board;
    }

    public void setVertical(boolean flag) {
        this.vertical = flag;
    }
}
