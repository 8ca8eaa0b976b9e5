package matti.xml;

public class ColorCodec {
}
