package matti.g;

/** A message label: wrapped text in the applet's font, over a background, with or without a frame. */
public class c extends matti.gui.TextLabel {
    /** Room kept above and beside the text. */
    protected matti.d.PixelPos textMargin;

    public c(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void V(Object object) {
        setBackgroundColor(object);
    }

    public void ag(matti.d.PixelPos e) {
        this.textMargin = e;
    }

    public void bu(String string) {
        setText(string);
    }

    public void e1(boolean flag) {
        setBorderVisible(flag);
    }

    public void e2(boolean flag) {
        setWordWrap(flag);
    }
}
