/*
 * Holds one shared value, STANDARD, which stays null until assigned.
 */
package matti.gui;

public class Outline {
    public static Outline STANDARD;
}
