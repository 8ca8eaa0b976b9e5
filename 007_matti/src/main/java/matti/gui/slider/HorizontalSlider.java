package matti.gui.slider;

public class HorizontalSlider extends matti.gui.slider.Slider {
    protected java.util.Vector changeListeners = new java.util.Vector();
    protected int knobWidth;
    protected matti.gui.Color2 lineColor;
    protected java.util.Vector sliderListeners = new java.util.Vector();

    public HorizontalSlider(matti.gui.Panel panel) {
        super(panel);
    }

    public HorizontalSlider(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addListener(matti.gui.events.SliderListener sliderListener) {
        if (!sliderListeners.contains(sliderListener)) {
            sliderListeners.addElement(sliderListener);
        }
    }

    public void addSliderListener(matti.gui.events.ChangeListener changeListener) {
        if (!changeListeners.contains(changeListener)) {
            changeListeners.addElement(changeListener);
        }
    }

    /** Tells the event-style listeners too: 0 grabbed, 1 moved, 2 let go. */
    protected void fireEvents(int what) {
        matti.gui.events.SliderEvent slide = new matti.gui.events.SliderEvent();
        Object[] listeners = sliderListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            matti.gui.events.SliderListener l = (matti.gui.events.SliderListener) listeners[i];
            if (what == 0) {
                l.sliderPressed(slide);
            } else if (what == 1) {
                l.sliderMoved(slide);
            } else {
                l.sliderReleased(slide);
            }
        }
        matti.gui.events.ChangeEvent change = new matti.gui.events.ChangeEvent();
        listeners = changeListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            matti.gui.events.ChangeListener l = (matti.gui.events.ChangeListener) listeners[i];
            if (what == 0) {
                l.changeStarted(change);
            } else if (what == 1) {
                l.changed(change);
            } else {
                l.changeFinished(change);
            }
        }
    }

    protected void firePressed() {
        super.firePressed();
        fireEvents(0);
    }

    public void fireChanged() {
        super.fireChanged();
        fireEvents(1);
    }

    protected void fireReleased() {
        super.fireReleased();
        fireEvents(2);
    }

    public void setArea(int n, double d, double d2, int n3) {
        setBounds(n, (int) d, (int) d2, n3);
    }

    public void setKnobWidth(int n) {
        this.knobWidth = n;
    }

    public void setLineColor(matti.gui.Color2 color2) {
        this.lineColor = color2;
    }
}
