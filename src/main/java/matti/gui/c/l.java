package matti.gui.c;

/** The radio group under its short name: the body is matti.gui.controls.ButtonGroup. */
public class l extends matti.gui.controls.ButtonGroup {
    public l() {
    }

    public void if_(matti.gui.c.g g) {
        add(g);
    }
}
