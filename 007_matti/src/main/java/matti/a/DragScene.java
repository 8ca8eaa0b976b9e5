package matti.a;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Widget;

public class DragScene extends matti.board.Board {
    public DragScene(MApplet applet) {
        super(applet);
    }

    public DragScene(Canvas2 parent) {
        super(parent);
    }

    public void updateShape(Widget widget) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addShape(Widget piece) {
        if (!shapes.contains(piece)) {
            shapes.addElement(piece);
        }
    }

    public void removeShape(Widget piece) {
        shapes.removeElement(piece);
    }

    public void addDragListener(DragListener dragListener) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addHoverListener(HoverListener hoverListener) {
        throw new UnsupportedOperationException("not written yet");
    }
}
