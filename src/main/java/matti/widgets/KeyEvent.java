package matti.widgets;

public class KeyEvent extends matti.gui.Widget implements matti.gui.a.Focusable2 {
    protected boolean opaque;
    protected boolean editable;
    protected int padding;
    protected matti.gui.Color2 style;

    public KeyEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    /** True while highlighted (the pointer over it); true once the user typed into it. */
    protected boolean highlighted, changed;

    /** Plain text in the line colour. */
    public void applyDefaultStyle() {
        setStyle(matti.gui.Color2.LINE);
    }

    /** Sizes the label to its text and padding. */
    public void fitToText() {
        java.awt.FontMetrics fm = getMetrics();
        setSize(fm.stringWidth(getText()) + 2 * padding, fm.getHeight() + 2 * padding);
    }

    public String getText() {
        return text != null ? text : label != null ? label : "";
    }

    public void highlight() {
        highlighted = true;
        repaint();
    }

    public boolean isChanged() {
        return changed;
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }

    /** The colour of the label's frame (a value the solver has used is framed in its own colour). */
    public void setStyle(matti.gui.Color2 color2) {
        this.style = color2;
        setEdgeColor(color2);
        repaint();
    }

    public void unhighlight() {
        highlighted = false;
        repaint();
    }

    /** The text centred, in the text colour, on the background when opaque (the highlight colour while highlighted). */
    protected void draw(matti.gui.Graphics2 g) {
        if (opaque || highlighted) {
            g.setColor((java.awt.Color) (highlighted ? matti.gui.Color2.SELECTION : background != null ? background : matti.gui.Color2.WHITE));
            g.fillRect(0, 0, width, height);
        }
        super.draw(g);
        java.awt.FontMetrics fm = getMetrics();
        String s = getText();
        g.setColor((java.awt.Color) getForeground());
        g.setFont(fm.getFont());
        g.drawString(s, (width - fm.stringWidth(s)) / 2, (height - fm.getHeight()) / 2 + fm.getAscent());
    }

    /** A label that is not opaque lets what lies under it show through: no background is filled behind it. */
    protected void paintInto(matti.gui.Graphics2 g) {
        matti.gui.Color2 fill = background;
        if (!opaque) {
            background = null;
        }
        try {
            super.paintInto(g);
        } finally {
            background = fill;
        }
    }

    /** A press on an editable label takes the keys. */
    public void mousePressed(matti.geom.PointerEvent event) {
        if (editable && getApplet() != null) {
            getApplet().setFocus(this);
        }
    }

    public void blinkCaret() {
    }

    public boolean canGainFocus() {
        return editable && isVisible();
    }

    public void gainFocus() {
        repaint();
    }

    public void loseFocus() {
        repaint();
    }

    /** Typing edits the text: backspace takes the last character, other printable keys are added. */
    public void processKeyEvent(matti.gui.a.KeyPress2 d) {
        if (!editable) {
            return;
        }
        String s = getText();
        if (d.keyCode == 8) {
            if (s.length() > 0) {
                setText(s.substring(0, s.length() - 1));
                changed = true;
            }
        } else if (d.keyCode >= 32 && d.keyCode < 0xffff && d.keyCode != 127) {
            setText(s + (char) d.keyCode);
            changed = true;
        }
    }
}
