package matti.gui.widgets;

/** An item of an ItemGrid: an outline (or a text) it shows and the value it stands for. */
public class MenuItem extends matti.gui.Widget implements Clickable {
    protected matti.gui.Color2 itemColor;
    protected Integer userObject;

    /** The outline the item shows, in its own pixels (null for an item with text only). */
    protected matti.geom.ScreenPolygon outline;

    public MenuItem(matti.geom.ScreenPolygon screenPolygon) {
        this.outline = screenPolygon;
    }

    public MenuItem(String string) {
        super(string);
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setItemColor(matti.gui.Color2 color2) {
        this.itemColor = color2;
    }

    public void setUserObject(Integer integer) {
        this.userObject = integer;
    }
}
