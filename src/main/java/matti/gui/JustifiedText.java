package matti.gui;

public class JustifiedText {
    public static JustifiedText LEFT = new JustifiedText(0);

    /** The alignment code the text widgets take (0 left, 1 centred, 2 right). */
    public final int code;

    public JustifiedText(int code) {
        this.code = code;
    }
}
