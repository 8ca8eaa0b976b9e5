package matti.gui.shapes;

import matti.gui.Color2;

public class Line {
    protected boolean visible;
    protected Color2 color;

    public void setColor(Color2 color2) {
        color = color2;
    }

    public void setLine(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public Line(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
