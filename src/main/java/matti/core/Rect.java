package matti.core;

public class Rect extends matti.base.Rect {
    public Rect(int n, int n2, int n3, int n4) {
        super(n, n2, n3, n4);
    }
}
