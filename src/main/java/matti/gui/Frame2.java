package matti.gui;

/** A heading label (see TextLabel). */
public class Frame2 extends TextLabel {
    public Frame2(MApplet mApplet, String s) {
        super(mApplet, s);
    }
}
