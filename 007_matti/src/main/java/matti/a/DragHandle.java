package matti.a;

import matti.gui.Widget;

public class DragHandle extends matti.board.Handle {
    public DragHandle(DragScene dragScene, Widget widget) {
        throw new UnsupportedOperationException("not written yet");
    }
}
