/*
 * Symmetric margins: one horizontal amount serves both left and right and one vertical amount
 * serves both top and bottom, both held in fields inherited from matti.geom.Margins.
 */
package matti.gui;

public class Margins extends matti.geom.Margins {
    /**
     * THIN gives 2 on every side; NONE gives 0.
     */
    public static Margins THIN = of(2, 2);

    public static Margins NONE = of(0, 0);

    /** Room of h pixels left and right, v pixels top and bottom. */
    public static Margins of(int h, int v) {
        Margins m = new Margins();
        m.horizontal = h;
        m.vertical = v;
        return m;
    }

    public int left() {
        return horizontal;
    }

    public int right() {
        return horizontal;
    }

    public int top() {
        return vertical;
    }

    public int bottom() {
        return vertical;
    }

    /**
     * The get-prefixed accessors call the short ones, so overriding left() or top() changes both
     * spellings.
     */
    public int getLeft() {
        return left();
    }

    public int getTop() {
        return top();
    }

    public int getRight() {
        return right();
    }

    public int getBottom() {
        return bottom();
    }
}
