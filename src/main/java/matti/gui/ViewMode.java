/*
 * STANDARD is the only field and stays null until some code assigns it.
 */
package matti.gui;

public class ViewMode {
    public static ViewMode STANDARD;
}
