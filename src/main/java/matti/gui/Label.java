package matti.gui;

import matti.board.Board;

public class Label extends TextLabel {
    public Label(MApplet mApplet) {
        super(mApplet);
    }

    public Label() {
        
    }

    public Label(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public Label(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public Label(Board board, String s) {
        super(board, s);
    }

    public Label(String s) {
        super(s);
    }

    public Label(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public Label(Canvas2 canvas2) {
        super(canvas2);
    }

    /**
     * Unless a caller chose, a label tall enough for two lines wraps its text between words at its
     * width (Function Machine's instructions and its "doesn't match" message are sized for several
     * lines and never ask for it); a one-line label keeps its text on its line.
     */
    protected boolean wraps(java.awt.FontMetrics fm) {
        return wrapChosen ? super.wraps(fm) : height >= 2 * fm.getHeight();
    }
}
