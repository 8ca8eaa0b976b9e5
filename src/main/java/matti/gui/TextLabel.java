package matti.gui;

import java.awt.Insets;
import matti.board.Board;
import matti.geom.Point2;

public class TextLabel extends Scene {
    protected boolean borderVisible;

    protected boolean wordWrap;

    protected boolean centered;

    protected boolean autoSize;

    protected Font2 textFont;

    protected boolean wrapped;

    /** True once a caller has turned wrapping on or off. */
    protected boolean wrapChosen;

    protected Font2 labelFont;

    protected Color highlightColor;

    protected Color color;

    protected String message;

    protected Insets insets;

    protected Color lineColor;

    protected String caption;

    protected Color captionColor;

    /** How each line sits across the label: LEFT, CENTER (the start) or RIGHT. */
    protected int alignment = CENTER;

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    public TextLabel(Board board) {
        super(board);
    }

    public TextLabel(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public TextLabel(Canvas2 canvas2) {
        super(canvas2);
    }

    public TextLabel(String s) {
        super(s);
    }

    public TextLabel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public TextLabel(MApplet mApplet) {
        super(mApplet);
    }

    public TextLabel() {
        super();
    }

    public TextLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public TextLabel(Board board, String s) {
        super(board, s);
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
        repaint();
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
        wrapChosen = true;
    }

    public void center() {
        setAlignment(CENTER);
    }

    public void alignLeft() {
        setAlignment(LEFT);
    }

    public void alignRight() {
        setAlignment(RIGHT);
    }

    public void alignCenter() {
        setAlignment(CENTER);
    }

    public void setCentered(boolean centered) {
        setAlignment(centered ? CENTER : LEFT);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        this.centered = alignment == CENTER;
        repaint();
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void fitToText() {
        sizeToFit();
    }

    public void adjustSize() {
        sizeToFit();
    }

    public void setTextFont(Font2 textFont) {
        this.textFont = textFont;
    }

    public String getText() {
        return text;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
        wrapChosen = true;
        repaint();
    }

    public void setWrap() {
        setWrapped(true);
    }

    public void centerText() {
        setAlignment(CENTER);
    }

    /** The pattern's {p0} and {p1} are replaced by the two values. */
    public void setFormattedText(String s, int n, int n2) {
        setText(s.replace("{p0}", String.valueOf(n)).replace("{p1}", String.valueOf(n2)));
    }

    public void setLabelFont(Font2 labelFont) {
        this.labelFont = labelFont;
    }

    public void pack() {
        sizeToFit();
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setLocation(int n, int n2) {
        setBounds(n, n2, width, height);
    }

    public void setMessage(String s, int n) {
        setFormattedText(s, n);
    }

    /** Shows the message as the label's text. */
    public void setMessage(String message) {
        this.message = message;
        setText(message);
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public void setCentered() {
        setAlignment(CENTER);
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    /** Puts the label's top left corner at the point, keeping its size. */
    public void moveTo(Point2 point2) {
        setBounds(point2.x, point2.y, width, height);
    }

    /** A heading: the label's font in bold, centred. */
    public void setHeadingStyle() {
        Font2 f = textFont();
        font = new Font2(f.getName(), java.awt.Font.BOLD, f.getSize());
        setAlignment(CENTER);
    }

    /** A caption: the label's font plain, from the left. */
    public void setCaptionStyle() {
        Font2 f = textFont();
        font = new Font2(f.getName(), java.awt.Font.PLAIN, f.getSize());
        setAlignment(LEFT);
    }

    /** Draws a frame around the label. */
    public void showFrame() {
        setBorderVisible(true);
    }

    public void setCaption(String caption) {
        this.caption = caption;
        repaint();
    }

    public void centerCaption() {
        setAlignment(CENTER);
    }

    public void setCaptionColor(Color captionColor) {
        this.captionColor = captionColor;
    }

    public void sizeToFit() {
        java.awt.FontMetrics fm = metrics();
        java.util.Vector lines = lines(fm, Integer.MAX_VALUE);
        int w = 0;
        for (int i = 0; i < lines.size(); i++) {
            w = Math.max(w, fm.stringWidth((String) lines.elementAt(i)));
        }
        setBounds(x, y, w + 2 * MARGIN, Math.max(1, lines.size()) * fm.getHeight() + 2 * MARGIN);
    }

    public void setPlacement(int n, int n2, int n3, int n4) {
        setBounds(n, n2, n3, n4);
    }

    public void leftAlignText() {
        setAlignment(LEFT);
    }

    /** The width the text needs on one line, with the margins. */
    public int getPreferredWidth() {
        java.awt.FontMetrics fm = metrics();
        return fm.stringWidth(text == null ? "" : text) + 2 * MARGIN;
    }

    /** The pattern's {p0} is replaced by the value. */
    public void setPatternText(String s, String s2) {
        setFormattedText(s, s2);
    }

    /** Space kept between the edge of the label and its text. */
    protected static final int MARGIN = 2;

    /** The font the text is drawn in: the one set last of setFont, setTextFont and setLabelFont. */
    protected Font2 textFont() {
        Font2 f = font != null ? font : textFont != null ? textFont : labelFont;
        return f != null ? f : new Font2();
    }

    protected java.awt.FontMetrics metrics() {
        return java.awt.Toolkit.getDefaultToolkit().getFontMetrics(textFont());
    }

    /** Whether the text is broken between words to fit the label's width. */
    protected boolean wraps(java.awt.FontMetrics fm) {
        return wrapped || wordWrap;
    }

    /**
     * The text's lines: broken at newlines and, when wrapping, between words so that each fits
     * in the given width (a word longer than the width gets a line of its own).
     */
    protected java.util.Vector lines(java.awt.FontMetrics fm, int maxWidth) {
        java.util.Vector out = new java.util.Vector();
        String all = text != null ? text : caption != null ? caption : "";
        String[] paragraphs = all.split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String para = paragraphs[p];
            if (!wraps(fm) || fm.stringWidth(para) <= maxWidth) {
                out.addElement(para);
                continue;
            }
            String line = "";
            String[] words = para.split(" ");
            for (int i = 0; i < words.length; i++) {
                String next = line.length() == 0 ? words[i] : line + " " + words[i];
                if (line.length() > 0 && fm.stringWidth(next) > maxWidth) {
                    out.addElement(line);
                    line = words[i];
                } else {
                    line = next;
                }
            }
            out.addElement(line);
        }
        return out;
    }

    /**
     * The background and children as any canvas, then the text in its font and colour, aligned
     * across and centred down the label, and a frame when the border is shown; a disabled label
     * is hidden.
     */
    protected void draw(Graphics2 g) {
        if (!enabled) {
            return;
        }
        super.draw(g);
        java.awt.Font f = textFont();
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(f);
        java.util.Vector lines = lines(fm, width - 2 * MARGIN);
        g.setFont(f);
        Color ink = text == null && caption != null && captionColor != null ? captionColor : color;
        g.setColor((java.awt.Color) (ink != null ? ink : getForeground()));
        int lineHeight = fm.getHeight();
        int ty = (height - lines.size() * lineHeight) / 2 + fm.getAscent();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int w = fm.stringWidth(line);
            int tx = alignment == LEFT ? MARGIN : alignment == RIGHT ? width - MARGIN - w : (width - w) / 2;
            g.drawString(line, tx, ty + i * lineHeight);
        }
        if (borderVisible) {
            g.setColor((java.awt.Color) (lineColor != null ? lineColor : Color.BORDER));
            g.drawRect(0, 0, width - 1, height - 1);
        }
    }

    /**
     * A line wider than the label (its text in a wider font than it was laid out for) is not cut at
     * its left: the label is painted as wide as the text, from its left edge on into the space after
     * it, however it aligns its text (a right-aligned line does not run leftwards over what lies
     * before the label); where that space ends at the parent's right edge, which would cut the
     * line, the label is painted that much further left.
     */
    protected void paintInto(Graphics2 g) {
        int laidOut = width, at = x;
        java.awt.FontMetrics fm = metrics();
        if (!wraps(fm) && width > 0) {
            java.util.Vector lines = lines(fm, Integer.MAX_VALUE);
            for (int i = 0; i < lines.size(); i++) {
                width = Math.max(width, fm.stringWidth((String) lines.elementAt(i)) + 2 * MARGIN);
            }
            int room = parent != null ? parent.width : applet != null ? applet.getWidth() : x + width;
            if (width > laidOut && x + width > room) {
                x = Math.max(Math.min(x, 0), room - width);
            }
        }
        try {
            super.paintInto(g);
        } finally {
            width = laidOut;
            x = at;
        }
    }

    /**
     * A label's text may be wider (or taller) than the label: it is drawn past the label's edges,
     * not cut at them.
     */
    protected java.awt.Graphics frameGraphics(java.awt.Graphics g) {
        java.awt.Graphics sub = g.create();
        sub.translate(x, y);
        return sub;
    }

    /** A label takes no pointer: it goes through to what lies under it (a dot, a button, the panel). */
    protected boolean isPointerTransparent() {
        return true;
    }
}
