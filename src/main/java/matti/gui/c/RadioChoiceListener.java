package matti.gui.c;

public interface RadioChoiceListener {
    void colorChosen(matti.gui.c_2 c_2);

    void radioChosen(matti.gui.c.RadioChoiceButton radioChoiceButton);
}
