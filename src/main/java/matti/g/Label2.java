/*
 * Holds a centring flag and a margin point, each stored by its setter; the MApplet constructor
 * also passes its string to setLabel.
 */
package matti.g;

public class Label2 extends matti.gui.Widget {
    protected boolean centered;
    protected matti.geom.IntPoint margin;

    public Label2(matti.board.Board board) {
        super(board);
    }

    public Label2(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    public void setMargin(matti.geom.IntPoint intPoint) {
        this.margin = intPoint;
    }
}
