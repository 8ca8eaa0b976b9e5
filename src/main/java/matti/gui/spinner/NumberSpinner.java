package matti.gui.spinner;

/** A spinner that shows its number in a field to the left of its arrows. */
public class NumberSpinner extends matti.gui.spinner.Spinner {
    protected int fieldWidth;

    public NumberSpinner(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    /** The field's width in characters. */
    public void setFieldWidth(int n) {
        this.fieldWidth = n;
        repaint();
    }

    /** How far the number shown stands below the top of the range: its callers count it from there. */
    public int getValue() {
        return maximum - value;
    }

    /** The field takes fieldWidth digits' room; the arrows keep at least the spinner's height. */
    protected int arrowsLeft() {
        return Math.max(0, Math.min(width - height, fieldWidth * stringWidth("0")));
    }

    /** The field, white in a grey frame, with the number set in it; the arrows to its right. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        int w = arrowsLeft();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, w, height);
        g.setColor(java.awt.Color.GRAY);
        g.drawRect(0, 0, w - 1, height - 1);
        g.setColor(java.awt.Color.BLACK);
        restoreFont(g);
        g.drawString(String.valueOf(value), 4, (height + g.getAscent() - g.getDescent()) / 2);
    }
}
