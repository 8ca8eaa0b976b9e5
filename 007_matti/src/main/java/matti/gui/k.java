package matti.gui;

import matti.d.h;

public class k extends DrawContext {
    public k(Graphics2 graphics2) {
        super(graphics2);
    }

    public k() {
        
    }

    public k(java.awt.Graphics g) {
        super(g);
    }

    public void try_(Graphics2 graphics2, Graphics2 graphics22) {
        throw new UnsupportedOperationException("not written yet");
    }

    public c_2 H5() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void void_(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void g(int x, int y, int w, int h) {
        fillRect(x, y, w, h);
    }

    public void c(h h) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ax(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void Iq() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void ay(double d) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void e(h h) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void int_(Object o, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void new_(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void int_(int n, boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object f7(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void g(Graphics2 graphics2, int n, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void g(int n, Graphics2 graphics2, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void g(Canvas2 canvas2, int n, int n2, int n3) {
        throw new UnsupportedOperationException("not written yet");
    }
}
