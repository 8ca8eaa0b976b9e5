package matti.gui.c;

public interface h {
    void colorChosen(matti.gui.c_2 c_2);

    void radioChosen(matti.gui.c.g g);
}
