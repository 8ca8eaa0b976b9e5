package matti.gui;

public class JustifiedText {
    public static JustifiedText LEFT;
}
