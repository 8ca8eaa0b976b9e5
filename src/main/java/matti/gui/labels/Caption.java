package matti.gui.labels;

public class Caption extends matti.gui.TextLabel {
    /**
     * A caption's text starts at its left edge, and runs on past the caption when it is wider
     * (Number of games:, the grid count beside its spinner); alignRight and alignCenter change it.
     */
    {
        alignment = LEFT;
    }

    public Caption(String string) {
        super(string);
    }

    public Caption(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Caption() {
    }

    public void applyFont(matti.gui.Font2 font2) {
        setFont(font2);
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        setColor(color2);
    }
}
