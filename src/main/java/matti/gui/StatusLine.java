package matti.gui;

public class StatusLine extends Scene {
    public StatusLine(MApplet mApplet) {
        super(mApplet);
    }

    public StatusLine() {
        
    }

    /** Shows the message on the line. */
    public void showText(String s) {
        setText(s);
        repaint();
    }

    /** Readies the line: empty until a message is shown. */
    public void setup() {
        setText("");
    }

    /** The message from the left edge, centred down the line. */
    protected void draw(Graphics2 g) {
        super.draw(g);
        if (text != null && text.length() > 0) {
            g.setColor(getForeground());
            g.drawString(text, 4, (height + g.getAscent() - g.getDescent()) / 2);
        }
    }

    /** The applet lays the status line out again after changing its text, so this one is public. */
    public void updateLayout() {
        super.updateLayout();
    }
}
