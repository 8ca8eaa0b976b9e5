package matti.gui;

import matti.geom.Rect;

public class Outline {
    public static Outline STANDARD;

    public Outline(Rect rect) {
        throw new UnsupportedOperationException("not written yet");
    }
}
