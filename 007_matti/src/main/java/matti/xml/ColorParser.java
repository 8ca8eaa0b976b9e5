package matti.xml;

public class ColorParser {
}
