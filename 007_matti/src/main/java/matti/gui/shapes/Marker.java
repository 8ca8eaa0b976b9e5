package matti.gui.shapes;

import matti.geom.Point;
import matti.gui.Color2;

public class Marker {
    protected boolean visible;
    protected Color2 fillColor;
    protected Color2 borderColor;

    public void setBorderColor(Color2 color2) {
        borderColor = color2;
    }

    public void setFillColor(Color2 color2) {
        fillColor = color2;
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public Point center;

    public Marker(Object o, double d) {
        throw new UnsupportedOperationException("not written yet");
    }
}
