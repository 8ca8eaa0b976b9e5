package matti.gui.c;

public interface ColorChoiceListener {
    void colorChosen(matti.gui.c_2 c_2);
}
