package matti.shapes;

import matti.gui.Widget;

/** The body a shape scene gives one of its widgets: the scene and the widget it stands for. */
public class ShapeBody extends Body {
    protected ShapeScene scene;

    protected Widget widget;

    public ShapeBody(ShapeScene shapeScene, Widget widget) {
        this.scene = shapeScene;
        this.widget = widget;
    }
}
