package matti.gui.widget;

/** A widget seen through the part its users call on it. */
public interface Widget {
    void setVisible(boolean flag);
}
