package matti.util;

/** The data a text editor shows. */
public class DataModel {
}
