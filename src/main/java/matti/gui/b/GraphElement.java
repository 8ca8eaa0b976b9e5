package matti.gui.b;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class GraphElement extends matti.gui.slider.ValueSlider {
    public GraphElement(Canvas2 canvas2) {
        super(canvas2);
    }

    public GraphElement(MApplet mApplet) {
        super(mApplet);
    }

    public GraphElement() {
        
    }

    /** The applet (a PointsListener) is told when the thumb is grabbed and when the value changes. */
    public void addPointsListener(MApplet mApplet) {
        if (mApplet instanceof PointsListener) {
            addPoints((PointsListener) mApplet);
        }
    }

    /** A widget that is this package's PointsListener is told as an applet is; others as the slider tells them. */
    public void addPointsListener(Canvas2 canvas2) {
        if (canvas2 instanceof PointsListener) {
            addPoints((PointsListener) canvas2);
        } else {
            super.addPointsListener(canvas2);
        }
    }

    private void addPoints(final PointsListener listener) {
        addSliderListener(new matti.gui.slider.SliderListener() {
            public void sliderPressed(matti.gui.slider.Slider slider) {
                listener.pointPressed(GraphElement.this);
            }

            public void sliderChanged(matti.gui.slider.Slider slider) {
                listener.sliderChanged(GraphElement.this);
            }
        });
    }
}
