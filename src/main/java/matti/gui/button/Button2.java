package matti.gui.button;

/** A caption button of a ButtonGrid: the controls Button, with its up and down colours named as the grid's callers name them. */
public class Button2 extends matti.gui.controls.Button {
    protected matti.gui.Color2 downColor;
    protected matti.gui.Color2 downTextColor;
    protected matti.gui.Color2 upColor;
    protected matti.gui.Color2 upTextColor;

    /** A button not yet held by any widget: the grid that gets it adds it. */
    public Button2(String string) {
        super(string);
    }

    /** The text the button was made with. */
    public String getCaption() {
        return text;
    }

    public void setDownColor(matti.gui.Color2 color2) {
        this.downColor = color2;
        setPressedFaceColor(color2);
    }

    public void setDownTextColor(matti.gui.Color2 color2) {
        this.downTextColor = color2;
    }

    public void setUpColor(matti.gui.Color2 color2) {
        this.upColor = color2;
        setFaceColor(color2);
    }

    public void setUpTextColor(matti.gui.Color2 color2) {
        this.upTextColor = color2;
        setLabelColor(color2);
    }

    /** The label in the down text colour while pressed, the up one otherwise. */
    protected void draw(matti.gui.Graphics2 g) {
        matti.gui.Color2 restingLabelColor = labelColor;
        if ((pressed || down) && downTextColor != null) {
            labelColor = downTextColor;
        }
        try {
            super.draw(g);
        } finally {
            labelColor = restingLabelColor;
        }
    }
}
