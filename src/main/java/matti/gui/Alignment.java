/*
 * Constants compared by identity: Canvas2.setAlignment maps LEFT and LEADING to 0 and any other to
 * 1.
 */
package matti.gui;

public class Alignment {
    public static Align CENTER = new Align();

    public static Align CENTERED = new Align();

    public static Align LEFT = new Align();

    public static int middle;

    public static Align LEADING = new Align();
}
