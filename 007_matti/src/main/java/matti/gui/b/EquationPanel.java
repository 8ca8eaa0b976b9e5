package matti.gui.b;

import matti.gui.Color2;
import matti.gui.MApplet;

public class EquationPanel {
    public EquationPanel(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void place(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRange(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValue(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSliderColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addPointsListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }
}
