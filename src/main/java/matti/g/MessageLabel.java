package matti.g;

/** A message label: wrapped text in the applet's font, over a background, with or without a frame. */
public class MessageLabel extends matti.gui.TextLabel {
    /** Room kept above and beside the text. */
    protected matti.d.PixelPos textMargin;

    public MessageLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setTextMargin(matti.d.PixelPos e) {
        this.textMargin = e;
    }
}
