package matti.gui.widgets;

public class MenuItem extends matti.gui.Widget {
    protected matti.gui.Color2 itemColor;
    protected Integer userObject;

    public MenuItem(matti.geom.ScreenPolygon screenPolygon) {
        throw new UnsupportedOperationException("not written yet");
    }

    public MenuItem(String string) {
        super(string);
    }

    public Object getUserObject() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setItemColor(matti.gui.Color2 color2) {
        this.itemColor = color2;
    }

    public void setUserObject(Integer integer) {
        this.userObject = integer;
    }
}
