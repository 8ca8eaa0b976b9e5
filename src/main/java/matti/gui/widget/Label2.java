package matti.gui.widget;

public class Label2 extends matti.gui.Widget implements matti.gui.widget.Widget {
    protected Object text;
    protected matti.gui.Font2 textFont;

    public Label2(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label2(String string) {
        super(string);
    }

    /** The text shown (the string given at construction until setText changes it). */
    public String getText() {
        return text != null ? text.toString() : super.text;
    }

    public void setText(Object object) {
        this.text = object;
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    /** Takes the other label's frame: its place and size. */
    public void copyPosition(Label2 label2) {
        setBounds(label2.x, label2.y, label2.width, label2.height);
    }

    /** Moves the top left corner to a pixel of the parent. */
    public void setPosition(matti.geom.Position position) {
        setBounds(position.x, position.y, width, height);
    }

    /** A small plain cell: light background, thin line round it. */
    public void useCompactStyle() {
        setBackgroundColor(matti.gui.Color2.PLAIN);
        setBorder(matti.gui.Border.PLAIN);
    }

    /** The cell in focus: highlighted background, heavier line round it. */
    public void useFocusStyle() {
        setBackgroundColor(matti.gui.Color2.LIGHT);
        setBorder(matti.gui.Border.HIGHLIGHT);
    }

    /** The fill colour (when set) over the frame, the text centred in it, in the text font when one is set. */
    protected void draw(matti.gui.Graphics2 g) {
        if (fillColor != null) {
            java.awt.Color ink = g.getColor();
            g.setColor(fillColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(ink);
        }
        String s = getText();
        if (s != null && s.length() > 0) {
            if (textFont != null) {
                g.setFont(textFont);
            }
            g.drawString(s, new matti.geom.Rect(0, 0, getWidth(), getHeight()));
        }
        drawChildren(g);
    }
}
