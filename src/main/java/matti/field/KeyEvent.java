/*
 * Extends EditField by storing a read-only text colour. getText and isShown hand the call to the
 * inherited getText and isVisible.
 */
package matti.field;

/** An entry field (see matti.input.InputField) under this package's name. */
public class KeyEvent extends EditField {
    protected matti.gui.Color2 readOnlyTextColor;

    public KeyEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public String getText() {
        return super.getText();
    }

    public boolean isShown() {
        return isVisible();
    }

    public void setReadOnlyTextColor(matti.gui.Color2 color2) {
        this.readOnlyTextColor = color2;
    }
}
