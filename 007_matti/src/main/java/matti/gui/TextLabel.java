package matti.gui;

import java.awt.Insets;
import matti.board.Board;
import matti.geom.Point2;
import matti.gui.scroll.ScrollBar;

public class TextLabel extends Scene {
    protected boolean borderVisible;

    protected boolean wordWrap;

    protected boolean centered;

    protected boolean autoSize;

    protected Font2 textFont;

    protected boolean wrapped;

    protected Font2 labelFont;

    protected Color highlightColor;

    protected Color color;

    protected String message;

    protected Insets insets;

    protected Color lineColor;

    protected String caption;

    protected Color captionColor;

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

    public TextLabel(ScrollBar scrollBar) {
        super(scrollBar);
    }

    public TextLabel(String s, int n, int n2, int n3, int n4) {
        super(s, n, n2, n3, n4);
    }

    public TextLabel(Board board, String s) {
        super(board, s);
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }

    public void center() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void alignLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void alignRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void alignCenter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void fitToText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void adjustSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(Font2 textFont) {
        this.textFont = textFont;
    }

    public void getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public void setWrap() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void centerText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormattedText(String s, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelFont(Font2 labelFont) {
        this.labelFont = labelFont;
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setLocation(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public void setCentered() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public void moveTo(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHeadingStyle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaptionStyle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showFrame() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void centerCaption() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaptionColor(Color captionColor) {
        this.captionColor = captionColor;
    }

    public void sizeToFit() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPlacement(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void leftAlignText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getPreferredWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPatternText(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
