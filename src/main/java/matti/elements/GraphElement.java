package matti.elements;

public class GraphElement extends matti.gui.Widget {
    protected boolean borderVisible;
    protected matti.geom.Point2 textOrigin;

    public GraphElement(matti.gui.DrawingPanel drawingPanel) {
        super(drawingPanel);
    }

    public GraphElement(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    /** The text with the number put in for {p0}. */
    public void setFormattedText(String string, int n) {
        setText(getApplet() != null ? getApplet().format(string, n) : string.replace("{p0}", String.valueOf(n)));
    }

    /**
     * The text broken at new lines and wrapped at words, from the text origin (left edge and first
     * baseline) when one is set, else 5 pixels in; a frame when the border is shown.
     */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        java.awt.FontMetrics fm = getMetrics();
        g.setFont(fm.getFont());
        g.setColor(getForeground());
        int left = textOrigin != null ? textOrigin.x : 5;
        int y = textOrigin != null ? textOrigin.y : 5 + fm.getAscent();
        String[] paragraphs = (text != null ? text : "").split("\\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = paragraphs[p].split(" ");
            for (int i = 0; i < words.length; i++) {
                String next = line.length() == 0 ? words[i] : line + " " + words[i];
                if (line.length() > 0 && fm.stringWidth(next) > width - left - 5) {
                    g.drawString(line, left, y);
                    y += fm.getHeight();
                    line = words[i];
                } else {
                    line = next;
                }
            }
            g.drawString(line, left, y);
            y += fm.getHeight();
        }
        if (borderVisible) {
            g.drawRect(0, 0, width - 1, height - 1);
        }
    }

    public void setTextOrigin(matti.geom.Point2 point2) {
        this.textOrigin = point2;
    }
}
