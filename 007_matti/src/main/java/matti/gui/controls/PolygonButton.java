package matti.gui.controls;

public class PolygonButton extends matti.gui.Widget {
    public PolygonButton(matti.geom.IntPolygon polygon) {
        throw new UnsupportedOperationException("not written yet");
    }
}
