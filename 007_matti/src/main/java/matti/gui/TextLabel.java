package matti.gui;

import java.awt.Insets;
import matti.board.Board;
import matti.geom.Point2;
import matti.gui.scroll.ScrollBar;

public class TextLabel extends Scene {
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

    public void setBorderVisible(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWordWrap(boolean b) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setCentered(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAutoSize(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fitToText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void adjustSize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWrapped(boolean b) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setLabelFont(Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlightColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLocation(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String s, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMessage(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInsets(Insets insets) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLineColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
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

    public void setCaption(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void centerCaption() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaptionColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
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
