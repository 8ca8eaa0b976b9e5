package matti.gui.labels;

public class TextLabel extends matti.gui.TextLabel {
    public TextLabel(String string) {
        super(string);
    }

    public TextLabel(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public TextLabel() {
    }

    /** A number: from the right. */
    public void styleAsNumber() {
        setAlignment(RIGHT);
    }

    /** A word: from the left. */
    public void styleAsWord() {
        setAlignment(LEFT);
    }
}
