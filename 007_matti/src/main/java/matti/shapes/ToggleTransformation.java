package matti.shapes;

public class ToggleTransformation extends matti.board.Transformation {
    protected boolean active;

    public void setActive(boolean flag) {
        active = flag;
    }
}
