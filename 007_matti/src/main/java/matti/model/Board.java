package matti.model;

import matti.board.PolygonShape;
import matti.d.h;
import matti.d.k;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.model.tool.ShapeRenderer;

/** A board of the obfuscated family, by its model name. */
public class Board extends matti.a.m {
    protected boolean shadowsEnabled;
    protected ShapeRenderer shadowRenderer;

    public Board(MApplet applet) {
        super(applet);
    }

    public Board(Canvas2 parent) {
        super(parent);
    }

    public void addTriominoAt(int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void do_(double d, double d2, double d3, double d4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public h hf() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShadowRenderer(ShapeRenderer shapeRenderer) {
        shadowRenderer = shapeRenderer;
    }

    public void setShadowsEnabled(boolean flag) {
        shadowsEnabled = flag;
    }

    public void try_(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void z(k k) {
        throw new UnsupportedOperationException("not written yet");
    }
}
