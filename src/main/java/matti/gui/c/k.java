package matti.gui.c;

public interface k {
    void U(matti.gui.c_2 c_2);
}
