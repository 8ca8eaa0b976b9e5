package matti;

import matti.board.PolygonShape;
import matti.gui.Graphics2;

public class Overlay {
    protected boolean highlighted;

    public void discard(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean holds(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void draw(Graphics2 graphics2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void addTile(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getTotal() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getTiles() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void takeTile(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void animate(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void shift(double d, double d2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
