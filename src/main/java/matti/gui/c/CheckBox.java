/*
 * A check box on a board that also reports each toggle to its own CheckListener list, calling
 * toggleGrid after the base class's notification. Each listener is kept once and is told in the
 * order it was added.
 */
package matti.gui.c;

public class CheckBox extends matti.gui.controls.Checkbox {
    protected java.util.Vector listeners = new java.util.Vector();

    public CheckBox(matti.board.Board board, String string) {
        super(board, string);
    }

    public void addCheckListener(matti.gui.c.CheckListener checkListener) {
        if (!listeners.contains(checkListener)) {
            listeners.addElement(checkListener);
        }
    }

    /** The short-name listeners hear of the change too. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < listeners.size(); i++) {
            ((matti.gui.c.CheckListener) listeners.elementAt(i)).toggleGrid(this);
        }
    }
}
