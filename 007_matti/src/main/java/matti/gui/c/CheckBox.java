package matti.gui.c;

public class CheckBox extends matti.gui.Widget {
    protected java.util.Vector listeners = new java.util.Vector();
    protected boolean selected;

    public CheckBox(matti.board.Board board, String string) {
        super(board);
        setLabel(string);
    }

    public void a(matti.gui.c.CheckListener checkListener) {
        if (!listeners.contains(checkListener)) {
            listeners.addElement(checkListener);
        }
    }

    public void d3(boolean flag) {
        this.selected = flag;
    }
}
