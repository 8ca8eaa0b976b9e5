/*
 * Declares one shared, reassignable VERTICAL slot, which holds null until something assigns it.
 */
package matti.gui;

public class CardinalOrder {
    public static CardinalOrder VERTICAL;
}
