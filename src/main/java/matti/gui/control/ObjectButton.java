package matti.gui.control;

/** A button that carries an object: what a press on it stands for (a piece to add, say). */
public class ObjectButton extends matti.gui.Widget implements matti.gui.control.Clickable {
    protected Object object;

    public ObjectButton() {
    }

    public Object getObject() {
        return object;
    }
}
