package matti.gui.panel;

/** One item of an ItemPanel, carrying the value it stands for. */
public class PanelItem extends matti.gui.Widget {
    protected Object data;

    public PanelItem() {
    }

    @SuppressWarnings("unchecked")
    public <T extends Object> T getValue() {
        return (T) data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object object) {
        this.data = object;
    }
}
