package matti.gui.controls;

public class ToolbarItem extends matti.gui.Widget {
    public ToolbarItem() {
    }

    public Object getData() {
        throw new UnsupportedOperationException("not written yet");
    }
}
