/*
 * An entry field (see KeyEvent) with a border-visible flag kept by its setter.
 */
package matti.g;

public class TextField extends matti.g.KeyEvent {
    protected boolean borderVisible;

    public TextField(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }
}
