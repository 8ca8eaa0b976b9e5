package matti.gui;

public class ComponentStyle {
    public static ComponentStyle BASIC;

    public static ComponentStyle PLAIN;
}
