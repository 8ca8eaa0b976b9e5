package matti.gui.shapes;

import matti.gui.Color2;

public class Polyline {
    protected static int defaultArrowSize;
    protected Color2 color;

    public void setColor(Color2 color2) {
        color = color2;
    }

    public static void setDefaultArrowSize(int n) {
        defaultArrowSize = n;
    }

    public Polyline(Object o, Object o2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
