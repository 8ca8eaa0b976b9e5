package matti.core;

public class Rect2 extends matti.geom.Rect2 {
    public Rect2(int n, int n2, int n3, int n4) {
        super(n, n2, n3, n4);
    }
}
