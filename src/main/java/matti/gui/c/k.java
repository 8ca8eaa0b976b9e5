package matti.gui.c;

public interface k {
    void colorChosen(matti.gui.c_2 c_2);
}
