package matti.display;

import matti.gui.MApplet;
import matti.gui.Scene;

public class ProblemView extends Scene {
    protected Object text;

    public ProblemView(MApplet mApplet) {
        super(mApplet);
    }

    public ProblemView() {
        
    }

    public void setProblemText(String s, String s2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(Object text) {
        this.text = text;
    }
}
